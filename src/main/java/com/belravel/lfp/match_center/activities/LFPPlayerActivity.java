/*
 * Copies the player id from its own extra into the Intent key that the parent page uses, then lets
 * the parent build the page.
 */
package com.belravel.lfp.match_center.activities;

import android.os.Bundle;

import com.belravel.nba.mobile.statistics.player.PlayerActivity;

/**
 * A player's page in the match centre, opened with the extra "extra player id": the league's
 * player page ({@link PlayerActivity}, feed player/ + id) for the player it was opened for.
 */
public class LFPPlayerActivity extends PlayerActivity {
    public static final String EXTRA_PLAYER_ID = "extra player id";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // This is set before super.onCreate runs; if the extra is missing, null is put under
        // ID_PARAM.
        getIntent().putExtra(ID_PARAM, getIntent().getStringExtra(EXTRA_PLAYER_ID));
        super.onCreate(savedInstanceState);
    }
}
