/*
 * Adapts a list of StatisticsRow items to list cells, picking a cell by each row's type: Player
 * rows become stat cells showing name and number, PlayerHeader rows become header cells wired to a
 * listener, and Team rows pass the given view through unchanged.
 */
package com.belravel.nba.mobile.statistics.list;

import android.content.Context;
import android.view.View;

import com.lanmefen.fcc.R;
import com.belravel.common.android.ui.ArrayListAdapter;
import com.belravel.common.android.ui.StatGroupHeaderCell;
import com.belravel.common.android.ui.StatGroupStatCell;

public class StatisticsAdapter extends ArrayListAdapter<StatisticsRow> {

    private StatGroupHeaderCell.StatsGroupHeaderCellListener listener;
    private boolean rowsAreClickable;

    public StatisticsAdapter(Context context, StatGroupHeaderCell.StatsGroupHeaderCellListener listener, boolean rowsAreClickable) {
        super(context);
        this.listener = listener;
        this.rowsAreClickable = rowsAreClickable;
    }

    @Override
    public int getViewTypeCount() {
        return StatisticsRow.Type.values().length;
    }

    @Override
    public int getItemViewType(StatisticsRow event_row) {
        // The ordinal runs from 0 to the enum size minus one, so it always fits the count from
        // getViewTypeCount and keeps recycled views of different types apart.
        return event_row.type.ordinal();
    }

    @Override
    public boolean isEnabled(StatisticsRow event_row) {
        // Only Player rows can be selected; headers, team rows and any other type are disabled.
        switch(event_row.type) {
            case Player:
                return true;
            case PlayerHeader:
            case Team:
            default:
                return false;
        }
    }

    @Override
    protected View getView(View view, StatisticsRow e, int position) {
        switch(e.type) {
            case PlayerHeader:
                return getPlayerHeaderView(view, e);
            case Player:
                return getPlayerView(view, e);
            case Team:
                return getTeamView(view, e);
            default:
                return view;
        }
    }

    private View getPlayerView(View view, StatisticsRow e) {
        // A non-null view is a recycled cell of the same view type, so the cast below holds as
        // long as getItemViewType keeps the types separate.
        if(view == null)
        {
            view = new StatGroupStatCell(context);
        }

        StatGroupStatCell statGroupStatCell = (StatGroupStatCell) view;

        // The background is reapplied on every bind because a recycled cell keeps whatever state
        // it had before.
        statGroupStatCell.row_view.setBackgroundResource(rowsAreClickable ? R.drawable.list_item_state : R.drawable.list_item_blank);
        statGroupStatCell.name.setText(e.player.name);
        statGroupStatCell.name.setPadding(5, 0, 0, 0);
        statGroupStatCell.number.setText(e.player.number);
        statGroupStatCell.number.setVisibility(View.VISIBLE);

        return view;
    }

    private View getPlayerHeaderView(View view, StatisticsRow e) {
        if(view == null)
        {
            view = new StatGroupHeaderCell(context);
        }

        StatGroupHeaderCell cell = (StatGroupHeaderCell) view;
        cell.header.setText(e.section.heading);
        cell.listener = listener;
        cell.object= e.section;

        return view;
    }

    private View getTeamView(View view, StatisticsRow e) {
        return view;
    }
}
