/*
 * Shows a game's header with the teams, score and date, plus the match centre fragment below it.
 * populateViews reads the tab to start on, binds the two labels and adds the fragment only when
 * the container holds none, so a fragment the FragmentManager restores is not doubled. The box
 * score load feeds populate, and the fragment can hand a newer box score to refreshTitleBar, which
 * is the one method that writes the labels and the title.
 */
package com.belravel.nba.mobile.gamestats;

import android.view.View;
import android.widget.TextView;

import com.belravel.common.android.loading.LoadingActivity;
import com.belravel.common.android.xml.Node;
import com.belravel.lfp.match_center.fragments.LFPStatisticsFragment;
import com.belravel.nba.mobile.gamestats.boxscore.data.BoxScoreData;
import com.belravel.nba.mobile.util.config.Config;
import com.lanmefen.fcc.R;

/**
 * A game's stats screen with tabs, opened with the game id ("id" param) and the extra
 * "Game stats tab activity extra selected type" (the tab to show first, 0 = the match tab).
 * It loads the game's box score (LOADING_PATH_GAMESTATS_BOXSCORE + id) for its header; its page,
 * the match centre of the game ({@link LFPStatisticsFragment}), goes into
 * {@code R.id.game_stats_tab_content} and hands the box score it reloads back through
 * {@link #refreshTitleBar(BoxScoreData)}.
 */
public class GameStatsTabActivity extends LoadingActivity {
    public static final String EXTRA_SELECTED_TYPE = "Game stats tab activity extra selected type";

    protected int selectedType;
    protected BoxScoreData boxScoreData;
    private TextView teamsLabel;
    private TextView dateLabel;

    @Override
    protected void populateViews() {
        // With no extra, 0 is used, which the class comment names as the match tab.
        selectedType = getIntent().getIntExtra(EXTRA_SELECTED_TYPE, 0);
        setContentView(R.layout.game_stats_tab_activity);
        teamsLabel = findViewById(R.id.game_stats_tab_teams);
        dateLabel = findViewById(R.id.game_stats_tab_date);
        // On recreation the FragmentManager restores the fragment it had, so adding only when the
        // container is empty keeps a single copy.
        if (getSupportFragmentManager().findFragmentById(R.id.game_stats_tab_content) == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.game_stats_tab_content, LFPStatisticsFragment.createFragment(id)).commit();
        }
    }

    @Override
    protected int getLoadingPath() {
        return R.string.LOADING_PATH_GAMESTATS_BOXSCORE;
    }

    @Override
    protected void loadWithNode(Node root) {
        // id comes from the base class, and the same id is passed to the fragment in
        // populateViews.
        boxScoreData = new BoxScoreData(root, id);
    }

    @Override
    protected void populate() {
        // Skipped until a load has produced a box score.
        if (boxScoreData != null) {
            refreshTitleBar(boxScoreData);
        }
    }

    /** The tab shown first. */
    public int getSelectedType() {
        return selectedType;
    }

    /** Shows the teams, the score once the game has started, and the date of this box score. */
    public void refreshTitleBar(BoxScoreData data) {
        // Stored so boxScoreData always matches what the header shows, whether the data came from
        // the load or from the fragment.
        boxScoreData = data;
        // Config.useHomeTeamOnLeft decides the order: with it set, home "A" and away "B" give "A v
        // B" before the game, and with scores 2 and 1 give "A 2 - 1 B"; with it clear both sides
        // swap.
        String left = Config.useHomeTeamOnLeft ? data.homeTeam.name : data.awayTeam.name;
        String right = Config.useHomeTeamOnLeft ? data.awayTeam.name : data.homeTeam.name;
        String teams;
        if (data.box_state == BoxScoreData.BoxState.PREVIEW) {
            teams = left + " v " + right;
        } else {
            String leftScore = Config.useHomeTeamOnLeft ? data.homeTeam.score : data.awayTeam.score;
            String rightScore = Config.useHomeTeamOnLeft ? data.awayTeam.score : data.homeTeam.score;
            teams = left + " " + leftScore + " - " + rightScore + " " + right;
        }
        teamsLabel.setText(teams);
        dateLabel.setText(data.date_formatted);
        // date_formatted must not be null, since isEmpty is called on it; an empty date hides the
        // label.
        dateLabel.setVisibility(data.date_formatted.isEmpty() ? View.GONE : View.VISIBLE);
        // The title shows game_state when there is one and falls back to the date: an empty state
        // with date "Sat 3 May" titles the screen "Sat 3 May".
        setTitle(data.game_state.isEmpty() ? data.date_formatted : data.game_state);
    }
}
