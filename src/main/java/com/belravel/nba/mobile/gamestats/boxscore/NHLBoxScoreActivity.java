/*
 * Shows one hockey game's box score. loadWithNode parses the fetched node into dataBoxScore.
 * populateTitlebar and populateViews build the segmented title and inflate the layout with its
 * root hidden. populate then fills either a schedule card or a period score grid, plus the stat
 * graph, scoring rows and penalty rows, before revealing the root and enabling the title segments.
 * Team logos come from ThumbnailCache when cached; otherwise they are requested with the target
 * ImageView as the tag, and onImageRetreived shows them on arrival. Clicks either open the player
 * stats screen or replace this screen with the icetracker screen.
 */
package com.belravel.nba.mobile.gamestats.boxscore;

import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanmefen.fcc.R;
import com.belravel.common.android.activity.NavigationManager;
import com.belravel.common.android.ui.fonts.FontTextView;
import com.belravel.common.android.util.DLog;
import com.belravel.common.android.util.ImageCache;
import com.belravel.common.android.util.ThumbnailCache;
import com.belravel.common.android.xml.Node;
import com.belravel.nba.mobile.gamestats.GameStatsActivity;
import com.belravel.nba.mobile.gamestats.boxscore.data.BoxScoreBoxData;
import com.belravel.nba.mobile.gamestats.boxscore.data.BoxScoreBoxPeriod;
import com.belravel.nba.mobile.gamestats.boxscore.data.BoxScoreData;
import com.belravel.nba.mobile.gamestats.boxscore.data.BoxScoreScoringPeriod;
import com.belravel.nba.mobile.gamestats.boxscore.data.BoxScoreScoringPlay;
import com.belravel.nba.mobile.gamestats.boxscore.data.BoxScoreStat;
import com.belravel.nba.mobile.gamestats.icetracker.IcetrackerActivity;
import com.belravel.nba.mobile.gamestats.player.GamePlayerFragmentActivity;
import com.belravel.nba.mobile.util.LogoFactory;

/**
 * Box score screen of the game stats segmented pair. It acts as its own click listener for the
 * title segments and the player stats button, and as the image cache listener for asynchronously
 * loaded logos.
 */
public class NHLBoxScoreActivity extends GameStatsActivity implements View.OnClickListener, ImageCache.ImageCacheListener {

	private LinearLayout graphFrame;
    private View teamsHeaderView;
    private View scheduleItemView;
    private View scoreGridView;
    private View rootView;
    private View playerStatsButton;
	
	@Override
	protected int getCannedLoadingId(){
		// Uses the first entry of the canned_resources list kept for the current gameId.
		return canned_resources.get(gameId).get(0);
	}
	
	@Override
    protected void loadWithNode(Node boxscoreNode) {
		// The parsed data is assigned before delegating, so dataBoxScore is already set when the
		// superclass's loadWithNode runs; once it is set, loadRequired reports false.
		dataBoxScore = new BoxScoreData(boxscoreNode, gameId);
		super.loadWithNode(boxscoreNode);
	}
	
	@Override
	protected boolean loadRequired() {
		// Loading is needed only until a BoxScoreData exists; an existing one is never judged
		// stale here.
		return (dataBoxScore == null);
	}
	
	@Override
	protected void populateTitlebar() {
		// The built-in title is hidden because the segmented view below takes the center of the
		// title bar.
		getSupportActionBar().setDisplayShowTitleEnabled(false);
		View titleView = inflate.inflate(R.layout.nhl_box_score_titlebar_segmented, null);
		titlebar.setCenterView(titleView);
		
		titlebarButtonLeft = (TextView)titleView.findViewById(R.id.nhl_boxscore_activity_titlebar_segmented_left);
		titlebarButtonLeft.setText(getResources().getString(R.string.box_score));
		titlebarButtonLeft.setOnClickListener(this);
		// Both segments start disabled and are only enabled by enableTitlebarButtons at the end of
		// a successful populate, so the user cannot switch screens before the box score is shown.
		titlebarButtonLeft.setEnabled(false);
		
		titlebarButtonRight = (TextView)titleView.findViewById(R.id.nhl_boxscore_activity_titlebar_segmented_right);
		titlebarButtonRight.setText(getResources().getString(R.string.icetracker));
		titlebarButtonRight.setOnClickListener(this);
		titlebarButtonRight.setEnabled(false);
		
		// Marks the segment matching this screen's type (BOX) as the current one.
		setSegButtons(getType());
	}
	
	@Override
    protected void populateViews() {
		super.populateViews();
		
		setContentView(R.layout.nhl_box_score_activity);
		
		rootView = findViewById(R.id.root);
		// The root stays invisible until populate has filled every section, so a half-filled
		// layout is never shown; if populate returns early it stays hidden.
		rootView.setVisibility(View.INVISIBLE);
		
		graphFrame = (LinearLayout)findViewById(R.id.graph_frame);
		scoreGridView = findViewById(R.id.box_score_row_score_full);
		teamsHeaderView = findViewById(R.id.box_score_row_teams_header);
		scheduleItemView = findViewById(R.id.box_score_schedule_item_view);
		
		playerStatsButton = findViewById(R.id.box_score_row_player_stats_button);
		
		playerStatsButton.setOnClickListener(this);
	}
	
	@Override
    protected void populate() {
		super.populate();
		
		// With no parsed data, or parsed data lacking box data, nothing is filled, the root stays
		// invisible and the title segments stay disabled.
		if (dataBoxScore == null) {
			return;
		}
		if (dataBoxScore.boxData == null) {
			return;
		}
		
		// A preview game has no period scores, so it shows the schedule card with teams, records,
		// date and time; any other state shows the score grid instead.
		if (dataBoxScore.box_state == BoxScoreData.BoxState.PREVIEW) {
			populateScheduleView();
			scheduleItemView.setVisibility(View.VISIBLE);
			scoreGridView.setVisibility(View.GONE);
		} else {
			populateScoreGrid(scoreGridView, dataBoxScore);
			scheduleItemView.setVisibility(View.GONE);
			scoreGridView.setVisibility(View.VISIBLE);
		}
		
		populateGraph();
		populateScoring();
		populatePenalties();
		
		// Player stats are offered only once the game is past the preview state.
		playerStatsButton.setVisibility(dataBoxScore.box_state == BoxScoreData.BoxState.PREVIEW ? View.GONE : View.VISIBLE);
		
		((FontTextView) teamsHeaderView.findViewById(R.id.header_in_page_text_left)).setText(dataBoxScore.homeTeam.triCode);
		((FontTextView) teamsHeaderView.findViewById(R.id.header_in_page_text_right)).setText(dataBoxScore.awayTeam.triCode);
		
		// Revealed only after all sections above are filled.
		rootView.setVisibility(View.VISIBLE);
		
		enableTitlebarButtons();
	}
	
	private void populateScheduleView() {
		// The away team goes on the left and the home team on the right. The left side shows the
		// day-of-week date, and its TV label is hidden.
		format.formatTextView(scheduleItemView, R.id.schedule_item_left_team, dataBoxScore.awayTeam.name);
		format.formatTextView(scheduleItemView, R.id.schedule_item_left_team_record, dataBoxScore.awayTeam.record);
		format.formatTextView(scheduleItemView, R.id.schedule_item_left_time, dataBoxScore.date_formatted_dow);
		scheduleItemView.findViewById(R.id.schedule_item_left_tv).setVisibility(View.GONE);
		
		format.formatTextView(scheduleItemView, R.id.schedule_item_right_team, dataBoxScore.homeTeam.name);
		format.formatTextView(scheduleItemView, R.id.schedule_item_right_team_record, dataBoxScore.homeTeam.record);
		format.formatTextView(scheduleItemView, R.id.schedule_item_right_time, dataBoxScore.time_formatted);
		
		String logoUrlLeft = LogoFactory.logoUrl(dataBoxScore.awayTeam.triCode, LogoFactory.BackgroundType.LIGHT);
		String logoUrlRight = LogoFactory.logoUrl(dataBoxScore.homeTeam.triCode, LogoFactory.BackgroundType.LIGHT);
		// A cached logo is set at once. On a miss the view is hidden and the fetch is given the
		// ImageView as its tag, so onImageRetreived can set and reveal it later.
		if (ThumbnailCache.containsImageForUrl(logoUrlLeft)) {
			format.formatImageView(scheduleItemView, R.id.schedule_item_logo_left, ThumbnailCache.cachedImageForUrl(logoUrlLeft));
		} else {
			format.setViewVisibility(scheduleItemView, R.id.schedule_item_logo_left, View.INVISIBLE);
			ThumbnailCache.retreiveImage(mainHandler, logoUrlLeft, this, scheduleItemView.findViewById(R.id.schedule_item_logo_left));
		}
		
		if (ThumbnailCache.containsImageForUrl(logoUrlRight)) {
			format.formatImageView(scheduleItemView, R.id.schedule_item_logo_right, ThumbnailCache.cachedImageForUrl(logoUrlRight));
		} else {
			format.setViewVisibility(scheduleItemView, R.id.schedule_item_logo_right, View.INVISIBLE);
			ThumbnailCache.retreiveImage(mainHandler, logoUrlRight, this, scheduleItemView.findViewById(R.id.schedule_item_logo_right));
		}
	}
	
	private void populateGraph() {
		// Without stat sections the graph frame is left as it was.
		if ((dataBoxScore == null) || (dataBoxScore.statsSections == null)) {
			return;
		}
		
		// Cleared first so that repeated populate calls do not stack duplicate graphs.
		graphFrame.removeAllViews();
		
		// Index 0 holds the away team's primary color and index 1 the home team's, matching the
		// away/home order passed to setColors.
		int[] statColors = {
			LogoFactory.primaryColorIntForTriCode(dataBoxScore.awayTeam.triCode),
			LogoFactory.primaryColorIntForTriCode(dataBoxScore.homeTeam.triCode)
		};
		
		// Each stat becomes one bar view. For example, three sections give spacers after sections
		// 0 and 1 only.
		for (int i = 0; i < dataBoxScore.statsSections.size(); i += 1) {
			for (BoxScoreStat stat : dataBoxScore.statsSections.get(i).stats) {
				LinearGraphStatView graph = new LinearGraphStatView(this);
				graph.setColors(statColors[0], statColors[1]);
				graph.setValue(stat, LinearGraphStatView.Type.BOX_SCORE);
				graphFrame.addView(graph);
			}
			
			// Spacer between stat sections, not after the last one
			if (i < (dataBoxScore.statsSections.size()- 1)) {
				View space = inflate.inflate(R.layout.box_graph_space, null);
				graphFrame.addView(space);
			}
		}
	}
	
	/**
	 * The parameters shadow the fields of the same names, so this method works only with what is
	 * passed in.
	 */
	private void populateScoreGrid(View scoreGridView, BoxScoreData dataBoxScore) {
		// Set the team titles
		format.formatTextView(scoreGridView, R.id.box_score_row_score_away_team, dataBoxScore.awayTeam.triCode);
		format.formatTextView(scoreGridView, R.id.box_score_row_score_home_team, dataBoxScore.homeTeam.triCode);
		String homeIconUrl = LogoFactory.logoUrl(dataBoxScore.homeTeam.triCode, LogoFactory.BackgroundType.LIGHT);

		// Grab the box score period data
		BoxScoreBoxData boxData = dataBoxScore.boxData;
		// Switches on the box data's own state. A state other than PREVIEW, CURRENT or FINAL
		// leaves the grid untouched.
		switch (boxData.box_state) {
			case PREVIEW: {
					// The preview grid shows fixed labels 1 to 4 and T, empty period cells, "--"
					// totals and no overtime column.
					format.formatTextView(scoreGridView, R.id.box_score_row_score_state, dataBoxScore.date_formatted + ", " + dataBoxScore.time_formatted);
					format.formatTextView(scoreGridView, R.id.box_score_row_score_label_one, "1");
					format.formatTextView(scoreGridView, R.id.box_score_row_score_label_two, "2");
					format.formatTextView(scoreGridView, R.id.box_score_row_score_label_three, "3");
					format.formatTextView(scoreGridView, R.id.box_score_row_score_label_four, "4");
					format.formatTextView(scoreGridView, R.id.box_score_row_score_label_total, "T");
					
					format.formatTextView(scoreGridView, R.id.box_score_row_score_period_one_away, "");
					format.formatTextView(scoreGridView, R.id.box_score_row_score_period_two_away, "");
					format.formatTextView(scoreGridView, R.id.box_score_row_score_period_three_away, "");
					format.formatTextView(scoreGridView, R.id.box_score_row_score_period_four_away, "");
					format.formatTextView(scoreGridView, R.id.box_score_row_score_period_total_away, "--");
					
					format.formatTextView(scoreGridView, R.id.box_score_row_score_period_one_home, "");
					format.formatTextView(scoreGridView, R.id.box_score_row_score_period_two_home, "");
					format.formatTextView(scoreGridView, R.id.box_score_row_score_period_three_home, "");
					format.formatTextView(scoreGridView, R.id.box_score_row_score_period_four_home, "");
					format.formatTextView(scoreGridView, R.id.box_score_row_score_period_total_home, "--");
					
					format.setViewVisibility(scoreGridView, R.id.box_score_row_score_label_ot_frame, View.GONE);
					format.setViewVisibility(scoreGridView, R.id.box_score_row_score_period_ot_away_frame, View.GONE);
					format.setViewVisibility(scoreGridView, R.id.box_score_row_score_period_ot_home_frame, View.GONE);
				}break;
			case CURRENT:
			case FINAL: {
					// Expects the periods map to hold entries for ONE, TWO, THREE and TOTAL; a
					// missing entry would make the name access below throw.
					BoxScoreBoxPeriod boxPeriodOne = boxData.periods.get(BoxScoreBoxPeriod.Column.ONE);
					BoxScoreBoxPeriod boxPeriodTwo = boxData.periods.get(BoxScoreBoxPeriod.Column.TWO);
					BoxScoreBoxPeriod boxPeriodThree = boxData.periods.get(BoxScoreBoxPeriod.Column.THREE);
					BoxScoreBoxPeriod boxPeriodTotal = boxData.periods.get(BoxScoreBoxPeriod.Column.TOTAL);
					
					format.formatTextView(scoreGridView, R.id.box_score_row_score_state, boxData.state);
					format.formatTextView(scoreGridView, R.id.box_score_row_score_label_one, boxPeriodOne.name);
					format.formatTextView(scoreGridView, R.id.box_score_row_score_label_two, boxPeriodTwo.name);
					format.formatTextView(scoreGridView, R.id.box_score_row_score_label_three, boxPeriodThree.name);
					format.formatTextView(scoreGridView, R.id.box_score_row_score_label_total, boxPeriodTotal.name);
					
					format.formatTextView(scoreGridView, R.id.box_score_row_score_period_one_away, boxPeriodOne.away);
					format.formatTextView(scoreGridView, R.id.box_score_row_score_period_two_away, boxPeriodTwo.away);
					format.formatTextView(scoreGridView, R.id.box_score_row_score_period_three_away, boxPeriodThree.away);
					format.formatTextView(scoreGridView, R.id.box_score_row_score_period_total_away, boxPeriodTotal.away);
					
					format.formatTextView(scoreGridView, R.id.box_score_row_score_period_one_home, boxPeriodOne.home);
					format.formatTextView(scoreGridView, R.id.box_score_row_score_period_two_home, boxPeriodTwo.home);
					format.formatTextView(scoreGridView, R.id.box_score_row_score_period_three_home, boxPeriodThree.home);
					format.formatTextView(scoreGridView, R.id.box_score_row_score_period_total_home, boxPeriodTotal.home);
					
					// The overtime column is shown only when hasOT is set, and it is hidden
					// explicitly otherwise. Without that, a grid that once showed overtime would
					// keep showing it.
					if (boxData.hasOT) {
						BoxScoreBoxPeriod boxPeriodOT = boxData.periods.get(BoxScoreBoxPeriod.Column.OT);
						format.formatTextView(scoreGridView, R.id.box_score_row_score_label_ot, boxPeriodOT.name);
						format.formatTextView(scoreGridView, R.id.box_score_row_score_period_ot_away, boxPeriodOT.away);
						format.formatTextView(scoreGridView, R.id.box_score_row_score_period_ot_home, boxPeriodOT.home);
						
						format.setViewVisibility(scoreGridView, R.id.box_score_row_score_label_ot_frame, View.VISIBLE);
						format.setViewVisibility(scoreGridView, R.id.box_score_row_score_period_ot_away_frame, View.VISIBLE);
						format.setViewVisibility(scoreGridView, R.id.box_score_row_score_period_ot_home_frame, View.VISIBLE);
					} else {
						format.setViewVisibility(scoreGridView, R.id.box_score_row_score_label_ot_frame, View.GONE);
						format.setViewVisibility(scoreGridView, R.id.box_score_row_score_period_ot_away_frame, View.GONE);
						format.setViewVisibility(scoreGridView, R.id.box_score_row_score_period_ot_home_frame, View.GONE);
					}
				}break;
		}
	}
	
	private void populateScoring() {
		LinearLayout container = (LinearLayout) findViewById(R.id.box_score_row_scoring_rows);
		// Cleared first so that repeated populate calls rebuild the rows rather than append to
		// them.
		container.removeAllViews();
		
		for (BoxScoreScoringPeriod period : dataBoxScore.scoringPeriods) {
			// Each scoring period gets a header row with its main heading on the left and its
			// subheading on the right. The padding is set in raw pixels.
			View headerView = inflate.inflate(R.layout.header_in_page_lr, null);
			headerView.setPadding(5, 0, 5, 0);
			format.formatTextView(headerView, R.id.header_in_page_text_left, period.mainHeading);
			format.formatTextView(headerView, R.id.header_in_page_text_right, period.subHeading);
			container.addView(headerView);
			
			// A period is iterated directly to yield its plays in order, one inflated row per
			// play.
			for (BoxScoreScoringPlay play : period) {
				View playView = inflate.inflate(R.layout.box_score_row_scoring_play, null);
				
				DLog.v(play.time + " : " + play.title + ", " + play.description);
				
				format.formatTextView(playView, R.id.box_score_row_play_time, play.time);
				format.formatTextView(playView, R.id.box_score_row_play_title, play.title);
				format.formatTextView(playView, R.id.box_score_row_play_description, play.description);
				
				// The logo is chosen by the play's team code; on a cache miss it is loaded
				// asynchronously in the same way as the schedule logos.
				String logoUrl = LogoFactory.logoUrl(play.team, LogoFactory.BackgroundType.LIGHT);
				if (ThumbnailCache.containsImageForUrl(logoUrl)) {
					format.formatImageView(playView, R.id.box_score_row_play_team_logo, ThumbnailCache.cachedImageForUrl(logoUrl));
				} else {
					ImageView logoImageView = (ImageView)playView.findViewById(R.id.box_score_row_play_team_logo);
					format.setViewVisibility(playView, R.id.box_score_row_play_team_logo, View.INVISIBLE);
					ThumbnailCache.retreiveImage(mainHandler, logoUrl, this, logoImageView);
				}
				
				container.addView(playView);
			}
		}
	}
	
	private void populatePenalties() {
		LinearLayout container = (LinearLayout) findViewById(R.id.box_score_row_penalty_rows);
		container.removeAllViews();
		
		// Penalties reuse the scoring period and play types and the same row layout, fed from
		// penaltyPeriods instead of scoringPeriods.
		for (BoxScoreScoringPeriod period : dataBoxScore.penaltyPeriods) {
			View headerView = inflate.inflate(R.layout.header_in_page_lr, null);
			headerView.setPadding(5, 0, 5, 0);
			format.formatTextView(headerView, R.id.header_in_page_text_left, period.mainHeading);
			format.formatTextView(headerView, R.id.header_in_page_text_right, period.subHeading);
			container.addView(headerView);
			
			for (BoxScoreScoringPlay play : period) {
				View playView = inflate.inflate(R.layout.box_score_row_scoring_play, null);
				
				DLog.v(play.time + " : " + play.title + ", " + play.description);
				
				format.formatTextView(playView, R.id.box_score_row_play_time, play.time);
				format.formatTextView(playView, R.id.box_score_row_play_title, play.title);
				format.formatTextView(playView, R.id.box_score_row_play_description, play.description);
				
				// The same cached-or-fetch logo handling as the scoring rows, with the row's
				// ImageView as the callback tag.
				String logoUrl = LogoFactory.logoUrl(play.team, LogoFactory.BackgroundType.LIGHT);
				if (ThumbnailCache.containsImageForUrl(logoUrl)) {
					format.formatImageView(playView, R.id.box_score_row_play_team_logo, ThumbnailCache.cachedImageForUrl(logoUrl));
				} else {
					ImageView logoImageView = (ImageView)playView.findViewById(R.id.box_score_row_play_team_logo);
					format.setViewVisibility(playView, R.id.box_score_row_play_team_logo, View.INVISIBLE);
					ThumbnailCache.retreiveImage(mainHandler, logoUrl, this, logoImageView);
				}
				
				container.addView(playView);
			}
		}
	}

	@Override
	protected GameStatsActivityType getType() {
		// This constant drives both the segment highlighting in populateTitlebar and the
		// navigation guards in onClick.
		return GameStatsActivityType.BOX;
	}

	@Override
	public void onClick(View v) {			
		// getType always returns BOX here, so the left-segment branch below never navigates from
		// this screen; only the right segment switches screens.
		GameStatsActivityType type = getType();
		
		// Player stats open as a new activity on top of this one, carrying the gameId under the
		// extra key shown.
		if (v.equals(playerStatsButton)) {
    		Intent boxScoreIntent = new Intent(this, GamePlayerFragmentActivity.class);
    		boxScoreIntent.putExtra("YinzMenuActivity id param", gameId);
    		super.startActivity(boxScoreIntent);
    	}
		
		// Before an activity is replaced, the target segment is highlighted and writeState copies
		// this screen's state into the intent.
		if (v.equals(titlebarButtonLeft) && (type != GameStatsActivityType.BOX)) {
			setSegButtons(GameStatsActivityType.BOX);
			Intent boxScoreIntent = new Intent(this, NHLBoxScoreActivity.class);
			writeState(boxScoreIntent);
			// replaceTopActivity swaps this screen for the new one instead of stacking it, so back
			// navigation does not return to the replaced screen.
			NavigationManager.replaceTopActivity(this, boxScoreIntent);
		} else if (v.equals(titlebarButtonRight) && (type != GameStatsActivityType.TRACKER)) {
			setSegButtons(GameStatsActivityType.TRACKER);
			Intent icetrackerIntent = new Intent(this, IcetrackerActivity.class);
			writeState(icetrackerIntent);
			NavigationManager.replaceTopActivity(this, icetrackerIntent);
		}
	}
	
	@Override
	public void onImageRetreived(String url, Bitmap image, Object tag) {
		// The tag is the ImageView handed to retreiveImage. Other tags are ignored, and a matching
		// view gets the bitmap and is made visible again after being hidden while loading.
		if (tag instanceof ImageView) {
			ImageView imageView = (ImageView)tag;
			if (imageView != null) {
				imageView.setImageBitmap(image);
				imageView.setVisibility(View.VISIBLE);
			}
		}
	}
	
	@Override
	public String getAnalyticsMinorString(){
		// The game id serves as the minor analytics key, pairing with the box score major resource
		// below.
		return gameId;
	}

	@Override
	protected int getAnalyticsMajorResource() {
		return R.string.analytics_res_major_gs_box;
	}
	
	@Override
	protected int getLoadingPath(){
		// Resource id of the loading path used for box score data.
		return R.string.LOADING_PATH_GAMESTATS_BOXSCORE;
	}

}
