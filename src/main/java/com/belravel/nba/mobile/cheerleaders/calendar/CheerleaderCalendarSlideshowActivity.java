/*
 * Pages through a list of photos passed in the intent, keeping the current position in index.
 * populateViews reads the list, clamps the start index, binds the views and calls showPhoto; the
 * arrow clicks move index within bounds and call showPhoto again. showPhoto updates the counter
 * and arrows and draws the photo from the cache or requests it with the photo as the extra, and
 * onImageRetreived draws a fetched image only if that photo is still the one at index.
 */
package com.belravel.nba.mobile.cheerleaders.calendar;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanmefen.fcc.R;
import com.belravel.common.android.ui.menu.YinzMenuActivity;
import com.belravel.common.android.util.ImageCache;
import com.belravel.nba.mobile.cheerleaders.calendar.data.CheerleaderCalendarPhoto;

import java.util.ArrayList;

/**
 * Shows the photos handed over in the intent one at a time, full size, from the start index on,
 * with arrows to the previous and next photo and "n of m" below. The extras are the ones the
 * calendar screens put, under these exact keys.
 */
public class CheerleaderCalendarSlideshowActivity extends YinzMenuActivity implements ImageCache.ImageCacheListener {

    /** Which calendar screen the photos come from. */
    public enum CalendarSlideshowType {
        GALLERY
    }

    /**
     * Callers must use these constants rather than retyping the strings, since the extras are
     * matched by their exact text.
     */
    public static final String EXTRA_PHOTOS = "Photo slideshow activity extra photos";
    public static final String EXTRA_TITLE = "photo slideshow activity extra title";
    public static final String EXTRA_START_INDEX = "phto slidehow activity extra start index";
    public static final String EXTRA_DATE = "photo slideshow activity extra date";

    private ArrayList<CheerleaderCalendarPhoto> photos;
    private int index;
    private ImageView photoView;
    private TextView counter;
    private View previous, next;

    @Override
    protected void populateViews() {
        // A missing extra becomes an empty list, so the size and isEmpty checks below never see
        // null.
        photos = (ArrayList<CheerleaderCalendarPhoto>) getIntent().getSerializableExtra(EXTRA_PHOTOS);
        if (photos == null) {
            photos = new ArrayList<CheerleaderCalendarPhoto>();
        }
        // Clamped into 0..size-1: with 3 photos a start of 7 gives min(7, 2) = 2 and a start of -1
        // gives 0; an empty list gives max(0, -1) = 0, which showPhoto never reads.
        index = Math.max(0, Math.min(getIntent().getIntExtra(EXTRA_START_INDEX, 0), photos.size() - 1));

        setContentView(R.layout.cheerleader_calendar_slideshow_activity);
        photoView = (ImageView) findViewById(R.id.slideshow_photo);
        counter = (TextView) findViewById(R.id.slideshow_counter);
        format.formatTextView(this, R.id.slideshow_date, getIntent().getStringExtra(EXTRA_DATE), true);
        previous = findViewById(R.id.slideshow_previous);
        next = findViewById(R.id.slideshow_next);
        previous.setOnClickListener(this);
        next.setOnClickListener(this);

        String title = getIntent().getStringExtra(EXTRA_TITLE);
        // An empty or missing title leaves mTitle at the value it already had.
        if (!TextUtils.isEmpty(title)) {
            mTitle = title;
        }

        showPhoto();
    }

    private void showPhoto() {
        // With no photos nothing is drawn, and the counter and arrows keep their layout state.
        if (photos.isEmpty()) {
            return;
        }
        // The counter is one-based: index 0 of 5 photos reads "1 of 5".
        counter.setText((index + 1) + " of " + photos.size());
        // INVISIBLE rather than GONE keeps each arrow's space, so the layout does not shift at the
        // first and last photo.
        previous.setVisibility(index > 0 ? View.VISIBLE : View.INVISIBLE);
        next.setVisibility(index < photos.size() - 1 ? View.VISIBLE : View.INVISIBLE);

        CheerleaderCalendarPhoto photo = photos.get(index);
        // Cleared first so the previous photo does not stay on screen while the next one is being
        // fetched.
        photoView.setImageDrawable(null);
        if (ImageCache.containsImageForUrl(photo.imageUrl)) {
            format.formatImageView(photoView, ImageCache.cachedImageForUrl(photo.imageUrl));
        } else {
            ImageCache.retreiveImage(mainHandler, photo.imageUrl, this, photo);
        }
    }

    @Override
    public void onClick(View v) {
        // The bounds are rechecked because a tap at either end falls through to super.onClick
        // instead of moving past the list.
        if (v.equals(previous) && index > 0) {
            index--;
            showPhoto();
        } else if (v.equals(next) && index < photos.size() - 1) {
            index++;
            showPhoto();
        } else {
            super.onClick(v);
        }
    }

    @Override
    public void onImageRetreived(String url, Bitmap image, Object extra) {
        // Only the photo still shown gets its picture; one paged past is dropped.
        if (!photos.isEmpty() && photos.get(index) == extra) {
            format.formatImageView(photoView, image);
        }
    }
}
