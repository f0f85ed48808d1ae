/*
 * Sets the inherited titlebar's visibility once after creation and again on each configuration
 * change, from the current orientation and the subclass's hideTitlebarInLandscape answer.
 */
package com.belravel.common.android.activity.landscape;

import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;

import com.belravel.common.android.ui.menu.YinzMenuActivity;

/**
 * A league screen that may be turned to landscape; there its titlebar is hidden unless
 * {@link #hideTitlebarInLandscape()} says otherwise.
 */
public class LandscapeEligibleActivity extends YinzMenuActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        applyTitlebarVisibility();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // Called only when the screen handles configuration changes itself; otherwise Android
        // recreates it and onCreate reapplies the rule.
        super.onConfigurationChanged(newConfig);
        applyTitlebarVisibility();
    }

    /** True hides the titlebar while the screen is in landscape. */
    protected boolean hideTitlebarInLandscape() {
        return true;
    }

    private void applyTitlebarVisibility() {
        // Screens without a titlebar are left alone.
        if (titlebar != null) {
            titlebar.setVisibility(isLandscapeOrientation() && hideTitlebarInLandscape() ? View.GONE : View.VISIBLE);
        }
    }
}
