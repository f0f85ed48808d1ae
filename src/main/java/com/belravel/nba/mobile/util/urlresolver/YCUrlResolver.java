/*
 * Turns link text into a screen and starts it. The String and YCUrl overloads all lead to
 * intentFor. It maps an in-app PLAYER feature link to the player screen with its id, and any other
 * link to a view intent. The launch-type overloads then start that intent, replace the top screen
 * with it or just return it. A context that is not an activity gets the new-task flag, and a
 * missing handler makes the call report failure.
 */
package com.belravel.nba.mobile.util.urlresolver;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.belravel.common.android.activity.NavigationManager;
import com.belravel.common.android.ui.menu.YinzMenuActivity;
import com.belravel.common.android.util.YCUrl;
import com.belravel.common.integration.util.URLResolver;
import com.belravel.nba.mobile.statistics.player.PlayerActivity;

/**
 * Opens the action links that messages and cards carry. In-app links name a feature
 * ("yc://feature/PLAYER?id=8" is the player page of player 8); any other link is opened with
 * whatever handles it.
 */
public final class YCUrlResolver extends URLResolver {
    /**
     * One shared resolver; get() always returns this instance.
     */
    private static final YCUrlResolver INSTANCE = new YCUrlResolver();

    public static YCUrlResolver get() {
        return INSTANCE;
    }

    /** Opens the link with whatever handles it; returns false when it is empty or nothing does. */
    public boolean resolveUrl(String url, Context context) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        // Android refuses to start an activity from a non-activity context unless
        // FLAG_ACTIVITY_NEW_TASK is set.
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
            return true;
        } catch (ActivityNotFoundException e) {
            return false;
        }
    }

    public boolean resolveUrl(YCUrl url, Context context) {
        // Goes through the same empty check by way of the link's text.
        return resolveUrl(url.toString(), context);
    }

    /**
     * The screen for the link, started as {@code launchType} says (not at all for DO_NOT_LAUNCH);
     * null for an empty link.
     */
    public Intent resolveUrl(String url, Context context, URLResolver.LaunchType launchType) {
        return TextUtils.isEmpty(url) ? null : resolveUrl(new YCUrl(url), context, launchType);
    }

    public Intent resolveUrl(YCUrl url, Context context, URLResolver.LaunchType launchType) {
        Intent intent = intentFor(url, context);
        // DO_NOT_LAUNCH returns the built intent without starting it, so the caller can start it
        // later.
        if (intent == null || launchType == URLResolver.LaunchType.DO_NOT_LAUNCH) {
            return intent;
        }
        // REPLACE_TOP applies only with an activity; with any other context it falls through to a
        // plain start.
        if (launchType == URLResolver.LaunchType.REPLACE_TOP && context instanceof android.app.Activity) {
            NavigationManager.replaceTopActivity((android.app.Activity) context, intent);
            return intent;
        }
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // Null here means nothing could be started, which callers cannot tell apart from an
            // empty link.
            return null;
        }
        return intent;
    }

    private static Intent intentFor(YCUrl url, Context context) {
        String text = url.toString();
        if (TextUtils.isEmpty(text)) {
            return null;
        }
        Uri uri = Uri.parse(text);
        if (url.isYCLink() && "feature".equals(uri.getHost()) && "/PLAYER".equalsIgnoreCase(uri.getPath())) {
            return new Intent(context, PlayerActivity.class)
                    .putExtra(YinzMenuActivity.ID_PARAM, url.getQueryParameter("id"));
        }
        return new Intent(Intent.ACTION_VIEW, uri);
    }
}
