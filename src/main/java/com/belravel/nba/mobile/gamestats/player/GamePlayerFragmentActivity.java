/*
 * Shows one game's player stat lines as plain text rows. populateViews builds an empty scrolling
 * list, loadWithNode flattens the feed into strings (the team name, then its players), and
 * populate turns each string into a TextView. populateViews must run before populate, which
 * dereferences rows. The lines list is the only state shared between loading and population.
 */
package com.belravel.nba.mobile.gamestats.player;

import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.belravel.common.android.loading.LoadingActivity;
import com.belravel.common.android.xml.Node;
import com.lanmefen.fcc.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The players' stats of one game (the "YinzMenuActivity id param" extra), from the player stats
 * feed (LOADING_PATH_GAMESTATS_PLAYERS + game id): root {@code <players>} with team elements
 * (child name) holding player elements (children name and statLine), one line per player under
 * the team's name.
 */
public class GamePlayerFragmentActivity extends LoadingActivity {
    private LinearLayout rows;
    private final List<String> lines = new ArrayList<>();

    @Override
    protected void populateViews() {
        ScrollView scroll = new ScrollView(this);
        rows = new LinearLayout(this);
        rows.setOrientation(LinearLayout.VERTICAL);
        scroll.addView(rows);
        setContentView(scroll);
    }

    @Override
    protected void loadWithNode(Node root) {
        // The lines are built in a local list and swapped in under the lock, so populate never
        // sees a half-read feed if loading and population run on different threads.
        List<String> read = new ArrayList<>();
        for (Node team : root.getChildrenWithName("team")) {
            read.add(team.getTextForChild("name"));
            for (Node player : team.getChildrenWithName("player")) {
                read.add(player.getTextForChild("name") + "  " + player.getTextForChild("statLine"));
            }
        }
        synchronized (lines) {
            lines.clear();
            lines.addAll(read);
        }
    }

    @Override
    protected void populate() {
        // Old rows are cleared first, so a repeated populate rebuilds the list rather than
        // appending to it.
        rows.removeAllViews();
        synchronized (lines) {
            for (String line : lines) {
                TextView row = new TextView(this);
                row.setText(line);
                rows.addView(row);
            }
        }
    }

    @Override
    protected int getLoadingPath() {
        return R.string.LOADING_PATH_GAMESTATS_PLAYERS;
    }

    @Override
    protected int getAnalyticsMajorResource() {
        return R.string.analytics_res_major_gs_players;
    }
}
