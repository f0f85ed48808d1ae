/*
 * Shows a team's player statistics as one flat list. onCreate takes the team id from the Intent,
 * and the base LoadingActivity fetches the feed for getLoadingPath and getLoadingId. loadWithNode
 * parses it into a SortRosterData, and populate then flattens its sections into header and player
 * rows for the StatisticsAdapter built in populateViews. Tapping a player row opens PlayerActivity
 * for that player.
 */
package com.belravel.nba.mobile.statistics;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.belravel.common.android.loading.LoadingActivity;
import com.belravel.common.android.xml.Node;
import com.belravel.nba.mobile.roster.data.SortRosterData;
import com.belravel.nba.mobile.roster.data.SortRosterSection;
import com.belravel.nba.mobile.statistics.data.StatisticsPlayer;
import com.belravel.nba.mobile.statistics.list.StatisticsAdapter;
import com.belravel.nba.mobile.statistics.list.StatisticsRow;
import com.belravel.nba.mobile.statistics.player.PlayerActivity;
import com.lanmefen.fcc.R;

import java.util.ArrayList;

/**
 * A team's statistics: its players by statistics section (the feed at LOADING_PATH_TEAM_PLAYER_STATS
 * + team id, in the sorted roster's format, {@link SortRosterData}), each section under its header.
 * A player's row opens that player's page with the player's own statistics.
 */
public class TeamStatisticsActivity extends LoadingActivity implements AdapterView.OnItemClickListener {

    public static final String EXTRA_TEAM_ID = "team stats activity extra team id";

    private String teamId;
    private SortRosterData data;
    private StatisticsAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate runs, so teamId is already in place for any callback the base
        // class makes during creation, such as getLoadingId.
        teamId = getIntent().getStringExtra(EXTRA_TEAM_ID);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void populateViews() {
        ListView list = new ListView(this);
        // Gives the ListView the standard android.R.id.list id.
        list.setId(android.R.id.list);
        // Starts with no items; populate supplies the rows once the feed has been parsed.
        adapter = new StatisticsAdapter(this, null, true);
        list.setAdapter(adapter);
        list.setOnItemClickListener(this);
        setContentView(list);
    }

    @Override
    protected void populateTitlebar() {
        // Falls back to the statistics string only when mTitle is empty.
        if (TextUtils.isEmpty(mTitle)) {
            mTitle = getString(R.string.statistics);
        }
        super.populateTitlebar();
    }

    @Override
    protected int getLoadingPath() {
        return R.string.LOADING_PATH_TEAM_PLAYER_STATS;
    }

    @Override
    protected String getLoadingId() {
        return teamId;
    }

    @Override
    protected void loadWithNode(Node root) {
        // populate reads data, so it relies on this having run first.
        data = new SortRosterData(root);
    }

    @Override
    protected void populate() {
        // Each section gives one header row with a null player, then one row per player, and every
        // row carries its section. For example, sections of 3 and 2 players give 7 rows: header, 3
        // players, header, 2 players.
        ArrayList<StatisticsRow> rows = new ArrayList<>();
        for (SortRosterSection section : data.sections) {
            rows.add(new StatisticsRow(StatisticsRow.Type.PlayerHeader, null, section));
            for (StatisticsPlayer player : section.players) {
                rows.add(new StatisticsRow(StatisticsRow.Type.Player, player, section));
            }
        }
        adapter.setItems(rows);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        StatisticsRow row = adapter.getItem(position);
        // Header rows carry a null player, so only Player rows open a page; reading row.player on
        // any other row would fail.
        if (row.type == StatisticsRow.Type.Player) {
            startActivity(PlayerActivity.getIntent(this, row.player.id));
        }
    }

    @Override
    protected boolean usesRefreshButton() {
        return true;
    }
}
