/*
 * Shows calendar gallery thumbnails in a grid of rows of three, split into pages of up to 27 with
 * arrow buttons to move between pages. Gallery and calendar data can arrive as intent extras. When
 * no gallery data came that way, loadRequired asks for a load and loadWithNode builds it from a
 * parsed Node. populate then splits the photos into pages and builds the rows. Thumbnails are
 * drawn at once from ImageCache or later in onImageRetreived, which finds its view through
 * photoToView. The titlebar segments switch to the calendar or videos screens, a thumbnail tap
 * opens a slideshow, and billing callbacks show purchase popups.
 */
package com.belravel.nba.mobile.cheerleaders.calendar;

import android.app.PendingIntent;
import android.content.Intent;
import android.content.IntentSender;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.lanmefen.fcc.R;
import com.belravel.common.android.activity.NavigationManager;
import com.belravel.common.android.loading.LoadingActivity;
import com.belravel.common.android.ui.Titlebar;
import com.belravel.common.android.util.DLog;
import com.belravel.common.android.util.ImageCache;
import com.belravel.common.android.util.Popup;
import com.belravel.common.android.xml.Node;
import com.belravel.nba.mobile.billing.Consts;
import com.belravel.nba.mobile.billing.SubscriptionManager;
import com.belravel.nba.mobile.cheerleaders.calendar.data.CheerleaderCalendarData;
import com.belravel.nba.mobile.cheerleaders.calendar.data.CheerleaderCalendarPhoto;
import com.belravel.nba.mobile.cheerleaders.roster.CropData;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class CheerleaderCalendarGalleryActivity extends LoadingActivity implements ImageCache.ImageCacheListener,
        SubscriptionManager.BillingUserInterface {

    /**
     * Nine rows of three thumbnails fill one page.
     */
    private static final int PAGE_MAX_THUMB_COUNT = 27;
    /**
     * page_count stays 1 unless there are more than 27 photos. current_page is 1-based, so every
     * lookup into photos_for_page uses current_page - 1.
     */
    private int page_count = 1, current_page = 1;
    private Titlebar groupBar;
    private ViewGroup rowsFrame;
    private View buttonCenter, buttonLeft, buttonRight, pageLeft, pageRight;

    private View buyButton, infoButton;
    /**
     * Built only when there is more than one page and null otherwise. The arrows that call the
     * paging methods get click listeners only in that multi-page case.
     */
    private ArrayList<ArrayList<CheerleaderCalendarPhoto>> photos_for_page;
    /**
     * Filled in getThumbsRow so an image that arrives later can be matched to the ImageView that
     * shows its photo.
     */
    private Map<CheerleaderCalendarPhoto, ImageView> photoToView;

    /**
     * The photos on the page now shown. The same list is handed to the slideshow, so a slideshow
     * covers only this page.
     */
    private ArrayList<CheerleaderCalendarPhoto> showing_photos;

    protected CheerleaderCalendarData galleryData, calendarData;

    public static final String EXTRA_CALENDAR_DATA = "Cheerleader calendar activity extra calendar data";
    public static final String EXTRA_GALLERY_DATA = "Cheerleader calendar activity extra gallery data";

    private int gallery_photo_count;
    private CropData thumbCrop;
    private boolean resizeThumbs = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Extras are read before super.onCreate is called, so both data fields are already set
        // before any base-class setup runs.
        Intent i = getIntent();
        // The extra is a serialized ArrayList that is wrapped in a new CheerleaderCalendarData. An
        // extra that is missing or null leaves the field null.
        if (i.hasExtra(EXTRA_GALLERY_DATA)) {
            if (i.getSerializableExtra(EXTRA_GALLERY_DATA) != null)
                this.galleryData = new CheerleaderCalendarData((ArrayList) i
                    .getSerializableExtra(EXTRA_GALLERY_DATA));
        }

        if (i.hasExtra(EXTRA_CALENDAR_DATA)) {
            if (i.getSerializableExtra(EXTRA_CALENDAR_DATA) != null)
                this.calendarData = new CheerleaderCalendarData((ArrayList) i
                    .getSerializableExtra(EXTRA_CALENDAR_DATA));
        }

        // Makes this activity the receiver of the billing callbacks startBuyPageActivity and
        // onPurchaseStateChanged.
        SubscriptionManager.setUserInterfaceListener(this);

        super.onCreate(savedInstanceState);
    }

    @Override
    protected void populateTitlebar() {
        super.populateTitlebar();
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        // The segmented control has a left segment for the calendar, a center segment for this
        // gallery and a right segment for videos. Only the center one is marked selected here.
        View center = inflate.inflate(R.layout.cheerleader_calendar_activity_titlebar_segmented, null);
        titlebar.setCenterView(center);

        buttonCenter = center.findViewById(R.id.button_segmented_center);
        buttonLeft = center.findViewById(R.id.button_segmented_left);
        buttonRight = center.findViewById(R.id.button_segmented_right);

        buttonLeft.setOnClickListener(this);
        buttonCenter.setOnClickListener(this);
        buttonRight.setOnClickListener(this);

        buttonCenter.setSelected(true);
    }

    @Override
    protected void populateViews() {
        setContentView(R.layout.cheerleader_calendar_gallery_activity);

        View calendarBar = findViewById(R.id.calendar_sub_bar);

        buyButton = calendarBar.findViewById(R.id.calendar_sub_bar_buy);
        buyButton.setOnClickListener(this);

        infoButton = calendarBar.findViewById(R.id.calendar_sub_bar_info);
        infoButton.setOnClickListener(this);

        groupBar = (Titlebar) findViewById(R.id.cheerleader_calendar_group_bar);
        View groupBarCenter = inflate.inflate(R.layout.titlebar_split_arrows, null);
        groupBar.setLeftView(groupBarCenter);
        groupBar.setBackgroundResource(R.drawable.titlebar);

        // Both arrows stay invisible and without listeners until populate finds more than one
        // page.
        pageLeft = groupBarCenter.findViewById(R.id.titlebar_arrows_left);
        pageLeft.setVisibility(View.INVISIBLE);

        pageRight = groupBarCenter.findViewById(R.id.titlebar_arrows_right);
        pageRight.setVisibility(View.INVISIBLE);

        rowsFrame = (ViewGroup) findViewById(R.id.calendar_gallery_thumbs_frame);

        photoToView = new HashMap<CheerleaderCalendarPhoto, ImageView>();
    }

    @Override
    protected boolean loadRequired() {
        // A load is needed only when no gallery data came through the intent.
        return galleryData == null;
    }

    @Override
    protected void loadWithNode(Node data) {
        galleryData = new CheerleaderCalendarData(data);

        gallery_photo_count = galleryData.size();

        DLog.v("Calendar photo count: " + gallery_photo_count);
    }

    @Override
    protected void populate() {
        // Counted here too: gallery data that arrives through the intent skips loadWithNode.
        gallery_photo_count = galleryData.size();
        // Example: 60 photos give 60 / 27 = 2 with remainder 6, so 3 pages holding 27, 27 and 6.
        // Exactly 27 photos take the else branch as a single page.
        if (gallery_photo_count > PAGE_MAX_THUMB_COUNT) {
            page_count = gallery_photo_count / PAGE_MAX_THUMB_COUNT;
            if (gallery_photo_count % PAGE_MAX_THUMB_COUNT != 0) {
                page_count++;
            }

            photos_for_page = divvyUpPhotos(galleryData, page_count, PAGE_MAX_THUMB_COUNT);

            showing_photos = photos_for_page.get(current_page - 1);

            setGroupTitle();
        } else {
            // With one page the whole gallery list is shown and photos_for_page stays null.
            showing_photos = galleryData;
        }

        populateRows(showing_photos);

        if (page_count > 1) {
            groupBar.setVisibility(View.VISIBLE);

            pageLeft.setVisibility(View.VISIBLE);
            pageRight.setVisibility(View.VISIBLE);

            pageLeft.setOnClickListener(this);
            pageRight.setOnClickListener(this);
        } else {
            groupBar.setVisibility(View.GONE);
        }

        setGroupTitle();
    }

    private void populateRows(ArrayList<CheerleaderCalendarPhoto> photos) {
        // Clears the previous page's rows before the new ones are added.
        rowsFrame.removeAllViews();

        // One row per three photos. For example, 7 photos give rows starting at 0, 3 and 6, and
        // the last row fills only its left slot.
        for (int i = 0; i < photos.size(); i += 3) {
            rowsFrame.addView(getThumbsRow(photos, i, photoToView));
        }
    }

    private View getThumbsRow(ArrayList<CheerleaderCalendarPhoto> photos, int startIndex,
                              Map<CheerleaderCalendarPhoto, ImageView> map) {
        View row = inflate.inflate(R.layout.cheerleader_calendar_gallery_row, null);
        int image_ids[] = new int[]{R.id.calendar_image_left, R.id.calendar_image_center,
            R.id.calendar_image_right};
        for (int j = 0; j < 3; j++) {
            int iid = image_ids[j];
            int index = startIndex + j;
            // Slots past the end of the list are left as inflated, with no image or listener.
            if (index < photos.size()) {
                CheerleaderCalendarPhoto photo = photos.get(index);

                ImageView iv = (ImageView) row.findViewById(iid);

                // A cached image is drawn at once. Otherwise a fetch is started with the photo as
                // its extra, and the result comes back through onImageRetreived.
                if (ImageCache.containsImageForUrl(photo.thumbUrl)) {
                    Bitmap image = ImageCache.cachedImageForUrl(photo.thumbUrl);
                    format.formatImageView(iv, image);
                } else {
                    ImageCache.retreiveImage(mainHandler, photo.thumbUrl, this, photo);
                }

                map.put(photo, iv);

                // The tag lets onClick recognise a thumbnail tap and tells it which photo was
                // tapped.
                iv.setTag(photo);
                iv.setOnClickListener(this);
            }
        }

        return row;
    }

    private void setGroupTitle() {
        groupBar.setCenterTitle("Group " + current_page + " of " + page_count);
    }

    private ArrayList<ArrayList<CheerleaderCalendarPhoto>> divvyUpPhotos(
        ArrayList<CheerleaderCalendarPhoto> photos, int page_count, int page_max) {
        ArrayList<ArrayList<CheerleaderCalendarPhoto>> divvyed = new ArrayList<ArrayList<CheerleaderCalendarPhoto>>(
            page_count);
        // page_ind runs across all pages. A page ends when page_ind reaches a multiple of page_max
        // or the list runs out. With 60 photos the pages take indices 0–26, 27–53 and 54–59.
        int page_ind = 0;
        for (int i = 0; i < page_count; i++) {
            ArrayList<CheerleaderCalendarPhoto> page_group = new ArrayList<CheerleaderCalendarPhoto>(page_max);
            while (page_ind < photos.size()) {
                CheerleaderCalendarPhoto p = photos.get(page_ind);
                page_group.add(p);

                page_ind++;

                if (page_ind % page_max == 0) {
                    break;
                }
            }
            divvyed.add(page_group);
        }

        return divvyed;
    }

    @Override
    public void onClick(View v) {
        // The left and right segments replace this activity with the sibling screen, passing along
        // whichever data objects are loaded.
        if (v.equals(buttonLeft)) {
            Intent intent = new Intent(this, CheerleaderCalendarActivity.class);

            if (galleryData != null) {
                intent.putExtra(CheerleaderCalendarGalleryActivity.EXTRA_GALLERY_DATA, galleryData);
            }

            if (calendarData != null) {
                intent.putExtra(CheerleaderCalendarGalleryActivity.EXTRA_CALENDAR_DATA, calendarData);
            }

            NavigationManager.replaceTopActivity(this, intent);
        } else if (v.equals(buttonCenter)) {
            // The center segment is this screen, so there is nothing to do.
            return;
        } else if (v.equals(buttonRight)) {
            Intent intent = new Intent(this, CheerleaderCalendarVideosActivity.class);

            if (galleryData != null) {
                intent.putExtra(CheerleaderCalendarGalleryActivity.EXTRA_GALLERY_DATA, galleryData);
            }

            if (calendarData != null) {
                intent.putExtra(CheerleaderCalendarGalleryActivity.EXTRA_CALENDAR_DATA, calendarData);
            }

            NavigationManager.replaceTopActivity(this, intent);
        } else if (v.equals(pageLeft)) {
            // Paging stops at the first and last pages, which keeps current_page within
            // 1..page_count.
            if (current_page == 1) {
                return;
            }

            decrementPage();
        } else if (v.equals(pageRight)) {
            if (current_page == page_count) {
                return;
            }

            incrementPage();
        } else if (v.equals(buyButton)) {
            CheerleaderCalendarActivity.onBuyButtonPressed(this);
        } else if (v.equals(infoButton)) {
            CheerleaderCalendarActivity.launchInfoPage(this);
        } else if (v.getTag() instanceof CheerleaderCalendarPhoto) {
            // The slideshow gets the current page's photos and starts at the tapped photo's
            // position within that page.
            CheerleaderCalendarPhoto photo = (CheerleaderCalendarPhoto) v.getTag();

            Intent intent = new Intent(this, CheerleaderCalendarSlideshowActivity.class);
            intent.putExtra("Photo slideshow activity extra photos", showing_photos);
            intent.putExtra("photo slideshow activity extra title", "Cheerleaders");
            intent.putExtra("phto slidehow activity extra start index", showing_photos.indexOf(photo));
            intent.putExtra("photo slideshow activity extra date", "");
            intent.putExtra("photo slideshow activity extra slideshow type",
                CheerleaderCalendarSlideshowActivity.CalendarSlideshowType.GALLERY.name());
            super.startActivity(intent);
        } else {
            // Any other view's click goes to the base class.
            super.onClick(v);
        }
    }

    @Override
    public synchronized void onImageRetreived(String url, Bitmap image, Object extra) {

        // The extra is the photo that getThumbsRow passed to ImageCache.retreiveImage. A photo
        // with no mapped view is ignored.
        CheerleaderCalendarPhoto photo = (CheerleaderCalendarPhoto) extra;

        if (photoToView.containsKey(photo)) {
            ImageView thumbnailView = photoToView.get(photo);

            format.formatImageView(thumbnailView, image);
        }
    }

    private void decrementPage() {
        // Stepping the page first means current_page - 1 selects the new page's list.
        current_page--;

        showing_photos = photos_for_page.get(current_page - 1);

        // Rebuilding the rows and the title is posted to the UI thread because it changes views.
        runOnUiThread(new Runnable() {

            @Override
            public void run() {
                populateRows(showing_photos);
                setGroupTitle();
            }

        });
    }

    private void incrementPage() {
        current_page++;

        showing_photos = photos_for_page.get(current_page - 1);

        runOnUiThread(new Runnable() {

            @Override
            public void run() {
                populateRows(showing_photos);
                setGroupTitle();
            }
        });
    }

    @Override
    public void startBuyPageActivity(PendingIntent pendingIntent, Intent intent) {
        try {
            // Launches the billing page from the PendingIntent that SubscriptionManager supplies.
            // A send failure shows a popup and prints the stack trace.
            startIntentSender(pendingIntent.getIntentSender(), intent, 0, 0, 0);
        } catch (IntentSender.SendIntentException e) {
            Popup.popup(this, "Problem Launching Billing Page", "There was a problem launching the Google Play billing page for this subscription offering.  Please try again later.");
            e.printStackTrace();
        }
    }

    @Override
    public void onPurchaseStateChanged(Consts.PurchaseState state) {
        // Each of the four listed states shows its own popup, and any other state shows nothing.
        switch (state) {
            case PURCHASED:
                Popup.popup(this, "Purchase Successful", "You have successfully purchased the calendar subscription.");
                break;
            case CANCELED:
                Popup.popup(this, "Purchase Cancelled", "You have canceled the calendar subscription purchase and will not be charged.");
                break;
            case REFUNDED:
                Popup.popup(this, "Purchase Refunded", "Your calendar subscription purchase was recently refunded.  You should still have access to the calendar content until the end of the billing cycle.");
                break;
            case EXPIRED:
                Popup.popup(this, "Purchase Expired", "Your calendar subscription has expired and you have opted out of renewal.  You can repurchase the subscription at any time.");
                break;
        }
    }

    @Override
    protected int getAnalyticsMajorResource() {
        return R.string.analytics_res_major_cheerleader_gallery;
    }

    @Override
    protected boolean usesRefreshButton() {
        return true;
    }

    @Override
    protected int getLoadingPath() {
        // String resource passed to the loading base class as the load path for the gallery.
        return R.string.LOADING_PATH_CHEERLEADER_GALLERY;
    }
}
