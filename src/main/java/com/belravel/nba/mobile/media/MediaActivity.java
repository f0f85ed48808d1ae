package com.belravel.nba.mobile.media;

import com.belravel.common.android.ui.menu.YinzMenuActivity;

/**
 * The media screen. {@link #MP_VIDEO} marks the media-player test build, whose streams play in the
 * test player; this build is not one.
 */
public class MediaActivity extends YinzMenuActivity {
    public static boolean MP_VIDEO = false;
}
