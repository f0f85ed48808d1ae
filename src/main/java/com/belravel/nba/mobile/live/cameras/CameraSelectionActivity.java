/*
 * Shows camera angles as a grid of buttons, two per row, and starts a video player for the angle
 * the user taps. onCreate picks Live or Replay mode from the intent before calling super.onCreate,
 * and that mode then decides the loading id, canned resource, title and analytics values.
 * loadWithNode builds the CameraData, populateViews sets the layout, and populate builds the rows
 * and requests a thumbnail for each angle. Thumbnails arrive later through onImageRetreived.
 * buttonMap and thumbMap link populate to the click and image callbacks. When the user is not in
 * the venue, an overlay covers the buttons.
 */
package com.belravel.nba.mobile.live.cameras;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.lanmefen.fcc.R;
import com.belravel.common.android.loading.LoadingActivity;
import com.belravel.common.android.location.GeoFencedVenueActivity;
import com.belravel.common.android.util.DLog;
import com.belravel.common.android.util.ImageCache;
import com.belravel.common.android.util.ResourceCache;
import com.belravel.common.android.util.config.BaseConfig;
import com.belravel.common.android.xml.Node;
import com.belravel.nba.mobile.live.cameras.data.CameraAngle;
import com.belravel.nba.mobile.live.cameras.data.CameraData;
import com.belravel.nba.mobile.live.highlights.HighlightActivity;
import com.belravel.nba.mobile.media.MediaActivity;
import com.belravel.nba.mobile.video.VideoPlayerActivity;
import com.belravel.nba.mobile.video.VideoTestPlayerActivity;
import com.belravel.nba.mobile.web.RtmpWebActivity;

import java.io.FileNotFoundException;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * Activity for displaying video from different camera angles, either from a live video feed
 * or to a replay of a game highlight
 * 
 * @deprecated this activity is now deprecated
 */
@Deprecated
public class CameraSelectionActivity extends LoadingActivity implements View.OnClickListener, ImageCache.ImageCacheListener
{
	/**
	 * Set once in onCreate: Replay when the intent has EXTRA_REPLAY_ID, otherwise Live.
	 */
	private enum Mode { Live, Replay };
	
	/**
	 * Only the presence of this key decides replay mode; its value is not checked in onCreate.
	 */
	public static final String EXTRA_REPLAY_ID = "Camera seelction extra replay id";
	public static final String EXTRA_REPLAY_TITLE = "Camera seelction extra replay title";
	
	/**
	 * the mode with which this activity was created from (either live or replay)
	 */
	private Mode mode;

	/**
	 * the data source for the camera angles
	 */
	private CameraData dataCameras;

	/**
	 * frame that contains the buttons linked to the individual camera angles
	 */
	private ViewGroup buttonFrame;

	/**
	 * Maps a button view to a camera angle, used to determine which camera was selected
	 */
	private Map<View,CameraAngle> buttonMap;
	/**
	 * Maps a camera angle with an image view, used to receive the image for the thumbnail
	 * after it has been downloading in the backround
	 */
	private Map<CameraAngle,ImageView> thumbMap;
	
	/**
	 * temporary placeholder for the id of a replay used for loading and analytics
	 */
	private String replayId;
	/**
	 * temporary placeholder for the title of a replay shown in the title bar
	 */
	private String replayTitle;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		// check the intent to determine the mode of this activity
		// if there is an extra replay id, then we are in replay mode
		// else we are in live mode
		Intent intent = super.getIntent();
		// hasExtra checks the key only, so a key with a null value still selects Replay, and
		// replayId is then null.
		if(intent.hasExtra(EXTRA_REPLAY_ID))
		{
			mode = Mode.Replay;
			replayId = intent.getStringExtra(EXTRA_REPLAY_ID);
			replayTitle = intent.getStringExtra(EXTRA_REPLAY_TITLE);
		}
		else
		{
			mode = Mode.Live;
			// Empty strings rather than null, so the loading id and analytics minor string are ""
			// in live mode.
			replayId = "";
			replayTitle = "";
		}

		// Created before super.onCreate so that onClick has a non-null map even before populate
		// runs. thumbMap stays null until populate, which is why both image paths check it.
		buttonMap = new HashMap<View,CameraAngle>();

		super.onCreate(savedInstanceState);
	}

	@Override
	protected String getLoadingId()
	{
		switch(mode)
		{
			case Live : return "";
			case Replay : return replayId;
			default : return "";
		}
	}

	@Override
	protected int getCannedLoadingId()
	{
		switch(mode)
		{
			case Live : return R.raw.live_cameras_sd;
			// The canned list is zero-based and replay ids start at 1, so replayId "3" selects
			// index 2. An id that is not a decimal integer makes parseInt throw
			// NumberFormatException.
			case Replay : return HighlightActivity.canned_resources.get(Integer.parseInt(replayId) - 1);
			default : return 0;
		}
	}

	@Override
	protected void loadWithNode(Node node)
	{
		dataCameras = new CameraData(node);
	}

	@Override
	protected boolean requestPositionFixWithLoad()
	{
		return BaseConfig.MODE_4G_VENUE_CHECK;
	}

	@Override
	protected void populateTitlebar()
	{
		// A title that is already set in mTitle is kept; the mode-based title is used only when it
		// is empty.
		if(TextUtils.isEmpty(mTitle))
		{
			switch(mode)
			{
			case Live : setTitle(LIVE_CAMERAS_TITLE); break;
			case Replay : setTitle(replayTitle); break;
			}
		}
	}

	@Override
	protected void populateViews()
	{
		setContentView(R.layout.camera_selection_activity);

		buttonFrame = (ViewGroup) findViewById(R.id.camera_selection_activity_frame);
		// Overlay taps reach onClick, which finds no match in buttonMap and passes them to
		// super.onClick.
		overlayView.setOnClickListener(this);
	}

	@Override
	protected void populate()
	{
		// Refresh is enabled, so populate can run again. Clearing the frame and both maps stops
		// old row views from still mapping to angles.
		buttonFrame.removeAllViews();
		buttonMap = new HashMap<View,CameraAngle>();
		thumbMap = new HashMap<CameraAngle,ImageView>();

		int cams = dataCameras.size();

		// Each row holds angles i and i+1. For example, 5 cameras give i = 0, 2, 4: three rows,
		// and the last row has no right angle.
		for(int i = 0; i < cams; i+=2)
		{
			View row = inflate.inflate(R.layout.camera_angle_row, null);
			buttonFrame.addView(row);
			CameraAngle angleLeft = dataCameras.get(i);
			format.formatTextView(row, R.id.camera_selection_row_label_left, angleLeft.title.toUpperCase(Locale.US));
			format.formatImageView(row, R.id.camera_selection_row_thumb_left, angleLeft.thumb);
			thumbMap.put(angleLeft, (ImageView) row.findViewById(R.id.camera_selection_row_thumb_left));

			View buttonLeft = row.findViewById(R.id.camera_selection_row_button_left);
			buttonLeft.setOnClickListener(this);
			buttonMap.put(buttonLeft, angleLeft);

			if(i + 1 < cams)
			{
				CameraAngle angleRight = dataCameras.get(i+1);
				format.formatTextView(row, R.id.camera_selection_row_label_right, angleRight.title.toUpperCase(Locale.US));
				format.formatImageView(row, R.id.camera_selection_row_thumb_right, angleRight.thumb);
				thumbMap.put(angleRight, (ImageView) row.findViewById(R.id.camera_selection_row_thumb_right));

				View buttonRight = row.findViewById(R.id.camera_selection_row_button_right);
				buttonRight.setOnClickListener(this);
				buttonMap.put(buttonRight, angleRight);
			}
			else
			{
				// INVISIBLE rather than GONE, so the hidden right button still takes its space and
				// the lone left button keeps the same width as in full rows.
				format.setViewVisibility(row, R.id.camera_selection_row_button_right, View.INVISIBLE);
			}
		}
		for(CameraAngle angle : dataCameras)
		{
			// Live data: the fetch is asynchronous, and the angle is passed as the caller so
			// onImageRetreived can find its ImageView. Canned data: thumbUrl is parsed as a
			// content URI and decoded synchronously here.
			if(!BaseConfig.CANNED)
			{
				ImageCache.retreiveImage(mainHandler, angle.thumbUrl, this, angle);
			}
			else
			{
				// If the file is missing, the error is logged and angle.thumb keeps its earlier
				// value.
				try { angle.thumb = BitmapFactory.decodeStream(getContentResolver().openInputStream(Uri.parse(angle.thumbUrl))); }
				catch (FileNotFoundException e) { DLog.e("Unable to load canned photo from (" + angle.thumbUrl + ")", e); }
				// Ends the loop rather than the method, so handleOverlay still runs.
				if(thumbMap == null) break;
				ImageView thumb = thumbMap.get(angle);
				format.formatImageView(thumb, angle.thumb);
			}
		}

		// Runs after the rows are built, so the overlay state is applied to a filled buttonFrame.
		handleOverlay();
	}

	private void handleOverlay()
	{
		// In the venue, the overlay is removed and the buttons are shown; otherwise the overlay
		// shows the feed's unavailable text, or a default string when no data has loaded.
		if(GeoFencedVenueActivity.inVenue())
		{
			overlayView.setVisibility(View.GONE);
			buttonFrame.setVisibility(View.VISIBLE);
		}
		else
		{
			overlayView.setVisibility(View.VISIBLE);

			// old overlay
			if(dataCameras != null) overlayLabel.setText(dataCameras.unavailable_text);
			else overlayLabel.setText(getResources().getString(R.string.feature_unavailable));
			overlayView.setOnClickListener(this);

			// apply the background
			int background = ResourceCache.retrieveDrawableResourceId(this, "unavailable_overlay_background");
			// The lookup is by name; only a positive resource id is used. When no background is
			// applied, buttonFrame keeps its current visibility under the overlay.
			if(background > 0)
			{
				ImageView backgroundView = (ImageView) overlayView.findViewById(R.id.yinz_menu_activity_overlay_background);
				if(backgroundView != null)
				{
					backgroundView.setImageResource(background);

					// make views that we apply a background over invisible
					buttonFrame.setVisibility(View.INVISIBLE);
				}
			}
		}
	}

	@Override
	public void onClick(View v)
	{
		// Only views registered by populate launch playback. Every click, including these, then
		// reaches super.onClick.
		if(buttonMap.containsKey(v))
		{
			CameraAngle selected = buttonMap.get(v);
			Intent intent;
			if (MediaActivity.MP_VIDEO) {
				intent = new Intent(this, VideoTestPlayerActivity.class);
				intent.putExtra("Video player activity extra url", selected.url);
				switch (mode) {
					case Live:
						intent.putExtra("Video player activity extra analytics major res", getResources().getString(R.string.analytics_res_major_video_live_play));
						intent.putExtra("Video player activity extra analytics minor res", selected.id);
						break;
					case Replay:
						intent.putExtra("Video player activity extra analytics major res", getResources().getString(R.string.analytics_res_major_video_replay_play));
						intent.putExtra("Video player activity extra analytics minor res", selected.id);
						break;
					default:
						intent.putExtra("Video player activity extra analytics major res", getResources().getString(R.string.analytics_res_major_video_replay_play));
						intent.putExtra("Video player activity extra analytics minor res", selected.id);
						break;
				}
			} else if (selected.url.startsWith("rtmp://")) {
				intent = new Intent(this, RtmpWebActivity.class);
				intent.putExtra("Web activity extra url", selected.url);
				intent.putExtra("Web activity extra analytics major res", getResources().getString(R.string.analytics_res_major_video_live_play));
				intent.putExtra("Web activity extra analytics minor res", selected.id);
			} else {
				intent = new Intent(this, VideoPlayerActivity.class);
				intent.putExtra("Video player activity extra url", selected.url);
				switch (mode) {
					case Live:
						intent.putExtra("Video player activity extra analytics major res", getResources().getString(R.string.analytics_res_major_video_live_play));
						intent.putExtra("Video player activity extra analytics minor res", selected.id);
						break;
					case Replay:
						intent.putExtra("Video player activity extra analytics major res", getResources().getString(R.string.analytics_res_major_video_replay_play));
						intent.putExtra("Video player activity extra analytics minor res", selected.id);
						break;
					default:
						intent.putExtra("Video player activity extra analytics major res", getResources().getString(R.string.analytics_res_major_video_replay_play));
						intent.putExtra("Video player activity extra analytics minor res", selected.id);
						break;
				}

			}

			DLog.v("Url for replay: " + selected.url);

			super.startActivity(intent);
		}
		
		super.onClick(v);
	}

	@Override
	public void onImageRetreived(String url, Bitmap bitmap, Object caller)
	{
		// The caller is the CameraAngle that populate passed to ImageCache.retreiveImage.
		CameraAngle angle = (CameraAngle) caller;
		angle.thumb = bitmap;
		
		// The bitmap is stored on the angle before this check, so if thumbMap is not built yet,
		// the next populate shows it through formatImageView.
		if(thumbMap == null) return;
		ImageView thumb = thumbMap.get(angle);
		format.formatImageView(thumb, angle.thumb);
	}
	
	@Override
	protected int getAnalyticsMajorResource()
	{
		switch(mode)
		{
			case Live : return R.string.analytics_res_major_cameras_live;
			case Replay : return R.string.analytics_res_major_cameras_replay;
			// Mode has only two values, so this default is reached only if Mode gains a new value.
			default : return R.string.analytics_res_major_cameras_replay;
		}
	}

	@Override
	public String getAnalyticsMinorString()
	{
		switch(mode)
		{
			case Live : return "";
			case Replay : return replayId;
			default : return "";
		}
	}

	@Override
	protected boolean useHttpCachePolicy()
	{
		// Loads for this screen skip the HTTP cache policy, so each load or refresh asks for
		// current camera data.
		return false;
	}

	@Override
	protected boolean usesRefreshButton()
	{
		return true;
	}

	@Override
	protected int getLoadingPath()
	{
		return R.string.LOADING_PATH_CAMERAS;
	}

	/**
	 * The user-visible title shown in live mode.
	 */
	public static String LIVE_CAMERAS_TITLE;


}
