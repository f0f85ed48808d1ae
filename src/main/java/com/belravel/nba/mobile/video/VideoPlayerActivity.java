/*
 * Plays the video at the URL extra in a full-width VideoView centred in a frame, with the standard
 * media controls. onCreate copies the two analytics extras into the inherited fields before
 * calling super. populateViews builds the views and starts playback only when a URL was given.
 */
package com.belravel.nba.mobile.video;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.MediaController;
import android.widget.VideoView;

import com.belravel.common.android.ui.menu.YinzMenuActivity;

/**
 * Plays one video stream full screen: the URL in {@link #EXTRA_URL}, reported to analytics under
 * the names in {@link #EXTRA_ANALYTICS_MAJOR} and {@link #EXTRA_ANALYTICS_MINOR}.
 */
public class VideoPlayerActivity extends YinzMenuActivity {
    /**
     * Callers build their intents with these exact strings, so changing a key's text stops those
     * extras from being found.
     */
    public static final String EXTRA_URL = "Video player activity extra url";
    public static final String EXTRA_ANALYTICS_MAJOR = "Video player activity extra analytics major res";
    public static final String EXTRA_ANALYTICS_MINOR = "Video player activity extra analytics minor res";

    protected VideoView videoView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate, so the values are already present for anything the base class
        // does during creation.
        analyticsMajorRes = getIntent().getStringExtra(EXTRA_ANALYTICS_MAJOR);
        analyticsMinorRes = getIntent().getStringExtra(EXTRA_ANALYTICS_MINOR);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void populateViews() {
        FrameLayout frame = new FrameLayout(this);
        videoView = new VideoView(this);
        // Full width with wrapped height and centre gravity places the video in the middle of the
        // screen.
        frame.addView(videoView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        setContentView(frame);
        videoView.setMediaController(new MediaController(this));
        String url = getIntent().getStringExtra(EXTRA_URL);
        // With no URL, no source is set and the screen stays empty.
        if (!TextUtils.isEmpty(url)) {
            videoView.setVideoURI(Uri.parse(url));
            videoView.start();
        }
    }
}
