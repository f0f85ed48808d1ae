/*
 * A process-wide singleton that holds listener registrations and a message list. Both are
 * copy-on-write lists, so one thread can read them while another changes them. A listener gets a
 * snapshot of the messages when it registers. The static helpers act on a single message or pass
 * an analytics event on.
 */
package com.belravel.common.android.thirdparty;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.belravel.common.android.analytics.AnalyticsManager;
import com.belravel.common.android.data.Message;
import com.belravel.common.android.interfaces.YCThirdPartyNotificationListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The link to third-party services (messaging, analytics partners). No third-party messaging
 * service is set up in this build: it holds no messages, so a listener is told an empty list.
 * Analytics events meant for partners go to {@link AnalyticsManager}.
 */
public final class YinzThirdPartyIntegrationManager {
    /**
     * Created when the class loads; the static methods reach the lists through it.
     */
    private static final YinzThirdPartyIntegrationManager INSTANCE = new YinzThirdPartyIntegrationManager();

    private final List<YCThirdPartyNotificationListener> listeners = new CopyOnWriteArrayList<>();
    private final List<Message> messages = new CopyOnWriteArrayList<>();

    public static YinzThirdPartyIntegrationManager getInstance() {
        return INSTANCE;
    }

    /** Registers the listener and tells it the messages held now. */
    public void addNotificationListener(YCThirdPartyNotificationListener listener) {
        // The contains check keeps each listener registered only once, but the listener is told
        // the messages on every call.
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
        // The listener gets a copy, so editing its list cannot change the held messages.
        listener.thirdPartyMessagesAvailable(new ArrayList<>(messages));
    }

    public void removeNotificationListener(YCThirdPartyNotificationListener listener) {
        listeners.remove(listener);
    }

    public static void deleteThirdPartyMessage(Message message) {
        INSTANCE.messages.remove(message);
    }

    /** True when both are third-party messages with the same id. */
    public static boolean isDuplicateThirdPartyMessage(Message first, Message second) {
        // Ids are compared with Objects.equals, so two third-party messages whose ids are both
        // null count as duplicates.
        return first != null && second != null && first.isThirdPartyMessage() && second.isThirdPartyMessage()
                && Objects.equals(first.getId(), second.getId());
    }

    /** The screen a tapped third-party message opens: its link, or null when it has none. */
    public static Intent thirdPartyNotificationClicked(Message message) {
        // A null message and an empty payload both yield null. Any other payload is parsed without
        // checks, and the caller starts the resulting view intent.
        if (message == null || TextUtils.isEmpty(message.getPayload())) {
            return null;
        }
        return new Intent(Intent.ACTION_VIEW, Uri.parse(message.getPayload()));
    }

    public static void notifyAnalyticsListeners(String major, String minor, String event) {
        AnalyticsManager.registerEvent(major, minor, event);
    }
}
