/*
 * A callback contract with four hooks that mirror Activity methods. Each hook passes the calling
 * screen along, except onConfigurationChanged, which gets only the new configuration.
 */
package com.belravel.nba.mobile.application;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;

/**
 * Implemented by an Application that wants to take part in the league screens' lifecycle: the
 * screens hand it their creation, back presses, configuration changes and activity results.
 */
public interface YinzLifecycleCallbacks {
    void onCreate(Activity activity, Bundle savedInstanceState);

    /** True when the application handled the back press (the screen then does nothing). */
    boolean onBackPressed(Activity activity);

    void onConfigurationChanged(Configuration newConfig);

    void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data);
}
