/*
 * Offers the page-view and video-heartbeat calls, but each one only writes a verbose DLog line
 * tagged "Adobe"; nothing is sent.
 */
package com.belravel.common.android.analytics;

import com.belravel.common.android.util.DLog;

import java.util.HashMap;
import java.util.Map;

/**
 * Stands in for the Adobe analytics reporting (page tracking and the video heartbeat), which no
 * registry serves and which is not configured here: it is off ({@link #ADOBE_ENABLED} false) and
 * each call is only logged.
 */
public final class AdobeManager {
    /**
     * Public and not final, so other code can read or change it at run time; nothing in this class
     * reads it.
     */
    public static boolean ADOBE_ENABLED = false;

    /** A screen whose Adobe page variables are known only once its data has loaded. */
    public interface LoadingAdobeTracker {
        /**
         * LoadingActivity.loadedAdobeExtraVarsReady merges this map over the screen's base
         * variables.
         */
        HashMap<String, String> getLoadedAdobeExtraVars();
    }

    private AdobeManager() {
    }

    public static void trackPageView(String page, Map<String, String> extraVars, String pageDetail) {
        DLog.v("Adobe", "page " + page + " " + pageDetail + " " + extraVars);
    }

    public static void trackHeartbeatVideoComplete() {
        DLog.v("Adobe", "video complete");
    }

    public static void trackHeartbeatVideoUnload() {
        DLog.v("Adobe", "video unload");
    }

    public static void updateHeartbeatPlaybackTime(int positionMillis) {
        DLog.v("Adobe", "video at " + positionMillis);
    }
}
