/*
 * Hosts one web page in a WebView that keeps navigation inside itself, with JavaScript on and both
 * viewport extras applied before loading. The inherited url field is mapped through the back-end
 * setting. Back steps through the page history before it leaves the screen.
 */
package com.belravel.nba.mobile.web;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.belravel.common.android.ui.menu.YinzMenuActivity;
import com.lanmefen.fcc.network.Backend;

/**
 * Shows a web page inside the app: the "url" param, titled by the "title" param. The extras
 * "Web Activity extra overview mode" and "Web Activity extra wide viewport" (booleans) fit a
 * wide page to the screen. The address goes through the app's back-end setting.
 */
public class WebActivity extends YinzMenuActivity {
    public static final String EXTRA_OVERVIEW_MODE = "Web Activity extra overview mode";
    public static final String EXTRA_WIDE_VIEWPORT = "Web Activity extra wide viewport";

    protected WebView webView;

    @Override
    protected void populateViews() {
        webView = new WebView(this);
        // A plain WebViewClient keeps followed links in this view instead of handing them to
        // another app.
        webView.setWebViewClient(new WebViewClient());
        webView.getSettings().setJavaScriptEnabled(true);
        // Both extras default to false when absent, leaving the WebView's normal sizing.
        webView.getSettings().setLoadWithOverviewMode(getIntent().getBooleanExtra(EXTRA_OVERVIEW_MODE, false));
        webView.getSettings().setUseWideViewPort(getIntent().getBooleanExtra(EXTRA_WIDE_VIEWPORT, false));
        setContentView(webView);
        // url comes from the base class; a null or empty value leaves the page blank.
        if (url != null && !url.isEmpty()) {
            webView.loadUrl(Backend.INSTANCE.url(url));
        }
    }

    @Override
    public void onBackPressed() {
        // Walks back through the page history first; Back closes the screen only from the first
        // page.
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }
}
