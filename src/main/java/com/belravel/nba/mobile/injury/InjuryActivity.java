/*
 * Shows a team injury report as a list of rows built from one layout. The parsed feed arrives in
 * loadWithNode and is kept in data. populate turns each entry into a row inside frame. Each row
 * carries its Injury as the view tag, and onClick uses that tag to open the player's page.
 */
package com.belravel.nba.mobile.injury;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.belravel.common.android.util.ThumbnailCache;
import com.belravel.common.android.xml.Node;
import com.belravel.nba.mobile.injury.data.InjuryData;
import com.belravel.nba.mobile.statistics.player.PlayerActivity;
import com.belravel.nba.mobile.util.ImageCacheSetter;
import com.belravel.nba.mobile.statistics.team.TeamListActivity;
import com.lanmefen.fcc.R;

/**
 * A team's injury report: the feed at LOADING_PATH_INJURIES + the team id (the "id" extra), a row
 * per player with name and position, the injury and the player's status and date. A row opens
 * the player's page.
 */
public class InjuryActivity extends TeamListActivity {

    private InjuryData data;

    @Override
    protected int getDefaultTitle() {
        return R.string.injuries_caps;
    }

    @Override
    protected int getLoadingPath() {
        return R.string.LOADING_PATH_INJURIES;
    }

    @Override
    protected void loadWithNode(Node root) {
        // Replaces the previous report, so a refresh shows only the latest feed.
        data = new InjuryData(root);
    }

    @Override
    protected void populate() {
        // Cleared first so that a repopulate after a refresh doesn't append a second copy of every
        // row.
        frame.removeAllViews();
        for (InjuryData.Injury injury : data) {
            View row = inflate.inflate(R.layout.lines_row_list, frame, false);
            // The position follows the name after two spaces only when it is present, for example
            // "A. Player  MF". Otherwise the row shows the name alone.
            format.formatTextView(row, R.id.lines_player_name, TextUtils.isEmpty(injury.position)
                    ? injury.name : injury.name + "  " + injury.position);
            format.formatTextView(row, R.id.lines_player_stat1, injury.injury);
            // Likewise, the date joins the status with one space, for example "Out Aug 12".
            // Otherwise the row shows the status alone.
            format.formatTextView(row, R.id.lines_player_stat2, TextUtils.isEmpty(injury.date)
                    ? injury.status : injury.status + " " + injury.date);
            ImageView thumb = (ImageView) row.findViewById(R.id.lines_player_thumb);
            // A cached thumbnail is set at once. Otherwise it is fetched in the background when
            // there is a URL. A row with no URL keeps whatever image the layout gives it.
            if (ThumbnailCache.containsImageForUrl(injury.imageUrl)) {
                thumb.setImageBitmap(ThumbnailCache.cachedImageForUrl(injury.imageUrl));
            } else if (!TextUtils.isEmpty(injury.imageUrl)) {
                ThumbnailCache.retreiveImage(mainHandler, injury.imageUrl, new ImageCacheSetter(thumb), thumb);
            }
            row.setTag(injury);
            row.setOnClickListener(this);
            frame.addView(row);
        }
    }

    @Override
    public void onClick(View v) {
        // Only rows carry an Injury tag. Every click, row or not, still goes on to the base
        // handler.
        if (v.getTag() instanceof InjuryData.Injury) {
            startActivity(PlayerActivity.getIntent(this, ((InjuryData.Injury) v.getTag()).id));
        }
        super.onClick(v);
    }

    @Override
    protected boolean usesRefreshButton() {
        return true;
    }
}
