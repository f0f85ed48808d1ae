/*
 * Displays a college game box score. loadWithNode parses the incoming Node into BoxScoreData.
 * populateViews inflates the layout and caches the views it needs, and populate fills them: the
 * title bar button, the score grid, a bar graph of team stats, the list of scoring plays and the
 * team header. The sport string in the parsed data decides which grid columns are used and what
 * they are labelled. Logos come straight from ThumbnailCache when cached; otherwise they are
 * fetched with their ImageView as the tag, and onImageRetreived fills that view in.
 */
package com.belravel.nba.mobile.gamestats.boxscore;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanmefen.fcc.R;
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

/**
 * Box score screen for college games; it handles clicks and receives logo bitmaps through
 * ImageCache.ImageCacheListener.
 */
public class NCAABoxScoreActivity extends GameStatsActivity implements View.OnClickListener, ImageCache.ImageCacheListener {

	
	/**
	 * Outer container, kept INVISIBLE from populateViews until populate has filled every section.
	 */
	private View rootView;
	/**
	 * Holds one graph row per stat plus spacer layouts between stat sections; it is cleared on
	 * each populateGraph call.
	 */
	private LinearLayout graphFrame;
	/**
	 * The score grid row, with team names, logos, column labels, per-team values and an optional
	 * OT column.
	 */
	private View scoreGridView;

	/**
	 * Header with the home team name on the left and the away team name on the right, hidden for
	 * baseball and softball.
	 */
	private View teamsHeaderView;
    
    /**
     * Builds dataBoxScore from the node before calling the superclass, so anything that call goes
     * on to do already sees the parsed data.
     */
    protected void loadWithNode(Node inputNode) {
		dataBoxScore = new BoxScoreData(inputNode, gameId);
		
		super.loadWithNode(inputNode);

	}
	
	@Override
	protected boolean loadRequired() {
		// A load is needed only until loadWithNode has stored parsed data; after that this returns
		// false.
		return this.dataBoxScore == null;
	}

	@Override
	protected void populateViews() {
		setContentView(R.layout.ncaa_box_score_activity);

		// get the views
		rootView = findViewById(R.id.root);
		// Hidden here and made visible at the end of populate, so a half-filled screen is never
		// shown.
		rootView.setVisibility(View.INVISIBLE);
		graphFrame = (LinearLayout) findViewById(R.id.graph_frame);
		scoreGridView = findViewById(R.id.box_score_row_score_full);
		
		teamsHeaderView = findViewById(R.id.box_score_row_teams_header);

		// The left and right box buttons are never used on this screen.
		findViewById(R.id.box_button_left).setVisibility(View.GONE);
		findViewById(R.id.box_button_right).setVisibility(View.GONE);
	
	}

	@Override
	protected void populate() {
		
		// The superclass populate runs first; the sections below are filled afterwards.
		super.populate();
		
		// Set the correct visibility for the play by play/drives button
		sport = dataBoxScore.sport;
		if (sport.equals("Football")) {
			titlebarButtonRight.setVisibility(View.VISIBLE);
			titlebarButtonRight.setText(getResources().getString(R.string.drives));
		}
		
		else if (sport.contains("Basketball")) {
			titlebarButtonRight.setVisibility(View.VISIBLE);
			titlebarButtonRight.setText(getResources().getString(R.string.play_by_play));
		}
		
		else {
			titlebarButtonRight.setVisibility(View.GONE);
		}
		
		// The score grid is filled before the graph and scoring list, and populateScoreGrid may
		// return early without touching the rest of populate.
		populateScoreGrid(scoreGridView, dataBoxScore);

		populateGraph();
		populateScoring();
		
		// the team header is hidden for baseball and softball
		FontTextView teamHeaderLeft = ((FontTextView)teamsHeaderView.findViewById(R.id.header_in_page_text_left));
		// The home team name goes on the left header and the away team name on the right.
		teamHeaderLeft.setText(dataBoxScore.homeTeam.full_name);
		FontTextView teamHeaderRight = ((FontTextView)teamsHeaderView.findViewById(R.id.header_in_page_text_right));
		teamHeaderRight.setText(dataBoxScore.awayTeam.full_name);
		
		// Here only "baseball" and "softball" (any case) hide the header; every other sport shows
		// it.
		if(this.sport.equalsIgnoreCase("baseball") || this.sport.equalsIgnoreCase("softball"))
			teamsHeaderView.setVisibility(View.GONE);
		else
			teamsHeaderView.setVisibility(View.VISIBLE);
			

		rootView.setVisibility(View.VISIBLE);

		enableTitlebarButtons();
	}

	private void populateGraph() {
		// With no parsed data or no stat sections, the graph frame keeps whatever it held before.
		if(dataBoxScore == null || dataBoxScore.statsSections == null)
			return;
		
		// Clearing first keeps repeated populate calls from stacking duplicate graph rows.
		graphFrame.removeAllViews();

        DLog.v("tricode = " + dataBoxScore.awayTeam.triCode);
        
        // getColor returns an ARGB int, and toHexString gives its digits without padding. An
        // opaque color such as 0xFF336699 becomes "#ff336699", which parseColor reads as
        // #AARRGGBB.
        String teamColorHex = "#" + Integer.toHexString(getResources().getColor(R.color.team_primary));
        
        int awayColor;
        int homeColor;
        
        // When isHome is true, the away bars get the team primary color and the home bars black;
        // otherwise the colors are swapped.
        if (dataBoxScore.isHome) {
        	awayColor = Color.parseColor(teamColorHex);
        	homeColor = Color.parseColor("#000000");
        }
        
        else {
        	awayColor = Color.parseColor("#000000");
        	homeColor = Color.parseColor(teamColorHex);
        }

		for(int i = 0; i < dataBoxScore.statsSections.size(); i++) {
			// Each stat in a section becomes its own LinearGraphStatView; setColors takes the home
			// color first, then the away color.
			for(BoxScoreStat stat : dataBoxScore.statsSections.get(i).stats) {
				LinearGraphStatView graphStatView = new LinearGraphStatView(this);
				graphStatView.setColors(homeColor, awayColor);
				graphStatView.setValue(stat, LinearGraphStatView.Type.BOX_SCORE);
				graphFrame.addView(graphStatView);
			}
			// Spacers go only between sections, so three sections get two spacers and none trails
			// the last one.
			if(i < dataBoxScore.statsSections.size()-1) {
				graphFrame.addView(inflate.inflate(R.layout.box_graph_space, null));
			}
		}
	}

	private void populateScoreGrid(View scoreGridView, BoxScoreData data) {
		// With no data or no box data, the grid keeps its previous contents.
		if(data == null)
			return;
		
		BoxScoreBoxData boxData = data.boxData;
		if(boxData == null)
			return;

		format.formatTextView(scoreGridView, R.id.box_score_row_score_away_team, data.awayTeam.full_name);
		String away_logo_url = data.away_logo_url;
		// A cached logo is set at once. Otherwise the view is made INVISIBLE, which keeps its
		// space in the row, and the fetch gets the ImageView as its tag so onImageRetreived can
		// set the bitmap and show it.
		if(ThumbnailCache.containsImageForUrl(away_logo_url))
			format.formatImageView(scoreGridView, R.id.box_score_row_score_away_logo, ThumbnailCache.cachedImageForUrl(away_logo_url));
		else {
			ImageView awayLogoImageView = ((ImageView)scoreGridView.findViewById(R.id.box_score_row_score_away_logo));
			format.setViewVisibility(scoreGridView, R.id.box_score_row_score_away_logo, View.INVISIBLE);
			ThumbnailCache.retreiveImage(mainHandler, away_logo_url, this, awayLogoImageView);
		}

		format.formatTextView(scoreGridView, R.id.box_score_row_score_home_team, data.homeTeam.full_name);
		String home_logo_url = data.home_logo_url;
		if(ThumbnailCache.containsImageForUrl(home_logo_url))
			format.formatImageView(scoreGridView, R.id.box_score_row_score_home_logo, ThumbnailCache.cachedImageForUrl(home_logo_url));
		else {
			ImageView homeLogoImageView = ((ImageView)scoreGridView.findViewById(R.id.box_score_row_score_home_logo));
			format.setViewVisibility(scoreGridView, R.id.box_score_row_score_home_logo, View.INVISIBLE);
			ThumbnailCache.retreiveImage(mainHandler, home_logo_url, this, homeLogoImageView);
		}
		
		// PREVIEW shows the date and time with fixed labels and blank scores, and CURRENT and
		// FINAL share one branch. A state not listed leaves the grid as it was.
		switch(boxData.box_state) {
			case PREVIEW:
				format.formatTextView(scoreGridView, R.id.box_score_row_score_state, data.date_formatted+", "+data.time_formatted);
				
				// Basketball uses only the third and fourth slots plus the total, for two halves.
				// Baseball and softball put R, H and E in those same three slots. Other sports use
				// all four period slots plus the total.
				if (this.sport.contains("Basketball")) {
					format.formatTextView(scoreGridView, R.id.box_score_row_score_label_three, "1");
					format.formatTextView(scoreGridView, R.id.box_score_row_score_label_four, "2");
					format.formatTextView(scoreGridView, R.id.box_score_row_score_label_total, "T");
				}
				
				else {
					if(this.sport.equalsIgnoreCase("baseball") || this.sport.equalsIgnoreCase("softball")) {
						format.formatTextView(scoreGridView, R.id.box_score_row_score_label_three, "R");
						format.formatTextView(scoreGridView, R.id.box_score_row_score_label_four, "H");
						format.formatTextView(scoreGridView, R.id.box_score_row_score_label_total, "E");
					} else {
						format.formatTextView(scoreGridView, R.id.box_score_row_score_label_one, "1");
						format.formatTextView(scoreGridView, R.id.box_score_row_score_label_two, "2");
						format.formatTextView(scoreGridView, R.id.box_score_row_score_label_three, "3");
						format.formatTextView(scoreGridView, R.id.box_score_row_score_label_four, "4");
						format.formatTextView(scoreGridView, R.id.box_score_row_score_label_total, "T");
					}
				}
				
				if (this.sport.contains("Basketball")) {
					format.formatTextView(scoreGridView, R.id.box_score_row_score_period_three_away, "");
					format.formatTextView(scoreGridView, R.id.box_score_row_score_period_four_away, "");
					format.formatTextView(scoreGridView, R.id.box_score_row_score_period_total_away, "--");
				}
				
				else if(this.sport.equalsIgnoreCase("baseball") || this.sport.equalsIgnoreCase("softball")){
					format.formatTextView(scoreGridView, R.id.box_score_row_score_period_three_away, "");
					format.formatTextView(scoreGridView, R.id.box_score_row_score_period_four_away, "");
					format.formatTextView(scoreGridView, R.id.box_score_row_score_period_total_away, "");
				}
				
				else {
					format.formatTextView(scoreGridView, R.id.box_score_row_score_period_one_away, "");
					format.formatTextView(scoreGridView, R.id.box_score_row_score_period_two_away, "");
					format.formatTextView(scoreGridView, R.id.box_score_row_score_period_three_away, "");
					format.formatTextView(scoreGridView, R.id.box_score_row_score_period_four_away, "");
					format.formatTextView(scoreGridView, R.id.box_score_row_score_period_total_away, "--");
				}
				
				if (this.sport.contains("Basketball")) {
					format.formatTextView(scoreGridView, R.id.box_score_row_score_period_three_home, "");
					format.formatTextView(scoreGridView, R.id.box_score_row_score_period_four_home, "");
					format.formatTextView(scoreGridView, R.id.box_score_row_score_period_total_home, "");
				}
				
				else if(this.sport.equalsIgnoreCase("baseball") || this.sport.equalsIgnoreCase("softball")){
					format.formatTextView(scoreGridView, R.id.box_score_row_score_period_three_home, "");
					format.formatTextView(scoreGridView, R.id.box_score_row_score_period_four_home, "");
					format.formatTextView(scoreGridView, R.id.box_score_row_score_period_total_home, "");
				}
				
				else {
					format.formatTextView(scoreGridView, R.id.box_score_row_score_period_one_home, "");
					format.formatTextView(scoreGridView, R.id.box_score_row_score_period_two_home, "");
					format.formatTextView(scoreGridView, R.id.box_score_row_score_period_three_home, "");
					format.formatTextView(scoreGridView, R.id.box_score_row_score_period_four_home, "");
					format.formatTextView(scoreGridView, R.id.box_score_row_score_period_total_home, "--");
				}
				
				// The OT column is always hidden before a game starts.
				format.setViewVisibility(scoreGridView, R.id.box_score_row_score_label_ot_frame, View.GONE);
				format.setViewVisibility(scoreGridView, R.id.box_score_row_score_period_ot_away_frame, View.GONE);
				format.setViewVisibility(scoreGridView, R.id.box_score_row_score_period_ot_home_frame, View.GONE);
				
				break;
			case CURRENT:
			case FINAL:
				
				BoxScoreBoxPeriod periodOne, periodTwo, periodThree, periodFour, periodTotal;
				
				// Baseball and softball map the R, H and E columns onto the first three period
				// variables and leave periodFour and periodTotal null. Every later baseball branch
				// therefore reads only periodOne to periodThree.
				if ((this.sport.equalsIgnoreCase("baseball") || this.sport.equalsIgnoreCase("softball"))){
					periodOne = boxData.periods.get(BoxScoreBoxPeriod.Column.R);
					periodTwo = boxData.periods.get(BoxScoreBoxPeriod.Column.H);
					periodThree = boxData.periods.get(BoxScoreBoxPeriod.Column.E);
					periodFour=null;
					periodTotal=null;
				} else {
					periodOne = boxData.periods.get(BoxScoreBoxPeriod.Column.ONE);
					periodTwo = boxData.periods.get(BoxScoreBoxPeriod.Column.TWO);
					periodThree = boxData.periods.get(BoxScoreBoxPeriod.Column.THREE);
					periodFour = boxData.periods.get(BoxScoreBoxPeriod.Column.FOUR);
					periodTotal = boxData.periods.get(BoxScoreBoxPeriod.Column.TOTAL);
				}
				// nothing to format without a first period
				if ( periodOne == null )
					return;
				
				format.formatTextView(scoreGridView, R.id.box_score_row_score_state, boxData.state);
				
				// Basketball reads periodTwo without a null check, so the data must supply a TWO
				// column whenever ONE is present.
				if (this.sport.contains("Basketball")) {
					format.formatTextView(scoreGridView, R.id.box_score_row_score_label_three, periodOne.name);
					format.formatTextView(scoreGridView, R.id.box_score_row_score_label_four, periodTwo.name);
					if(periodTotal != null)
						format.formatTextView(scoreGridView, R.id.box_score_row_score_label_total, periodTotal.name);
				}
				
				else {
					if(this.sport.equalsIgnoreCase("baseball") || this.sport.equalsIgnoreCase("softball")){
						format.formatTextView(scoreGridView, R.id.box_score_row_score_label_three, periodOne.name);
						format.formatTextView(scoreGridView, R.id.box_score_row_score_label_four, periodTwo.name);
						// Without an E column the method stops here, before the E label and before
						// any away or home values are written.
						if (periodThree == null)
							return;
						format.formatTextView(scoreGridView, R.id.box_score_row_score_label_total, periodThree.name);
					} else {
						format.formatTextView(scoreGridView, R.id.box_score_row_score_label_one, periodOne.name);
						format.formatTextView(scoreGridView, R.id.box_score_row_score_label_two, periodTwo.name);
						// The third and fourth columns are written only when present and named.
						// Otherwise the slot keeps its previous text, such as the blank set during
						// a preview.
						if(periodThree != null && periodThree.name != null)
							format.formatTextView(scoreGridView, R.id.box_score_row_score_label_three, periodThree.name);
						if(periodFour != null && periodFour.name != null)
							format.formatTextView(scoreGridView, R.id.box_score_row_score_label_four, periodFour.name);
						if(periodTotal != null)
							format.formatTextView(scoreGridView, R.id.box_score_row_score_label_total, periodTotal.name);
					}
				}
				
				if (this.sport.contains("Basketball")) {
					format.formatTextView(scoreGridView, R.id.box_score_row_score_period_three_away, periodOne.away);
					format.formatTextView(scoreGridView, R.id.box_score_row_score_period_four_away, periodTwo.away);
					if(periodTotal != null)
						format.formatTextView(scoreGridView, R.id.box_score_row_score_period_total_away, periodTotal.away);
				}
				
				else {
					
					if(this.sport.equalsIgnoreCase("baseball") || this.sport.equalsIgnoreCase("softball")){
						// Baseball and softball set text and color directly rather than through
						// format: the R value uses black_38 and the E value a fixed grey. The null
						// checks skip layouts that lack these views.
						TextView ptv1 = (TextView) scoreGridView.findViewById(R.id.box_score_row_score_period_three_away);
						if(ptv1 != null){
							ptv1.setTextColor(getResources().getColor(R.color.black_38));
							ptv1.setText(periodOne.away);
						}
						format.formatTextView(scoreGridView, R.id.box_score_row_score_period_four_away, periodTwo.away);
						// A missing E column ends the method, so the home row and the OT columns
						// are not updated.
						if (periodThree == null)
							return;
						TextView ptv2 = (TextView) scoreGridView.findViewById(R.id.box_score_row_score_period_total_away);
						if(ptv2 != null){
							ptv2.setText(periodThree.away);
							ptv2.setTextColor(Color.parseColor("#999999"));
						}
					} else {
						format.formatTextView(scoreGridView, R.id.box_score_row_score_period_one_away, periodOne.away);
						format.formatTextView(scoreGridView, R.id.box_score_row_score_period_two_away, periodTwo.away);
						// The same name-based checks as for the labels, so a value is shown only
						// under a labelled column.
						if(periodThree != null && periodThree.name != null)
							format.formatTextView(scoreGridView, R.id.box_score_row_score_period_three_away, periodThree.away);
						if(periodFour != null && periodFour.name != null)	
							format.formatTextView(scoreGridView, R.id.box_score_row_score_period_four_away, periodFour.away);
						if(periodTotal != null)
							format.formatTextView(scoreGridView, R.id.box_score_row_score_period_total_away, periodTotal.away);
					}
				}
				
				if (this.sport.contains("Basketball")) {
					format.formatTextView(scoreGridView, R.id.box_score_row_score_period_three_home, periodOne.home);
					format.formatTextView(scoreGridView, R.id.box_score_row_score_period_four_home, periodTwo.home);
					if(periodTotal != null)
						format.formatTextView(scoreGridView, R.id.box_score_row_score_period_total_home, periodTotal.home);
				}
				
				else {
					if(this.sport.equalsIgnoreCase("baseball") || this.sport.equalsIgnoreCase("softball")){
						TextView ptv1 = (TextView) scoreGridView.findViewById(R.id.box_score_row_score_period_three_home);
						if(ptv1 != null){
							ptv1.setTextColor(getResources().getColor(R.color.black_38));
							ptv1.setText(periodOne.home);
						}
						format.formatTextView(scoreGridView, R.id.box_score_row_score_period_four_home, periodTwo.home);
						// Same early exit as for the away row; reaching it skips the OT section.
						if (periodThree == null)
							return;
						TextView ptv2 = (TextView) scoreGridView.findViewById(R.id.box_score_row_score_period_total_home);
						if(ptv2 != null){
							ptv2.setText(periodThree.home);
							ptv2.setTextColor(Color.parseColor("#999999"));
						}
					} else {
						format.formatTextView(scoreGridView, R.id.box_score_row_score_period_one_home, periodOne.home);
						format.formatTextView(scoreGridView, R.id.box_score_row_score_period_two_home, periodTwo.home);
						if(periodThree != null && periodThree.name != null)
							format.formatTextView(scoreGridView, R.id.box_score_row_score_period_three_home, periodThree.home);
						if(periodFour != null && periodFour.name != null)
							format.formatTextView(scoreGridView, R.id.box_score_row_score_period_four_home, periodFour.home);
						if(periodTotal != null)
							format.formatTextView(scoreGridView, R.id.box_score_row_score_period_total_home, periodTotal.home);
					}
				}
				
				// The OT column is read from periods only when hasOT is set; its three frames are
				// shown or hidden together.
				if(boxData.hasOT) {
					BoxScoreBoxPeriod periodOT = boxData.periods.get(BoxScoreBoxPeriod.Column.OT);
					format.formatTextView(scoreGridView, R.id.box_score_row_score_label_ot, periodOT.name);
					format.formatTextView(scoreGridView, R.id.box_score_row_score_period_ot_away, periodOT.away);
					format.formatTextView(scoreGridView, R.id.box_score_row_score_period_ot_home, periodOT.home);
					
					format.setViewVisibility(scoreGridView, R.id.box_score_row_score_label_ot_frame, View.VISIBLE);
					format.setViewVisibility(scoreGridView, R.id.box_score_row_score_period_ot_away_frame, View.VISIBLE);
					format.setViewVisibility(scoreGridView, R.id.box_score_row_score_period_ot_home_frame, View.VISIBLE);
				} else {
					format.setViewVisibility(scoreGridView, R.id.box_score_row_score_label_ot_frame, View.GONE);
					format.setViewVisibility(scoreGridView, R.id.box_score_row_score_period_ot_away_frame, View.GONE);
					format.setViewVisibility(scoreGridView, R.id.box_score_row_score_period_ot_home_frame, View.GONE);
				}
				
				break;
		}
		
	}

	private void populateScoring() {
		// Rebuilds the scoring list from scratch each time: one header per scoring period,
		// followed by one row per play in that period.
		LinearLayout scoringRowLayout = (LinearLayout) findViewById(R.id.box_score_row_scoring_rows);
		scoringRowLayout.removeAllViews();
		
		for(BoxScoreScoringPeriod period : dataBoxScore.scoringPeriods) {
			// The header text joins the main and sub headings, for example "1st Quarter - Home".
			View scoringHeader = inflate.inflate(R.layout.header_in_page_lr, null);
			scoringHeader.setPadding(5, 0, 5, 0);
			format.formatTextView(scoringHeader, R.id.header_in_page_text, period.mainHeading+" - "+period.subHeading);
			// Only "Baseball" (any case) also writes the main heading into the right header text,
			// using the overload with the extra true argument.
			if(this.sport.equalsIgnoreCase("Baseball")){
				format.formatTextView(scoringHeader, R.id.header_in_page_text_right, period.mainHeading, true);
			}
			scoringRowLayout.addView(scoringHeader);
			// A scoring period is iterated directly to get its plays in order.
			for(BoxScoreScoringPlay play : period) {
				View scoringView = inflate.inflate(R.layout.box_score_row_scoring_play, null);

				DLog.v(play.time + " : " + play.type + ", " + play.text);
				
				format.formatTextView(scoringView, R.id.box_score_row_play_time, play.time);
				format.formatTextView(scoringView, R.id.box_score_row_play_title, play.type);
				
				// The title is formatted first and then hidden when the play type is null or
				// empty, so no blank title line takes space.
				if(play.type == null || play.type.equals("") ){
					scoringView.findViewById(R.id.box_score_row_play_title).setVisibility(View.GONE);
				}
				
				format.formatTextView(scoringView, R.id.box_score_row_play_description, play.description);
				String logo_url = play.logo_url;
				// Team logos use the same cache-or-fetch pattern as the score grid, with the row's
				// ImageView as the tag.
				if(ThumbnailCache.containsImageForUrl(logo_url))
					format.formatImageView(scoringView, R.id.box_score_row_play_team_logo, ThumbnailCache.cachedImageForUrl(logo_url));
				else {
					ImageView logoIV = ((ImageView)scoringView.findViewById(R.id.box_score_row_play_team_logo));
					format.setViewVisibility(scoringView, R.id.box_score_row_play_team_logo, View.INVISIBLE);
					ThumbnailCache.retreiveImage(mainHandler, logo_url, this, logoIV);
				}
				scoringRowLayout.addView(scoringView);
			}
		}
	}

	@Override
	protected GameStatsActivityType getType() {
		// Identifies this screen to the superclass as the box score view.
		return GameStatsActivityType.BOX;
	}

	// OnClickListener
	@Override
	public void onClick(View v) {
		// No clicks are handled here beyond the superclass behaviour.
		super.onClick(v);
	}
	
	public void onImageRetreived(String url, Bitmap bitmap, Object tag) {
		// Only fetches whose tag is an ImageView are handled. That view gets the bitmap and is
		// made visible again after being hidden while the image loaded.
		if(tag instanceof ImageView){
			ImageView thumbnailIV = ((ImageView)tag);
			thumbnailIV.setImageBitmap(bitmap);
			thumbnailIV.setVisibility(View.VISIBLE);
		}
	}
	
	// Analytics
	
	@Override
	public String getAnalyticsMinorString() {
		// The game id is reported as the analytics minor string.
		return gameId;
	}
	
	@Override
	protected int getAnalyticsMajorResource() {
		// Analytics major resource for the box score screen.
		return R.string.analytics_res_major_gs_box;
	}
	
	@Override
	protected int getLoadingPath() {
		// String resource naming the loading path for box score data.
		return R.string.LOADING_PATH_GAMESTATS_BOXSCORE;
	}


	
}
