/*
 * Gives each league screen lazily loaded customizations and a tab-change report tagged with the
 * screen's own class name.
 */
package com.belravel.common.android.activity;

import androidx.appcompat.app.AppCompatActivity;

import com.belravel.common.android.analytics.AnalyticsManager;
import com.belravel.common.android.util.config.AppCustomizations;

/**
 * Root of the league screens: an AppCompatActivity that knows the app's customizations and
 * reports which tab of the screen the user is on.
 */
public class YinzActivity extends AppCompatActivity {
    private AppCustomizations appCustomizations;

    /** The app's switches for the league screens. */
    public AppCustomizations getAppCustomizations() {
        // Loaded on the first call and kept for the life of this instance; later calls reuse it.
        if (appCustomizations == null) {
            appCustomizations = AppCustomizations.load();
        }
        return appCustomizations;
    }

    /** Reports that the screen now shows the tab of this name (a tab the screen's data named). */
    public void registerTabChange(String tabName) {
        // getClass() is the runtime subclass, so each screen reports under its own simple name.
        AnalyticsManager.registerEvent(getClass().getSimpleName(), tabName, "TAB_CHANGE");
    }
}
