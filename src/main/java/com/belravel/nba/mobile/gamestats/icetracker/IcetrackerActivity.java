/*
 * Reuses the play-by-play screen unchanged, line format included, and only reports the TRACKER
 * type and its own analytics resource.
 */
package com.belravel.nba.mobile.gamestats.icetracker;

import com.belravel.nba.mobile.gamestats.plays.PlayByPlayActivity;
import com.lanmefen.fcc.R;

/**
 * The tracker segment of the hockey game screens: the plays of one game (the
 * "YinzMenuActivity id param" extra) from the plays feed, one line each, under the tracker segment.
 */
public class IcetrackerActivity extends PlayByPlayActivity {

    @Override
    protected GameStatsActivityType getType() {
        // Replaces PlayByPlayActivity's PLAYS type.
        return GameStatsActivityType.TRACKER;
    }

    @Override
    protected int getAnalyticsMajorResource() {
        return R.string.analytics_res_major_gs_tracker;
    }
}
