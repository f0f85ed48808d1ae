/*
 * Shows one blog or news article. onCreate reads the article id and BlogType from the launching
 * intent, or from saved state after recreation. The overridden loading hooks tell the base
 * activity which path and id to fetch and whether a fetch is needed at all. loadWithNode wraps a
 * loaded Node in NewsData, and populate then fills the title bar, text views, image and share data
 * from it. BlogType picks the loading path, the analytics major resource and which buttons are
 * shown. NewsData survives recreation through onSaveInstanceState, so loadRequired returns false
 * when it was restored.
 */
package com.belravel.nba.mobile.media.blogs;

import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.squareup.picasso.Picasso;
import com.lanmefen.fcc.R;
import com.belravel.common.android.activity.landscape.LandscapeEligibleLoadingActivity;
import com.belravel.common.android.analytics.AnalyticsManager;
import com.belravel.common.android.util.DLog;
import com.belravel.common.android.util.ImageTransforms;
import com.belravel.common.android.util.Popup;
import com.belravel.common.android.util.config.BaseConfig;
import com.belravel.common.android.xml.Node;
import com.belravel.nba.mobile.media.news.NewsData;
import com.belravel.nba.mobile.social.ShareLauncher;
import com.belravel.nba.mobile.util.config.Config;
import com.belravel.nba.mobile.web.WebActivity;
import com.belravel.nba.mobile.settings.application.LeagueApplicationSettingsActivity;

import java.util.ArrayList;
import java.util.Locale;

public class BlogActivity extends LandscapeEligibleLoadingActivity 
{
    public static final String EXTRA_ID = "blog article extra article id";
    /**
     * Only the exact string "GAME" selects the game type; any other value becomes STORY through
     * BlogType.fromString.
     */
    public static final String EXTRA_TYPE = "blog article extra type";

    public static final String SAVE_INSTANCE_BLOG_DATA = "Blog Activity blog article mNewsData";
    public static final String SAVE_INSTANCE_BLOG_ID = "Blog Activity blog article id";
    public static final String SAVE_INSTANCE_BLOG_TYPE = "Blog Activity blog type";
	public static final int DEFAULT_ARTICLE_TEXT_SIZE = 16;
	/**
	 * Static, so it is shared by every instance. It stays -1 until onCreate reads the saved
	 * preference. It sets the body text size and is added to DEFAULT_ARTICLE_TEXT_SIZE for the
	 * headline: a preference of 16 gives a 32dp headline.
	 */
	public static int ARTICLE_TEXT_SIZE = -1;

	/**
	 * Indexed by articleId minus one in getCannedLoadingId. It must be filled before that method
	 * runs, or the get call throws NullPointerException.
	 */
	public static ArrayList<Integer> canned_articles;

	private static final int TWEET_COMPOSER_REQUEST_CODE = 100;

	private String articleId;
	private BlogType type;


	// This enum is used to specify which type of news in the request
	public enum BlogType {
		GAME,
		STORY;

		/**
		 * The comparison is exact and case-sensitive, so "game" maps to STORY. A null string
		 * throws NullPointerException, so the type extra or saved value must always be present.
		 */
		public static BlogType fromString(String str) {
			return str.equals("GAME") ? GAME : STORY;
		}
	}


    private NewsData mNewsData;

	@BindView(R.id.news_date) TextView mNewsDate;
	@BindView(R.id.news_time) TextView mNewsTime;
	@BindView(R.id.news_author) TextView mNewsAuthor;
	@BindView(R.id.news_title) TextView mNewsTitle;
	@BindView(R.id.news_content_html) WebView mNewsContentHtml;
	@BindView(R.id.news_content)	TextView mNewsContent;
	@BindView(R.id.news_disclaimer) TextView mDisclaimer;
	@BindView(R.id.news_image) ImageView mNewsImage;
	@BindView(R.id.news_web_button) View mWebButton;
	@BindView(R.id.news_share_button) View mShareButton;
	/**
	 * Holds the share icon that populateTitlebar adds to the title bar for STORY articles. It is
	 * separate from the bound mShareButton in the layout.
	 */
	View shareButton;

    private ShareLauncher mShareLauncher;

	@Override
    protected void onCreate(Bundle savedInstanceState) 
    {
        this.articleId = getIntent().getStringExtra(EXTRA_ID);
		this.type = BlogType.fromString(getIntent().getStringExtra(EXTRA_TYPE));

        // Saved-state values overwrite the intent values, so a recreated activity keeps the id and
        // type it last saved.
        if (savedInstanceState != null)
        {
            mNewsData = (NewsData) savedInstanceState.getSerializable(SAVE_INSTANCE_BLOG_DATA);
            this.articleId = savedInstanceState.getString(SAVE_INSTANCE_BLOG_ID);
			this.type = BlogType.fromString(savedInstanceState.getString(SAVE_INSTANCE_BLOG_TYPE));
        }

        // Built after the restore above, so the launcher receives the final articleId.
        mShareLauncher = new ShareLauncher(this,  getAnalyticsMajorString(), articleId);
        ARTICLE_TEXT_SIZE = getSharedPreferences(LeagueApplicationSettingsActivity.APP_SETTINGS_PREF_FILENAME, MODE_PRIVATE).getInt(LeagueApplicationSettingsActivity.PREFERENCE_ARTICLE_TEXT_SIZE, DEFAULT_ARTICLE_TEXT_SIZE);
        
    	// Called last, so articleId, type, mShareLauncher and the text size are already set for
    	// any base-class work done inside super.onCreate.
    	super.onCreate(savedInstanceState);
    }

	@Override
	protected void onSaveInstanceState(Bundle outState)
	{
		DLog.v("Calling Saving intances state for NewsActivity");
        // When the key is absent, getSerializable returns null on restore, so loadRequired reports
        // true and the article is fetched again.
        if (mNewsData != null) 
        {
            outState.putSerializable(SAVE_INSTANCE_BLOG_DATA, mNewsData);
        } 

        outState.putString(SAVE_INSTANCE_BLOG_ID, this.articleId);
		// toString gives the enum name, which fromString parses back: GAME becomes "GAME" and then
		// GAME again.
		outState.putString(SAVE_INSTANCE_BLOG_TYPE, this.type.toString());
		super.onSaveInstanceState(outState);
	}

    @Override
	protected void populateTitlebar()
	{
		// Fall back to the formatted date as the titlebar title
		if (TextUtils.isEmpty(mTitle) && mNewsData != null) {
			// Before the load there is no date yet; populate runs this again once the data is
			// there. Locale.US keeps the uppercasing independent of the device locale.
			mTitle = mNewsData.date_formatted.toUpperCase(Locale.US);
		}

		super.populateTitlebar();

		// STORY puts a share icon in the title bar and hides refresh. GAME shows refresh and hides
		// the in-layout share and web buttons, so those bound views must already exist at this
		// point.
		if (type == BlogType.STORY) {
			// set up the share button
			shareButton = titlebar.setRightIconButton(R.drawable.icon_share_android, v -> onClickShare(), BaseConfig.RESOURCE_VERSION);
			shareButton.findViewById(R.id.view_button_titlebar_icon)
					.setContentDescription(getString(R.string.acc_titlebar_button_share));
			refreshButton.setVisibility(View.GONE);
		} else if (type == BlogType.GAME) {
			mShareButton.setVisibility(View.GONE);
			refreshButton.setVisibility(View.VISIBLE);
			mWebButton.setVisibility(View.GONE);
		}

	}
    
    @Override
	protected int getLoadingPath()
	{
		switch (type) {
			case GAME:
				return R.string.LOADING_PATH_BLOG;
			case STORY:
			default:
				return R.string.LOADING_PATH_NEWS;				
		}
	}

	@Override
	protected String getLoadingId()
	{
		return articleId;
	}

	/**
	 * Maps a one-based numeric id to a zero-based list index: "3" reads canned_articles[2]. A
	 * non-numeric id falls back to index 0. "0" or an id larger than the list size makes get throw
	 * IndexOutOfBoundsException.
	 */
	@Override
	protected int getCannedLoadingId()
	{
		int pos = 0;
		try {
			pos = Integer.parseInt(articleId) - 1;
		} catch (NumberFormatException ex) {
			DLog.v("Caught NFE parsing article id");
		}

		return canned_articles.get(pos);
	}
  
    @Override
    protected void loadWithNode(Node node) {
        // Replaces any earlier data, so a reload shows the new node's content.
        mNewsData = new NewsData(node);
    }
  
    @Override
    protected boolean loadRequired() 
    {
    	DLog.v(mNewsData == null ? "Data is null" : "Data NOT null: articleId: " + articleId);
    	return mNewsData == null;
    }

    @Override
    protected void populateViews() {
    	// The @BindView fields stay null until this binding runs.
    	this.setContentView(R.layout.blog_activity);
    	ButterKnife.bind(this);
    }

	@Override
	protected void populate() 
	{								
		// Needs mNewsData to be non-null, because every line below reads it.
		populateTitlebar();
		mShareLauncher.setShareData(mNewsData);

		/*
		 * Load the news article content
		 */
		format.formatTextView(mNewsDate, mNewsData.date,true).setTextSize(TypedValue.COMPLEX_UNIT_DIP, DEFAULT_ARTICLE_TEXT_SIZE);
		format.formatTextView(mNewsTime,mNewsData.time,true).setTextSize(TypedValue.COMPLEX_UNIT_DIP, DEFAULT_ARTICLE_TEXT_SIZE);
		format.formatTextView(mNewsAuthor,mNewsData.author,true).setTextSize(TypedValue.COMPLEX_UNIT_DIP, DEFAULT_ARTICLE_TEXT_SIZE);						
		format.formatTextView(mNewsTitle,mNewsData.headline).setTextSize(TypedValue.COMPLEX_UNIT_DIP, DEFAULT_ARTICLE_TEXT_SIZE+ARTICLE_TEXT_SIZE);

		format.formatTextView(this, R.id.news_content, mNewsData.story).setTextSize(TypedValue.COMPLEX_UNIT_DIP, ARTICLE_TEXT_SIZE);

		// The disclaimer view is filled only when there is text. An empty string or null leaves it
		// as the layout defines it.
		if(mNewsData.disclaimer != null && !"".equals(mNewsData.disclaimer)){
			format.formatTextView(this, R.id.news_disclaimer, mNewsData.disclaimer,true).setTextSize(TypedValue.COMPLEX_UNIT_DIP, ARTICLE_TEXT_SIZE);
		}

		format.formatTextView(mNewsContent, mNewsData.story,true).setTextSize(TypedValue.COMPLEX_UNIT_DIP, ARTICLE_TEXT_SIZE);
		// setText replaces whatever text formatTextView put into the view with the raw story
		// string. The size set on the line above is kept.
		mNewsContent.setText(mNewsData.story);
		mNewsContent.setVisibility(View.VISIBLE);

		formatImage();
		
		// In canned mode a popup is shown in place of the analytics event.
		if (Config.CANNED)
		{
			Popup.popup(this, getResources().getString( R.string.facebook_share_title), getResources().getString ( R.string.facebook_share_message ));
		}
		else
		{
			String faceBookMinorString = getResources().getString( R.string.analytics_event_minor_facebook_submit  );  
			AnalyticsManager.registerEvent(getAnalyticsMajorString(), getAnalyticsMinorString(), faceBookMinorString);			

			Resources res = getResources();
			String imageUrl = mNewsData.imageUrl;
			String img_url=imageUrl;
			// A null or empty image URL falls back to the default image resource string.
			if ( imageUrl == null || imageUrl.length() == 0 )
			{
				img_url = res.getString( R.string.facebook_url_default_image );
			}	
		}		
	}

	private void formatImage(){
		// Does nothing when the URL is null or empty. post queues the load on the view's message
		// queue, so it runs after the current layout pass. The landscape branch adds a top crop
		// after the full-width transform.
		if(!TextUtils.isEmpty(mNewsData.imageUrl)){
            mNewsImage.post(new Runnable() {
                @Override
                public void run() {
                    if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                        Picasso.get()
                                .load(mNewsData.imageUrl)
                                .transform(ImageTransforms.fullWidth(mNewsImage))
                                .transform(ImageTransforms.topCrop(mNewsImage))
                                .into(mNewsImage);
                    } else {
                        Picasso.get()
                                .load(mNewsData.imageUrl)
                                .transform(ImageTransforms.fullWidth(mNewsImage))
                                .into(mNewsImage);
                    }
                }
            });
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Every result is passed to ShareLauncher, whatever the request code.
		mShareLauncher.onActivityResult(requestCode, resultCode, data);
	}

	@OnClick(R.id.news_web_button)
	void webButtonOnClick ()
	{
		// Opens the story URL in WebActivity with the headline as its title. The web-news
		// analytics major string and the article id are passed as the major and minor values.
		Intent intent = new Intent(this, WebActivity.class);
		intent.putExtra("YinzMenuActivity title param", mNewsData.headline);
		intent.putExtra("YinzMenuActivity url param", mNewsData.storyUrl);
		String major = getResources().getString(R.string.analytics_res_major_web_news);
		intent.putExtra("YinzMenuActivity major res param", major);
		intent.putExtra("YinzMenuActivity minor res param", mNewsData.id);
		startActivity(intent);
	}

	@OnClick(R.id.news_share_button)
	void onClickShare()
	{
		mShareLauncher.systemShare();
	}

	@Override
	protected int getAnalyticsMajorResource()
	{
		// GAME articles are reported under the game-blog major resource. STORY and any other type
		// fall back to the blog major resource.
		switch(type){
			case GAME:
				return R.string.analytics_res_major_game_blog;
			case STORY:
			default:
				return R.string.analytics_res_major_blog;
		}
	}
	
	@Override
	public String getAnalyticsMinorString()
	{
		// The article id serves as the analytics minor string, so events are grouped per article.
		return this.articleId;
	}

	@Override
	protected boolean hideTitlebarInLandscape() { return true; }

	@Override
	public boolean shouldAutoupdate() {
		return true;
	}

	@Override
	protected boolean usesRefreshButton() {
		return true;
	}

}
