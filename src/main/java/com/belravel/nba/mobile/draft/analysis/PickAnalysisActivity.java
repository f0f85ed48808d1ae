/*
 * Shows one draft pick's details (name, description, analysis text, college, height, weight, team
 * logo and an optional sponsor banner) and lets the user rate the pick once, on one to five stars,
 * and share it. The overrides feed the LoadingActivity base: getLoadingPath and getLoadingId name
 * what to fetch, loadRequired reports whether data is still missing, loadWithNode turns the result
 * into PickDetailData, and populateViews then populate build and fill the layout. Ratings already
 * given are kept in SharedPreferences as an XML string of Pick elements holding "id:rating".
 * onCreate parses that string to set rated and rating, and a successful POST from sendAsync adds
 * the new pick to it.
 */
package com.belravel.nba.mobile.draft.analysis;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.widget.ShareDialog;
import com.lanmefen.fcc.R;
import com.belravel.common.android.analytics.AdobeManager;
import com.belravel.common.android.analytics.AnalyticsManager;
import com.belravel.common.android.loading.LoadingActivity;
import com.belravel.common.android.network.Connection;
import com.belravel.common.android.network.ConnectionFactory;
import com.belravel.common.android.social.twitter.Shareable;
import com.belravel.common.android.util.DLog;
import com.belravel.common.android.util.ImageCache;
import com.belravel.common.android.util.Popup;
import com.belravel.common.android.util.config.BaseConfig;
import com.belravel.common.android.util.config.ConfigLoader;
import com.belravel.common.android.xml.Node;
import com.belravel.common.android.xml.NodeFactory;
import com.belravel.nba.mobile.draft.results.data.Rating.Stars;
import com.belravel.nba.mobile.rewards.LoyaltyManager;
import com.belravel.nba.mobile.util.LogoFactory;
import com.belravel.nba.mobile.util.config.Config;

import java.io.FileNotFoundException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;

public class PickAnalysisActivity extends LoadingActivity implements View.OnClickListener, Shareable, AdobeManager.LoadingAdobeTracker
{
    public static final String CONFIG_CHANGE_NEWS_IMAGE = "Draft Pick Activity pick image bitmap";

    /**
     * Request code that onActivityResult matches to recognise a result from the tweet composer.
     */
    private static final int TWEET_COMPOSER_REQUEST_CODE = 100;

    /**
     * Bundle keys written in onSaveInstanceState and read back in onCreate, so a recreated
     * activity keeps its loaded data and pick id.
     */
    public static final String SAVE_INSTANCE_NEWS_DATA = "Draft Pick Activity pick data";
    public static final String SAVE_INSTANCE_ARTICLE_ID = "Draft Pick Activity pick id";

    /**
     * Preference file and key that hold the rated-picks XML string read by loadRatedPicks and
     * extended by addRatedPick.
     */
    public static final String PREFS_FILE_NAME = "pick analysis activity preferences";
    public static final String PREF_RATED_IDS = "pickanalysis activity preference draft pick ids";
    /**
     * Text size for the name, description and analysis views; the static value stays -1 until
     * onCreate reads the setting, falling back to 14 when none is stored.
     */
    public static final String PREFERENCE_ARTICLE_TEXT_SIZE = "Application Settings Preference Article Text Size";
    public static final int DEFAULT_ARTICLE_TEXT_SIZE = 14;
    public static int ARTICLE_TEXT_SIZE = -1;

    /**
     * Starts as the id extra and is replaced by the saved value when the activity is recreated; it
     * is both the loading id and the key looked up among rated picks.
     */
    private String pickId;
    /**
     * Null until loadWithNode runs or saved state restores it; loadRequired and the share button
     * both check this.
     */
    private PickDetailData data;
    private View rootView;
    private ImageView logoView;
    private View playerInfo;
    private View shareButton;
    private boolean sponsor;
    private ImageView sponsorView;
    /**
     * URI string opened through the content resolver in setDraftSponsor when the draft config
     * turns the sponsor on.
     */
    private String sponsor_image;

    //Rating views and data
    private LinearLayout ratingView;
    /**
     * Container for the five user stars and the rate button; it stays gone until populate finds
     * that the data asks to show ratings.
     */
    private View rateWidget;
    private View rateButton;
    private View rate1;
    private View rate2;
    private View rate3;
    private View rate4;
    private View rate5;
    /**
     * Star count the user has picked or, after hasBeenRated finds a match, the one stored for this
     * pick; it is sent in the rating request and stored with the pick id.
     */
    private Stars rating = Stars.STARS_0_0;
    /**
     * True when this pick id is already in the stored list or after a successful send; while true
     * the stars get no click listener and the rate button only shows a popup.
     */
    private boolean rated = false;
    /**
     * Whether the next tap on the rate button submits; set by entering rating mode or by tapping a
     * star, cleared just before sending.
     */
    private boolean is_rating = false;
    private boolean sending = false;
    /**
     * Raw XML text of all rated picks; addRatedPick edits this string directly and writes it back,
     * so it must be loaded first.
     */
    private String rated_id_string;
    /**
     * Pick nodes parsed once in loadRatedPicks; addRatedPick does not re-parse them, so the rated
     * flag carries the state for the rest of this screen.
     */
    private ArrayList<Node> ratedIds;


    @Override
    protected void onCreate(Bundle savedInstanceState) 
    {
        // Copies the menu extras into the base-class fields; an extra that is absent leaves the
        // field as it already was.
        Intent intent = this.getIntent();
        if (intent.hasExtra("YinzMenuActivity title param"))
        {
            mTitle = intent.getStringExtra("YinzMenuActivity title param");
        }
        if (intent.hasExtra("YinzMenuActivity major res param"))
        {
            analyticsMajorRes = intent.getStringExtra("YinzMenuActivity major res param");
        }
        if (intent.hasExtra("YinzMenuActivity minor res param"))
        {
            analyticsMinorRes = intent.getStringExtra("YinzMenuActivity minor res param");
        }
        if (intent.hasExtra("YinzMenuActivity path param"))
        {
            path = intent.getStringExtra("YinzMenuActivity path param");
        }
        if (intent.hasExtra("YinzMenuActivity id param"))
        {
            id = intent.getStringExtra("YinzMenuActivity id param");
        }
        if (intent.hasExtra("YinzMenuActivity url param"))
        {
            url = intent.getStringExtra("YinzMenuActivity url param");
        }

        // The pick id comes from the id extra, so a missing extra leaves whatever id the base
        // class holds.
        this.pickId = id;

        Node config = ConfigLoader.retrieveConfig("draft_config");

        // Sponsor flag and image URI come from the "draft_config" node, read before the layout
        // exists and used later in setDraftSponsor.
        this.sponsor = config.getBooleanChildWithName("Sponsor");
        this.sponsor_image = config.getTextForChild("SponsorImage");

        // Restored data lets loadRequired return false, so a recreated activity skips the network
        // load.
        if (savedInstanceState != null)
        {
            this.data = (PickDetailData) savedInstanceState.getSerializable(SAVE_INSTANCE_NEWS_DATA);
            this.pickId = savedInstanceState.getString(SAVE_INSTANCE_ARTICLE_ID);
        }

        // loadRatedPicks must run first because it fills ratedIds; hasBeenRated also sets
        // this.rating when it finds the pick, which populateViews then draws.
        this.loadRatedPicks();
        this.rated = this.hasBeenRated(this.ratedIds, this.pickId);
        ARTICLE_TEXT_SIZE = getSharedPreferences("Application Settings Preferences Filename", MODE_PRIVATE).getInt(PREFERENCE_ARTICLE_TEXT_SIZE, DEFAULT_ARTICLE_TEXT_SIZE);

        // super.onCreate comes last so the pick id, restored data and rated state are already set
        // for anything the base class calls while creating.
        super.onCreate(savedInstanceState);
    }

    //Saves the pick data and id
    @Override
    protected void onSaveInstanceState(Bundle sv) 
    {
        DLog.v("Calling Saving intances state for NewsActivity");

        // Data is only saved once loaded; otherwise the recreated activity gets null data and
        // loads again.
        if (this.data != null)
        {
            sv.putSerializable(SAVE_INSTANCE_NEWS_DATA, this.data);
        }
        sv.putString(SAVE_INSTANCE_ARTICLE_ID, this.pickId);
        super.onSaveInstanceState(sv);
    }

    @Override
    protected void populateTitlebar()
    {
        super.populateTitlebar();

        //Setup Share Button
        shareButton = titlebar.setRightIconButton(R.drawable.icon_share_android, this,BaseConfig.RESOURCE_VERSION);
        View buttonView = shareButton.findViewById(R.id.view_button_titlebar_icon);
        buttonView.setContentDescription(getString(R.string.acc_titlebar_button_share));
    }

    @Override
    protected String getLoadingId()
    {
        return this.pickId;
    }

    @Override
    protected void loadWithNode(Node node)
    {
        this.data = new PickDetailData(node);
    }

    @Override
    protected boolean loadRequired()
    {
        // Loading is needed exactly when no data was loaded or restored.
        DLog.v(this.data == null ? "Data is null" : "Data NOT null: articleId: " + this.pickId);
        return this.data == null;
    }

    @Override
    protected void populateViews()
    {
        this.setContentView(R.layout.draft_pick_analysis_activity);

        rootView = findViewById(R.id.root);
        // The whole screen stays invisible until populate has filled it, so partly built content
        // is not shown.
        rootView.setVisibility(View.INVISIBLE);

        sponsorView = (ImageView) findViewById(R.id.draft_sponsor_image);


        this.logoView = (ImageView) rootView.findViewById(R.id.draft_player_team_logo);
        this.playerInfo = findViewById(R.id.draft_player_info);

        this.ratingView = (LinearLayout) this.findViewById(R.id.draft_pick_rating);
        // Average rating and the rating widget start hidden; populate shows them only when
        // data.rating.show is true.
        this.ratingView.setVisibility(View.INVISIBLE);
        this.rateWidget = this.findViewById(R.id.draft_pick_rating_widget);
        this.rate1 = this.rateWidget.findViewById(R.id.draft_player_row_dot_user_1);
        this.rate2 = this.rateWidget.findViewById(R.id.draft_player_row_dot_user_2);
        this.rate3 = this.rateWidget.findViewById(R.id.draft_player_row_dot_user_3);
        this.rate4 = this.rateWidget.findViewById(R.id.draft_player_row_dot_user_4);
        this.rate5 = this.rateWidget.findViewById(R.id.draft_player_row_dot_user_5);
        this.rateButton = this.rateWidget.findViewById(R.id.draft_player_rate_button);

        // The rate button listens even when the pick is already rated, so a tap can show the
        // already-rated popup.
        this.rateButton.setOnClickListener(this);
        this.rateWidget.setVisibility(View.GONE);
        // Star taps are wired only for an unrated pick; a rated pick shows its stored stars
        // without reacting to taps.
        if (!this.rated) 
        {
            this.rate1.setOnClickListener(this);
            this.rate2.setOnClickListener(this);
            this.rate3.setOnClickListener(this);
            this.rate4.setOnClickListener(this);
            this.rate5.setOnClickListener(this);
        }

        this.enableRating(!this.rated);

        if (this.rated) 
        {
            this.setUserStars(this.rating);
        }
        // The sponsor banner is set after the views are found because setDraftSponsor writes into
        // sponsorView.
        this.setDraftSponsor();
    }

    private void setDraftSponsor() 
    {
        // Nothing happens unless the draft config enabled a sponsor.
        if (this.sponsor) 
        {
            try
            {
                // The sponsor image URI is opened through the content resolver; decodeStream
                // returns null when the content cannot be decoded, and the banner then stays as
                // the layout left it.
                InputStream stream = this.getContentResolver().openInputStream(Uri.parse(this.sponsor_image));
                Bitmap imageBitmap = BitmapFactory.decodeStream(stream);

                if (imageBitmap != null)
                {
                    // Scales to the display width and keeps the aspect ratio; multiplying before
                    // dividing keeps integer precision. Example: a 600x150 image on a 1080-wide
                    // display gives 1080*150/600 = 270 pixels high.
                    Bitmap scaledImage = Bitmap.createScaledBitmap(imageBitmap, BaseConfig.DISPLAY_WIDTH, (BaseConfig.DISPLAY_WIDTH * imageBitmap.getHeight() / imageBitmap.getWidth()), true);

                    if (scaledImage != null)
                    {
                        this.sponsorView.setImageBitmap(scaledImage);
                        this.sponsorView.setVisibility(View.VISIBLE);
                    }
                }
            }
            catch (FileNotFoundException e) 
            {
                e.printStackTrace();
            }
        }
    }

    @Override
    protected void populate()
    {
        // These calls use the article text size read from the settings in onCreate.
        format.formatTextView(this, R.id.draft_player_name, data.name.toUpperCase(Locale.US)).setTextSize(TypedValue.COMPLEX_UNIT_DIP, ARTICLE_TEXT_SIZE);
        format.formatTextView(this, R.id.draft_player_description, data.description.toUpperCase(Locale.US)).setTextSize(TypedValue.COMPLEX_UNIT_DIP, ARTICLE_TEXT_SIZE);
        format.formatTextView(this, R.id.draft_player_analysis, data.analysis, true).setTextSize(TypedValue.COMPLEX_UNIT_DIP, ARTICLE_TEXT_SIZE);

        // With no analysis text, its header is hidden so an empty section does not show.
        if (data.analysis == null || "".equals(data.analysis)) 
        {
            findViewById(R.id.draft_player_analysis_header).setVisibility(View.GONE);
        }

        format.formatTextView(playerInfo, R.id.college, data.college);
        format.formatTextView(playerInfo, R.id.height, data.height);
        format.formatTextView(playerInfo, R.id.weight, data.weight);



        // The team logo URL is built from the team's tricode with a light background. A cached
        // bitmap is set at once; otherwise the image is fetched through mainHandler and the
        // listener sets it when it arrives.
        String url = LogoFactory.logoUrl(this.data.team.tricode, LogoFactory.BackgroundType.LIGHT);

        if (ImageCache.containsImageForUrl(url))
        {
            this.logoView.setImageBitmap(ImageCache.cachedImageForUrl(url));
        }
        else
        {
            ImageCache.retreiveImage(this.mainHandler, url, new ImageCache.ImageCacheListener() 
            {
                @Override
                public void onImageRetreived(String url, Bitmap bitmap, Object info) 
                {
                    PickAnalysisActivity.this.logoView.setImageBitmap(bitmap);                   
                }
            }, null);
        }

        // The pick title is used only when a titlebar exists and no title came with the intent.
        if ((titlebar != null) && (TextUtils.isEmpty(mTitle))) 
        {
            mTitle = data.title.toUpperCase(Locale.US);
        }

        // Vote count and average stars come from the loaded data's rating, drawn into the small
        // stars of ratingView.
        this.format.formatTextView(this.ratingView, R.id.draft_pick_rating_votes, this.data.rating.votes);
        this.setAverageStars(ratingView, this.data.rating.stars);
        // An already rated pick has its rate button hidden once the rating views are filled.
        if (this.rated) {
            this.setRated();
        }

        this.ratingView.setVisibility(this.data.rating.show ? View.VISIBLE : View.GONE);
        this.rateWidget.setVisibility(this.data.rating.show ? View.VISIBLE : View.GONE);

        // Everything is filled, so the screen that populateViews hid is shown.
        rootView.setVisibility(View.VISIBLE);

        // Adobe tracking gets its extra variables only after the data is loaded, since
        // getAdobePageDetail reads data.name.
        if (AdobeManager.ADOBE_ENABLED)
        {
            super.loadedAdobeExtraVarsReady(); 
        }
    }

    /**
     * Enables or disables only the five user stars; the rate button is handled on its own in
     * setRated.
     */
    private void enableRating(boolean enable) 
    {
        this.rate1.setEnabled(enable);
        this.rate2.setEnabled(enable);
        this.rate3.setEnabled(enable);
        this.rate4.setEnabled(enable);
        this.rate5.setEnabled(enable);
    }

    @Override
    public void onClick(View v)
    {
        // Sharing is ignored until data is loaded, because each share method reads data.social.
        if (v.equals(shareButton) && (this.data != null))
        {
            this.systemShare();
        }
        else if (v.equals(this.rateButton)) 
        {
            if (!rated) 
            {
                if (this.is_rating) 
                {
                    // is_rating is cleared before sending, so after a failed send the next tap
                    // starts rating mode again with three stars.
                    this.is_rating = false;
                    this.sendRating();
                }
                else
                {
                    this.enableRating(true);
                    this.is_rating = true;
                    this.rating = Stars.STARS_3_0;
                    this.setUserStars(this.rating);
                    ((Button) this.rateButton).setText(this.getResources().getString(R.string.submit));
                    Popup.popup(this, this.getResources().getString(R.string.pick_analysis_rate_pick_title), this.getResources().getString(R.string.pick_analysis_rate_pick_message));
                }
            }
            else 
            {
                Popup.popup(this, this.getResources().getString(R.string.pick_analysis_already_rated_title), this.getResources().getString(R.string.pick_analysis_already_rated_message));
            }
        }
        else if (v.equals(this.rate1)) 
        {
            this.is_rating = true;
            if (rating != Stars.STARS_1_0) 
            {
                this.rating = Stars.STARS_1_0;
                this.setUserStars(Stars.STARS_1_0);
            }
        }
        else if (v.equals(this.rate2)) 
        {
            this.is_rating = true;
            if (rating != Stars.STARS_2_0) 
            {
                this.rating = Stars.STARS_2_0;
                this.setUserStars(Stars.STARS_2_0);
            }
        }
        else if (v.equals(this.rate3)) 
        {
            this.is_rating = true;
            if (rating != Stars.STARS_3_0) 
            {
                this.rating = Stars.STARS_3_0;
                this.setUserStars(Stars.STARS_3_0);
            }
        }
        else if (v.equals(this.rate4)) 
        {
            this.is_rating = true;
            if (rating != Stars.STARS_4_0) 
            {
                this.rating = Stars.STARS_4_0;
                this.setUserStars(Stars.STARS_4_0);
            }
        }
        else if (v.equals(this.rate5)) 
        {
            this.is_rating = true;
            if (rating != Stars.STARS_5_0) 
            {
                this.rating = Stars.STARS_5_0;
                this.setUserStars(Stars.STARS_5_0);
            }

        }

        // The base class sees every click, including the ones handled above.
        super.onClick(v);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) 
    {
        // Only a tweet composer result with RESULT_OK counts: it logs the tweet analytics event
        // and reports both a tweet and a share-content loyalty action.
        switch (requestCode) 
        {
            case TWEET_COMPOSER_REQUEST_CODE:
            {
                if (resultCode == Activity.RESULT_OK) 
                {
                    //Good tweet
                    AnalyticsManager.registerEvent(getAnalyticsMajorString(), getAnalyticsMinorString(), getResources().getString(R.string.analytics_event_minor_tweet_submit));
                    LoyaltyManager.reportAction(this, new LoyaltyManager.UserAction(LoyaltyManager.UserActionType.TWEET));
                    LoyaltyManager.reportAction(this, new LoyaltyManager.UserAction(LoyaltyManager.UserActionType.SHARE_CONTENT));
                }
            }
        }
    }   

    @Override
    public void shareOnFacebook()
    {
        // In canned mode a popup replaces the share and no analytics event is logged.
        if (Config.CANNED)
        {
            Popup.popup(this, this.getResources().getString(R.string.facebook_share_title), this.getResources().getString(R.string.facebook_share_message));
            return;
        }

        String extra = getResources().getString(R.string.analytics_event_minor_facebook_submit);
        AnalyticsManager.registerEvent(getAnalyticsMajorString(), getAnalyticsMinorString(), extra);

        String urlDefaultImage = getResources().getString(R.string.facebook_url_default_image);

        Bundle bundle = new Bundle();
        bundle.putString("link", this.data.social.url);
        bundle.putString("name", this.data.name);
        bundle.putString("description", this.data.social.facebook);
        bundle.putString("picture", urlDefaultImage);

        // The dialog is shown only when ShareDialog can show link content; it shares just the
        // pick's social URL.
        if (ShareDialog.canShow(ShareLinkContent.class)) 
        {
            ShareLinkContent linkContent = new ShareLinkContent.Builder().setContentUrl(Uri.parse(this.data.social.url)).build();
            shareDialog.show(linkContent);
        }
    }

    @Override
    public void shareInEmail()
    {
        // Logs the email share event, then offers the mail apps through a chooser, with the
        // subject from resources and a body of the social text, one space and the URL.
        String extra = getResources().getString(R.string.analytics_event_minor_email_share);
        AnalyticsManager.registerEvent(getAnalyticsMajorString(), getAnalyticsMinorString(), extra);

        Intent emailIntent = new Intent(android.content.Intent.ACTION_SEND); 
        emailIntent.setType("plain/text"); 
        emailIntent.putExtra( android.content.Intent.EXTRA_EMAIL, ""); 
        emailIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, getResources().getString(R.string.news_email_share_subject));
        
        emailIntent.putExtra(android.content.Intent.EXTRA_TEXT, this.data.social.text + " " + this.data.social.url);
        startActivity(Intent.createChooser(emailIntent, "Send email via"));        
    }

    @Override
    public void shareInTextMessage()
    {
        // Logs the SMS share event and opens a messaging app with an empty address and the social
        // text plus URL as the body.
        String extra = getResources().getString(R.string.analytics_event_minor_sms_share);
        AnalyticsManager.registerEvent(getAnalyticsMajorString(), getAnalyticsMinorString(), extra);

        String linkText = this.data.social.text + " " + this.data.social.url;

        Intent sendIntent = new Intent(Intent.ACTION_VIEW); 
        sendIntent.putExtra("address", "");
        sendIntent.putExtra("sms_body", linkText); 
        sendIntent.setType("vnd.android-dir/mms-sms");
        startActivity(sendIntent);
    }

    @Override
    public void systemShare()
    {   
        // Logs the system share event, then opens the chooser with the social text and URL on
        // separate lines as plain text.
        AnalyticsManager.registerEvent(getAnalyticsMajorString(), getAnalyticsMinorString(), "SYS_SHR");

        Intent share = new Intent();
        share.setAction(Intent.ACTION_SEND);
        share.putExtra(Intent.EXTRA_TEXT, this.data.social.text + "\n" + this.data.social.url);
        share.setType("text/plain");
        startActivity(Intent.createChooser(share, null));
    }

    /**
     * Reads the rated-picks string, for example "<RatedPicks><Pick>42:…</Pick></RatedPicks>". An
     * empty stored value is replaced by an empty RatedPicks root so the parser gets a document and
     * ratedIds comes out empty.
     */
    private void loadRatedPicks() 
    {
        SharedPreferences settings = super.getSharedPreferences(PREFS_FILE_NAME, MODE_PRIVATE);
        this.rated_id_string = settings.getString(PREF_RATED_IDS, "");
        DLog.v("Rated string: " + this.rated_id_string);
        if (this.rated_id_string.length() == 0) 
        {
            this.rated_id_string = "<RatedPicks></RatedPicks>";
        }

        //Get the nodes
        Node node = NodeFactory.nodeFromBytes(this.rated_id_string.getBytes());
        this.ratedIds = node.getChildrenWithName("Pick");
    }

    /**
     * Inserts the new Pick element right after the opening tag, so the newest entry comes first,
     * and writes the whole string back with commit, which writes it out before returning.
     */
    private void addRatedPick(String p) 
    {
        SharedPreferences settings = super.getSharedPreferences(PREFS_FILE_NAME, MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        this.rated_id_string = this.rated_id_string.replace("<RatedPicks>", "<RatedPicks>" + p);
        editor.putString(PREF_RATED_IDS, this.rated_id_string);

        editor.commit();
    }

    /**
     * Each Pick text is split at ':' into the pick id and its rating string. The first id that
     * matches player_id sets this.rating through Stars.fromString and returns true; an empty list
     * returns false.
     */
    private boolean hasBeenRated(ArrayList<Node> rated_list, String player_id) 
    {
        for (Node node : rated_list) 
        {
            DLog.v("Node text found: " + node.text);
            String[] outs = node.text.split(":");
            String id = outs[0];
            String rating = outs[1];


            DLog.v("Pick id: " + id + " rating: " + rating);

            if (player_id.equals(id)) 
            {
                this.rating = Stars.fromString(rating);
                return true;
            }
        }
        return false;
    }

    /**
     * The request runs on a separate thread, since Android does not allow network calls on the
     * main thread; the spinner shows until endSend hides it.
     */
    private void sendRating() 
    {
        this.sending = true;
        this.postShowSpinner();
        new Thread() 
        {
            public void run() 
            {
                PickAnalysisActivity.this.sendAsync();
            }
        }.start();
    }

    private void sendAsync()
    {
        // URL is the configured rate path plus the pick id and a rating query parameter, for
        // example prefix + "42" + "?rating=" + the rating's network string.
        String prefix = BaseConfig.urlWithPath(getResources().getString(R.string.LOADING_PATH_DRAFT_PICK_RATE));
        String url = prefix + data.id + "?rating=" + this.rating.toNetworkString();
        DLog.v("Sending rating to: " + url);

        Connection c = ConnectionFactory.getConnection(url, ConnectionFactory.RequestMethod.POST, null, null, null, true, false, true);
        // Only HTTP 200 counts as success; any other code, 201 or 204 included, goes to
        // onSendFailure. Both outcomes go back to the UI thread because they touch views.
        if (c.code != HttpURLConnection.HTTP_OK) {
            int code = c.code;
            this.runOnUiThread(new Runnable() {
                public void run() {
                    PickAnalysisActivity.this.onSendFailure();
                }
            });
        }
        else{
            this.runOnUiThread(new Runnable() {
                public void run() {
                    PickAnalysisActivity.this.onSendSuccess();
                }
            });
        }
    }

    /**
     * On success the spinner ends, the pick is stored as rated with its rating, the stars are
     * disabled, the rate button is hidden, and the base class refresh(false) runs.
     */
    private void onSendSuccess() 
    {
        Popup.popup(this, this.getResources().getString(R.string.pick_analysis_successful_rate_title), this.getResources().getString(R.string.pick_analysis_successful_rate_message));
        this.endSend();
        this.addRatedPick("<Pick>" + this.data.id + ":" + this.rating.toNetworkString() + "</Pick>");
        this.enableRating(false);
        this.rated = true;
        this.setRated();
        super.refresh(false);
    }

    /**
     * On failure only the server error popup and the spinner change; rated stays false so the user
     * can try again.
     */
    private void onSendFailure() 
    {
        Popup.serverError(this);
        this.endSend();
    }

    /**
     * Hides the spinner and clears sending; both the success and the failure path call this.
     */
    private void endSend() 
    {
        this.postHideSpinner();
        this.sending = false;
    }

    /**
     * The label is changed to rated, then the button is disabled and removed from the layout.
     */
    private void setRated() 
    {
        ((Button) this.rateButton).setText(this.getResources().getString(R.string.draft_pick_rated));
        this.rateButton.setEnabled(false);
        this.rateButton.setVisibility(View.GONE);
    }

    /**
     * Draws the average rating in half steps across the five small stars in the given view, each
     * full, half or empty. Example: STARS_3_5 gives three full stars, one half and one empty. A
     * Stars value with no case here leaves the images unchanged.
     */
    private void setAverageStars(View view, Stars rating) 
    {

        switch(rating)
        {
            case STARS_0_0:
            {
                format.formatImageView(view, R.id.draft_player_row_star_avg_1, R.drawable.rating_star_s_empty);
                format.formatImageView(view, R.id.draft_player_row_star_avg_2, R.drawable.rating_star_s_empty);
                format.formatImageView(view, R.id.draft_player_row_star_avg_3, R.drawable.rating_star_s_empty);
                format.formatImageView(view, R.id.draft_player_row_star_avg_4, R.drawable.rating_star_s_empty);
                format.formatImageView(view, R.id.draft_player_row_star_avg_5, R.drawable.rating_star_s_empty);
                break;
            }
            case STARS_0_5:
            {
                format.formatImageView(view, R.id.draft_player_row_star_avg_1, R.drawable.rating_star_s_half);
                format.formatImageView(view, R.id.draft_player_row_star_avg_2, R.drawable.rating_star_s_empty);
                format.formatImageView(view, R.id.draft_player_row_star_avg_3, R.drawable.rating_star_s_empty);
                format.formatImageView(view, R.id.draft_player_row_star_avg_4, R.drawable.rating_star_s_empty);
                format.formatImageView(view, R.id.draft_player_row_star_avg_5, R.drawable.rating_star_s_empty);
                break;
            }
            case STARS_1_0:
            {
                format.formatImageView(view, R.id.draft_player_row_star_avg_1, R.drawable.rating_star_s_full);
                format.formatImageView(view, R.id.draft_player_row_star_avg_2, R.drawable.rating_star_s_empty);
                format.formatImageView(view, R.id.draft_player_row_star_avg_3, R.drawable.rating_star_s_empty);
                format.formatImageView(view, R.id.draft_player_row_star_avg_4, R.drawable.rating_star_s_empty);
                format.formatImageView(view, R.id.draft_player_row_star_avg_5, R.drawable.rating_star_s_empty);
                break;
            }
            case STARS_1_5:
            {
                format.formatImageView(view, R.id.draft_player_row_star_avg_1, R.drawable.rating_star_s_full);
                format.formatImageView(view, R.id.draft_player_row_star_avg_2, R.drawable.rating_star_s_half);
                format.formatImageView(view, R.id.draft_player_row_star_avg_3, R.drawable.rating_star_s_empty);
                format.formatImageView(view, R.id.draft_player_row_star_avg_4, R.drawable.rating_star_s_empty);
                format.formatImageView(view, R.id.draft_player_row_star_avg_5, R.drawable.rating_star_s_empty);
                break;
            }
            case STARS_2_0:
            {
                format.formatImageView(view, R.id.draft_player_row_star_avg_1, R.drawable.rating_star_s_full);
                format.formatImageView(view, R.id.draft_player_row_star_avg_2, R.drawable.rating_star_s_full);
                format.formatImageView(view, R.id.draft_player_row_star_avg_3, R.drawable.rating_star_s_empty);
                format.formatImageView(view, R.id.draft_player_row_star_avg_4, R.drawable.rating_star_s_empty);
                format.formatImageView(view, R.id.draft_player_row_star_avg_5, R.drawable.rating_star_s_empty);
                break;
            }
            case STARS_2_5:
            {
                format.formatImageView(view, R.id.draft_player_row_star_avg_1, R.drawable.rating_star_s_full);
                format.formatImageView(view, R.id.draft_player_row_star_avg_2, R.drawable.rating_star_s_full);
                format.formatImageView(view, R.id.draft_player_row_star_avg_3, R.drawable.rating_star_s_half);
                format.formatImageView(view, R.id.draft_player_row_star_avg_4, R.drawable.rating_star_s_empty);
                format.formatImageView(view, R.id.draft_player_row_star_avg_5, R.drawable.rating_star_s_empty);
                break;
            }
            case STARS_3_0:
            {
                format.formatImageView(view, R.id.draft_player_row_star_avg_1, R.drawable.rating_star_s_full);
                format.formatImageView(view, R.id.draft_player_row_star_avg_2, R.drawable.rating_star_s_full);
                format.formatImageView(view, R.id.draft_player_row_star_avg_3, R.drawable.rating_star_s_full);
                format.formatImageView(view, R.id.draft_player_row_star_avg_4, R.drawable.rating_star_s_empty);
                format.formatImageView(view, R.id.draft_player_row_star_avg_5, R.drawable.rating_star_s_empty);
                break;
            }
            case STARS_3_5:
            {
                format.formatImageView(view, R.id.draft_player_row_star_avg_1, R.drawable.rating_star_s_full);
                format.formatImageView(view, R.id.draft_player_row_star_avg_2, R.drawable.rating_star_s_full);
                format.formatImageView(view, R.id.draft_player_row_star_avg_3, R.drawable.rating_star_s_full);
                format.formatImageView(view, R.id.draft_player_row_star_avg_4, R.drawable.rating_star_s_half);
                format.formatImageView(view, R.id.draft_player_row_star_avg_5, R.drawable.rating_star_s_empty);
                break;
            }
            case STARS_4_0:
            {
                format.formatImageView(view, R.id.draft_player_row_star_avg_1, R.drawable.rating_star_s_full);
                format.formatImageView(view, R.id.draft_player_row_star_avg_2, R.drawable.rating_star_s_full);
                format.formatImageView(view, R.id.draft_player_row_star_avg_3, R.drawable.rating_star_s_full);
                format.formatImageView(view, R.id.draft_player_row_star_avg_4, R.drawable.rating_star_s_full);
                format.formatImageView(view, R.id.draft_player_row_star_avg_5, R.drawable.rating_star_s_empty);
                break;
            }
            case STARS_4_5:
            {
                format.formatImageView(view, R.id.draft_player_row_star_avg_1, R.drawable.rating_star_s_full);
                format.formatImageView(view, R.id.draft_player_row_star_avg_2, R.drawable.rating_star_s_full);
                format.formatImageView(view, R.id.draft_player_row_star_avg_3, R.drawable.rating_star_s_full);
                format.formatImageView(view, R.id.draft_player_row_star_avg_4, R.drawable.rating_star_s_full);
                format.formatImageView(view, R.id.draft_player_row_star_avg_5, R.drawable.rating_star_s_half);
                break;
            }
            case STARS_5_0:
            {
                format.formatImageView(view, R.id.draft_player_row_star_avg_1, R.drawable.rating_star_s_full);
                format.formatImageView(view, R.id.draft_player_row_star_avg_2, R.drawable.rating_star_s_full);
                format.formatImageView(view, R.id.draft_player_row_star_avg_3, R.drawable.rating_star_s_full);
                format.formatImageView(view, R.id.draft_player_row_star_avg_4, R.drawable.rating_star_s_full);
                format.formatImageView(view, R.id.draft_player_row_star_avg_5, R.drawable.rating_star_s_full);
                break;
            }
        }
    }

    /**
     * Draws the user's own rating on the five large stars, found from the activity, in whole steps
     * only; a half-step value has no case and leaves the stars as they were.
     */
    private void setUserStars(Stars rating)
    {
        switch(rating)
        {
            case STARS_0_0:
            {
                format.formatImageView(this, R.id.draft_player_row_dot_user_1, R.drawable.rating_star_l_empty);
                format.formatImageView(this, R.id.draft_player_row_dot_user_2, R.drawable.rating_star_l_empty);
                format.formatImageView(this, R.id.draft_player_row_dot_user_3, R.drawable.rating_star_l_empty);
                format.formatImageView(this, R.id.draft_player_row_dot_user_4, R.drawable.rating_star_l_empty);
                format.formatImageView(this, R.id.draft_player_row_dot_user_5, R.drawable.rating_star_l_empty);
                break;
            }
            case STARS_1_0:
            {
                format.formatImageView(this, R.id.draft_player_row_dot_user_1, R.drawable.rating_star_l_full);
                format.formatImageView(this, R.id.draft_player_row_dot_user_2, R.drawable.rating_star_l_empty);
                format.formatImageView(this, R.id.draft_player_row_dot_user_3, R.drawable.rating_star_l_empty);
                format.formatImageView(this, R.id.draft_player_row_dot_user_4, R.drawable.rating_star_l_empty);
                format.formatImageView(this, R.id.draft_player_row_dot_user_5, R.drawable.rating_star_l_empty);
                break;
            }
            case STARS_2_0:
            {
                format.formatImageView(this, R.id.draft_player_row_dot_user_1, R.drawable.rating_star_l_full);
                format.formatImageView(this, R.id.draft_player_row_dot_user_2, R.drawable.rating_star_l_full);
                format.formatImageView(this, R.id.draft_player_row_dot_user_3, R.drawable.rating_star_l_empty);
                format.formatImageView(this, R.id.draft_player_row_dot_user_4, R.drawable.rating_star_l_empty);
                format.formatImageView(this, R.id.draft_player_row_dot_user_5, R.drawable.rating_star_l_empty);
                break;
            }
            case STARS_3_0:
            {
                format.formatImageView(this, R.id.draft_player_row_dot_user_1, R.drawable.rating_star_l_full);
                format.formatImageView(this, R.id.draft_player_row_dot_user_2, R.drawable.rating_star_l_full);
                format.formatImageView(this, R.id.draft_player_row_dot_user_3, R.drawable.rating_star_l_full);
                format.formatImageView(this, R.id.draft_player_row_dot_user_4, R.drawable.rating_star_l_empty);
                format.formatImageView(this, R.id.draft_player_row_dot_user_5, R.drawable.rating_star_l_empty);
                break;
            }
            case STARS_4_0:
            {
                format.formatImageView(this, R.id.draft_player_row_dot_user_1, R.drawable.rating_star_l_full);
                format.formatImageView(this, R.id.draft_player_row_dot_user_2, R.drawable.rating_star_l_full);
                format.formatImageView(this, R.id.draft_player_row_dot_user_3, R.drawable.rating_star_l_full);
                format.formatImageView(this, R.id.draft_player_row_dot_user_4, R.drawable.rating_star_l_full);
                format.formatImageView(this, R.id.draft_player_row_dot_user_5, R.drawable.rating_star_l_empty);
                break;
            }
            case STARS_5_0:
            {
                format.formatImageView(this, R.id.draft_player_row_dot_user_1, R.drawable.rating_star_l_full);
                format.formatImageView(this, R.id.draft_player_row_dot_user_2, R.drawable.rating_star_l_full);
                format.formatImageView(this, R.id.draft_player_row_dot_user_3, R.drawable.rating_star_l_full);
                format.formatImageView(this, R.id.draft_player_row_dot_user_4, R.drawable.rating_star_l_full);
                format.formatImageView(this, R.id.draft_player_row_dot_user_5, R.drawable.rating_star_l_full);
                break;
            }
        }
    }


    /**
     * The pick id is the analytics minor string, so every event logged here carries it.
     */
    @Override
    public String getAnalyticsMinorString()
    {
        return this.pickId;
    }

    /**
     * Reads data.name, so it relies on the data already being loaded.
     */
    @Override
    protected String getAdobePageDetail()
    {
        return data.name;
    }

    @Override
    public HashMap<String, String> getLoadedAdobeExtraVars()
    {
        // No extra Adobe variables; a new empty map is returned on each call.
        return new HashMap<String, String>();
    }

    @Override
    protected int getAnalyticsMajorResource()
    {
        return R.string.analytics_res_major_draft_player;
    }

    /**
     * Resource id of the loading path for pick details; getLoadingId adds the pick id to it.
     */
    @Override
    protected int getLoadingPath()
    {
        return R.string.LOADING_PATH_DRAFT_PICK;
    }

}
