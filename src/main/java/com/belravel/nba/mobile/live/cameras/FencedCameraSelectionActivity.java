/*
 * Specialises the camera selection screen for geofenced feeds. It turns on the position-fix
 * request that goes with each load, and locks the orientation during onCreate.
 */
package com.belravel.nba.mobile.live.cameras;

import android.content.pm.ActivityInfo;
import android.os.Bundle;

/**
 * The camera screen of the venue-only (geofenced) camera feeds: always asks for a location fix
 * before it loads, and keeps to portrait unless {@link #getLockToPortrait()} says otherwise. Its layout has a header under the titlebar
 * ({@code R.id.header_view} with {@code R.id.header_text_view}), hidden until a screen fills it.
 */
public class FencedCameraSelectionActivity extends CameraSelectionActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Checked after super.onCreate. A subclass that overrides getLockToPortrait to return
        // false keeps the default orientation.
        if (getLockToPortrait()) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }

    @Override
    protected boolean requestPositionFixWithLoad() {
        return true;
    }

    public boolean getLockToPortrait() {
        return true;
    }
}
