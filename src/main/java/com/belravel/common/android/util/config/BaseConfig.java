/*
 * Holds mutable static build flags, the screen width and the application context. init must run
 * before urlWithPath can give a base URL: until then urlWithPath returns the bare path, because it
 * reads appContext directly, while getContext falls back to the context provider. init also
 * replaces DISPLAY_WIDTH, which is first read from the system display metrics when the class
 * loads, with the given context's width.
 */
package com.belravel.common.android.util.config;

import android.content.Context;
import android.content.res.Resources;

import com.lanmefen.fcc.R;
import com.lanmefen.utils.LanmefenContextProvider;

/**
 * Build-wide settings of the league screens, and the application context they read resources
 * through (set by the first league screen that starts, see {@link #init}).
 */
public class BaseConfig {
    /** The version of the titlebar icon set the screens ask for. */
    public static final int RESOURCE_VERSION = 1;
    /** Canned builds read bundled raw files instead of the feeds; this build uses the feeds. */
    public static boolean CANNED = false;
    /** Builds for the Amazon store leave out what needs Google apps (the QR scanner hand-off). */
    public static boolean isFromAmazonStore = false;
    /** Venue builds that ask for a location fix before loading venue-only feeds. */
    public static boolean MODE_4G_VENUE_CHECK = false;
    /** The screen width in pixels. */
    public static int DISPLAY_WIDTH = Resources.getSystem().getDisplayMetrics().widthPixels;

    private static Context appContext;

    public static void init(Context context) {
        // Keeping the application context rather than the screen itself avoids holding on to a
        // destroyed activity.
        appContext = context.getApplicationContext();
        DISPLAY_WIDTH = context.getResources().getDisplayMetrics().widthPixels;
    }

    /**
     * The application context: the one a league screen has given, else the one the app's context
     * provider keeps from the process start (a screen reads its configuration before its init).
     */
    public static Context getContext() {
        return appContext != null ? appContext : LanmefenContextProvider.Companion.getContext();
    }

    /** The league feeds' base URL followed by this path. */
    public static String urlWithPath(String path) {
        // Without init the base is empty, so "player/9" comes back as just "player/9"; a null path
        // adds nothing.
        String base = appContext == null ? "" : appContext.getString(R.string.base_url);
        return base + (path == null ? "" : path);
    }
}
