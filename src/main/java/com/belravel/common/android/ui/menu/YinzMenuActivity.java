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

import androidx.appcompat.app.AppCompatActivity;

import com.belravel.common.android.ui.Titlebar;
import com.belravel.common.android.ui.ViewFormatter;

/**
 * Base of the league screens. It reads the standard extras, builds a shell of a titlebar above a
 * content frame with a spinner over it, and then calls {@link #populateViews()} and
 * {@link #populateTitlebar()} from inside {@code onCreate}. {@code setContentView} fills the
 * content frame, so the titlebar and spinner stay around whatever the screen shows.
 */
public class YinzMenuActivity extends AppCompatActivity {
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
    protected String analyticsMajorRes;
    protected String analyticsMinorRes;

    protected Titlebar titlebar;
    protected LayoutInflater inflate;
    protected ViewFormatter format;
    protected Handler mainHandler;
    protected View spinner;
    private FrameLayout contentFrame;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        readExtra(TITLE_PARAM, 0);
        readExtra(ID_PARAM, 1);
        readExtra(URL_PARAM, 2);
        readExtra(PATH_PARAM, 3);
        readExtra(MAJOR_RES_PARAM, 4);
        readExtra(MINOR_RES_PARAM, 5);
        inflate = LayoutInflater.from(this);
        format = new ViewFormatter();
        mainHandler = new Handler(Looper.getMainLooper());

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
        shell.addView(body, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        super.setContentView(shell);
        onShellBuilt(body);

        populateViews();
        populateTitlebar();
    }

    private void readExtra(String key, int field) {
        if (getIntent() == null || !getIntent().hasExtra(key)) {
            return;
        }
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

    @Override
    public void setContentView(int layoutResID) {
        if (contentFrame == null) {
            super.setContentView(layoutResID);
            return;
        }
        contentFrame.removeAllViews();
        getLayoutInflater().inflate(layoutResID, contentFrame, true);
    }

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
        if (!TextUtils.isEmpty(mTitle)) {
            titlebar.setCenterTitle(mTitle);
        }
    }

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

    public String getAnalyticsMajorString() {
        if (!TextUtils.isEmpty(analyticsMajorRes)) {
            return analyticsMajorRes;
        }
        int res = getAnalyticsMajorResource();
        return res == 0 ? "" : getString(res);
    }

    public String getAnalyticsMinorString() {
        if (!TextUtils.isEmpty(analyticsMinorRes)) {
            return analyticsMinorRes;
        }
        return id == null ? "" : id;
    }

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

    protected void postShowSpinner() {
        mainHandler.post(this::showSpinner);
    }

    protected void postHideSpinner() {
        mainHandler.post(this::hideSpinner);
    }
}
