/*
 * Reuses the play-by-play screen's loading and population and changes only each line's text and
 * the analytics resource.
 */
package com.belravel.nba.mobile.gamestats.gameflow;

import com.belravel.nba.mobile.gamestats.plays.PlayByPlayActivity;
import com.belravel.nba.mobile.gamestats.plays.data.Play;
import com.lanmefen.fcc.R;

/**
 * How the score of one game (the "YinzMenuActivity id param" extra) went: from the same plays
 * feed as the play-by-play, one line per scoring play with its time and the score after it.
 */
public class GameFlowActivity extends PlayByPlayActivity {

    @Override
    protected String line(Play play) {
        // Example: time "45" and game_score "2-1" give "45'  2-1", with no team, player or play
        // type.
        return play.time + "'  " + play.game_score;
    }

    @Override
    protected int getAnalyticsMajorResource() {
        return R.string.analytics_res_major_gs_flow;
    }
}
