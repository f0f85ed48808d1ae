/*
 * Shows the address from the URL extra in a plain WebView that fills the screen. As in
 * VideoPlayerActivity, the analytics extras are copied into the inherited fields before creation.
 */
package com.belravel.nba.mobile.web;

import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.WebView;

import com.belravel.common.android.ui.menu.YinzMenuActivity;

/**
 * Shows an RTMP stream in a web view, which hands it to a player that can play it: the URL in
 * {@link #EXTRA_URL}, reported to analytics under {@link #EXTRA_ANALYTICS_MAJOR} and
 * {@link #EXTRA_ANALYTICS_MINOR}.
 */
public class RtmpWebActivity extends YinzMenuActivity {
    /**
     * These key texts differ from those of WebActivity and VideoPlayerActivity, so callers must
     * use this screen's own constants.
     */
    public static final String EXTRA_URL = "Web activity extra url";
    public static final String EXTRA_ANALYTICS_MAJOR = "Web activity extra analytics major res";
    public static final String EXTRA_ANALYTICS_MINOR = "Web activity extra analytics minor res";

    protected WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Read before super.onCreate, so the values exist during the base class's creation steps.
        analyticsMajorRes = getIntent().getStringExtra(EXTRA_ANALYTICS_MAJOR);
        analyticsMinorRes = getIntent().getStringExtra(EXTRA_ANALYTICS_MINOR);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void populateViews() {
        // No WebViewClient is set, so a link the page follows is handed to the system rather than
        // loaded in this view.
        webView = new WebView(this);
        setContentView(webView);
        String url = getIntent().getStringExtra(EXTRA_URL);
        // An empty or missing URL leaves the view blank.
        if (!TextUtils.isEmpty(url)) {
            webView.loadUrl(url);
        }
    }
}
