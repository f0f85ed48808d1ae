/*
 * Screens subclass this activity and fill in hooks rather than overriding the lifecycle. The hooks
 * run in a fixed order: readExtra fills the fields, the shell is built, then onShellBuilt, then
 * populateViews, and later populateTitlebar, so each hook can rely on the work before it. Two
 * pieces of state tie calls together: contentFrame, which decides whether setContentView goes to
 * the window or into the frame, and pageViewKey, which links the page view opened in onResume to
 * the one closed in onPause.
 */
package com.belravel.common.android.ui.menu;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.view.MenuItem;

import com.belravel.common.android.activity.YinzActivity;
import androidx.core.graphics.drawable.DrawableCompat;

import com.belravel.common.android.activity.NavigationManager;
import com.belravel.common.android.analytics.AdobeManager;
import com.belravel.common.android.analytics.AnalyticsManager;
import com.belravel.common.android.ui.Titlebar;
import com.belravel.common.android.ui.ViewFormatter;
import com.belravel.common.android.util.config.AppCustomizations;
import com.belravel.common.android.util.config.BaseConfig;
import com.facebook.share.widget.ShareDialog;

import java.util.HashMap;

/**
 * Base of the league screens. It reads the standard extras, builds a shell of a titlebar above a
 * content frame with a spinner over it, and then calls {@link #populateViews()} from inside
 * {@code onCreate}; {@link #populateTitlebar()} follows once the screen's own {@code onCreate} has
 * finished (in {@code onPostCreate}), so a title set there shows. {@code setContentView} fills the
 * content frame, so the titlebar and spinner stay around whatever the screen shows. Each visit
 * (resume to pause) is reported as a page view under the screen's analytics names.
 */
public class YinzMenuActivity extends YinzActivity implements View.OnClickListener {
    /**
     * Intent extra keys read in onCreate. Each must be put as a String, and an absent key leaves
     * its field at whatever value it already had.
     */
    public static final String TITLE_PARAM = "YinzMenuActivity title param";
    public static final String ID_PARAM = "YinzMenuActivity id param";
    public static final String URL_PARAM = "YinzMenuActivity url param";
    public static final String PATH_PARAM = "YinzMenuActivity path param";
    public static final String MAJOR_RES_PARAM = "YinzMenuActivity major res param";
    public static final String MINOR_RES_PARAM = "YinzMenuActivity minor res param";

    protected String mTitle;
    protected String id;
    protected String url;
    protected String path;
    /**
     * Holds the analytics name text itself, taken from an extra; when it is non-empty,
     * getAnalyticsMajorString uses it ahead of getAnalyticsMajorResource.
     */
    protected String analyticsMajorRes;
    protected String analyticsMinorRes;
    /** A second id some screens load by (a player's team, ...). */
    protected String id_2;
    /** The key of the analytics request a screen is timing. */
    protected String analyticsKeyRequest;

    protected Titlebar titlebar;
    protected LayoutInflater inflate;
    protected ViewFormatter format;
    /**
     * Bound to the main looper, so postShowSpinner and postHideSpinner can be called from worker
     * threads.
     */
    protected Handler mainHandler;
    /**
     * A ProgressBar that starts GONE. It is added to the body after contentFrame, so it draws
     * above the screen's content.
     */
    protected View spinner;
    /** Shares links to Facebook for the screens' share buttons. */
    protected ShareDialog shareDialog;
    /**
     * Null until onCreate builds the shell; both setContentView overrides test it to decide
     * between the window and this frame.
     */
    private FrameLayout contentFrame;
    /**
     * Returned by startPageView in onResume and handed back to endPageView in onPause, which then
     * clears it.
     */
    private String pageViewKey;
    /**
     * Loaded lazily by getAppCustomizations and reused after that.
     */
    private AppCustomizations appCustomizations;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The order below matters. Config and extras are ready before any hook runs, and the shell
        // exists before populateViews, so a subclass's setContentView lands in contentFrame.
        super.onCreate(savedInstanceState);
        BaseConfig.init(this);
        NavigationManager.activityCreated(this);
        // The second argument picks the field in readExtra: 0 title, 1 id, 2 url, 3 path, 4 major
        // analytics name, 5 minor.
        readExtra(TITLE_PARAM, 0);
        readExtra(ID_PARAM, 1);
        readExtra(URL_PARAM, 2);
        readExtra(PATH_PARAM, 3);
        readExtra(MAJOR_RES_PARAM, 4);
        readExtra(MINOR_RES_PARAM, 5);
        inflate = LayoutInflater.from(this);
        format = new ViewFormatter();
        mainHandler = new Handler(Looper.getMainLooper());
        shareDialog = new ShareDialog(this);

        // The shell is a vertical stack: the titlebar at its natural height, then a body frame
        // holding contentFrame with the centred spinner over it.
        LinearLayout shell = new LinearLayout(this);
        shell.setOrientation(LinearLayout.VERTICAL);
        titlebar = new Titlebar(this);
        shell.addView(titlebar, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        FrameLayout body = new FrameLayout(this);
        contentFrame = new FrameLayout(this);
        body.addView(contentFrame, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        spinner = new ProgressBar(this);
        spinner.setVisibility(View.GONE);
        body.addView(spinner, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        // A height of 0 with weight 1 makes the body take all the height left below the titlebar.
        shell.addView(body, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        // Calls super directly because contentFrame is already set here, so this class's own
        // override would nest the shell inside its own frame.
        super.setContentView(shell);
        // The body passed here already holds contentFrame and the spinner. Views a subclass adds
        // draw above both until showSpinner brings the spinner back to the front.
        onShellBuilt(body);

        populateViews();
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // Runs after the subclass's onCreate has returned, so a title or buttons set up there are
        // already in place.
        populateTitlebar();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // getAdobeExtraVars is called again for Adobe below, and the default returns a new map on
        // each call.
        pageViewKey = AnalyticsManager.startPageView(getAnalyticsMajorString(), getAnalyticsMinorString(),
                getAnalyticsExtraDataObject(), getAdobeExtraVars());
        // The Adobe page view is only sent when ADOBE_ENABLED is set; the AnalyticsManager page
        // view is always started.
        if (AdobeManager.ADOBE_ENABLED) {
            AdobeManager.trackPageView(getAnalyticsMajorString(), getAdobeExtraVars(), null);
        }
    }

    @Override
    protected void onPause() {
        // Closes the page view opened by the matching onResume, before the platform pause runs.
        AnalyticsManager.endPageView(pageViewKey);
        pageViewKey = null;
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // Pairs with activityCreated in onCreate.
        NavigationManager.activityDestroyed(this);
        super.onDestroy();
    }

    /** Screens that listen to their own views' clicks handle them here. */
    @Override
    public void onClick(View v) {
    }

    /** The app's switches for the league screens. */
    public AppCustomizations getAppCustomizations() {
        // The first call loads the customizations and every later call returns the same object.
        if (appCustomizations == null) {
            appCustomizations = AppCustomizations.load();
        }
        return appCustomizations;
    }

    /** Tints a menu icon in the theme's primary text colour, to match the titles beside it. */
    public static void tintMenuIcon(Context context, MenuItem item) {
        // A menu item with no icon is left unchanged.
        Drawable icon = item.getIcon();
        if (icon == null) {
            return;
        }
        // Reads textColorPrimary from the given context's theme. If it does not resolve, the
        // colour falls back to opaque white. The TypedArray must be recycled once it has been
        // read.
        TypedArray colors = context.obtainStyledAttributes(new int[]{android.R.attr.textColorPrimary});
        int color = colors.getColor(0, 0xFFFFFFFF);
        colors.recycle();
        // mutate keeps the tint from spreading to other users of the same drawable state, and wrap
        // makes setTint work on older platform versions.
        Drawable tinted = DrawableCompat.wrap(icon.mutate());
        DrawableCompat.setTint(tinted, color);
        item.setIcon(tinted);
    }

    /** The platform's own view lookup over the whole window. */
    public View superFindViewById(int id) {
        // Goes straight to the inherited lookup, skipping any findViewById override a subclass may
        // add.
        return super.findViewById(id);
    }

    public void setViewVisibility(View view, int visibility) {
        if (view != null) {
            view.setVisibility(visibility);
        }
    }

    /**
     * Every orientation other than landscape, including undefined, counts as portrait here, so
     * this is always the negation of isLandscapeOrientation.
     */
    public boolean isPortraitOrientation() {
        return getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE;
    }

    public boolean isLandscapeOrientation() {
        return getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
    }

    /** Extra data sent with this screen's page view; none by default. */
    public Object getAnalyticsExtraDataObject() {
        return null;
    }

    /** Adobe page variables of this screen; none by default. */
    protected HashMap<String, String> getAdobeExtraVars() {
        return new HashMap<>();
    }

    /**
     * Does nothing when there is no intent or the key is absent. Indices 0 to 4 map to the fields
     * listed in onCreate, and any other index writes analyticsMinorRes.
     */
    private void readExtra(String key, int field) {
        if (getIntent() == null || !getIntent().hasExtra(key)) {
            return;
        }
        // An extra stored under this key with a type other than String is read as null.
        String value = getIntent().getStringExtra(key);
        switch (field) {
            case 0: mTitle = value; break;
            case 1: id = value; break;
            case 2: url = value; break;
            case 3: path = value; break;
            case 4: analyticsMajorRes = value; break;
            default: analyticsMinorRes = value; break;
        }
    }

    /** Lets a base screen add its own views over the content frame before the screen fills it. */
    protected void onShellBuilt(FrameLayout body) {
    }

    /**
     * Before the shell exists this behaves like the platform call. After that, it swaps out
     * whatever the frame holds, and inflating with the frame as parent gives the layout's root
     * FrameLayout params.
     */
    @Override
    public void setContentView(int layoutResID) {
        if (contentFrame == null) {
            super.setContentView(layoutResID);
            return;
        }
        contentFrame.removeAllViews();
        getLayoutInflater().inflate(layoutResID, contentFrame, true);
    }

    /**
     * The view keeps its own layout params if it has any; otherwise the frame's defaults fill it.
     */
    @Override
    public void setContentView(View view) {
        if (contentFrame == null) {
            super.setContentView(view);
            return;
        }
        contentFrame.removeAllViews();
        contentFrame.addView(view);
    }

    /** The screen sets its content and finds its views here. */
    protected void populateViews() {
    }

    /** Shows the screen title; screens add their own buttons after calling this. */
    protected void populateTitlebar() {
        // A null or empty title leaves the titlebar's centre title as it is.
        if (!TextUtils.isEmpty(mTitle)) {
            titlebar.setCenterTitle(mTitle);
        }
    }

    /**
     * Stores the title as well, so a populateTitlebar that runs later shows the same text. Before
     * onCreate the titlebar is null and only the field is set.
     */
    public void setTitle(String title) {
        mTitle = title;
        if (titlebar != null) {
            titlebar.setCenterTitle(title);
        }
    }

    /** The string resource naming this screen for analytics; 0 when the screen names none. */
    protected int getAnalyticsMajorResource() {
        return 0;
    }

    /**
     * The extra text comes first, then the resource, then an empty string. For example, with no
     * extra and a resource of 0 the result is "".
     */
    public String getAnalyticsMajorString() {
        if (!TextUtils.isEmpty(analyticsMajorRes)) {
            return analyticsMajorRes;
        }
        int res = getAnalyticsMajorResource();
        return res == 0 ? "" : getString(res);
    }

    /**
     * The extra text comes first, then the screen's id, and "" when both are missing.
     */
    public String getAnalyticsMinorString() {
        if (!TextUtils.isEmpty(analyticsMinorRes)) {
            return analyticsMinorRes;
        }
        return id == null ? "" : id;
    }

    /**
     * bringToFront moves the spinner above any view added to the body after it, such as those from
     * onShellBuilt.
     */
    protected void showSpinner() {
        if (spinner != null) {
            spinner.setVisibility(View.VISIBLE);
            spinner.bringToFront();
        }
    }

    protected void hideSpinner() {
        if (spinner != null) {
            spinner.setVisibility(View.GONE);
        }
    }

    /**
     * The post runs on the main thread after the current message, not at once, so the order
     * relative to work already queued holds.
     */
    protected void postShowSpinner() {
        mainHandler.post(this::showSpinner);
    }

    protected void postHideSpinner() {
        mainHandler.post(this::hideSpinner);
    }
}
