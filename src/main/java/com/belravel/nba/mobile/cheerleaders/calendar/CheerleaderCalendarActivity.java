/*
 * Shows the calendar's photos as a stack of rows, reusing photo lists passed in the intent and
 * loading the calendar feed only when no calendar list came along. onCreate copies both extras
 * into fields, then the base class's loading steps call loadRequired, loadWithNode and populate.
 * populate builds one row per photo, drawing cached images at once and requesting the rest;
 * onImageRetreived finds each row's ImageView through photoToView. The centre and right titlebar
 * segments replace this screen with the gallery or videos screen and carry both lists, so the
 * three segments share data without reloading it.
 */
package com.belravel.nba.mobile.cheerleaders.calendar;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.lanmefen.fcc.R;
import com.belravel.common.android.activity.NavigationManager;
import com.belravel.common.android.loading.LoadingActivity;
import com.belravel.common.android.ui.menu.YinzMenuActivity;
import com.belravel.common.android.util.ImageCache;
import com.belravel.common.android.util.Popup;
import com.belravel.common.android.xml.Node;
import com.belravel.nba.mobile.billing.SubscriptionManager;
import com.belravel.nba.mobile.cheerleaders.calendar.data.CheerleaderCalendarData;
import com.belravel.nba.mobile.cheerleaders.calendar.data.CheerleaderCalendarPhoto;
import com.belravel.nba.mobile.web.WebActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * The calendar segment of the cheerleader calendar: the calendar's photos, one under the other,
 * from the intent's calendar data or else loaded from LOADING_PATH_CHEERLEADER_CALENDAR. Its
 * titlebar segments switch to the gallery and the videos, handing on the data sets it holds. The
 * buy and info buttons of all three segments go through {@link #onBuyButtonPressed} and
 * {@link #launchInfoPage}.
 */
public class CheerleaderCalendarActivity extends LoadingActivity implements ImageCache.ImageCacheListener {

    /**
     * A null calendarData is what makes loadRequired ask for a load; galleryData is never loaded
     * here and is only passed on to the other segments.
     */
    protected CheerleaderCalendarData calendarData, galleryData;

    private ViewGroup rowsFrame;
    private View buttonCenter, buttonLeft, buttonRight, buyButton, infoButton;
    /**
     * Keyed by photo object identity, since CheerleaderCalendarPhoto keeps Object's equals and
     * hashCode; photos built by a later load are new keys, so callbacks for rows that populate has
     * since removed find nothing.
     */
    private final Map<CheerleaderCalendarPhoto, ImageView> photoToView = new HashMap<CheerleaderCalendarPhoto, ImageView>();

    /**
     * Buys the calendar subscription through the store, which shows its buy page to the screen
     * registered with the {@link SubscriptionManager}. A popup tells when it is already bought or
     * the store cannot sell it.
     */
    public static void onBuyButtonPressed(Activity activity) {
        // The authorized check comes first, so an owner who taps buy gets the popup and no second
        // purchase request.
        if (SubscriptionManager.isSubscriptionAuthorized()) {
            Popup.popup(activity, "Already Subscribed", "You already have the calendar subscription.");
        } else if (!SubscriptionManager.requestPurchase()) {
            Popup.popup(activity, "Billing Unavailable", "The calendar subscription cannot be purchased right now.  Please try again later.");
        }
    }

    /** Opens the page about the calendar and its subscription (base_url + LOADING_PATH_CHEERLEADER_CALENDAR_INFO). */
    public static void launchInfoPage(Activity activity) {
        Intent intent = new Intent(activity, WebActivity.class);
        intent.putExtra(YinzMenuActivity.TITLE_PARAM, "Calendar Info");
        // The two resources are joined with no separator, so the slash between base and path must
        // sit in one of them.
        intent.putExtra(YinzMenuActivity.URL_PARAM, activity.getString(R.string.base_url)
            + activity.getString(R.string.LOADING_PATH_CHEERLEADER_CALENDAR_INFO));
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Intent i = getIntent();
        // Both extras are read before super.onCreate so the fields are already set when the base
        // class's creation steps run; the raw cast accepts the CheerleaderCalendarData that
        // onClick puts, which is an ArrayList, and copies it into a new instance.
        if (i.getSerializableExtra(CheerleaderCalendarGalleryActivity.EXTRA_CALENDAR_DATA) != null) {
            calendarData = new CheerleaderCalendarData((ArrayList) i
                .getSerializableExtra(CheerleaderCalendarGalleryActivity.EXTRA_CALENDAR_DATA));
        }
        if (i.getSerializableExtra(CheerleaderCalendarGalleryActivity.EXTRA_GALLERY_DATA) != null) {
            galleryData = new CheerleaderCalendarData((ArrayList) i
                .getSerializableExtra(CheerleaderCalendarGalleryActivity.EXTRA_GALLERY_DATA));
        }

        super.onCreate(savedInstanceState);
    }

    @Override
    protected void populateTitlebar() {
        super.populateTitlebar();
        // The segmented control in the centre view stands in for the title.
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        View center = inflate.inflate(R.layout.cheerleader_calendar_activity_titlebar_segmented, null);
        titlebar.setCenterView(center);

        buttonCenter = center.findViewById(R.id.button_segmented_center);
        buttonLeft = center.findViewById(R.id.button_segmented_left);
        buttonRight = center.findViewById(R.id.button_segmented_right);

        buttonLeft.setOnClickListener(this);
        buttonCenter.setOnClickListener(this);
        buttonRight.setOnClickListener(this);

        // This screen is the left segment, which is why onClick ignores taps on it.
        buttonLeft.setSelected(true);
    }

    @Override
    protected void populateViews() {
        setContentView(R.layout.cheerleader_calendar_activity);

        View calendarBar = findViewById(R.id.calendar_sub_bar);

        buyButton = calendarBar.findViewById(R.id.calendar_sub_bar_buy);
        buyButton.setOnClickListener(this);

        infoButton = calendarBar.findViewById(R.id.calendar_sub_bar_info);
        infoButton.setOnClickListener(this);

        rowsFrame = (ViewGroup) findViewById(R.id.calendar_photos_frame);
    }

    @Override
    protected boolean loadRequired() {
        // A list handed over in the intent skips the feed load entirely.
        return calendarData == null;
    }

    @Override
    protected void loadWithNode(Node data) {
        calendarData = new CheerleaderCalendarData(data);
    }

    @Override
    protected void populate() {
        // Both the rows and the map are cleared so that populating again, for example after a
        // refresh, neither stacks a second set of rows nor keeps views from the old set.
        rowsFrame.removeAllViews();
        photoToView.clear();

        for (CheerleaderCalendarPhoto photo : calendarData) {
            View row = inflate.inflate(R.layout.cheerleader_calendar_cover_row, rowsFrame, false);
            ImageView iv = (ImageView) row.findViewById(R.id.calendar_cover_image);

            // Cached images are drawn synchronously; otherwise the photo object rides along as the
            // extra and comes back to onImageRetreived to pick the row.
            if (ImageCache.containsImageForUrl(photo.imageUrl)) {
                format.formatImageView(iv, ImageCache.cachedImageForUrl(photo.imageUrl));
            } else {
                ImageCache.retreiveImage(mainHandler, photo.imageUrl, this, photo);
            }
            // The row is registered whether or not its image was cached, so a late callback for a
            // cached URL still finds a view.
            photoToView.put(photo, iv);

            rowsFrame.addView(row);
        }
    }

    @Override
    public void onClick(View v) {
        // The left segment is the screen already shown, so the tap does nothing.
        if (v.equals(buttonLeft)) {
            return;
        } else if (v.equals(buttonCenter) || v.equals(buttonRight)) {
            // Centre opens the gallery and right opens the videos, both with the same extras.
            Intent intent = new Intent(this, v.equals(buttonCenter) ? CheerleaderCalendarGalleryActivity.class
                : CheerleaderCalendarVideosActivity.class);

            // Only the lists this screen holds are put; a missing one is simply absent from the
            // new intent.
            if (galleryData != null) {
                intent.putExtra(CheerleaderCalendarGalleryActivity.EXTRA_GALLERY_DATA, galleryData);
            }

            if (calendarData != null) {
                intent.putExtra(CheerleaderCalendarGalleryActivity.EXTRA_CALENDAR_DATA, calendarData);
            }

            NavigationManager.replaceTopActivity(this, intent);
        } else if (v.equals(buyButton)) {
            onBuyButtonPressed(this);
        } else if (v.equals(infoButton)) {
            launchInfoPage(this);
        } else {
            // Everything else, such as the base class's own titlebar buttons, goes to the
            // superclass.
            super.onClick(v);
        }
    }

    @Override
    public synchronized void onImageRetreived(String url, Bitmap image, Object extra) {
        // An unknown key gives null and the image is dropped, which covers photos from an earlier
        // populate.
        ImageView view = photoToView.get(extra);
        if (view != null) {
            format.formatImageView(view, image);
        }
    }

    @Override
    protected int getAnalyticsMajorResource() {
        return R.string.analytics_res_major_cheerleader_calendar;
    }

    @Override
    protected boolean usesRefreshButton() {
        return true;
    }

    @Override
    protected int getLoadingPath() {
        // The feed path used only when loadRequired returns true.
        return R.string.LOADING_PATH_CHEERLEADER_CALENDAR;
    }
}
