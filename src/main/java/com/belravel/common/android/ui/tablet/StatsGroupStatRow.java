/*
 * Each row builds its cells in code. setData clears the row and then adds a weighted label cell
 * and equal-weight value cells, so rows filled with the same type and column count line up as
 * columns.
 */
package com.belravel.common.android.ui.tablet;

import android.content.Context;
import android.graphics.Typeface;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

/** One line of a stats table: a label cell followed by one cell per stat column. */
public class StatsGroupStatRow extends LinearLayout {

    /** What the rows of a table stand for; a season row labels a season, a game row a game. */
    public enum StatType {
        SEASON, GAME
    }

    public StatsGroupStatRow(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
        // 4 density-independent pixels on every side.
        int pad = (int) (4 * getResources().getDisplayMetrics().density);
        setPadding(pad, pad, pad, pad);
    }

    /** Fills the row; a header row is drawn bold. */
    public void setData(StatType type, String label, List<String> values, boolean header) {
        // Clearing first lets one row be filled again with new data without its cells piling up.
        removeAllViews();
        // Widths are shared by weight. In a season row with 4 values the label takes 2 of 6 parts,
        // a third of the width; in a game row it takes 3 of 7.
        addView(cell(label, header, Gravity.START), new LayoutParams(0, LayoutParams.WRAP_CONTENT,
                type == StatType.GAME ? 3f : 2f));
        for (String value : values) {
            addView(cell(value, header, Gravity.CENTER), new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        }
    }

    private TextView cell(String text, boolean bold, int gravity) {
        TextView cell = new TextView(getContext());
        cell.setText(text);
        cell.setGravity(gravity);
        cell.setSingleLine(true);
        // Keeps the cell's current typeface family and only adds the bold style.
        if (bold) {
            cell.setTypeface(cell.getTypeface(), Typeface.BOLD);
        }
        return cell;
    }
}
