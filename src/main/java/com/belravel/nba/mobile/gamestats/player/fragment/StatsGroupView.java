/*
 * Builds a table of StatsGroupStatRow views from a StatsGroups definition. Each setData call
 * discards the previous rows and rebuilds the header and the body.
 */
package com.belravel.nba.mobile.gamestats.player.fragment;

import android.content.Context;
import android.widget.LinearLayout;

import com.belravel.common.android.ui.tablet.StatsGroupStatRow;
import com.belravel.common.android.util.tablet.StatsGroups;

import java.util.List;

/**
 * A stats table: a header line with the group's columns, then one line per row. Clickable rows
 * get the platform's pressed feedback.
 */
public class StatsGroupView extends LinearLayout {

    public StatsGroupView(Context context) {
        super(context);
        setOrientation(VERTICAL);
    }

    /**
     * Shows {@code rows} under the columns of {@code group}; with {@code boldLastRow} the last row
     * (a career or season total) is drawn bold.
     */
    public void setData(StatsGroupStatRow.StatType type, StatsGroups group, List<? extends StatsGroups.Row> rows,
                        boolean rowsAreClickable, boolean boldLastRow) {
        removeAllViews();
        StatsGroupStatRow header = new StatsGroupStatRow(getContext());
        // The header takes an empty label, the group's columns and the bold flag set.
        header.setData(type, "", group.columns, true);
        addView(header);
        for (int i = 0; i < rows.size(); i++) {
            StatsGroups.Row row = rows.get(i);
            StatsGroupStatRow line = new StatsGroupStatRow(getContext());
            // Only the last index is bold, and only with boldLastRow. With no rows only the header
            // is shown, and with one row that single row is the bold one.
            line.setData(type, row.label, row.values, boldLastRow && i == rows.size() - 1);
            line.setClickable(rowsAreClickable);
            addView(line);
        }
    }
}
