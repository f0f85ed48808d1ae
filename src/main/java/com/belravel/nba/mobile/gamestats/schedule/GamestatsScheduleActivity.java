/*
 * Shows a schedule feed through the TeamListActivity hooks. The overrides supply the title, the
 * loading path and the team id. loadWithNode turns a loaded root into ScheduleGame objects, and
 * populate draws one row per game into the frame. onClick turns a tapped row's game into a box
 * score launch and then lets the base class handle the click as well.
 */
package com.belravel.nba.mobile.gamestats.schedule;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.belravel.common.android.xml.Node;
import com.belravel.nba.mobile.gamestats.boxscore.BoxScoreActivity;
import com.belravel.nba.mobile.gamestats.schedule.data.ScheduleGame;
import com.belravel.nba.mobile.statistics.team.TeamListActivity;
import com.lanmefen.fcc.R;

import java.util.ArrayList;

/**
 * The game tracker's schedule: the games at LOADING_PATH_GAMESTATS_SCHEDULE + the team id (the
 * optional "gametracker teamid" extra; without it the league's list, the path's index), one
 * {@code <game>} element per game ({@link ScheduleGame}). A row shows home or away, the opponent,
 * the date and the result (the time for a game not played yet); a tap opens the game's box score.
 */
public class GamestatsScheduleActivity extends TeamListActivity {

    public static final String EXTRA_TEAM_ID = "gametracker teamid";

    private String teamId;
    /**
     * Volatile and replaced whole, never filled in place, so populate reads either the previous
     * list or a complete new one, never a half-built list.
     */
    private volatile ArrayList<ScheduleGame> games = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate, so getLoadingId already returns it if the base class starts
        // loading while it is created. It is null when the intent has no such extra.
        teamId = getIntent().getStringExtra(EXTRA_TEAM_ID);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getDefaultTitle() {
        return R.string.game_tracker;
    }

    @Override
    protected int getLoadingPath() {
        return R.string.LOADING_PATH_GAMESTATS_SCHEDULE;
    }

    @Override
    protected String getLoadingId() {
        return teamId;
    }

    @Override
    protected void loadWithNode(Node root) {
        // Built in a local list first; only the finished list is published through the volatile
        // field.
        ArrayList<ScheduleGame> loaded = new ArrayList<>();
        for (Node game : root.getChildrenWithName("game")) {
            loaded.add(new ScheduleGame(game));
        }
        games = loaded;
    }

    @Override
    protected void populate() {
        // Rows are rebuilt from scratch on every populate, so a refresh replaces the old rows
        // instead of adding to them.
        frame.removeAllViews();
        for (ScheduleGame game : games) {
            View row = inflate.inflate(R.layout.team_last_games_row, frame, false);
            format.formatTextView(row, R.id.team_last_game_at, game.home ? "vs." : "@");
            format.formatTextView(row, R.id.team_last_game_opponent, game.opponentTriCode);
            format.formatTextView(row, R.id.team_last_game_date, game.date_formatted);
            // TextUtils.isEmpty covers both null and "". An unplayed game with result "" and
            // time_formatted "19:30" shows "19:30"; a played one shows its result, such as "W
            // 2-1".
            format.formatTextView(row, R.id.team_last_game_result,
                    TextUtils.isEmpty(game.result) ? game.time_formatted : game.result);
            // The tag carries the game to onClick. Its type is also how onClick tells rows apart
            // from other clicked views.
            row.setTag(game);
            row.setOnClickListener(this);
            frame.addView(row);
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getTag() instanceof ScheduleGame) {
            Intent intent = new Intent(this, BoxScoreActivity.class);
            intent.putExtra(ID_PARAM, ((ScheduleGame) v.getTag()).id);
            startActivity(intent);
        }
        // The base class still receives every click, rows included, after a row's box score has
        // been started.
        super.onClick(v);
    }

    @Override
    protected boolean usesRefreshButton() {
        return true;
    }
}
