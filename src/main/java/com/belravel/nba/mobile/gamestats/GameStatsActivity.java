/*
 * Base class of the game screens, supplying the game id, the loading id and a two-segment
 * titlebar; subclasses name their type through getType and override populateViews, loadWithNode
 * and populate, which are empty here. onCreate reads the game id before the base creation runs,
 * and getLoadingId hands it to the loader. populateTitlebar builds the segments disabled and marks
 * the current one; a subclass calls enableTitlebarButtons once it has data. A tap on the other
 * segment marks it, writes the game id into a new intent through writeState and replaces this
 * screen with BoxScoreActivity or TimelineActivity.
 */
package com.belravel.nba.mobile.gamestats;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.belravel.common.android.activity.NavigationManager;
import com.belravel.common.android.loading.LoadingActivity;
import com.belravel.common.android.xml.Node;
import com.belravel.nba.mobile.gamestats.boxscore.BoxScoreActivity;
import com.belravel.nba.mobile.gamestats.boxscore.data.BoxScoreData;
import com.belravel.nba.mobile.gamestats.plays.data.PlaysData;
import com.belravel.nba.mobile.gamestats.recap.RecapData;
import com.belravel.nba.mobile.timeline.TimelineActivity;
import com.lanmefen.fcc.R;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Base of the screens about one game (box score, plays, recap). The game id comes in the
 * "YinzMenuActivity id param" extra and is the loading id. The titlebar holds two segments, box
 * score on the left and plays on the right; they stay disabled until the screen has populated
 * ({@link #enableTitlebarButtons()}), and a tap on the other segment replaces this screen with
 * that one for the same game.
 */
public abstract class GameStatsActivity extends LoadingActivity {

    /**
     * BOX lights the left segment and PLAYS and TRACKER light the right one, while RECAP lights
     * neither.
     */
    public enum GameStatsActivityType {
        BOX,
        PLAYS,
        RECAP,
        TRACKER
    }

    /** Canned feeds (raw resources) by game id, used in canned mode. */
    public static Map<String, List<Integer>> canned_resources = new HashMap<>();

    protected String gameId;
    protected String sport;
    protected BoxScoreData dataBoxScore;
    protected PlaysData playsData;
    protected RecapData dataRecap;

    protected TextView titlebarButtonLeft;
    protected TextView titlebarButtonRight;

    protected abstract GameStatsActivityType getType();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Read before super.onCreate so getLoadingId already has the id when the base class starts
        // loading.
        gameId = getIntent().getStringExtra(ID_PARAM);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void populateTitlebar() {
        super.populateTitlebar();
        View segments = inflate.inflate(R.layout.game_stats_titlebar_segmented, null);
        titlebar.setCenterView(segments);

        titlebarButtonLeft = (TextView) segments.findViewById(R.id.game_stats_titlebar_segmented_left);
        titlebarButtonLeft.setOnClickListener(this);
        // Both segments start disabled, so no switch can happen before enableTitlebarButtons is
        // called.
        titlebarButtonLeft.setEnabled(false);

        titlebarButtonRight = (TextView) segments.findViewById(R.id.game_stats_titlebar_segmented_right);
        titlebarButtonRight.setOnClickListener(this);
        titlebarButtonRight.setEnabled(false);

        setSegButtons(getType());
    }

    /**
     * Empty defaults; each game screen overrides the ones it needs.
     */
    @Override
    protected void populateViews() {
    }

    @Override
    protected void loadWithNode(Node root) {
    }

    @Override
    protected void populate() {
    }

    @Override
    protected String getLoadingId() {
        // A missing id extra gives "" rather than null as the loading id.
        return gameId == null ? "" : gameId;
    }

    /** The raw resource read in canned mode; the screens name theirs. */
    protected int getCannedLoadingId() {
        // The base returns 0; a screen with a canned feed overrides it.
        return 0;
    }

    /** Lets the user switch segments once the screen shows its data. */
    protected void enableTitlebarButtons() {
        // The null checks cover calls made before populateTitlebar has found the buttons.
        if (titlebarButtonLeft != null) {
            titlebarButtonLeft.setEnabled(true);
        }
        if (titlebarButtonRight != null) {
            titlebarButtonRight.setEnabled(true);
        }
    }

    /** Marks the segment of this type as the selected one. */
    protected void setSegButtons(GameStatsActivityType type) {
        if (titlebarButtonLeft != null) {
            titlebarButtonLeft.setSelected(type == GameStatsActivityType.BOX);
        }
        if (titlebarButtonRight != null) {
            titlebarButtonRight.setSelected(type == GameStatsActivityType.PLAYS || type == GameStatsActivityType.TRACKER);
        }
    }

    /** Puts what the next game screen needs to show the same game into its intent. */
    protected void writeState(Intent intent) {
        // The base passes only the game id; an override can add more, and both segment switches go
        // through it.
        intent.putExtra(ID_PARAM, gameId);
    }

    @Override
    public void onClick(View v) {
        // A tap on the current segment, or a disabled one, falls through to super.onClick; from a
        // TRACKER screen a right tap still opens TimelineActivity, because only PLAYS is excluded.
        if (v == titlebarButtonLeft && getType() != GameStatsActivityType.BOX) {
            // The new segment is marked before the switch, so the selection changes even while the
            // replacement screen is starting.
            setSegButtons(GameStatsActivityType.BOX);
            Intent intent = new Intent(this, BoxScoreActivity.class);
            writeState(intent);
            NavigationManager.replaceTopActivity(this, intent);
        } else if (v == titlebarButtonRight && getType() != GameStatsActivityType.PLAYS) {
            setSegButtons(GameStatsActivityType.PLAYS);
            Intent intent = new Intent(this, TimelineActivity.class);
            writeState(intent);
            NavigationManager.replaceTopActivity(this, intent);
        } else {
            super.onClick(v);
        }
    }
}
