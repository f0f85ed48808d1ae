/*
 * A base screen that puts a subclass's fragment pages into a pager with a tab strip. populateViews
 * inflates the layout and finds both views. Tabs are set up right there, or in populate once the
 * data has loaded when the subclass builds them from that data. A latch counted down in
 * onPostCreate makes loadWithNode wait, for up to ten seconds, until creation has finished.
 */
package com.belravel.nba.mobile.util;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.belravel.common.android.loading.LoadingActivity;
import com.belravel.common.android.xml.Node;
import com.google.android.material.tabs.TabLayout;
import com.lanmefen.fcc.R;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * A loading screen of tabbed pages: its layout ({@link #getLayoutId()}) holds a tab strip
 * ({@code tab_segmented_tabs}) over a pager ({@code tab_segmented_pager}). The pages come from
 * {@link #getFragmentPagerAdapter()}, with the tab titles from the adapter's page titles; when
 * {@link #createsTabsFromWebCall()} they are set up once the data has loaded, on
 * {@link #startingPosition}. The loaded document reaches {@link #loadWithNode} only after the
 * screen's {@code onCreate} has finished, so a screen may read its extras after
 * {@code super.onCreate}.
 */
public abstract class TabSegmentedLoadingActivity extends LoadingActivity {
    /**
     * The longest loadWithNode waits for onPostCreate; once it has passed, the load goes on
     * whether or not creation has finished.
     */
    private static final long CREATE_WAIT_SECONDS = 10;

    protected ViewPager viewPager;
    protected TabLayout tabLayout;
    /**
     * The page shown first. Set it before setUpTabs runs: before populateViews for fixed tabs, or
     * before populate for tabs built from data.
     */
    protected int startingPosition;

    /**
     * Opened once by onPostCreate and never reset, so later loads pass straight through.
     */
    private final CountDownLatch created = new CountDownLatch(1);

    protected abstract int getLayoutId();

    protected abstract FragmentStatePagerAdapter getFragmentPagerAdapter();

    /** True when the tabs come from the loaded data rather than being known at once. */
    protected boolean createsTabsFromWebCall() {
        // Defaults to false, so tabs are set up during populateViews.
        return false;
    }

    @Override
    protected void populateViews() {
        super.populateViews();
        setContentView(getLayoutId());
        viewPager = findViewById(R.id.tab_segmented_pager);
        tabLayout = findViewById(R.id.tab_segmented_tabs);
        // For tabs built from the loaded data, setup waits until populate.
        if (!createsTabsFromWebCall()) {
            setUpTabs();
        }
    }

    @Override
    protected void onPostCreate(@Nullable Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // Releases any loadWithNode that is waiting on the latch.
        created.countDown();
    }

    @Override
    protected void loadWithNode(Node root) {
        super.loadWithNode(root);
        // The wait comes after the superclass has handled the root; a timeout is ignored and the
        // load continues.
        try {
            created.await(CREATE_WAIT_SECONDS, TimeUnit.SECONDS);
        } catch (InterruptedException e) {
            // Restores the interrupt flag so that code further up the stack can still see it.
            Thread.currentThread().interrupt();
        }
    }

    @Override
    protected void populate() {
        super.populate();
        if (createsTabsFromWebCall()) {
            setUpTabs();
        }
    }

    private void setUpTabs() {
        // Asks the subclass for the adapter on each setup. setupWithViewPager takes the tab titles
        // from that adapter, and setCurrentItem without smooth scrolling jumps straight to
        // startingPosition.
        viewPager.setAdapter(getFragmentPagerAdapter());
        tabLayout.setupWithViewPager(viewPager);
        viewPager.setCurrentItem(startingPosition, false);
    }
}
