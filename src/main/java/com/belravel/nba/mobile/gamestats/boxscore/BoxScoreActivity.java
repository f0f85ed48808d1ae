/*
 * Shows the box score for one game. It builds a BoxScoreData from the loaded XML node, then fills
 * a schedule card or a period-by-period score grid, a bar graph of team stats, and two buttons
 * that open the game flow and play-by-play screens for the same game. populateViews looks up the
 * views and hides the root; populate then fills everything from dataBoxScore and shows the root,
 * so populateViews must run first and dataBoxScore must already be set. Much of the layout depends
 * on the league reported by Config: which team sits on the left, which grid columns are used,
 * which colour goes to which side, and whether the buttons appear. Team logos not yet in
 * ThumbnailCache are fetched asynchronously, and onImageRetreived shows each one in the ImageView
 * that was passed along with its request.
 */
package com.belravel.nba.mobile.gamestats.boxscore;

import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanmefen.fcc.R;
import com.belravel.common.android.util.DLog;
import com.belravel.common.android.util.ImageCache;
import com.belravel.common.android.util.ThumbnailCache;
import com.belravel.common.android.xml.Node;
import com.belravel.nba.mobile.gamestats.GameStatsActivity;
import com.belravel.nba.mobile.gamestats.boxscore.data.BoxScoreBoxData;
import com.belravel.nba.mobile.gamestats.boxscore.data.BoxScoreBoxPeriod;
import com.belravel.nba.mobile.gamestats.boxscore.data.BoxScoreData;
import com.belravel.nba.mobile.gamestats.boxscore.data.BoxScoreStat;
import com.belravel.nba.mobile.gamestats.gameflow.GameFlowActivity;
import com.belravel.nba.mobile.gamestats.plays.PlayByPlayActivity;
import com.belravel.nba.mobile.util.LogoFactory;
import com.belravel.nba.mobile.util.config.Config;

/**
 * The activity is its own click listener for the two navigation buttons and its own ImageCache
 * listener, so logo downloads started in populateScheduleView come back through onImageRetreived.
 */
public class BoxScoreActivity extends GameStatsActivity implements View.OnClickListener, ImageCache.ImageCacheListener

{
    //Views
    private View rootView;
    /**
     * Container for the stat graph; populateGraph empties it and refills it with a label row, one
     * bar per stat, and spacers between sections.
     */
    private LinearLayout graphFrame;

    /**
     * Shared by both populate branches: shown for games past preview, and hidden when the schedule
     * card is shown instead.
     */
    private View scoreGridView;
    private View buttonGroup;
    /**
     * buttonLeft and buttonRight are only assigned when populateViews sets up the buttons; for
     * NRL, Big East, NHL and AHL they stay null, so onClick never matches them.
     */
    private View buttonLeft;
    private View buttonRight;
    private View scheduleItemView;

    @Override
    protected int getCannedLoadingId()
    {
        // Expects canned_resources to hold a non-empty list for the current gameId; the first
        // entry is the loading resource for the box score.
        return GameStatsActivity.canned_resources.get(gameId).get(0);
    }

    protected void loadWithNode(Node node)
    {
        // The box score data is built before the superclass call, so any code that the superclass
        // reaches through dataBoxScore sees the new game rather than a stale one.
        dataBoxScore = new BoxScoreData(node, gameId);
        super.loadWithNode(node);
    }

    @Override
    protected boolean loadRequired()
    {
        // A load is only needed until dataBoxScore has been built once; after that the existing
        // data is reused.
        return dataBoxScore == null;
    }

    @Override
    protected void populateViews()
    {
        super.setContentView(R.layout.box_score_activity);

        this.rootView = super.findViewById(R.id.root);
        // The root stays invisible while views are half filled; populate sets it to VISIBLE as its
        // last layout step.
        this.rootView.setVisibility(View.INVISIBLE);

        this.graphFrame = (LinearLayout)findViewById(R.id.graph_frame);

        this.scoreGridView = super.findViewById(R.id.box_score_row_score_full);

        buttonGroup = super.findViewById(R.id.box_button_group);
        scheduleItemView = super.findViewById(R.id.box_score_schedule_item_view);


        // In these four leagues the button group is hidden and the button fields are left null.
        // populate hides the group again for NHL and AHL and does not touch it for NRL and Big
        // East, so it stays gone in all four.
        if (Config.isNRLApp() || Config.isBigEastApp() || Config.isNHLApp() || Config.isAHLApp())
        {
            buttonGroup.setVisibility(View.GONE);
        }
        else
        {
            // Both buttons are inflated from the same item layout, so each one is found by its own
            // id and then its icon, text and accessibility description are set through the shared
            // child ids.
            this.buttonLeft = super.findViewById(R.id.box_button_left);
            ImageView leftIcon = (ImageView)buttonLeft.findViewById(R.id.button_item_box_icon);
            leftIcon.setImageResource(R.drawable.icon_game_flow);
            this.buttonLeft.setContentDescription(getString(R.string.acc_button_item_box_game_flow));
            TextView leftText = (TextView)buttonLeft.findViewById(R.id.button_item_box_text);
            leftText.setText(this.getResources().getString(R.string.game_flow));
            // Clicks go to this activity's onClick, which tells the two buttons apart by
            // reference.
            this.buttonLeft.setOnClickListener(this);

            this.buttonRight = super.findViewById(R.id.box_button_right);
            this.buttonRight.setContentDescription(getString(R.string.acc_button_item_box_play_by_play));
            ImageView rightIcon = (ImageView)buttonRight.findViewById(R.id.button_item_box_icon);
            rightIcon.setImageResource(R.drawable.icon_play_by_play);
            TextView rightText = (TextView)buttonRight.findViewById(R.id.button_item_box_text);
            rightText.setText(this.getResources().getString(R.string.play_by_play));
            this.buttonRight.setOnClickListener(this);
        }
    }

    @Override
    protected void populate()
    {
        // NRL and Big East take the else branch. Other leagues swap between the schedule card and
        // the score grid according to state, and show the buttons, where set up, only once the
        // game is past preview.
        if ((!Config.isNRLApp()) && (!Config.isBigEastApp()))
        {
            // This checks the state on dataBoxScore itself. populateScoreGrid instead switches on
            // the separate state held in dataBoxScore.boxData.
            if(dataBoxScore.box_state == BoxScoreData.BoxState.PREVIEW)
            {
                populateScheduleView();

                this.scheduleItemView.setVisibility(View.VISIBLE);
                this.scoreGridView.setVisibility(View.GONE);
            }
            else
            {
                populateScoreGrid(this.scoreGridView, dataBoxScore);

                this.scheduleItemView.setVisibility(View.GONE);
                this.scoreGridView.setVisibility(View.VISIBLE);
            }
            // For example, a CURRENT game in the default league shows the buttons, while the same
            // game in NHL or AHL hides them, as does any PREVIEW game.
            buttonGroup.setVisibility((dataBoxScore.box_state == BoxScoreData.BoxState.PREVIEW || Config.isNHLApp() || Config.isAHLApp()) ? View.GONE : View.VISIBLE);
        }
        else // NRL and Big East
        {
            // Both views are filled here and neither visibility is changed, so what is shown is
            // left to the layout defaults.
            populateScheduleView();
            populateScoreGrid(this.scoreGridView, dataBoxScore);
        }

        // The graph is rebuilt on every populate call, whatever the league or state.
        populateGraph();

        rootView.setVisibility(View.VISIBLE);

        // Titlebar buttons are enabled only after all content has been filled.
        this.enableTitlebarButtons();
    }

    private void populateScheduleView()
    {
        // Set in every branch below before use; both are then used for the cache lookups at the
        // end.
        String left_logo_url;
        String right_logo_url;
        if (Config.isNRLApp())
        {
            // NRL puts the home team on the left and the away team on the right, with a "v"
            // divider between the logos. Every other league puts the away team on the left.
            format.formatTextView(this.scheduleItemView, R.id.schedule_item_left_team, dataBoxScore.homeTeam.name);
            format.formatTextView(this.scheduleItemView, R.id.schedule_item_left_team_record, dataBoxScore.homeTeam.record);
            format.formatTextView(this.scheduleItemView, R.id.schedule_item_right_team, dataBoxScore.awayTeam.name);
            format.formatTextView(this.scheduleItemView, R.id.schedule_item_right_team_record, dataBoxScore.awayTeam.record);

            left_logo_url = LogoFactory.logoUrl(dataBoxScore.homeTeam.triCode, LogoFactory.BackgroundType.LIGHT);
            right_logo_url = LogoFactory.logoUrl(dataBoxScore.awayTeam.triCode, LogoFactory.BackgroundType.LIGHT);
            format.formatTextView(this.scheduleItemView, R.id.schedule_item_logo_divider, "v");
        }
        else
        {
            format.formatTextView(this.scheduleItemView, R.id.schedule_item_left_team, dataBoxScore.awayTeam.name);
            format.formatTextView(this.scheduleItemView, R.id.schedule_item_right_team, dataBoxScore.homeTeam.name);
            if (Config.isBigEastApp())
            {
                // Big East takes its logo URLs straight from the data and sets no team records.
                // The other non-NRL leagues build the URL from the tri-code with a light
                // background.
                left_logo_url = dataBoxScore.awayTeam.logoUrl;
                right_logo_url = dataBoxScore.homeTeam.logoUrl;
            }
            else
            {
                left_logo_url = LogoFactory.logoUrl(dataBoxScore.awayTeam.triCode, LogoFactory.BackgroundType.LIGHT);
                right_logo_url = LogoFactory.logoUrl(dataBoxScore.homeTeam.triCode, LogoFactory.BackgroundType.LIGHT);

                format.formatTextView(this.scheduleItemView, R.id.schedule_item_left_team_record, dataBoxScore.awayTeam.record);
                format.formatTextView(this.scheduleItemView, R.id.schedule_item_right_team_record, dataBoxScore.homeTeam.record);
            }
        }

        format.formatTextView(this.scheduleItemView, R.id.schedule_item_left_time, dataBoxScore.date_formatted_dow);
        // The left TV view is hidden before the formatTextView call below fills it, so any later
        // change to its visibility comes from that call.
        this.scheduleItemView.findViewById(R.id.schedule_item_left_tv).setVisibility(View.GONE);
        format.formatTextView(this.scheduleItemView, R.id.schedule_item_right_time, dataBoxScore.time_formatted);
        format.formatTextView(this.scheduleItemView, R.id.schedule_item_left_tv, dataBoxScore.tv, true);

        // A cached logo is set right away. Otherwise the ImageView is made invisible and passed as
        // the context of the request, and onImageRetreived shows it again once the bitmap arrives.
        if (ThumbnailCache.containsImageForUrl(left_logo_url))
            format.formatImageView(this.scheduleItemView, R.id.schedule_item_logo_left, ThumbnailCache.cachedImageForUrl(left_logo_url));
        else
        {
            format.setViewVisibility(this.scheduleItemView, R.id.schedule_item_logo_left, View.INVISIBLE);
            // mainHandler goes along with the request, and this activity is the listener that
            // receives the result.
            ThumbnailCache.retreiveImage(mainHandler, left_logo_url, this, this.scheduleItemView.findViewById(R.id.schedule_item_logo_left));
        }
        if (ThumbnailCache.containsImageForUrl(right_logo_url))
            format.formatImageView(this.scheduleItemView, R.id.schedule_item_logo_right, ThumbnailCache.cachedImageForUrl(right_logo_url));
        else
        {
            format.setViewVisibility(this.scheduleItemView, R.id.schedule_item_logo_right, View.INVISIBLE);
            ThumbnailCache.retreiveImage(mainHandler, right_logo_url, this, this.scheduleItemView.findViewById(R.id.schedule_item_logo_right));
        }

    }

    private void populateGraph()
    {
        // With no data or no stat sections the graph frame is left untouched, so any graph from an
        // earlier call stays on screen.
        if (dataBoxScore != null)
        {
            if (dataBoxScore.statsSections != null)
            {

                // The frame is cleared first, so calling populate again replaces the graph instead
                // of adding a second copy below the first.
                graphFrame.removeAllViews();
                // Inflated with no parent; it is added to the frame once the colours are chosen.
                RelativeLayout labels = (RelativeLayout) inflate.inflate(R.layout.box_graph_labels, null);

                int left_color;
                int right_color;

                // The away tri-code always goes in the away label view and the home tri-code in
                // the home label view. Only the colour assignment changes by league.
                if (Config.isNRLApp())
                {
                    ((TextView) labels.findViewById(R.id.box_score_graph_away_team)).setText(dataBoxScore.awayTeam.triCode.toUpperCase());
                    ((TextView) labels.findViewById(R.id.box_score_graph_home_team)).setText(dataBoxScore.homeTeam.triCode.toUpperCase());
                    // In NRL, as in NBL below, the left colour comes from the home team and the
                    // right colour from the away team.
                    right_color = LogoFactory.primaryColorIntForTriCode(dataBoxScore.awayTeam.triCode);
                    left_color = LogoFactory.primaryColorIntForTriCode(dataBoxScore.homeTeam.triCode);
                }
                else
                {
                    DLog.v("left tri = " + dataBoxScore.awayTeam.triCode);
                    DLog.v("right tri = " + dataBoxScore.homeTeam.triCode);

                    ((TextView) labels.findViewById(R.id.box_score_graph_away_team)).setText(dataBoxScore.awayTeam.triCode.toUpperCase());
                    ((TextView) labels.findViewById(R.id.box_score_graph_home_team)).setText(dataBoxScore.homeTeam.triCode.toUpperCase());

                    if (Config.isNBLApp())
                    {
                        right_color = LogoFactory.primaryColorIntForTriCode(dataBoxScore.awayTeam.triCode);
                        left_color = LogoFactory.primaryColorIntForTriCode(dataBoxScore.homeTeam.triCode);
                    }
                    else
                    {
                        // Default leagues colour the left side with the away team and the right
                        // side with the home team.
                        left_color = LogoFactory.primaryColorIntForTriCode(dataBoxScore.awayTeam.triCode);
                        right_color = LogoFactory.primaryColorIntForTriCode(dataBoxScore.homeTeam.triCode);
                    }
                }

                graphFrame.addView(labels);

                // Each stat becomes one LinearGraphStatView with the same left and right colours.
                // Spacers go only between sections, so sections of 3 and 2 stats give 1 label row,
                // 3 bars, 1 spacer and 2 bars, which is 7 children. An empty section list leaves
                // just the label row.
                for (int i = 0; i < dataBoxScore.statsSections.size(); i++)
                {
                    for (BoxScoreStat stat : dataBoxScore.statsSections.get(i).stats)
                    {
                        LinearGraphStatView linearGraph = new LinearGraphStatView(this);

                        linearGraph.setColors(left_color, right_color);
                        // The stat and the BOX_SCORE type are handed to the graph view, which
                        // works out its own bar from them.
                        linearGraph.setValue(stat, LinearGraphStatView.Type.BOX_SCORE);

                        graphFrame.addView(linearGraph);
                    }

                    if (i < dataBoxScore.statsSections.size() - 1)
                        graphFrame.addView(inflate.inflate(R.layout.box_graph_space, null));
                }
            }
        }

    }

    /**
     * Accepts null data or null boxData and returns without touching the view. The switch uses the
     * state stored on boxData, which can differ from the state that populate checked.
     */
    private void populateScoreGrid(View v, BoxScoreData data)
    {
        if (data == null)
            return;
        BoxScoreBoxData box = data.boxData;
        if (box == null)
            return;

        switch(box.box_state)
        {
            case PREVIEW:
                // Before the game, the state line shows the date and time joined by a comma, for
                // example date_formatted followed by ", " and time_formatted.
                format.formatTextView(v, R.id.box_score_row_score_state, data.date_formatted + ", " + data.time_formatted);

                // NRL and Big East use only two periods, placed in the third and fourth label
                // columns. Other leagues label all four columns 1 to 4.
                if (Config.isNRLApp() || Config.isBigEastApp())
                {
                    format.formatTextView(v, R.id.box_score_row_score_label_three, "1");
                    format.formatTextView(v, R.id.box_score_row_score_label_four, "2");
                }
                else
                {
                    format.formatTextView(v, R.id.box_score_row_score_label_one, "1");
                    format.formatTextView(v, R.id.box_score_row_score_label_two, "2");
                    format.formatTextView(v, R.id.box_score_row_score_label_three, "3");
                    format.formatTextView(v, R.id.box_score_row_score_label_four, "4");
                }
                format.formatTextView(v, R.id.box_score_row_score_label_total, "T");

                // In NRL and NBL the team names are swapped between rows, so the home row shows
                // box.awayTeam and the away row shows box.homeTeam.
                if (Config.isNRLApp() || Config.isNBLApp())
                {
                    format.formatTextView(v, R.id.box_score_row_score_home_team, box.awayTeam);
                    format.formatTextView(v, R.id.box_score_row_score_away_team, box.homeTeam);
                }
                else
                {
                    format.formatTextView(v, R.id.box_score_row_score_away_team, box.awayTeam);
                    format.formatTextView(v, R.id.box_score_row_score_home_team, box.homeTeam);
                }

                // Period cells are blanked and totals show "--", so values left from an earlier
                // state do not linger. NRL and Big East only clear the first two period cells and
                // never fill the third and fourth here.
                format.formatTextView(v, R.id.box_score_row_score_period_one_away, "");
                format.formatTextView(v, R.id.box_score_row_score_period_two_away, "");
                if (!Config.isNRLApp() && !Config.isBigEastApp())
                {
                    format.formatTextView(v, R.id.box_score_row_score_period_three_away, "");
                    format.formatTextView(v, R.id.box_score_row_score_period_four_away, "");
                }
                format.formatTextView(v, R.id.box_score_row_score_period_total_away, "--");

                format.formatTextView(v, R.id.box_score_row_score_period_one_home, "");
                format.formatTextView(v, R.id.box_score_row_score_period_two_home, "");
                if (!Config.isNRLApp() && !Config.isBigEastApp())
                {
                    format.formatTextView(v, R.id.box_score_row_score_period_three_home, "");
                    format.formatTextView(v, R.id.box_score_row_score_period_four_home, "");
                }
                format.formatTextView(v, R.id.box_score_row_score_period_total_home, "--");

                // Overtime frames are always hidden before the game starts.
                format.setViewVisibility(v, R.id.box_score_row_score_label_ot_frame, View.GONE);
                format.setViewVisibility(v, R.id.box_score_row_score_period_ot_away_frame, View.GONE);
                format.setViewVisibility(v, R.id.box_score_row_score_period_ot_home_frame, View.GONE);
                break;

            case CURRENT:
            case FINAL:
                // All five columns are read up front. Only periodOne and periodFour are checked
                // for null below, so the others are expected whenever periodOne is present.
                BoxScoreBoxPeriod periodOne = box.periods.get(BoxScoreBoxPeriod.Column.ONE);
                BoxScoreBoxPeriod periodTwo = box.periods.get(BoxScoreBoxPeriod.Column.TWO);
                BoxScoreBoxPeriod periodThree = box.periods.get(BoxScoreBoxPeriod.Column.THREE);
                BoxScoreBoxPeriod periodFour = box.periods.get(BoxScoreBoxPeriod.Column.FOUR);
                BoxScoreBoxPeriod periodTotal = box.periods.get(BoxScoreBoxPeriod.Column.TOTAL);

                // With no first period the whole grid view is hidden and nothing else is filled.
                if (periodOne == null)
                {
                    v.setVisibility(View.GONE);
                    break;
                }


                format.formatTextView(v, R.id.box_score_row_score_state, box.state);

                if (Config.isNRLApp() || Config.isBigEastApp())
                {
                    // The two-period leagues show the first two period names in label columns
                    // three and four, matching the preview layout.
                    format.formatTextView(v, R.id.box_score_row_score_label_three, periodOne.name);
                    format.formatTextView(v, R.id.box_score_row_score_label_four, periodTwo.name);
                }
                else
                {
                    format.formatTextView(v, R.id.box_score_row_score_label_one, periodOne.name);
                    format.formatTextView(v, R.id.box_score_row_score_label_two, periodTwo.name);
                    format.formatTextView(v, R.id.box_score_row_score_label_three, periodThree.name);
                    // A fourth period may be missing, in which case the fourth label and value
                    // cells keep whatever text they had.
                    if (periodFour != null)
                        format.formatTextView(v, R.id.box_score_row_score_label_four, periodFour.name);
                }
                format.formatTextView(v, R.id.box_score_row_score_label_total, periodTotal.name);

                // Home/away mapping differs by league. In NBL and NRL, the home row shows
                // box.awayTeam next to the away period values, as in the team-name swap of the
                // PREVIEW case. Big East and the default case use home values. Keep this in line
                // with the away block below.
                if (Config.isNBLApp())
                {
                    format.formatTextView(v, R.id.box_score_row_score_home_team, box.awayTeam);
                    format.formatTextView(v, R.id.box_score_row_score_period_one_home, periodOne.away);
                    format.formatTextView(v, R.id.box_score_row_score_period_two_home, periodTwo.away);
                    format.formatTextView(v, R.id.box_score_row_score_period_three_home, periodThree.away);
                    if (periodFour != null)
                        format.formatTextView(v, R.id.box_score_row_score_period_four_home, periodFour.away);
                    format.formatTextView(v, R.id.box_score_row_score_period_total_home, periodTotal.away);
                }
                else if (Config.isNRLApp())
                {
                    format.formatTextView(v, R.id.box_score_row_score_home_team, box.awayTeam);
                    // NRL places its two period values in columns three and four and leaves
                    // columns one and two unset.
                    format.formatTextView(v, R.id.box_score_row_score_period_three_home, periodOne.away);
                    format.formatTextView(v, R.id.box_score_row_score_period_four_home, periodTwo.away);
                    format.formatTextView(v, R.id.box_score_row_score_period_total_home, periodTotal.away);
                }
                else if (Config.isBigEastApp())
                {
                    format.formatTextView(v, R.id.box_score_row_score_home_team, box.homeTeam);
                    // Big East uses the same two-column placement as NRL but keeps home values in
                    // the home row.
                    format.formatTextView(v, R.id.box_score_row_score_period_three_home, periodOne.home);
                    format.formatTextView(v, R.id.box_score_row_score_period_four_home, periodTwo.home);
                    format.formatTextView(v, R.id.box_score_row_score_period_total_home, periodTotal.home);
                }
                else
                {
                    format.formatTextView(v, R.id.box_score_row_score_home_team, box.homeTeam);
                    format.formatTextView(v, R.id.box_score_row_score_period_one_home, periodOne.home);
                    format.formatTextView(v, R.id.box_score_row_score_period_two_home, periodTwo.home);
                    format.formatTextView(v, R.id.box_score_row_score_period_three_home, periodThree.home);
                    if (periodFour != null)
                        format.formatTextView(v, R.id.box_score_row_score_period_four_home, periodFour.home);
                    format.formatTextView(v, R.id.box_score_row_score_period_total_home, periodTotal.home);
                }

                // Must mirror the home block above: whatever team fills the home row, the other
                // team's name and values fill the away row.
                if (Config.isNBLApp())
                {
                    format.formatTextView(v, R.id.box_score_row_score_away_team, box.homeTeam);
                    format.formatTextView(v, R.id.box_score_row_score_period_one_away, periodOne.home);
                    format.formatTextView(v, R.id.box_score_row_score_period_two_away, periodTwo.home);
                    format.formatTextView(v, R.id.box_score_row_score_period_three_away, periodThree.home);
                    if (periodFour != null)
                        format.formatTextView(v, R.id.box_score_row_score_period_four_away, periodFour.home);
                    format.formatTextView(v, R.id.box_score_row_score_period_total_away, periodTotal.home);
                }
                else if (Config.isNRLApp())
                {
                    format.formatTextView(v, R.id.box_score_row_score_away_team, box.homeTeam);
                    format.formatTextView(v, R.id.box_score_row_score_period_three_away, periodOne.home);
                    format.formatTextView(v, R.id.box_score_row_score_period_four_away, periodTwo.home);
                    format.formatTextView(v, R.id.box_score_row_score_period_total_away, periodTotal.home);
                }
                else if (Config.isBigEastApp())
                {
                    format.formatTextView(v, R.id.box_score_row_score_away_team, box.awayTeam);
                    format.formatTextView(v, R.id.box_score_row_score_period_three_away, periodOne.away);
                    format.formatTextView(v, R.id.box_score_row_score_period_four_away, periodTwo.away);
                    format.formatTextView(v, R.id.box_score_row_score_period_total_away, periodTotal.away);
                }
                else
                {
                    format.formatTextView(v, R.id.box_score_row_score_away_team, box.awayTeam);
                    format.formatTextView(v, R.id.box_score_row_score_period_one_away, periodOne.away);
                    format.formatTextView(v, R.id.box_score_row_score_period_two_away, periodTwo.away);
                    format.formatTextView(v, R.id.box_score_row_score_period_three_away, periodThree.away);
                    if (periodFour != null)
                        format.formatTextView(v, R.id.box_score_row_score_period_four_away, periodFour.away);
                    format.formatTextView(v, R.id.box_score_row_score_period_total_away, periodTotal.away);
                }

                // When hasOT is set, the OT column is read and its label and both cells are shown.
                // Otherwise the three frames are hidden again, which clears any overtime display
                // left from an earlier call.
                if (box.hasOT)
                {
                    BoxScoreBoxPeriod periodOT = box.periods.get(BoxScoreBoxPeriod.Column.OT);

                    format.formatTextView(v, R.id.box_score_row_score_label_ot, periodOT.name);

                    format.formatTextView(v, R.id.box_score_row_score_period_ot_away, periodOT.away);
                    format.formatTextView(v, R.id.box_score_row_score_period_ot_home, periodOT.home);

                    format.setViewVisibility(v, R.id.box_score_row_score_label_ot_frame, View.VISIBLE);
                    format.setViewVisibility(v, R.id.box_score_row_score_period_ot_away_frame, View.VISIBLE);
                    format.setViewVisibility(v, R.id.box_score_row_score_period_ot_home_frame, View.VISIBLE);
                }
                else
                {
                    format.setViewVisibility(v, R.id.box_score_row_score_label_ot_frame, View.GONE);
                    format.setViewVisibility(v, R.id.box_score_row_score_period_ot_away_frame, View.GONE);
                    format.setViewVisibility(v, R.id.box_score_row_score_period_ot_home_frame, View.GONE);
                }
                break;

            default:
                // Any other state leaves the grid as it was.
                break;
        }
    }

    @Override
    protected GameStatsActivityType getType()
    {
        return GameStatsActivityType.BOX;
    }

    @Override
    protected int getLoadingPath()
    {
        return R.string.LOADING_PATH_GAMESTATS_BOXSCORE;
    }

    public void onClick(View v)
    {
        // The buttons are matched by reference; when they were never set up the fields are null,
        // so neither branch runs.
        if (v.equals(buttonLeft))
            onLeftButtonClicked();
        else if (v.equals(buttonRight))
            onRightButtonClicked();

        // Every click also goes to the superclass handler, whether or not it matched one of the
        // two buttons.
        super.onClick(v);
    }
    private void onLeftButtonClicked()
    {
        // Both navigation intents pass gameId under the same extra key, so the target activities
        // must read that key to open the same game.
        Intent intent = new Intent(this, GameFlowActivity.class);
        intent.putExtra("YinzMenuActivity id param", gameId);
        super.startActivity(intent);
    }
    private void onRightButtonClicked()
    {
        Intent intent = new Intent(this, PlayByPlayActivity.class);
        intent.putExtra("YinzMenuActivity id param", gameId);
        super.startActivity(intent);
    }

    public void onImageRetreived(String url, Bitmap bitmap, Object context)
    {
        // The context is the ImageView passed to retreiveImage in populateScheduleView; any other
        // or null context is ignored.
        if (context != null && context instanceof ImageView)
        {
            ImageView image = (ImageView)context;

            image.setImageBitmap(bitmap);
            // This reverses the INVISIBLE state set before the download started.
            image.setVisibility(View.VISIBLE);
        }
    }

    /**
     *  If the activity is being used to list information for an event ,then the this method
     *  should return the identifier of said event for the purposes of analytics reporting
     * @return the event identifier
     */
    public String getAnalyticsMinorString()
    {
        // The game id doubles as the event identifier for analytics.
        return this.gameId;
    }

    /**
     *  The string resource that contains the top level analytics
     *  category associated with this activity
     * @return the string resource id
     */
    protected int getAnalyticsMajorResource() {
        // This resource id is fixed for the box score screen, whatever the league.
        return R.string.analytics_res_major_gs_box;
    }
}
