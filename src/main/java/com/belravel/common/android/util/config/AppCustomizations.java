/*
 * Each switch reads the held node's child named after it through getBooleanChildWithName, so only
 * "true" in any case turns it on, while "yes" or "1" leave it off; load fetches the node from
 * ConfigLoader, whose empty fallback node turns every switch off.
 */
package com.belravel.common.android.util.config;

import com.belravel.common.android.xml.Node;

/**
 * The per-app switches of the league screens, read from the "app_customizations" configuration
 * (a child element per switch whose text is "true"); a switch that isn't there is off.
 */
public class AppCustomizations {
    private final Node config;

    public AppCustomizations(Node config) {
        // The switches call this node without a null check; load always supplies one.
        this.config = config;
    }

    public static AppCustomizations load() {
        return new AppCustomizations(ConfigLoader.retrieveConfig("app_customizations"));
    }

    public boolean useStandingsDivider() {
        return config.getBooleanChildWithName("UseStandingsDivider");
    }

    public boolean includeScheduleDownloadOnCalendarActivity() {
        return config.getBooleanChildWithName("IncludeScheduleDownloadOnCalendarActivity");
    }

    public boolean useHiresPlayerImages() {
        return config.getBooleanChildWithName("UseHiresPlayerImages");
    }

    public boolean showPlayerCardStats() {
        return config.getBooleanChildWithName("ShowPlayerCardStats");
    }

    public boolean hideTurnerVideos() {
        return config.getBooleanChildWithName("HideTurnerVideos");
    }
}
