/*
 * Shows cheerleader calendar videos as a paged list of thumbnails and plays a tapped video. The
 * first three videos play freely, and the rest need an authorized subscription. Calendar and
 * gallery data arrive as intent extras and are passed on unchanged when the segmented titlebar
 * switches to the sibling calendar or gallery screens. loadWithNode turns the parsed node into
 * videoData and video_count, then populate splits that list into pages of up to 50 and builds one
 * row per video. Thumbnails come from ImageCache at once when cached, or later through
 * onImageRetreived, which finds the target view via videoToView.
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
import com.belravel.common.android.model.MediaItem;
import com.belravel.common.android.ui.Titlebar;
import com.belravel.common.android.util.DLog;
import com.belravel.common.android.util.ImageCache;
import com.belravel.common.android.util.Popup;
import com.belravel.common.android.xml.Node;
import com.belravel.nba.mobile.billing.Consts;
import com.belravel.nba.mobile.billing.SubscriptionManager;
import com.belravel.nba.mobile.cheerleaders.calendar.data.CheerleaderCalendarData;
import com.belravel.nba.mobile.cheerleaders.roster.CropData;
import com.belravel.nba.mobile.media.MediaActivity;
import com.belravel.nba.mobile.media.data.MediaData;
import com.belravel.nba.mobile.util.LogoFactory;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class CheerleaderCalendarVideosActivity extends LoadingActivity implements ImageCache.ImageCacheListener, SubscriptionManager.BillingUserInterface
{
	/**
	 * The same keys are written again when forwarding data in onClick, so the data goes along when
	 * switching between the segmented screens.
	 */
	public static final String EXTRA_CALENDAR_DATA = "Cheerleader calendar activity extra calendar data";
	public static final String EXTRA_GALLERY_DATA = "Cheerleader calendar activity extra gallery data";

    protected CheerleaderCalendarData calendarData;
    protected CheerleaderCalendarData galleryData;

    /**
     * Holds only the first media group from the feed, and stays null until the first load, which
     * is what loadRequired checks.
     */
    protected ArrayList<MediaItem> videoData;
    private ViewGroup rowsFrame;
    private View buttonCenter, buttonRight, buttonLeft, buyButton, infoButton;
    private CropData thumbCrop;

    private int video_count;
    /**
     * Number of thumbnails per page; paging starts only when video_count exceeds it.
     */
    private static final int PAGE_MAX_THUMB_COUNT = 50;
	/**
	 * current_page is 1-based, so the page list is always indexed with current_page-1.
	 */
	private int page_count = 1, current_page = 1;
    /**
     * One sublist per page, built by divvyUpPhotos; null when everything fits on one page.
     */
    private ArrayList<ArrayList<MediaItem>> items_for_page;

    private View pageLeft, pageRight;
    private Titlebar groupBar;
    /**
     * Maps each video to the ImageView showing its thumbnail so an asynchronous image result can
     * find its view; a later put for the same video replaces the earlier view.
     */
    private Map<MediaItem,ImageView> videoToView;
    private ArrayList<MediaItem> showing_items;

    private boolean resizeThumbs = false;    

    @Override
	protected void onCreate(Bundle savedInstanceState)
	{
		Intent intent = getIntent();

        // Each extra is wrapped only when present and non-null, so either field may stay null,
        // which is why onClick checks them before forwarding.
        if(intent.hasExtra(EXTRA_GALLERY_DATA) && intent.getSerializableExtra(EXTRA_GALLERY_DATA) != null)
        {
            galleryData = new CheerleaderCalendarData((ArrayList)intent.getSerializableExtra(EXTRA_GALLERY_DATA));
        }

        if(intent.hasExtra(EXTRA_CALENDAR_DATA) && intent.getSerializableExtra(EXTRA_CALENDAR_DATA) != null)
        {
            calendarData = new CheerleaderCalendarData((ArrayList)intent.getSerializableExtra(EXTRA_CALENDAR_DATA));
        }

		// Registers this activity to receive the billing callbacks startBuyPageActivity and
		// onPurchaseStateChanged.
		SubscriptionManager.setUserInterfaceListener(this);

		super.onCreate(savedInstanceState);
	}

    @Override
    protected void populateTitlebar()
    {
        super.populateTitlebar();
        // The default title is hidden because the segmented control takes the center of the
        // titlebar.
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        View v = inflate.inflate(R.layout.cheerleader_calendar_activity_titlebar_segmented,null);
        titlebar.setCenterView(v);

        buttonCenter = v.findViewById(R.id.button_segmented_center);
        buttonLeft = v.findViewById(R.id.button_segmented_left);
        buttonRight = v.findViewById(R.id.button_segmented_right);

        buttonLeft.setOnClickListener(this);
        buttonCenter.setOnClickListener(this);
        buttonRight.setOnClickListener(this);

        // The right segment stands for this videos screen, so it starts selected and onClick does
        // nothing for it.
        buttonRight.setSelected(true);
    }

	@Override
	protected void populateViews() 
	{
		setContentView(R.layout.cheerleader_calendar_videos_activity);
        View sub_bar = findViewById(R.id.calendar_sub_bar);

        buyButton = sub_bar.findViewById(R.id.calendar_sub_bar_buy);
        buyButton.setOnClickListener(this);

        infoButton = sub_bar.findViewById(R.id.calendar_sub_bar_info);
        infoButton.setOnClickListener(this);

        groupBar = (Titlebar) findViewById(R.id.cheerleader_calendar_group_bar);
        View arrowBar = inflate.inflate(R.layout.titlebar_split_arrows, null);

        groupBar.setLeftView(arrowBar);
        groupBar.setBackgroundResource(R.drawable.titlebar);

        pageLeft = arrowBar.findViewById(R.id.titlebar_arrows_left);
        // The page arrows stay hidden until populate finds more than one page.
        pageLeft.setVisibility(View.INVISIBLE);
        pageRight = arrowBar.findViewById(R.id.titlebar_arrows_right);
        pageRight.setVisibility(View.INVISIBLE);

        rowsFrame = (ViewGroup)findViewById(R.id.calendar_video_thumbs_frame);

        videoToView = new HashMap<MediaItem, ImageView>();
    }

	@Override
	protected boolean loadRequired()
	{		
		// Once videos have loaded, no new load is required unless videoData becomes null again.
		return videoData == null;
	}

	@Override
	protected void loadWithNode(Node root)
	{
        MediaData videos = new MediaData(root);

        // Only the first group of the parsed media is used; an empty feed gives an empty list, so
        // populate shows no rows instead of hitting a null list.
        if(videos.size() > 0)
            videoData = (ArrayList<MediaItem>) videos.get(0);
        else
        {
            videoData = new ArrayList<MediaItem>();
        }

        // The count is kept so populate can decide on paging.
        video_count = videoData.size();
        DLog.v("Calendar VIDEO count: "+video_count);
	}

	@Override
	protected void populate() 
	{
        // With 50 or fewer videos, page_count is 1 and items_for_page is null, so the paging
        // code below never runs.
        page_count = 1;
        items_for_page = null;
        if(video_count > PAGE_MAX_THUMB_COUNT)
        {
		    // Ceiling division: for 120 videos, 120/50 is 2 and the remainder of 20 adds a page,
		    // giving 3 pages of 50, 50 and 20.
		    page_count = (video_count / PAGE_MAX_THUMB_COUNT);
		    page_count = (video_count % PAGE_MAX_THUMB_COUNT == 0) ? page_count : page_count+1;
		    items_for_page = divvyUpPhotos(videoData, page_count, PAGE_MAX_THUMB_COUNT);
		    // Keeps the page from an earlier populate but clamps it in case a refresh produced
		    // fewer pages; for example, page 3 becomes 2 when only 80 videos remain.
		    current_page = Math.min(current_page, page_count);
    		
		    showing_items = items_for_page.get(current_page-1);
		    setGroupTitle();
        }
        else
        {
            current_page = 1;
            showing_items = videoData;
        }
		
		populateRows(showing_items);

		// The group bar and its arrows appear only with two or more pages.
		if(page_count > 1)
		{
			groupBar.setVisibility(View.VISIBLE);
			pageLeft.setVisibility(View.VISIBLE);
			pageRight.setVisibility(View.VISIBLE);
			pageLeft.setOnClickListener(this);
			pageRight.setOnClickListener(this);
		}
		else
		{
			groupBar.setVisibility(View.GONE);
		}

		setGroupTitle();
	}

	/**
	 * Clears the frame and adds one row view per item, so each row holds a single thumbnail.
	 */
	private void populateRows(ArrayList<MediaItem> items_for_page)
	{
		rowsFrame.removeAllViews();

		for(int row=0; row<items_for_page.size(); row++)
		{
			rowsFrame.addView(getThumbRow(items_for_page.get(row), videoToView));
		}

	}

	private View getThumbRow(MediaItem video, Map<MediaItem,ImageView> targetMap)
	{
		View view = inflate.inflate(R.layout.cheerleader_calendar_cover_row, null);
		
		ImageView cover = (ImageView)view.findViewById(R.id.calendar_cover_image);

        String imageURL = video.featureImageUrl;

		//fill it with the photo
		if(ImageCache.containsImageForUrl(imageURL))
		{
			Bitmap bmp = ImageCache.cachedImageForUrl(imageURL);
			format.formatImageView(cover, bmp);
			LogoFactory.antiAliasLogo(cover);
		}
		else
		{
			ImageCache.retreiveImage(mainHandler, imageURL, this, video);
		}

		//Keep track of the images
		targetMap.put(video, cover);
		
		//Listen for clicks
		cover.setTag(video);
		cover.setOnClickListener(this);
		

		return view;
	}

	private void setGroupTitle()
	{
		// For example, "Group 2 of 3" on the second of three pages.
		String str = "Group "+current_page+" of "+page_count;
		groupBar.setCenterTitle(str);
	}

	/**
	 * idx carries over between groups, and the inner loop stops at each multiple of total_per_page
	 * or at the end of the list. With 120 items, 3 pages and 50 per page, the groups cover indexes
	 * 0–49, 50–99 and 100–119. If page_count is more than the items fill, the trailing groups are
	 * empty.
	 */
	private ArrayList<ArrayList<MediaItem>> divvyUpPhotos(ArrayList<MediaItem> allItems, int page_count, int total_per_page)
	{
		ArrayList<ArrayList<MediaItem>> newData = new ArrayList<ArrayList<MediaItem>>(page_count);
		int idx = 0;
		
		for(int i=0; i<page_count; i++)
		{
			ArrayList<MediaItem> nextGroup = new ArrayList<MediaItem>(total_per_page);
			
			for(; idx<allItems.size(); )
			{
				nextGroup.add(allItems.get(idx++));
				
				if(idx % total_per_page == 0)
					break;
			}
			
			newData.add(nextGroup);
		}
		
		return newData;
	}

	@Override
	public void onClick(View v) 
	{
		// The left and center segments open the calendar and gallery screens in place of this one,
		// forwarding whichever data fields are set.
		if(v.equals(buttonLeft))
		{
			Intent gotoNext = new Intent(this,CheerleaderCalendarActivity.class);

            if(galleryData != null)
            {
			    gotoNext.putExtra(EXTRA_GALLERY_DATA, galleryData);
            }

            if(calendarData != null)
            {
                gotoNext.putExtra(EXTRA_CALENDAR_DATA, calendarData);
            }

            NavigationManager.replaceTopActivity(this, gotoNext);

		}
		else if(v.equals(buttonCenter))
		{
			Intent gotoNext = new Intent(this,CheerleaderCalendarGalleryActivity.class);

            if(galleryData != null)
            {
			    gotoNext.putExtra(EXTRA_GALLERY_DATA, galleryData);
            }

            if(calendarData != null)
            {
                gotoNext.putExtra(EXTRA_CALENDAR_DATA, calendarData);
            }

            NavigationManager.replaceTopActivity(this, gotoNext);
		}
		else if(v.equals(buttonRight))
		{
			//do nothing
		}
		else if(v.equals(pageLeft))
		{
			// Arrow taps at the first or last page are ignored, which keeps current_page within 1
			// to page_count.
			if(current_page == 1)
				return;

			decrementPage();
		}
		else if(v.equals(pageRight))
		{
			if(current_page == page_count)
				return;

			incrementPage();
		}
		else if(v.equals(buyButton))
		{
			CheerleaderCalendarActivity.onBuyButtonPressed(this);
		}
		else if(v.equals(infoButton))
		{
			CheerleaderCalendarActivity.launchInfoPage(this);
		}
		else if(v.getTag() instanceof MediaItem)
		{
            MediaItem mientry = (MediaItem)v.getTag();

            if(mientry == null)
            {
                return;
            }

            // The index is looked up in the whole video list, not the page. So only videos 0 to 2
            // overall play without a subscription, and every video on later pages needs one.
            int index = videoData.indexOf(mientry);

            if(index == -1)
            {
                return;
            }
            else if(index < 3 || SubscriptionManager.isSubscriptionAuthorized())
            {
                //play the video
                MediaActivity.playMediaItem(this, mientry, getResources().getString(R.string.analytics_res_major_video_vod));
            }
            else
            {
                Popup.popup(this, "Not Authorized", "To view this video you must purchase this calendar.");
            }


		}
		else
		{
			// Any other view is left to the base class click handler.
			super.onClick(v);
		}
	}

	@Override
	protected int getAnalyticsMajorResource() 
	{
		return R.string.analytics_res_major_cheerleader_media;
	}

	@Override
	protected int getLoadingPath() 
	{
		return R.string.LOADING_PATH_CHEERLEADER_MEDIA;
	}

	@Override
	protected boolean usesRefreshButton()
	{
		return true;
	}

	@Override
	public synchronized void onImageRetreived(String url, Bitmap image, Object identifier)
	{
		MediaItem video = (MediaItem) identifier;
		
		if(videoToView.containsKey(video))
		{
			format.formatImageView(videoToView.get(video), image);
		}
	}

	/**
	 * Moves to the previous page; onClick has already ruled out page 1. The rows are rebuilt and
	 * the title is updated on the UI thread through runOnUiThread.
	 */
	private void decrementPage()
	{
		current_page--;		
		showing_items = items_for_page.get(current_page-1);

		runOnUiThread(new Runnable()
		{
			@Override
			public void run() 
			{
				populateRows(showing_items);
				setGroupTitle();
			}});
	}

	/**
	 * Works like decrementPage in the other direction; onClick has already made sure the current
	 * page is below page_count.
	 */
	private void incrementPage()
	{
		current_page++;
		showing_items = items_for_page.get(current_page-1);
		
		runOnUiThread(new Runnable()
		{

			@Override
			public void run() 
			{
				populateRows(showing_items);
				setGroupTitle();
			}});
	}

	/**
	 * Opens the billing page through the pending intent's sender. If sending fails, the user sees
	 * a popup and the stack trace is printed.
	 */
	@Override
	public void startBuyPageActivity(PendingIntent pendingIntent, Intent intent)
	{
		try
		{
			startIntentSender(pendingIntent.getIntentSender(), intent, 0, 0, 0);
		}
		catch(IntentSender.SendIntentException e)
		{
			Popup.popup(this, "Problem Launching Billing Page", "There was a problem launching the Google Play billing page for this subscription offering.  Please try again later.");
			e.printStackTrace();
		}
	}

	@Override
	public void onPurchaseStateChanged(Consts.PurchaseState newState)
	{
		// Shows one popup for each of the four handled purchase outcomes; any other state is
		// ignored.
		switch(newState)
		{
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
			default:
				break;
		}
	}
}
