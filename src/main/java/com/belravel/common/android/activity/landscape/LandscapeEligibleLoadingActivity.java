/*
 * Adds to the loading screen the same landscape titlebar rule and a repeating reload. onResume
 * posts the autoupdate task on the main handler, each run reloads without the spinner and posts
 * itself again, and onPause removes it, so reloads only happen while the screen is in front.
 */
package com.belravel.common.android.activity.landscape;

import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;

import com.belravel.common.android.loading.LoadingActivity;
import com.belravel.common.android.loading.autoupdate.AutoupdateManager;

/**
 * A loading screen that may be turned to landscape; there its titlebar is hidden unless
 * {@link #hideTitlebarInLandscape()} says otherwise. While it is shown and
 * {@link #shouldAutoupdate()} is true, it reloads its data every
 * {@link AutoupdateManager#AUTOUPDATE_PERIOD} (none when that is 0).
 */
public abstract class LandscapeEligibleLoadingActivity extends LoadingActivity {
    private final Runnable autoupdate = new Runnable() {
        @Override
        public void run() {
            // If a load is still running, refresh returns at once, so this tick is skipped but the
            // chain goes on.
            refresh(false);
            scheduleAutoupdate();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        applyTitlebarVisibility();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        applyTitlebarVisibility();
    }

    @Override
    protected void onResume() {
        super.onResume();
        scheduleAutoupdate();
    }

    @Override
    protected void onPause() {
        mainHandler.removeCallbacks(autoupdate);
        super.onPause();
    }

    /** True hides the titlebar while the screen is in landscape. */
    protected boolean hideTitlebarInLandscape() {
        return true;
    }

    /** True reloads the screen's data at the auto-update period while it is shown. */
    public boolean shouldAutoupdate() {
        return false;
    }

    private void scheduleAutoupdate() {
        // Removing first keeps at most one pending run, even when onResume and the task itself
        // both schedule.
        mainHandler.removeCallbacks(autoupdate);
        // A period of 0 or less, or shouldAutoupdate false, leaves nothing posted and ends the
        // chain.
        if (shouldAutoupdate() && AutoupdateManager.AUTOUPDATE_PERIOD > 0) {
            mainHandler.postDelayed(autoupdate, AutoupdateManager.AUTOUPDATE_PERIOD);
        }
    }

    private void applyTitlebarVisibility() {
        if (titlebar != null) {
            titlebar.setVisibility(isLandscapeOrientation() && hideTitlebarInLandscape() ? View.GONE : View.VISIBLE);
        }
    }
}
