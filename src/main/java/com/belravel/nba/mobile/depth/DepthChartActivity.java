/*
 * Shows the team's depth chart as a flat list of headers and player rows. loadWithNode parses the
 * feed into data, and populate rebuilds the frame from it: one header per position, then one row
 * per player with name, number, stat line and a thumbnail taken from ThumbnailCache or fetched
 * into the row's ImageView. Each player row is tagged with its StatisticsPlayer, and onClick uses
 * that tag to open the player's page.
 */
package com.belravel.nba.mobile.depth;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.belravel.common.android.util.ThumbnailCache;
import com.belravel.common.android.xml.Node;
import com.belravel.nba.mobile.depth.data.DepthChartData;
import com.belravel.nba.mobile.roster.data.SortRosterSection;
import com.belravel.nba.mobile.statistics.data.StatisticsPlayer;
import com.belravel.nba.mobile.statistics.player.PlayerActivity;
import com.belravel.nba.mobile.util.ImageCacheSetter;
import com.belravel.nba.mobile.statistics.team.TeamListActivity;
import com.lanmefen.fcc.R;

/**
 * The team's depth chart (LOADING_PATH_DEPTH, {@link DepthChartData}): each position under its
 * header with its players in depth order, a row per player (name, number and stat line). A row
 * opens the player's page.
 */
public class DepthChartActivity extends TeamListActivity {

    /**
     * Set by loadWithNode and read by populate, so populate depends on a load having completed
     * first.
     */
    private DepthChartData data;

    @Override
    protected int getDefaultTitle() {
        return R.string.depth_chart;
    }

    @Override
    protected int getLoadingPath() {
        return R.string.LOADING_PATH_DEPTH;
    }

    @Override
    protected void loadWithNode(Node root) {
        data = new DepthChartData(root);
    }

    @Override
    protected void populate() {
        // The frame is emptied first so that repopulating after a refresh does not append a second
        // chart.
        frame.removeAllViews();
        for (SortRosterSection position : data.positions) {
            View header = inflate.inflate(R.layout.header_in_page, frame, false);
            format.formatTextView(header, R.id.header_in_page_text, position.heading, true);
            frame.addView(header);
            for (StatisticsPlayer player : position.players) {
                View row = inflate.inflate(R.layout.lines_row_list, frame, false);
                format.formatTextView(row, R.id.lines_player_name, player.name);
                format.formatTextView(row, R.id.lines_player_stat1, player.number, true);
                format.formatTextView(row, R.id.lines_player_stat2, player.statLine, true);
                ImageView thumb = (ImageView) row.findViewById(R.id.lines_player_thumb);
                // A cached thumbnail is set at once; an empty URL is never fetched and the
                // ImageView keeps what the layout gives it.
                if (ThumbnailCache.containsImageForUrl(player.imageUrl)) {
                    thumb.setImageBitmap(ThumbnailCache.cachedImageForUrl(player.imageUrl));
                } else if (!TextUtils.isEmpty(player.imageUrl)) {
                    // ImageCacheSetter receives the fetched bitmap for the thumb view passed to
                    // it, and the thumb also rides along as the extra.
                    ThumbnailCache.retreiveImage(mainHandler, player.imageUrl, new ImageCacheSetter(thumb), thumb);
                }
                // The tag is the only thing onClick uses to tell a player row from other views.
                row.setTag(player);
                row.setOnClickListener(this);
                frame.addView(row);
            }
        }
    }

    @Override
    public void onClick(View v) {
        // super.onClick still runs after this, for player rows as well as every other view.
        if (v.getTag() instanceof StatisticsPlayer) {
            startActivity(PlayerActivity.getIntent(this, ((StatisticsPlayer) v.getTag()).id));
        }
        super.onClick(v);
    }

    @Override
    protected boolean usesRefreshButton() {
        return true;
    }
}
