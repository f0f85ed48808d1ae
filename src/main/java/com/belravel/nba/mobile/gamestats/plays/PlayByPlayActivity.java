/*
 * Loads the plays feed once into playsData and renders it as text rows. loadRequired skips the
 * load while playsData exists, and loadWithNode replaces it. populate walks every period's plays
 * and asks line for each text. Subclasses change the screen by overriding line, getType or the
 * analytics resource.
 */
package com.belravel.nba.mobile.gamestats.plays;

import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.belravel.common.android.xml.Node;
import com.belravel.nba.mobile.gamestats.GameStatsActivity;
import com.belravel.nba.mobile.gamestats.plays.data.Play;
import com.belravel.nba.mobile.gamestats.plays.data.Plays;
import com.belravel.nba.mobile.gamestats.plays.data.PlaysData;
import com.lanmefen.fcc.R;

/**
 * The plays of one game (the "YinzMenuActivity id param" extra), period by period: one line per
 * play with its time, the scorer, the kind of play and the score after it. The feed is the plays
 * feed ({@link PlaysData}); a game without plays shows the feed's unavailable message.
 */
public class PlayByPlayActivity extends GameStatsActivity {
    protected LinearLayout rows;

    @Override
    protected GameStatsActivityType getType() {
        return GameStatsActivityType.PLAYS;
    }

    @Override
    protected void populateViews() {
        ScrollView scroll = new ScrollView(this);
        rows = new LinearLayout(this);
        rows.setOrientation(LinearLayout.VERTICAL);
        // 8dp of padding, rounded to pixels with the screen density.
        int pad = Math.round(8 * getResources().getDisplayMetrics().density);
        rows.setPadding(pad, pad, pad, pad);
        scroll.addView(rows);
        setContentView(scroll);
    }

    @Override
    protected boolean loadRequired() {
        return playsData == null;
    }

    @Override
    protected void loadWithNode(Node root) {
        playsData = new PlaysData(root);
    }

    @Override
    protected void populate() {
        rows.removeAllViews();
        // any records whether at least one play was added across all periods; periods that exist
        // but are empty still count as no plays.
        boolean any = false;
        for (Plays period : playsData) {
            for (Play play : period) {
                addRow(line(play));
                any = true;
            }
        }
        if (!any) {
            addRow(playsData.unavailable);
        }
        // The titlebar buttons are enabled at the end of populate, after the rows are built.
        enableTitlebarButtons();
    }

    /** The text of one play's line. */
    protected String line(Play play) {
        // Any type other than AWAY is credited to the home team. Example: time "12", home triCode
        // "HOM", playerName "P", playType "goal" and game_score "1-0" give "12'  HOM  P (goal)
        // 1-0".
        String team = play.type == Play.PlayType.AWAY ? playsData.awayTeam.triCode : playsData.homeTeam.triCode;
        return play.time + "'  " + team + "  " + play.playerName + " (" + play.playType + ")  " + play.game_score;
    }

    protected void addRow(String text) {
        TextView row = new TextView(this);
        row.setText(text);
        rows.addView(row);
    }

    @Override
    protected int getLoadingPath() {
        return R.string.LOADING_PATH_HOME_PLAYS;
    }

    @Override
    protected int getAnalyticsMajorResource() {
        return R.string.analytics_res_major_gt_pbp;
    }
}
