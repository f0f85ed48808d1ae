/*
 * Shows a game's recap article. The stored article text size is read first. Then views are built,
 * the parsed recap data fills them in, or an overlay says no recap is available. Taps on the
 * titlebar share button, the video recap button and the recap image lead to the system share
 * sheet, video playback or the photo gallery. Email, text message, system and Facebook sharing
 * each register an analytics event before launching their share. A successful tweet composer
 * result is reported to analytics and the loyalty manager.
 */
package com.belravel.nba.mobile.gamestats.recap;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.widget.ShareDialog;
import com.lanmefen.fcc.R;
import com.belravel.common.android.analytics.AnalyticsManager;
import com.belravel.common.android.model.MediaItem;
import com.belravel.common.android.social.twitter.Shareable;
import com.belravel.common.android.util.ImageCache;
import com.belravel.common.android.util.ImageFormatter;
import com.belravel.common.android.util.config.BaseConfig;
import com.belravel.common.android.xml.Node;
import com.belravel.nba.mobile.gamestats.GameStatsActivity;
import com.belravel.nba.mobile.media.MediaActivity;
import com.belravel.nba.mobile.rewards.LoyaltyManager;
import com.belravel.nba.mobile.util.config.Config;
import com.belravel.nba.mobile.settings.application.LeagueApplicationSettingsActivity;

public class RecapActivity extends GameStatsActivity implements Shareable {
	private Button buttonVideoRecap;
	private ImageView recapImage;
	/**
	 * Holds -1 until onCreate loads it. Being static, every instance and any other class reading
	 * it sees the last value loaded.
	 */
	public static int ARTICLE_TEXT_SIZE = -1;
	private View imageLayout;
	private View buttonShare;

	/**
	 * Matched in onActivityResult to recognize a result coming back from the tweet composer.
	 */
	private static final int TWEET_COMPOSER_REQUEST_CODE = 100;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Read before super.onCreate, so any population the parent triggers while it is created
		// already uses the stored size. Falls back to 16 when no preference is saved.
		ARTICLE_TEXT_SIZE = getSharedPreferences(LeagueApplicationSettingsActivity.APP_SETTINGS_PREF_FILENAME, MODE_PRIVATE).getInt(LeagueApplicationSettingsActivity.PREFERENCE_ARTICLE_TEXT_SIZE, 16);
		super.onCreate(savedInstanceState);

	}

	@Override
	protected void populateTitlebar() {
		super.populateTitlebar();
		// Kept in a field so onClick can recognize this button by equality.
		buttonShare = titlebar.setRightIconButton(R.drawable.icon_share_android, this, BaseConfig.RESOURCE_VERSION);
		buttonShare.findViewById(R.id.view_button_titlebar_icon).setContentDescription(getString(R.string.acc_titlebar_button_share));
	}

	@Override
	protected void populateViews() {
		super.populateViews();
		// The layout is set after the parent's view setup, and all the lookups below depend on it.
		// Calling findViewById before this line would not find these ids.
		setContentView(R.layout.recap_activity);
		buttonVideoRecap = (Button) findViewById(R.id.button_video_recap);
		buttonVideoRecap.setOnClickListener(this);

		imageLayout = findViewById(R.id.recap_image_layout);
		recapImage = (ImageView) imageLayout.findViewById(R.id.recap_image);
		recapImage.setOnClickListener(this);
	}

	@Override
	protected GameStatsActivityType getType() {
		return GameStatsActivityType.RECAP;
	}

	protected void loadWithNode(Node root) {
		// Parses the recap for the current gameId into the dataRecap field, which populate and the
		// share methods read.
		this.dataRecap = new RecapData(root, gameId);
	}

	protected void populate() {
		super.populate();

		if (dataRecap.available) {
			// Article is available
			overlayView.setVisibility(View.GONE);

			// Three stars
			String starsLabelText = getStarsLabel(Config.APP_ID);
			// The label is an empty string for every app except the one getStarsLabel matches.
			format.formatTextView(this, R.id.recap_stars_label, starsLabelText).setTextSize(TypedValue.COMPLEX_UNIT_DIP, RecapActivity.ARTICLE_TEXT_SIZE);

			format.formatTextView(this, R.id.recap_content, dataRecap.story).setTextSize(TypedValue.COMPLEX_UNIT_DIP, RecapActivity.ARTICLE_TEXT_SIZE);
			format.formatTextView(this, R.id.recap_date, dataRecap.time).setTextSize(TypedValue.COMPLEX_UNIT_DIP, RecapActivity.ARTICLE_TEXT_SIZE);
			// The separator dot shows only when both values are non-empty. For example, a time of
			// "7:30" with an empty social URL hides it.
			format.setViewVisibility(this, R.id.roster_position_dot, (dataRecap.time.length() > 0 && dataRecap.socialUrl.length() > 0) ? View.VISIBLE : View.GONE);

			// The headline is drawn 16 dip larger than the body text. With the default size of 16,
			// the title is 32 dip.
			format.formatTextView(this, R.id.recap_title, dataRecap.headline).setTextSize(TypedValue.COMPLEX_UNIT_DIP, RecapActivity.ARTICLE_TEXT_SIZE + 16);
			format.formatTextView(this, R.id.recap_link, dataRecap.socialUrl).setTextSize(TypedValue.COMPLEX_UNIT_DIP, RecapActivity.ARTICLE_TEXT_SIZE);

			// The photo count is written only when a gallery exists. Otherwise the label keeps
			// whatever text the layout gave it.
			if (dataRecap.galleryId != null && dataRecap.galleryId.length() > 0) {
				format.formatTextView(this, R.id.recap_photo_count, dataRecap.galleryCount + " photos").setTextSize(TypedValue.COMPLEX_UNIT_DIP, RecapActivity.ARTICLE_TEXT_SIZE);
			}

			format.formatTextView(this, R.id.recap_start_1_name, dataRecap.firstStarName).setTextSize(TypedValue.COMPLEX_UNIT_DIP, RecapActivity.ARTICLE_TEXT_SIZE);
			format.formatTextView(this, R.id.recap_start_1_description, dataRecap.firstStarDescription).setTextSize(TypedValue.COMPLEX_UNIT_DIP, RecapActivity.ARTICLE_TEXT_SIZE);
			format.formatTextView(this, R.id.recap_start_2_name, dataRecap.secondStarName).setTextSize(TypedValue.COMPLEX_UNIT_DIP, RecapActivity.ARTICLE_TEXT_SIZE);
			format.formatTextView(this, R.id.recap_start_2_description, dataRecap.secondStarDescription).setTextSize(TypedValue.COMPLEX_UNIT_DIP, RecapActivity.ARTICLE_TEXT_SIZE);
			format.formatTextView(this, R.id.recap_start_3_name, dataRecap.thirdStarName).setTextSize(TypedValue.COMPLEX_UNIT_DIP, RecapActivity.ARTICLE_TEXT_SIZE);
			format.formatTextView(this, R.id.recap_start_3_description, dataRecap.thirdStarDescription).setTextSize(TypedValue.COMPLEX_UNIT_DIP, RecapActivity.ARTICLE_TEXT_SIZE);

			// The button and its icon both follow the video recap's availability, so they show or
			// hide together.
			buttonVideoRecap.setVisibility((dataRecap.videoRecap.available) ? View.VISIBLE : View.GONE);
			findViewById(R.id.button_video_recap_icon).setVisibility((dataRecap.videoRecap.available) ? View.VISIBLE : View.GONE);

			findViewById(R.id.media_three_stars_layout_1).setVisibility(View.VISIBLE);
			findViewById(R.id.media_three_stars_layout_2).setVisibility(View.VISIBLE);
			findViewById(R.id.media_three_stars_layout_3).setVisibility(View.VISIBLE);

			// A cached image is shown at once. Otherwise the image area stays hidden until the
			// retrieval callback, posted through mainHandler, scales the bitmap to full width and
			// reveals the area.
			if (ImageCache.containsImageForUrl(dataRecap.imageUrl)) {
				format.formatImageView(recapImage, ImageCache.cachedImageForUrl(dataRecap.imageUrl));
				imageLayout.setVisibility(View.VISIBLE);
			} else {
				imageLayout.setVisibility(View.GONE);
				ImageCache.retreiveImage(mainHandler, dataRecap.imageUrl, new ImageCache.ImageCacheListener() {
					public void onImageRetreived(String url, Bitmap image, Object sender) {
						ImageFormatter.setFullWidthImage(image, recapImage, RecapActivity.this);
						imageLayout.setVisibility(View.VISIBLE);
					}
				}, null);
			}

		} else {
			// INVISIBLE rather than GONE keeps the three star rows' space in the layout while the
			// overlay explains why they are empty.
			overlayView.setVisibility(View.VISIBLE);
			overlayLabel.setText(R.string.text_recap_not_available);
			findViewById(R.id.media_three_stars_layout_1).setVisibility(View.INVISIBLE);
			findViewById(R.id.media_three_stars_layout_2).setVisibility(View.INVISIBLE);
			findViewById(R.id.media_three_stars_layout_3).setVisibility(View.INVISIBLE);
		}

		// Runs in both branches, so the titlebar buttons become usable whether or not a recap was
		// found.
		enableTitlebarButtons();
	}

	private String getStarsLabel(String appId) {
		String starsLabelText = "";
		// Only the exact id "NHL_DET" gets a label. Any other id returns an empty string.
		if (appId.equals("NHL_DET"))
			starsLabelText = "Three Stars powered by RAM";
		return starsLabelText;
	}

	public void onClick(View v) {
		// Share is offered only once recap data has been loaded. The other two branches read
		// dataRecap directly.
		if (v.equals(buttonShare)) {
			if (this.dataRecap != null) {
				this.systemShare();
			}
		} else if (v.equals(buttonVideoRecap)) {
			MediaActivity.playMediaItem(this, new MediaItem(dataRecap.videoRecap), getResources().getString(R.string.analytics_res_major_game_highlights));
		} else if (v.equals(recapImage)) {
			// Tapping the image opens the gallery only when a gallery id exists. The recap's
			// social info is copied to the media item.
			if (dataRecap.galleryId != null && dataRecap.galleryId.length() > 0) {
				MediaItem pm = new MediaItem(dataRecap.galleryId, MediaItem.Type.PHOTOS);
				pm.social = dataRecap.social;
				MediaActivity.playMediaItem(this, pm, getResources().getString(R.string.analytics_res_major_photo_thumbs));
			}
		}

		// Runs after the local handling for every view, including ones this class does not
		// recognize.
		super.onClick(v);
	}

	@Override
	public void shareInEmail() {
		String actionString = getResources().getString(R.string.analytics_event_minor_email_share);
		AnalyticsManager.registerEvent(this.getAnalyticsMajorString(), this.getAnalyticsMinorString(), actionString);

		// The body joins the social text and URL with a space. The subject comes from string
		// resources.
		Intent email = new Intent(android.content.Intent.ACTION_SEND);
		email.setType("plain/text");
		email.putExtra(android.content.Intent.EXTRA_EMAIL, "");
		email.putExtra(android.content.Intent.EXTRA_SUBJECT, getResources().getString(R.string.recap_email_share_subject));
		email.putExtra(android.content.Intent.EXTRA_TEXT, dataRecap.social.text + " " + dataRecap.social.url);
		startActivity(Intent.createChooser(email, "Send email via"));
	}

	@Override
	public void shareInTextMessage() {
		String actionString = getResources().getString(R.string.analytics_event_minor_sms_share);
		AnalyticsManager.registerEvent(this.getAnalyticsMajorString(), this.getAnalyticsMinorString(), actionString);

		// Opens the messaging app with an ACTION_VIEW intent of the mms-sms type, prefilled
		// through the sms_body extra with an empty address.
		Intent sms = new Intent(Intent.ACTION_VIEW);
		sms.putExtra("address", "");
		sms.putExtra("sms_body", dataRecap.social.text + " " + dataRecap.social.url);
		sms.setType("vnd.android-dir/mms-sms");
		startActivity(sms);
	}

	@Override
	public void systemShare() {
		// Registers a literal "SYS_SHR" event rather than a resource string, then hands the text
		// and URL, joined by a newline, to the system chooser.
		AnalyticsManager.registerEvent(this.getAnalyticsMajorString(), this.getAnalyticsMinorString(), "SYS_SHR");

		Intent shareIntent = new Intent();
		shareIntent.setAction(Intent.ACTION_SEND);
		shareIntent.putExtra(Intent.EXTRA_TEXT, dataRecap.social.text + "\n" + dataRecap.social.url);
		shareIntent.setType("text/plain");
		startActivity(Intent.createChooser(shareIntent, null));
	}

	@Override
	public void shareOnFacebook() {

		String actionString = getResources().getString(R.string.analytics_event_minor_facebook_submit);
		AnalyticsManager.registerEvent(this.getAnalyticsMajorString(), this.getAnalyticsMinorString(), actionString);

		Resources res = this.getResources();
		// When the recap has no image URL, this falls back to the default image from resources.
		String thumbnailURL = dataRecap.imageUrl;

		if (thumbnailURL == null || thumbnailURL.length() == 0) {
			thumbnailURL = res.getString(R.string.facebook_url_default_image);
		}

		// The dialog opens only when ShareDialog reports that it can show link content. Otherwise
		// the method does nothing after logging the event. The shared link is the recap's social
		// URL.
		if (ShareDialog.canShow(ShareLinkContent.class)) {
			ShareLinkContent linkContent = new ShareLinkContent.Builder()
					.setContentUrl(Uri.parse(dataRecap.social.url))
					.build();
			shareDialog.show(linkContent);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		//Twitter
		if (requestCode == TWEET_COMPOSER_REQUEST_CODE && resultCode == Activity.RESULT_OK) {
			// Only an OK result for request code 100 counts. It logs the tweet event and then
			// reports two loyalty actions, TWEET followed by SHARE_CONTENT. Other results are
			// ignored here.
			AnalyticsManager.registerEvent(this.getAnalyticsMajorString(), this.getAnalyticsMinorString(), this.getResources().getString(R.string.analytics_event_minor_tweet_submit));
			LoyaltyManager.reportAction(this, new LoyaltyManager.UserAction(LoyaltyManager.UserActionType.TWEET));
			LoyaltyManager.reportAction(this, new LoyaltyManager.UserAction(LoyaltyManager.UserActionType.SHARE_CONTENT));
		}
	}

	@Override
	public String getAnalyticsMinorString() {
		// Uses the game id as the minor analytics key, so share and view events are tied to the
		// specific game.
		return this.gameId;
	}

	@Override
	protected int getAnalyticsMajorResource() {
		return R.string.analytics_res_major_gt_recap;
	}

	@Override
	protected int getLoadingPath() {
		return R.string.LOADING_PATH_GAMESTATS_RECAP;
	}

	@Override
	protected boolean usesRefreshButton() {
		// Returning false disables the refresh button for this screen.
		return false;
	}
}
