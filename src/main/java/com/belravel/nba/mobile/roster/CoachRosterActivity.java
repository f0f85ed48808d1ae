/*
 * Reuses the sorted roster screen's loading and section layout and changes only three hooks: the
 * title resource, the feed path and how a row is filled. Every text slot except the number and
 * name is given null.
 */
package com.belravel.nba.mobile.roster;

import android.view.View;

import com.belravel.nba.mobile.statistics.data.StatisticsPlayer;
import com.lanmefen.fcc.R;

/**
 * The team's coaches and staff: the roster screen on the coaches feed (base_url +
 * LOADING_PATH_COACHES, in the sorted roster's format: sections of {@code Player} elements whose
 * {@code PositionLong} is the person's role). A row shows the name and role and opens nothing.
 */
public class CoachRosterActivity extends RedesignedSortRosterActivity {

    @Override
    protected int getTitleResource() {
        return R.string.coaches;
    }

    @Override
    protected int getLoadingPathResource() {
        return R.string.LOADING_PATH_COACHES;
    }

    /**
     * Unlike the base row, this sets no tag and no click listener, so the base onClick never sees
     * a StatisticsPlayer tag for a coach.
     */
    @Override
    protected void populatePlayerView(View row, StatisticsPlayer coach) {
        format.formatTextView(row, R.id.roster_player_leader_text, null, true);
        // The role goes into the slot where a player's number and position would otherwise be
        // shown.
        format.formatTextView(row, R.id.roster_player_number, coach.positionLong);
        format.formatTextView(row, R.id.roster_player_name, coach.name);
        format.formatTextView(row, R.id.roster_player_height, null, true);
        format.formatTextView(row, R.id.roster_player_weight, null, true);
        format.formatTextView(row, R.id.roster_player_stat1, null, true);
        format.formatTextView(row, R.id.roster_player_stat2, null, true);
    }
}
