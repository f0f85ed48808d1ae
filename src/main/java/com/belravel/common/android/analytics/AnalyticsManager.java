/*
 * Turns every report into a space-joined text line, appends it to a synchronized in-memory list
 * and logs it; recorded() hands back a copy of that list. Page views and requests get a fresh
 * random UUID as their key, which the matching end call records, so a start and its end can be
 * paired by key. The first page view also creates the session that hands out actions.
 */
package com.belravel.common.android.analytics;

import com.belravel.common.android.util.DLog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.UUID;

/**
 * The league screens' analytics: page views, requests, clicks and actions. The analytics service
 * can't be reached here, so each report is logged and kept in memory ({@link #recorded()}), in
 * the order it was made. Page views and requests return a key that ends them.
 */
public final class AnalyticsManager {
    /** The session the actions belong to; created by the first page view. */
    public static Session currentSession;

    private static final List<String> RECORDED = Collections.synchronizedList(new ArrayList<>());

    private AnalyticsManager() {
    }

    /** What this process reported so far, one line each ("EVENT major minor name", ...). */
    public static List<String> recorded() {
        // Copying under the list's own lock gives callers a snapshot they can iterate while other
        // threads keep recording.
        synchronized (RECORDED) {
            return new ArrayList<>(RECORDED);
        }
    }

    private static void record(String... parts) {
        // String.join writes a null part as "null", so missing values still keep their place in
        // the line.
        String line = String.join(" ", parts);
        RECORDED.add(line);
        DLog.v("Analytics", line);
    }

    private static String key() {
        // Random keys are unrelated to major and minor, so an end can only be matched by the key
        // its start returned.
        return UUID.randomUUID().toString();
    }

    public static boolean hasCurrentSession() {
        return currentSession != null;
    }

    public static void registerEvent(String major, String minor, String event) {
        record("EVENT", major, minor, event);
    }

    /** Starts a page view and returns the key that ends it. */
    public static String startPageView(String major, String minor, Object extraData, Object extraVars) {
        // Only the first page view creates a session; extraData and extraVars are not recorded.
        if (currentSession == null) {
            currentSession = new Session(key());
        }
        String key = key();
        record("PAGE_START", major, minor, key);
        return key;
    }

    public static void endPageView(String key) {
        // A null key records nothing here, while endRequest records it as "null".
        if (key != null) {
            record("PAGE_END", key);
        }
    }

    /** Starts timing a request to a server and returns the key that ends it. */
    public static String startRequest(String major, String minor, String request) {
        String key = key();
        record("REQUEST_START", major, minor, request, key);
        return key;
    }

    public static void endRequest(String key) {
        record("REQUEST_END", String.valueOf(key));
    }

    public static void errorRequest(String key, int code) {
        record("REQUEST_ERROR", String.valueOf(key), String.valueOf(code));
    }

    public static void registerCardViewClickEvent(String major, String minor, String typeMinor, String appId) {
        record("CARD_CLICK", major, minor, typeMinor, appId);
    }

    public static void registerMediaItemClickEvent(String major, String minor, String mediaId, Object extra) {
        record("MEDIA_CLICK", major, minor, mediaId);
    }

    public static void registerPlayerCardView(String major, String minor, String playerId) {
        record("PLAYER_CARD", major, minor, playerId);
    }

    public static void registerPlayerFavorite(String major, String minor, String playerId) {
        record("PLAYER_FAVORITE", major, minor, playerId);
    }

    public static void registerPlayerUnFavorite(String major, String minor, String playerId) {
        record("PLAYER_UNFAVORITE", major, minor, playerId);
    }

    public static void registerAction(Action action) {
        if (action != null) {
            // The line reads session id, type, major, minor; a null action records nothing.
            record("ACTION", action.session, action.type, action.major, action.minor);
        }
    }

    /** An analytics session: it makes the actions reported in it. */
    public static final class Session {
        public final String id;

        Session(String id) {
            this.id = id;
        }

        /**
         * The action takes this session's id; type goes through String.valueOf, so null becomes
         * "null", and the extra arguments are dropped.
         */
        public Action getEvent(Enum<?> type, String major, String minor, Object extraData, Object extraVars) {
            return new Action(id, String.valueOf(type), major, minor);
        }
    }

    /** One action in a session (a video reaching a quarter, ...). */
    public static final class Action {
        /**
         * Package-private and read only by registerAction.
         */
        final String session;
        final String type;
        final String major;
        final String minor;

        Action(String session, String type, String major, String minor) {
            this.session = session;
            this.type = type;
            this.major = major;
            this.minor = minor;
        }
    }
}
