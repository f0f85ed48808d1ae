/*
 * Extends TeamListActivity. loadWithNode parses the feed root into a new list, populate turns each
 * game into a score row followed by a link button, and onClick routes the button by the type of
 * its tag. The default label is read from the intent before super.onCreate runs, so it is already
 * set for anything the base starts there.
 */
package com.belravel.nba.mobile.scores;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.belravel.common.android.xml.Node;
import com.belravel.common.integration.util.URLResolver;
import com.belravel.nba.mobile.gamestats.boxscore.BoxScoreActivity;
import com.belravel.nba.mobile.gamestats.boxscore.data.BoxScoreData;
import com.belravel.nba.mobile.gamestats.scores.ScoresGame;
import com.belravel.nba.mobile.util.urlresolver.YCUrlResolver;
import com.belravel.nba.mobile.statistics.team.TeamListActivity;
import com.lanmefen.fcc.R;

import java.util.ArrayList;

/**
 * The league's scores: the feed at LOADING_PATH_SCORES holds one {@code <game>} element per game
 * ({@link ScoresGame}). Each game shows away and home team with their scores and the game's state,
 * and a link button: the game's first button (its title, or the default label the intent passes
 * when it has none, opening its ycUrl), or, for a game without buttons, the default label opening
 * the game's box score.
 */
public class ScoresActivity extends TeamListActivity {

    public static final String EXTRA_DEFAULT_LINK_LABEL = "Extra default button link label";

    private String defaultLinkLabel;
    /**
     * Volatile so that whichever thread runs populate sees the latest list assigned in
     * loadWithNode. The list is replaced whole, never edited in place.
     */
    private volatile ArrayList<ScoresGame> games = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        defaultLinkLabel = getIntent().getStringExtra(EXTRA_DEFAULT_LINK_LABEL);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getDefaultTitle() {
        return R.string.scores;
    }

    @Override
    protected int getLoadingPath() {
        return R.string.LOADING_PATH_SCORES;
    }

    @Override
    protected void loadWithNode(Node root) {
        // Filled in a local list and assigned only at the end, so populate never iterates a
        // half-built list. Only children named exactly "game" are read.
        ArrayList<ScoresGame> loaded = new ArrayList<>();
        for (Node game : root.getChildrenWithName("game")) {
            loaded.add(new ScoresGame(game));
        }
        games = loaded;
    }

    @Override
    protected void populate() {
        // Cleared first so that a refresh replaces the rows instead of appending them.
        frame.removeAllViews();
        for (ScoresGame game : games) {
            View row = inflate.inflate(R.layout.box_score_schedule_item, frame, false);
            // The away team goes on the left and the home team on the right, each score in that
            // side's record slot. The state, time and date take the left time, right time and left
            // tv slots.
            format.formatTextView(row, R.id.schedule_item_left_team, game.away_team.triCode);
            format.formatTextView(row, R.id.schedule_item_left_team_record, game.away_team.score, true);
            format.formatTextView(row, R.id.schedule_item_right_team, game.home_team.triCode);
            format.formatTextView(row, R.id.schedule_item_right_team_record, game.home_team.score, true);
            format.formatTextView(row, R.id.schedule_item_left_time, game.state_string, true);
            format.formatTextView(row, R.id.schedule_item_right_time, game.time_formatted, true);
            format.formatTextView(row, R.id.schedule_item_left_tv, game.date_formatted, true);
            frame.addView(row);

            View link = inflate.inflate(R.layout.button_item_box, frame, false);
            // Only the first button counts. The label falls back to defaultLinkLabel when there is
            // no button or its title is empty, so a button with title "" and ycUrl "x" shows the
            // default label but still opens "x".
            BoxScoreData.HeadlineButton button = game.buttons.isEmpty() ? null : game.buttons.get(0);
            String label = button == null || TextUtils.isEmpty(button.title) ? defaultLinkLabel : button.title;
            ((TextView) link.findViewById(R.id.button_item_box_text)).setText(label);
            // A button without a ycUrl leaves the game as the tag, so that click opens the box
            // score instead.
            link.setTag(button != null && !TextUtils.isEmpty(button.ycUrl) ? button : game);
            link.setOnClickListener(this);
            frame.addView(link);
        }
    }

    @Override
    public void onClick(View v) {
        // A button tag resolves its ycUrl with the PUSH_TOP launch type. A game tag opens
        // BoxScoreActivity with game_id under ID_PARAM. Either way, super.onClick runs afterwards.
        if (v.getTag() instanceof BoxScoreData.HeadlineButton) {
            YCUrlResolver.get().resolveUrl(((BoxScoreData.HeadlineButton) v.getTag()).ycUrl, this, URLResolver.LaunchType.PUSH_TOP);
        } else if (v.getTag() instanceof ScoresGame) {
            Intent intent = new Intent(this, BoxScoreActivity.class);
            intent.putExtra(ID_PARAM, ((ScoresGame) v.getTag()).game_id);
            startActivity(intent);
        }
        super.onClick(v);
    }

    @Override
    protected boolean usesRefreshButton() {
        return true;
    }
}
