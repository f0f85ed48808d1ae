package com.belravel.nba.mobile.standings;

import android.text.TextUtils;

import com.lanmefen.fcc.R;

/**
 * The ladder: the standings feed (LOADING_PATH_STANDINGS) as one page without tabs, the league
 * and competition tables first, then conferences, divisions and playoffs, each with the line
 * under its divider row (the finals cut-off).
 */
public class NrlStandingsActivity extends StandingsTabActivity {

    @Override
    protected void populateTitlebar() {
        if (TextUtils.isEmpty(mTitle)) {
            mTitle = getString(R.string.ladder);
        }
        super.populateTitlebar();
    }

    @Override
    protected void populate() {
        frame.removeAllViews();
        addTables(data.leagues, true);
        addTables(data.competitions, true);
        addTables(data.conferences, true);
        addTables(data.divisions, true);
        addTables(data.playoffs, true);
    }
}
