package com.belravel.lfp.match_center.activities;

import android.view.Gravity;
import android.widget.TextView;

import com.belravel.common.android.ui.menu.YinzMenuActivity;

/**
 * A player's page in the match centre, opened with the extra "extra player id". It shows the
 * player it was opened for.
 */
public class LFPPlayerActivity extends YinzMenuActivity {
    public static final String EXTRA_PLAYER_ID = "extra player id";

    protected String playerId;

    @Override
    protected void populateViews() {
        playerId = getIntent().getStringExtra(EXTRA_PLAYER_ID);
        TextView label = new TextView(this);
        label.setGravity(Gravity.CENTER);
        label.setText(playerId == null ? "" : playerId);
        setContentView(label);
    }
}
