/*
 * Replaces StandingsTabActivity's populate so that no tabs are built and every kind of table goes
 * into the frame in one pass. Dividers are always passed as true, whatever the app's
 * customizations say. The order is leagues, competitions, conferences, divisions, then playoffs.
 */
package com.belravel.nba.mobile.standings;

import com.lanmefen.fcc.R;

/**
 * The ladder: the standings feed (LOADING_PATH_STANDINGS) as one page without tabs, the league
 * and competition tables first, then conferences, divisions and playoffs, each with the line
 * under its divider row (the finals cut-off).
 */
public class NrlStandingsActivity extends StandingsTabActivity {

    @Override
    protected int getDefaultTitle() {
        return R.string.ladder;
    }

    @Override
    protected void populate() {
        // Cleared first so that a reload replaces the tables; the tab row from the parent is never
        // filled here.
        frame.removeAllViews();
        addTables(data.leagues, true);
        addTables(data.competitions, true);
        addTables(data.conferences, true);
        addTables(data.divisions, true);
        addTables(data.playoffs, true);
    }
}
