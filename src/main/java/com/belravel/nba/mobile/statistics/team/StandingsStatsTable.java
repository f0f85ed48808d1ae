/*
 * Draws standings rows into a TableLayout found inside a given root. populateData clears the
 * table, then rebuilds it: a bold header row, one row per team, and a 1dp dark-gray line after the
 * team at dividerIndex. The header row is kept so setColorsForTableHeader can recolour it later.
 * Call that after populateData, because before it there is no header row and the call does
 * nothing.
 */
package com.belravel.nba.mobile.statistics.team;

import android.app.Activity;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.belravel.common.android.ui.UiUtils;
import com.belravel.nba.mobile.standings.data.StandingsRow;
import com.lanmefen.fcc.R;

import java.util.List;

/**
 * A standings table drawn into a {@code team_standings} layout: a header row with the column
 * titles, then a row per team, with a line under the divider row when one is set.
 */
public class StandingsStatsTable {
    private final Activity activity;
    private final TableLayout table;
    private TableRow headerRow;
    private int dividerIndex = -1;

    public StandingsStatsTable(Activity activity, ViewGroup root) {
        this.activity = activity;
        // The root must contain team_standings_table; if it does not, table is null and
        // populateData will throw.
        this.table = root.findViewById(R.id.team_standings_table);
    }

    /** The team row (0 = first) a line is drawn under; -1 for none. */
    public void setDividerIndex(int dividerIndex) {
        this.dividerIndex = dividerIndex;
    }

    public void populateData(List<String> header, List<StandingsRow> teams) {
        // Clearing first lets populateData be called again without stacking a second copy of the
        // rows.
        table.removeAllViews();
        headerRow = row(header, true);
        table.addView(headerRow);
        for (int i = 0; i < teams.size(); i++) {
            table.addView(row(teams.get(i), false));
            // The line goes after team row i, so dividerIndex 3 puts it under the fourth team; -1,
            // or an index past the last team, draws none.
            if (i == dividerIndex) {
                View line = new View(activity);
                line.setBackgroundColor(Color.DKGRAY);
                // A height of 1dp, converted to pixels for the screen density.
                table.addView(line, new TableLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UiUtils.pixelsFromDips(1, activity)));
            }
        }
    }

    /**
     * The table with the divider line drawn (at the index set by {@link #setDividerIndex}) only
     * when showDivider is set.
     */
    public void populateData_NEW(List<String> header, List<StandingsRow> teams, boolean showDivider) {
        // The stored index is saved and put back around the call, so hiding the divider for one
        // render does not lose the value set by setDividerIndex.
        int divider = dividerIndex;
        if (!showDivider) {
            dividerIndex = -1;
        }
        populateData(header, teams);
        dividerIndex = divider;
    }

    /** Colours the header row's background; its titles turn white. */
    public void setColorsForTableHeader(int color) {
        // Does nothing until populateData has built a header row.
        if (headerRow == null) {
            return;
        }
        headerRow.setBackgroundColor(color);
        // Every child of the header row is a TextView made by row, so the cast below holds.
        for (int i = 0; i < headerRow.getChildCount(); i++) {
            ((TextView) headerRow.getChildAt(i)).setTextColor(Color.WHITE);
        }
    }

    private TableRow row(List<String> cells, boolean header) {
        TableRow row = new TableRow(activity);
        // 6dp of padding on every side, converted once per row and shared by all its cells.
        int pad = UiUtils.pixelsFromDips(6, activity);
        for (String cell : cells) {
            TextView text = new TextView(activity);
            text.setText(cell);
            text.setPadding(pad, pad, pad, pad);
            text.setGravity(Gravity.CENTER_VERTICAL);
            if (header) {
                // Bold marks header cells; team cells keep the default typeface.
                text.setTypeface(null, android.graphics.Typeface.BOLD);
            }
            row.addView(text);
        }
        return row;
    }
}
