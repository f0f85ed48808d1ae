/*
 * Shows one player's profile screen, with a bio card, a summary grid, season and career bar
 * graphs, recent-game and season stat tables, a bio dialog, a news link and share actions.
 * onCreate copies the launch extras into inherited fields and takes playerId from the id extra
 * before handing off to LoadingActivity. loadWithNode parses the loaded Node into PlayerData, and
 * populateViews inflates the layout and wires the buttons. populate then fills those views from
 * data, so it needs both to have run first. onClick and the Shareable methods read the shared
 * fields data, bioText, title and state to switch segments, open the bio or news, or build share
 * intents from data.social.
 */
package com.belravel.nba.mobile.statistics.player;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.widget.ShareDialog;
import com.lanmefen.fcc.R;
import com.belravel.common.android.analytics.AdobeManager;
import com.belravel.common.android.analytics.AnalyticsManager;
import com.belravel.common.android.loading.LoadingActivity;
import com.belravel.common.android.social.twitter.Shareable;
import com.belravel.common.android.ui.fonts.FontTextView;
import com.belravel.common.android.ui.tablet.StatsGroupStatRow;
import com.belravel.common.android.util.DLog;
import com.belravel.common.android.util.ImageCache;
import com.belravel.common.android.util.Popup;
import com.belravel.common.android.util.YCUrl;
import com.belravel.common.android.xml.Node;
import com.belravel.common.integration.util.URLResolver;
import com.belravel.nba.mobile.gamestats.player.fragment.StatsGroupView;
import com.belravel.nba.mobile.media.MediaActivity;
import com.belravel.nba.mobile.rewards.LoyaltyManager;
import com.belravel.nba.mobile.statistics.player.data.PlayerData;
import com.belravel.nba.mobile.statistics.player.data.PlayerStatSection;
import com.belravel.nba.mobile.statistics.player.data.RecentGameStats;
import com.belravel.nba.mobile.util.ImageCacheSetter;
import com.belravel.nba.mobile.util.config.Config;
import com.belravel.nba.mobile.util.urlresolver.YCUrlResolver;
import com.belravel.nba.mobile.settings.application.LeagueApplicationSettingsActivity;

import java.util.HashMap;

/**
 * Listens to its own buttons, answers the share menu through Shareable, and supplies page detail
 * and extra variables for Adobe tracking.
 */
@SuppressWarnings("ResourceType")
public class PlayerActivity extends LoadingActivity implements View.OnClickListener, Shareable, AdobeManager.LoadingAdobeTracker {
    
    public static boolean CANNED_PLAYERS = true;
    /**
     * Static, so it applies to every instance: when true, populateTitlebar puts a Stats/Notes
     * segmented control in the title bar instead of the plain "Profile" title.
     */
    public static boolean BIO_SEG_ENABLED = false;
    /**
     * Static and overwritten by each onCreate from the app settings file, defaulting to 16 when no
     * value is stored; populate uses it as the WebView default font size for the inline HTML bio.
     */
    public static int ARTICLE_TEXT_SIZE;
    /**
     * Matched in onActivityResult to count a finished tweet; results with any other request code
     * are ignored there.
     */
    private static final int TWEET_COMPOSER_REQUEST_CODE = 100;

	/**
	 * Which half of the title-bar segmented control is selected; it only has a visible effect when
	 * BIO_SEG_ENABLED is true.
	 */
	private enum State {Stats, Notes}

    /**
     * Container that populate clears and then refills with a header view and a StatsGroupView per
     * non-empty stats section.
     */
    LinearLayout statsFrame;
    /**
     * Four-slot summary grid; populateSummaryStats hides it when fewer than four grid stats exist.
     */
    View gridView;
    /**
     * Kept INVISIBLE from populateViews until populate has filled every field, so a half-filled
     * card is not shown.
     */
    private View rootView;
    /**
     * The view setSegmentedState shows for the Stats segment and hides for Notes.
     */
    private View statsView;
    private VerticalBarStatView seasonBarGraph;
    private VerticalBarStatView careerBarGraph;
    /**
     * Taken from the id extra; used as the loading id, the analytics minor string and the suffix
     * of the player news path.
     */
    private String playerId;
    private TextView segLeft;
    private TextView segRight;
    private View graphFrame;
    private View buttonNotes;
    private View buttonStats;
    private View notesView;
    private WebView webView;
    private View bioButton;
    private View newsButton;
    private View shareButton;
    /**
     * Plain text for the bio dialog, picked in populate from the first non-empty of htmlBio
     * (markup stripped), long_bio or bio; stays empty when none has content.
     */
    private String bioText = "";
    /**
     * Set to "Profile" only on the non-segmented title path once data exists; showBioDialog uses
     * it as the dialog heading, so the heading is empty otherwise.
     */
    private String title = "";
    /**
     * Null until loadWithNode runs; the share branch of onClick checks it, but populate and the
     * other share methods dereference it directly.
     */
    private PlayerData data;

    /**
     * Starts as Stats on every onCreate; changed only by the Notes and Stats segment clicks.
     */
    private State state;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Read before super.onCreate so the static size is current before any view is populated.
        ARTICLE_TEXT_SIZE = getSharedPreferences(LeagueApplicationSettingsActivity.APP_SETTINGS_PREF_FILENAME, MODE_PRIVATE).getInt(LeagueApplicationSettingsActivity.PREFERENCE_ARTICLE_TEXT_SIZE, 16);
		// Each extra is copied only when present, so an inherited field keeps its existing value
		// when its extra is missing.
		Intent playerIntent = getIntent();
        if (playerIntent.hasExtra("YinzMenuActivity title param"))
            mTitle = playerIntent.getStringExtra("YinzMenuActivity title param");
        if (playerIntent.hasExtra("YinzMenuActivity major res param"))
            analyticsMajorRes = playerIntent.getStringExtra("YinzMenuActivity major res param");
        if (playerIntent.hasExtra("YinzMenuActivity minor res param"))
            analyticsMinorRes = playerIntent.getStringExtra("YinzMenuActivity minor res param");
        if (playerIntent.hasExtra("YinzMenuActivity path param"))
            path = playerIntent.getStringExtra("YinzMenuActivity path param");
        if (playerIntent.hasExtra("YinzMenuActivity id param"))
            id_2 = playerIntent.getStringExtra("YinzMenuActivity id param");
        if (playerIntent.hasExtra("YinzMenuActivity url param"))
            url = playerIntent.getStringExtra("YinzMenuActivity url param");

        // playerId takes whatever id_2 holds after the copies above.
        playerId = id_2;
		DLog.v("Player", "Player ID passed: "+ playerId);
        state = State.Stats;
        // Called last so playerId and state are already set if the base class's onCreate reaches
        // getLoadingId, populateViews or populate.
        super.onCreate(savedInstanceState);
    }

    public static Intent getIntent(Context context, String playerId) {
        if (Config.isNHLApp()) {
            return new Intent(context, PlayerActivity.class)
                    .putExtra("YinzMenuActivity id param", playerId);
        }
        else {
            return YCUrlResolver.get().resolveUrl(new YCUrl("yc://feature/PLAYER?id=" + playerId), context, URLResolver.LaunchType.DO_NOT_LAUNCH);
        }
    }


    @Override
    protected String getLoadingId() {
        // The base loader keys its request on the player id.
        return playerId;
    }

    @Override
    protected void loadWithNode(Node root) {
        // Parses the whole response into PlayerData, which populate and the share methods read
        // afterwards.
        data = new PlayerData(root);
    }


    @Override
    protected void populateTitlebar() {
        super.populateTitlebar();
        // Segmented path: hides the default title text, centers the Notes/Stats control, and syncs
        // its selection to state.
        if (BIO_SEG_ENABLED) {

            View segmentedTitle;
			segmentedTitle = inflate
					.inflate(R.layout.player_activity_titlebar_segmented, null);
			getSupportActionBar().setDisplayShowTitleEnabled(false);
            titlebar.setCenterView(segmentedTitle);

			buttonNotes = segmentedTitle
					.findViewById(R.id.player_activity_titlebar_segmented_notes);
			buttonNotes.setOnClickListener(this);
			buttonStats = segmentedTitle
					.findViewById(R.id.player_activity_titlebar_segmented_stats);
			buttonStats.setOnClickListener(this);

			// setSegmentedState dereferences statsView, so this path needs populateViews to have
			// run before the title bar is populated.
			setSegmentedState();
        }
        else {
            // Before data is loaded the title stays unset; populate calls this method again once
            // data exists, which sets "Profile".
            if (data != null){
                title = "Profile";
                titlebar.setTitle(title);
            }
        }
    }
    
    @Override
    protected  void populateViews() {
        setContentView(R.layout.player_activity);
        rootView = findViewById(R.id.player_stats);
        // Hidden here and made visible at the end of populate.
        rootView.setVisibility(View.INVISIBLE);

        statsView = findViewById(R.id.player_stats);
        statsFrame = (LinearLayout)findViewById(R.id.player_stats_frame);
        gridView = findViewById(R.id.stats_grid_view);
        bioButton = findViewById(R.id.bio_button);
        TextView tv = (TextView) bioButton.findViewById(R.id.button_item_box_text);
        tv.setText(getResources().getString(R.string.player_bio));
        ((View) bioButton.findViewById(R.id.button_item_box_icon)).setContentDescription(getString(R.string.acc_button_item_box_player_bio));
        ((ImageView) bioButton.findViewById(R.id.button_item_box_icon)).setImageResource(R.drawable.icon_players);
        bioButton.setOnClickListener(this);
        // Bio and news buttons start hidden; populate shows each only when the loaded data has a
        // bio or player media.
        bioButton.setVisibility(View.GONE);

        newsButton = findViewById(R.id.player_news_button);
        tv = (TextView) newsButton.findViewById(R.id.button_item_box_text);
        tv.setText(getResources().getString(R.string.player_news));
        ((View) newsButton.findViewById(R.id.button_item_box_icon)).setContentDescription(getString(R.string.acc_button_item_box_player_news));
        ((ImageView) newsButton.findViewById(R.id.button_item_box_icon)).setImageResource(R.drawable.icon_news);
        newsButton.setOnClickListener(this);
        newsButton.setVisibility(View.GONE);

        seasonBarGraph = (VerticalBarStatView)findViewById(R.id.season_bar_stat_view);
        careerBarGraph = (VerticalBarStatView)findViewById(R.id.career_bar_stat_view);
        // INVISIBLE rather than GONE keeps the career graph's space, so swapping it with the
        // season graph on segment clicks does not shift the layout; the season graph with segLeft
        // selected is the default.
        careerBarGraph.setVisibility(View.INVISIBLE);
        
        View segs = findViewById(R.id.bar_stat_view_segs);
        segLeft = (TextView)segs.findViewById(R.id.button_seg_left);
        segLeft.setOnClickListener(this);
        segLeft.setSelected(true);
        segRight = (TextView)segs.findViewById(R.id.button_seg_right);
        segRight.setOnClickListener(this);

        graphFrame = findViewById(R.id.bar_stats_frame);
        // The NHL and AHL builds hide the segment buttons, both graphs and the graph frame.
        if (Config.isNHLApp() || Config.isAHLApp()) {
            segLeft.setVisibility(View.GONE);
            segRight.setVisibility(View.GONE);
            graphFrame.setVisibility(View.GONE);
            seasonBarGraph.setVisibility(View.GONE);
            careerBarGraph.setVisibility(View.GONE);
            segs.setVisibility(View.GONE);
        }
    }
    
    @Override
    protected void populate(){
    	// Runs the title bar again now that data is set, so the non-segmented title becomes
    	// "Profile".
    	this.populateTitlebar();
    	
    	// NCAA builds use a separate card layout and hide the standard one; root is the card that
    	// the later lookups read from.
    	View root = statsView.findViewById(R.id.player_view);

        if(Config.isNCAAApp()){
            statsView.findViewById(R.id.player_view).setVisibility(View.GONE);
            root = statsView.findViewById(R.id.ncaa_player_view);
        }else{
            statsView.findViewById(R.id.ncaa_player_view).setVisibility(View.GONE);
        }

        // Splits the name on single spaces, puts the first word on line one and the next one or
        // two words on line two, all uppercased. For example, "John Smith" gives "JOHN\nSMITH" and
        // "John Van Smith" gives "JOHN\nVAN SMITH". A one-word or null name throws, the catch logs
        // it, and the name view is left unset.
        try {

            final String [] nameSplit = data.player_card.name.split(" ");
            final int nameFormattingWordLimit = 2;
            final int length = nameSplit.length;
            String prepend = nameSplit[0];
            String lastNameText = length > nameFormattingWordLimit? nameSplit[1]+" "+nameSplit[nameFormattingWordLimit] : nameSplit[1];
            format.formatTextView(root, R.id.roster_player_name, prepend.toUpperCase()+"\n"+lastNameText.toUpperCase());
        } catch (Exception e){
            e.printStackTrace();
        }

    	format.formatTextView(root, R.id.height, data.player_card.height, false);
    	// A weight is shown when present. Otherwise NCAA hides its weight label, other builds
    	// except NBL hide the weight view, and NBL leaves the view as laid out.
    	if (data.player_card.weight != null && !"".equals(data.player_card.weight))
            format.formatTextView(root, R.id.weight, data.player_card.weight, false);
        else if (Config.isNCAAApp())
            format.setViewVisibility(root, R.id.ncaa_player_weight_label, View.GONE);
        else if(!Config.isNBLApp())
            root.findViewById(R.id.weight).setVisibility(View.GONE);

        // Outside NCAA, the college value and its label are shown or hidden together by emptiness.
        // NCAA reuses the college view to show the hometown instead.
        if (!Config.isNCAAApp()) {
            if (TextUtils.isEmpty(data.player_card.college)) {
                format.setViewVisibility(this, R.id.college_label, View.GONE);
                format.setViewVisibility(this, R.id.college, View.GONE);
            }
            else {
                format.setViewVisibility(this, R.id.college_label, View.VISIBLE);
                format.setViewVisibility(this, R.id.college, View.VISIBLE);
                format.formatTextView(root, R.id.college, data.player_card.college, true);
            }
        }else{
            format.formatTextView(root, R.id.college, data.player_card.hometown, false);
        }

        // Lookups through this search the whole activity, so the label and value toggle together
        // whichever card is active.
        if (TextUtils.isEmpty(data.player_card.draft)) {
            format.setViewVisibility(this, R.id.draft_label, View.GONE);
            format.setViewVisibility(this, R.id.draft, View.GONE);
        }
        else {
            format.setViewVisibility(this, R.id.draft_label, View.VISIBLE);
            format.setViewVisibility(this, R.id.draft, View.VISIBLE);

            format.formatTextView(root, R.id.draft, data.player_card.draft, true);
        }

    	format.formatTextView(root, com.airbnb.epoxy.R.id.position, data.player_card.position, false);

        // Birth date and age are filled only outside NCAA.
        if(!Config.isNCAAApp()){
    	    format.formatTextView(root, R.id.dob, data.player_card.birth, false);
    	    format.formatTextView(root, R.id.age, data.player_card.age, false);
        }

        if (TextUtils.isEmpty(data.player_card.exp)) {
            format.setViewVisibility(this, R.id.experience, View.GONE);
            format.setViewVisibility(this, R.id.experience_label, View.GONE);
        }
        else {
            format.setViewVisibility(this, R.id.experience, View.VISIBLE);
            format.setViewVisibility(this, R.id.experience_label, View.VISIBLE);

            format.formatTextView(root, R.id.experience, data.player_card.exp, false);
        }

        // The row's label text comes from shootsOrCatches.name and its value from
        // shootsOrCatches.value; an empty name hides both.
        if (TextUtils.isEmpty(data.player_card.shootsOrCatches.name)) {
            format.setViewVisibility(this, R.id.shoots, View.GONE);
            format.setViewVisibility(this, R.id.shoots_label, View.GONE);
        }
        else {
            format.setViewVisibility(this, R.id.shoots, View.VISIBLE);
            format.setViewVisibility(this, R.id.shoots_label, View.VISIBLE);

            format.formatTextView(root, R.id.shoots, data.player_card.shootsOrCatches.value, false);
            format.formatTextView(root, R.id.shoots_label, data.player_card.shootsOrCatches.name, false);
        }

        populateSummaryStats();
        
        // Bio priority is htmlBio, then long_bio, then bio, and the first non-empty one wins.
        // Outside NCAA it only feeds the bio button's dialog; NCAA shows it inline.
        if(!data.player_card.htmlBio.isEmpty()){
            this.bioText = Html.fromHtml(data.player_card.htmlBio).toString();
            if (!Config.isNCAAApp())
                bioButton.setVisibility(View.VISIBLE);
            else{
                TextView tv = (TextView) rootView.findViewById(R.id.ncaa_bio_text);
                tv.setVisibility(View.GONE);

                // The NCAA HTML bio renders in a WebView; the base URL lets relative links and
                // images in the HTML resolve, and the plain text view is hidden.
                webView = (WebView)rootView.findViewById(R.id.ncaa_bio_html);
                webView.getSettings().setJavaScriptEnabled(true);
                // ARTICLE_TEXT_SIZE is the article text size read from the settings in onCreate.
                webView.getSettings().setDefaultFontSize(ARTICLE_TEXT_SIZE);
                webView.loadDataWithBaseURL(data.player_card.htmlBaseUrl, data.player_card.htmlBio, "text/html", "utf-8", null);
                webView.setVisibility(View.VISIBLE);

                // Reload the html bio again after a short delay
                Runnable webViewRefresh = new Runnable() {
                    @Override
                    public void run() {
                        webView.loadDataWithBaseURL(data.player_card.htmlBaseUrl, data.player_card.htmlBio, "text/html", "utf-8", null);
                        webView.setVisibility(View.VISIBLE);
                    }
                };
                // The reload runs 500 ms later on mainHandler and repeats the same load with the
                // same base URL and content.
                mainHandler.postDelayed(webViewRefresh, 500);
            }
        }else if (data.player_card.long_bio.length() > 0) {
        	this.bioText = data.player_card.long_bio;
            if (!Config.isNCAAApp())
                bioButton.setVisibility(View.VISIBLE);
            else
                format.formatTextView(rootView, R.id.ncaa_bio_text, data.player_card.long_bio, true);
        }
        else if (data.player_card.bio.length() > 0) {
        	this.bioText = data.player_card.bio;
            if (!Config.isNCAAApp())
                bioButton.setVisibility(View.VISIBLE);
            else
                format.formatTextView(rootView, R.id.ncaa_bio_text, data.player_card.bio, true);
        }
        else {
            bioButton.setVisibility(View.GONE);
        }

        if (data.hasPlayerMedia)
            newsButton.setVisibility(View.VISIBLE);
        else
            newsButton.setVisibility(View.GONE);

        // Segment buttons take their labels from the two graph headings; both graphs get data even
        // though only one is visible at a time.
        if (data.hasGraphs) {
            segLeft.setText(data.seasonBarGraphData.heading);
            seasonBarGraph.setData(data.seasonBarGraphData, VerticalBarStatView.Type.PLAYER_SEASON);
            segRight.setText(data.careerBarGraphData.heading);
            careerBarGraph.setData(data.careerBarGraphData, VerticalBarStatView.Type.PLAYER_CAREER);
        }

        graphFrame.setVisibility(data.hasGraphs ? View.VISIBLE : View.GONE);

        // Cleared first so a repeated populate, for example after a reload, does not stack
        // duplicate sections.
        statsFrame.removeAllViews();
        {
            // Recent-game tables come first and season tables follow; empty ones are skipped. Each
            // header is added directly before its table so the pairs stay in order.
            for (RecentGameStats recent_game_stats : data.recent_game_stats) {
                if (recent_game_stats.size() > 0) {
                    View header = inflate.inflate(R.layout.header_in_page_trans, null);
                    TextView tv = ((TextView) header.findViewById(R.id.header_in_page_text));

                    // The section heading is inserted into the player_recent_games format string.
                    tv.setText(getResources().getString(R.string.player_recent_games, recent_game_stats.heading));

                    StatsGroupView statsgv = new StatsGroupView(this);
                    statsgv.setData(StatsGroupStatRow.StatType.SEASON, recent_game_stats, recent_game_stats.games, false, false);

                    statsFrame.addView(header);
                    statsFrame.addView(statsgv);
                }
            }
        	for (PlayerStatSection section : data.stat_sections) {
                if (section.seasons.size() == 0)
                    continue;

                View sectionHeader = inflate.inflate(R.layout.header_in_page_trans, null);
                TextView tv = ((TextView) sectionHeader.findViewById(R.id.header_in_page_text));
                tv.setText(section.heading);


                StatsGroupView statsgv = new StatsGroupView(this);
                // Season rows get their clickable flag from seasonRowsAreClickable, which returns
                // false.
                statsgv.setData(StatsGroupStatRow.StatType.SEASON, section, section.seasons, seasonRowsAreClickable(), false);

                statsFrame.addView(sectionHeader);
                statsFrame.addView(statsgv);
            }
        }

        {
            // A header inflated with no text is appended as trailing space below the last table.
            View space_view = inflate.inflate(R.layout.header_in_page_trans, null);
            statsFrame.addView(space_view);
        }

        ImageView thumb = (ImageView)root.findViewById(R.id.roster_player_thumb);
        // Fetches the thumbnail asynchronously; ImageCacheSetter puts the result into the thumb
        // view when it arrives.
        ImageCache.retreiveImage(mainHandler, data.player_card.image_url, new ImageCacheSetter(thumb), null);

        rootView.setVisibility(View.VISIBLE);
        
        //check if populating adobe fields is required
        if (AdobeManager.ADOBE_ENABLED)    super.loadedAdobeExtraVarsReady();
    }

    private boolean gameRowsAreClickable() {
        return true;
    }

    private boolean seasonRowsAreClickable() {
        return false;
    }

    /**
     * Needs at least four grid stats and shows only the first four. With 3 the grid is hidden;
     * with 6, entries 0 to 3 are shown and the rest ignored.
     */
    private void populateSummaryStats(){
        if (data.grid_stats.size() < 4){
            this.gridView.setVisibility(View.GONE);
            return;
        }

        View stat1 = gridView.findViewById(R.id.summary_stat_view_1);
        ((FontTextView)stat1.findViewById(R.id.summary_stat_view_stat)).setText(data.grid_stats.get(0).value);
        ((FontTextView)stat1.findViewById(R.id.summary_stat_view_label)).setText(data.grid_stats.get(0).shortName);
        View stat2 = gridView.findViewById(R.id.summary_stat_view_2);
        ((FontTextView)stat2.findViewById(R.id.summary_stat_view_stat)).setText(data.grid_stats.get(1).value);
        ((FontTextView)stat2.findViewById(R.id.summary_stat_view_label)).setText(data.grid_stats.get(1).shortName);
        View stat3 = gridView.findViewById(R.id.summary_stat_view_3);
        ((FontTextView)stat3.findViewById(R.id.summary_stat_view_stat)).setText(data.grid_stats.get(2).value);
        ((FontTextView)stat3.findViewById(R.id.summary_stat_view_label)).setText(data.grid_stats.get(2).shortName);
        View stat4 = gridView.findViewById(R.id.summary_stat_view_4);
        ((FontTextView)stat4.findViewById(R.id.summary_stat_view_stat)).setText(data.grid_stats.get(3).value);
        ((FontTextView)stat4.findViewById(R.id.summary_stat_view_label)).setText(data.grid_stats.get(3).shortName);

        this.gridView.setVisibility(View.VISIBLE);
    }

	/**
	 * Selects one segment button and shows its view while deselecting and hiding the other;
	 * notesView is null-checked but statsView is not, so statsView must already be set.
	 */
	private void setSegmentedState() {
		if (state == State.Notes) {
			buttonNotes.setSelected(true);
			if (notesView != null)
				notesView.setVisibility(View.VISIBLE);

			buttonStats.setSelected(false);
			statsView.setVisibility(View.GONE);
		} else {
			buttonNotes.setSelected(false);
			if (notesView != null)
				notesView.setVisibility(View.GONE);

			buttonStats.setSelected(true);
			statsView.setVisibility(View.VISIBLE);
		}
	}
	
	/**
	 * The branches are tested in order and the first match wins; super.onClick runs after any
	 * branch so the base class can handle its own views.
	 */
	public void onClick(View v) {
		if(v.equals(buttonNotes)){
			state = State.Notes;
			setSegmentedState();
		}
		else if(v.equals(buttonStats)){
			state = State.Stats;
			setSegmentedState();
		}
        else if(v.equals(shareButton) && data != null) {
            systemShare();
        }
        else if(v.equals(bioButton)) {
            showBioDialog(bioText);
        }
        else if (v.equals(newsButton)){
            Intent intent = new Intent(this, MediaActivity.class);
            // The news screen's path is the player news loading path string followed directly by
            // playerId.
            intent.putExtra("YinzMenuActivity path param", getString(R.string.LOADING_PATH_PLAYER_NEWS) + playerId);
            startActivity(intent);
        }
        else if(v.equals(segLeft)) {
            segLeft.setSelected(true);
            segRight.setSelected(false);
            careerBarGraph.setVisibility(View.INVISIBLE);
            seasonBarGraph.setVisibility(View.VISIBLE);
        }
        else if(v.equals(segRight)) {
            segLeft.setSelected(false);
            segRight.setSelected(true);
            careerBarGraph.setVisibility(View.VISIBLE);
            seasonBarGraph.setVisibility(View.INVISIBLE);
        }
        super.onClick(v);
	}

    /**
     * Builds an untitled dialog from the bio layout, filled with the given text and the title
     * field as its heading, and sized to fill the screen.
     */
    private void showBioDialog(String bio) {
        Dialog waiterDialog = new Dialog(this);

        waiterDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        waiterDialog.setContentView(R.layout.player_bio_dialog);

        TextView content = (TextView) waiterDialog.findViewById(R.id.bio_content);

        content.setText(bio);

        // This local title hides the field of the same name, so this.title is needed to read the
        // activity's title string.
        TextView title = (TextView) waiterDialog.findViewById(R.id.bio_title);

        title.setText(this.title);

        WindowManager.LayoutParams wmlp = new WindowManager.LayoutParams();

        wmlp.copyFrom(waiterDialog.getWindow().getAttributes());

        // make the dialog fill the screen
        wmlp.width = WindowManager.LayoutParams.MATCH_PARENT;
        wmlp.height = WindowManager.LayoutParams.MATCH_PARENT;

        // The dialog is shown before setAttributes, so the full-size parameters are applied to the
        // window once it is displayed.
        waiterDialog.show();
        waiterDialog.getWindow().setAttributes(wmlp);

    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a successful tweet composer result counts: it logs the tweet analytics event, then
        // reports both a TWEET and a SHARE_CONTENT loyalty action.
        if (requestCode == TWEET_COMPOSER_REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            AnalyticsManager.registerEvent(getAnalyticsMajorString(), getAnalyticsMinorString(), getResources().getString(R.string.analytics_event_minor_tweet_submit));
            LoyaltyManager.reportAction(this, new LoyaltyManager.UserAction(LoyaltyManager.UserActionType.TWEET));
            LoyaltyManager.reportAction(this, new LoyaltyManager.UserAction(LoyaltyManager.UserActionType.SHARE_CONTENT));
        }

    }
    
    @Override
	public void shareOnFacebook() {

		// In canned mode a popup is shown and the method returns before any analytics event or
		// share.
		if (Config.CANNED) {
			Popup.popup(this, getResources().getString(R.string.facebook_share_title), getResources().getString(R.string.facebook_share_message));
			return;
		}

		String minor = getResources().getString(R.string.analytics_event_minor_facebook_submit);
		AnalyticsManager.registerEvent(getAnalyticsMajorString(), getAnalyticsMinorString(), minor);
		
        String shareUrl = data.social.facebook;
        String image_url = data.player_card.image_url;

        if (image_url == null || image_url.length() == 0)
            image_url = getResources().getString(R.string.facebook_url_default_image);

        // The link share uses data.social.url and opens only when the dialog can show link
        // content; otherwise nothing further happens.
        if (ShareDialog.canShow(ShareLinkContent.class)) {
            ShareLinkContent linkContent = new ShareLinkContent.Builder()
                    .setContentUrl(Uri.parse(data.social.url))
                    .build();
            shareDialog.show(linkContent);
        }

	}
	
	@Override
	public void shareInEmail() {

		String minor = getResources().getString(R.string.analytics_event_minor_email_share);
		AnalyticsManager.registerEvent(getAnalyticsMajorString(), getAnalyticsMinorString(), minor);

		Intent emailIntent = new Intent(Intent.ACTION_SEND);
		emailIntent.setType("plain/text");
		emailIntent.putExtra(android.content.Intent.EXTRA_EMAIL, "");
		emailIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, getResources().getString(R.string.player_email_share_subject));
		// The body is the social text, a space, then the social URL, offered through a chooser.
		emailIntent.putExtra(android.content.Intent.EXTRA_TEXT, data.social.text+" "+data.social.url);
		startActivity(Intent.createChooser(emailIntent, "Send email via"));		
	}
	
	@Override
	public void shareInTextMessage() {

		String minor = getResources().getString(R.string.analytics_event_minor_sms_share);
		AnalyticsManager.registerEvent(getAnalyticsMajorString(), getAnalyticsMinorString(), minor);

        // The SMS body matches the email text: social text, a space, then the URL, with an empty
        // recipient.
        String msg = data.social.text + " " + data.social.url;

        Intent sendIntent = new Intent(Intent.ACTION_VIEW);
        sendIntent.putExtra("address", "");
        sendIntent.putExtra("sms_body", msg);
        sendIntent.setType("vnd.android-dir/mms-sms");
        startActivity(sendIntent);
	}


    @Override
    public void systemShare(){

        // Uses the analytics event "SYS_SHR"; the text and the URL are put on separate lines and
        // offered through a chooser with no title.
        AnalyticsManager.registerEvent(getAnalyticsMajorString(), getAnalyticsMinorString(),"SYS_SHR");

        Intent shareIntent = new Intent();
        shareIntent.setAction(Intent.ACTION_SEND);
        shareIntent.putExtra(Intent.EXTRA_TEXT, data.social.text + "\n" + data.social.url);
        shareIntent.setType("text/plain");
        startActivity(Intent.createChooser(shareIntent, null));
    }

	@Override
	public String getAnalyticsMinorString() {
		// The analytics minor string is the player id, so it is null whenever playerId is null.
		return this.playerId;
	}

    @Override
    protected String getAdobePageDetail() {
        // Reads data, so it can only be called after loadWithNode.
        return data.player_card.name;
    }

    @Override
    public HashMap<String, String> getLoadedAdobeExtraVars() {
        // Returns a new empty map on each call, so no extra Adobe variables are added for this
        // screen.
        return new HashMap<>();
    }

	@Override
	protected int getAnalyticsMajorResource() {
		return R.string.analytics_res_major_player;
	}

	@Override
	protected int getLoadingPath() {
		return R.string.LOADING_PATH_PLAYER;
	}


    @Override
    protected boolean usesSimpleRefresh() {
        return false;
    }

}
