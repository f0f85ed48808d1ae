/*
 * Holds the build's fixed settings and the display size, read once when the class loads. The
 * league checks are constant methods, with only isMLSApp returning true, and getBaseUrl passes the
 * feed address through the back-end setting. Nothing in this class refreshes the display fields
 * after the static block has filled them.
 */
package com.belravel.nba.mobile.util.config;

import android.content.res.Configuration;
import android.content.res.Resources;
import android.util.DisplayMetrics;

import com.lanmefen.fcc.network.Backend;

/**
 * The league screens' build settings: which league app this is, the display size and a few
 * feature switches. This app is a soccer club app of the MLS, so {@link #isMLSApp()} is the one
 * league check that answers true.
 */
public final class Config {
    /** The same value as R.string.base_url: the league feeds. */
    private static final String BASE_URL = "https://feeds.league.example/league/";

    /** The id the league analytics and a few labels know this app by. */
    public static final String APP_ID = "MLS_CIN";

    /** True in the demo build that shows bundled (canned) data instead of live feeds. */
    public static final boolean CANNED = false;
    /** The photo submit screen offers the camera as a source. */
    public static final boolean HAS_CAMERA = true;
    /** Live media cards show the live asset instead of the plain live label. */
    public static final boolean USE_LIVE_ASSET_MEDIA_CARDS = false;
    /** Media cards offer the favourites/options menu. */
    public static final boolean USE_CARDS_MEDIA_OPTIONS = false;
    /** Soccer lists the home team first (on the left). */
    public static boolean useHomeTeamOnLeft = true;

    /**
     * Pixels taken from the system display metrics at class load, in the orientation current at
     * that moment.
     */
    public static int DISPLAY_WIDTH;
    public static int DISPLAY_HEIGHT;
    /**
     * True when the smallest screen width is at least 600 dp. Unlike the fixed isTabletApp, this
     * measures the device.
     */
    public static boolean isTABLET;
    /** The build made for tablets; this one is the phone build. */
    public static final boolean isTabletApp = false;

    static {
        // Resources.getSystem() needs no context, which lets a static initializer read the
        // display.
        DisplayMetrics metrics = Resources.getSystem().getDisplayMetrics();
        DISPLAY_WIDTH = metrics.widthPixels;
        DISPLAY_HEIGHT = metrics.heightPixels;
        Configuration configuration = Resources.getSystem().getConfiguration();
        // Example: a device whose narrow side is 411 dp gives false; one at 800 dp gives true.
        isTABLET = configuration.smallestScreenWidthDp >= 600;
    }

    /**
     * No instances are made; everything is static.
     */
    private Config() {
    }

    /** The league feeds' base address, through the app's back-end setting. */
    public static String getBaseUrl() {
        // Runs the back-end mapping on every call instead of keeping the result.
        return Backend.INSTANCE.url(BASE_URL);
    }

    /**
     * Each check returns a constant for this build, so code that branches on them always takes the
     * MLS path.
     */
    public static boolean isMLSApp() { return true; }
    public static boolean isNBAApp() { return false; }
    public static boolean isNBAFeature() { return false; }
    public static boolean isWNBAApp() { return false; }
    public static boolean isNBLApp() { return false; }
    public static boolean isNHLApp() { return false; }
    public static boolean isAHLApp() { return false; }
    public static boolean isNCAAApp() { return false; }
    public static boolean isNRLApp() { return false; }
    public static boolean isNFLApp() { return false; }
    public static boolean isAFLApp() { return false; }
    public static boolean isBigEastApp() { return false; }
    public static boolean isNBADLeagueApp() { return false; }
    public static boolean isWolvesApp() { return false; }
}
