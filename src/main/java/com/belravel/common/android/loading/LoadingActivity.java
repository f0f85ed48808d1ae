/*
 * Runs the screen's load cycle: onCreate starts a load, which fixes the address or raw resource on
 * the UI thread, reads and parses the XML on a new thread, and posts the result back through
 * mainHandler. One load runs at a time, guarded by the loading flag; a load asked for meanwhile is
 * dropped, not queued. After the first resume each resume reloads, a failed load shows the overlay
 * built in onShellBuilt, and the refresh button starts a reload by hand.
 */
package com.belravel.common.android.loading;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.belravel.common.android.analytics.AdobeManager;
import com.belravel.common.android.ui.menu.YinzMenuActivity;
import com.belravel.common.android.util.config.BaseConfig;
import com.belravel.common.android.util.DLog;
import com.belravel.common.android.xml.Node;
import com.belravel.common.android.xml.NodeFactory;
import com.lanmefen.fcc.R;
import com.lanmefen.fcc.network.Backend;

import java.io.IOException;
import java.util.HashMap;

import okhttp3.CacheControl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * A screen that shows XML loaded from a URL. Inside {@code super.onCreate} the screen builds its
 * views ({@link #populateViews()}), and its titlebar follows ({@link #populateTitlebar()}); the XML from
 * {@link #getLoadingUrl()} is then fetched and parsed on a worker thread and handed to
 * {@link #loadWithNode(Node)} on that thread, after which {@link #populate()} runs on the UI
 * thread. When {@link #loadRequired()} is false the screen is populated at once, without a fetch.
 * A failed load shows {@link #overlayView} with a message in {@link #overlayLabel}. In canned builds
 * ({@link BaseConfig#CANNED}) the XML comes from the raw resource {@link #getCannedLoadingId()}.
 */
public abstract class LoadingActivity extends YinzMenuActivity implements View.OnClickListener {
    /**
     * One client serves every screen, so connections are pooled across loads instead of being
     * opened per request.
     */
    private static final OkHttpClient CLIENT = new OkHttpClient();

    protected View overlayView;
    protected TextView overlayLabel;
    protected View refreshButton;

    /**
     * Set in load and cleared in the posted result, both on the main thread here, so it needs no
     * lock.
     */
    private boolean loading;
    /**
     * False until the first onResume, which directly follows onCreate's load and so must not load
     * again.
     */
    private boolean resumedBefore;
    /**
     * Volatile because it is written in onDestroy and read in the posted result; once true, that
     * result leaves the views alone.
     */
    private volatile boolean destroyed;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // By now super.onCreate has built the views and the overlay, which load touches.
        load(true);
    }

    @Override
    protected void onShellBuilt(FrameLayout body) {
        FrameLayout overlay = new FrameLayout(this);
        overlay.setVisibility(View.GONE);
        // Clickable so taps on the error overlay don't reach the views under it.
        overlay.setClickable(true);
        overlayLabel = new TextView(this);
        overlayLabel.setGravity(Gravity.CENTER);
        // 16 dp in pixels; at density 2.0 that is 32 px, and the cast truncates any fraction.
        int pad = (int) (16 * getResources().getDisplayMetrics().density);
        overlayLabel.setPadding(pad, pad, pad, pad);
        overlay.addView(overlayLabel, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        // Added last so it draws above whatever the body already holds.
        body.addView(overlay, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        overlayView = overlay;

        ImageView refresh = new ImageView(this);
        refresh.setImageResource(android.R.drawable.ic_popup_sync);
        refresh.setContentDescription(getString(R.string.loading_refresh));
        refresh.setOnClickListener(this);
        refreshButton = refresh;
    }

    @Override
    protected void populateTitlebar() {
        super.populateTitlebar();
        // The button is always built but shown only for screens that ask for it.
        if (usesRefreshButton()) {
            titlebar.setRightView(refreshButton);
        }
    }

    @Override
    public void onClick(View v) {
        if (v == refreshButton) {
            refresh(true);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Skips the first resume; later ones reload, with the spinner only when usesSimpleRefresh
        // is false.
        if (resumedBefore && shouldRefreshOnResume()) {
            refresh(!usesSimpleRefresh());
        }
        resumedBefore = true;
    }

    @Override
    protected void onDestroy() {
        // Set before super.onDestroy so a load finishing afterwards sees it.
        destroyed = true;
        super.onDestroy();
    }

    /** Loads again; with showSpinner false the reload runs without the spinner. */
    protected void refresh(boolean showSpinner) {
        load(showSpinner);
    }

    private void load(boolean showSpinner) {
        // Screens that already hold their data are populated at once on the calling thread, with
        // no worker and no loading flag.
        if (!loadRequired()) {
            populate();
            hideSpinner();
            return;
        }
        // A second call during a load is dropped; e.g. a refresh tap while an autoupdate load runs
        // does nothing.
        if (loading) {
            return;
        }
        loading = true;
        // Clears the message of an earlier failed load before retrying.
        overlayView.setVisibility(View.GONE);
        if (showSpinner) {
            showSpinner();
        }
        // The resource id, address and cache choice are fixed here before the thread starts, so
        // the worker calls no screen method except loadWithNode.
        final int cannedId = BaseConfig.CANNED ? getCannedLoadingId() : 0;
        final String loadingUrl = getLoadingUrl();   // a screen may answer null: the default address
        // In canned builds with a resource id the URL stays null and nothing is fetched.
        final String loadUrl = cannedId != 0 ? null
                : Backend.INSTANCE.url(loadingUrl != null ? loadingUrl : defaultLoadingUrl());
        final boolean useCache = useHttpCachePolicy();
        new Thread(() -> {
            Node root = null;
            try {
                root = cannedId != 0 ? NodeFactory.nodeFromRawXmlResource(this, cannedId)
                        : NodeFactory.nodeFromBytes(fetch(loadUrl, useCache));
                // Inside the try, so a RuntimeException from the screen's own reading also counts
                // as a failed load.
                loadWithNode(root);
            } catch (IOException | RuntimeException e) {
                DLog.e("Error loading " + loadUrl, e);
                // Reset so a parse that succeeded before loadWithNode failed still reports
                // failure.
                root = null;
            }
            final boolean loaded = root != null;
            mainHandler.post(() -> {
                // Cleared before the destroyed check, so a finished load releases the guard either
                // way.
                loading = false;
                if (destroyed) {
                    return;
                }
                hideSpinner();
                if (loaded) {
                    populate();
                } else {
                    overlayLabel.setText(R.string.loading_error);
                    overlayView.setVisibility(View.VISIBLE);
                }
            });
        }, "LoadingActivity").start();
    }

    private static byte[] fetch(String loadUrl, boolean useCache) throws IOException {
        Request.Builder request = new Request.Builder().url(loadUrl);
        // FORCE_NETWORK skips any cached answer for screens that turn the cache off.
        if (!useCache) {
            request.cacheControl(CacheControl.FORCE_NETWORK);
        }
        try (Response response = CLIENT.newCall(request.build()).execute()) {
            // A non-2xx status or a missing body becomes an IOException, which load turns into the
            // error overlay.
            if (!response.isSuccessful() || response.body() == null) {
                throw new IOException("HTTP " + response.code() + " for " + loadUrl);
            }
            // The whole body is read into memory; the try-with-resources closes the response
            // afterwards.
            return response.body().bytes();
        }
    }

    /** False when the screen already has its data (from the intent or saved state). */
    protected boolean loadRequired() {
        return true;
    }

    /**
     * The address to load: the "url" extra when one was given, otherwise the base URL, the
     * screen's loading path and its loading id. Either way it goes through {@link Backend#url}.
     */
    protected String getLoadingUrl() {
        return defaultLoadingUrl();
    }

    private String defaultLoadingUrl() {
        // url and id are inherited fields; a non-empty url wins over the path and id.
        if (!TextUtils.isEmpty(url)) {
            return Backend.INSTANCE.url(url);
        }
        int pathRes = getLoadingPath();
        // Example: base "B/", path resource "teams/" and id "7" give "B/teams/7"; with path 0 they
        // give "B/7".
        String loadingPath = pathRes == 0 ? "" : getString(pathRes);
        String loadingId = getLoadingId();
        return Backend.INSTANCE.url(getString(R.string.base_url) + loadingPath
                + (loadingId == null ? "" : loadingId));
    }

    /** The string resource holding this screen's path below the base URL. */
    protected int getLoadingPath() {
        return 0;
    }

    /** Appended to the loading path; the "id" extra by default. */
    protected String getLoadingId() {
        // Null becomes "", so an absent id adds nothing; defaultLoadingUrl checks again for
        // overrides that return null.
        return id == null ? "" : id;
    }

    /** False makes every load bypass the HTTP cache. */
    protected boolean useHttpCachePolicy() {
        return true;
    }

    /** Called on the worker thread with the parsed document; the screen reads its data here. */
    protected void loadWithNode(Node root) {
    }

    /** Called on the UI thread once the data is there; the screen fills its views here. */
    protected void populate() {
    }

    protected boolean usesRefreshButton() {
        return false;
    }

    protected boolean shouldRefreshOnResume() {
        return true;
    }

    /** True: the reload on resume runs without the spinner; false shows it. */
    protected boolean usesSimpleRefresh() {
        return true;
    }

    /** The raw XML resource a canned build shows; 0 when the screen has none. */
    protected int getCannedLoadingId() {
        return 0;
    }

    /**
     * True asks for a location fix before loading (venue-only feeds). No location service is
     * used in this build, so the load goes ahead without one.
     */
    protected boolean requestPositionFixWithLoad() {
        return false;
    }

    /** The detail of this page for Adobe, read once the data is there. */
    protected String getAdobePageDetail() {
        return null;
    }

    /**
     * A screen calls this once its loaded data is shown: the page is reported to Adobe with the
     * detail and, for a {@link AdobeManager.LoadingAdobeTracker}, the variables of the data.
     */
    protected void loadedAdobeExtraVarsReady() {
        HashMap<String, String> vars = getAdobeExtraVars();
        // Screens that also implement LoadingAdobeTracker add their loaded variables; equal keys
        // overwrite the base ones.
        if (this instanceof AdobeManager.LoadingAdobeTracker) {
            HashMap<String, String> loaded = ((AdobeManager.LoadingAdobeTracker) this).getLoadedAdobeExtraVars();
            if (loaded != null) {
                // vars must be a mutable map, because putAll writes into it.
                vars.putAll(loaded);
            }
        }
        // The page name is the screen's analytics major string.
        AdobeManager.trackPageView(getAnalyticsMajorString(), vars, getAdobePageDetail());
    }
}
