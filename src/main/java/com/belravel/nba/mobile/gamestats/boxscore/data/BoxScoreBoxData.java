/*
 * Reads the period-by-period score table from a boxData element. The state and tricodes are read
 * as text, and each period element goes into a map keyed by its column. hasOT is taken from that
 * map once all periods are read.
 */
package com.belravel.nba.mobile.gamestats.boxscore.data;

import com.belravel.common.android.xml.Node;

import java.io.Serializable;
import java.util.EnumMap;
import java.util.Map;

/**
 * The score by period. Element children: box_state (PREVIEW, CURRENT or FINAL), state (the
 * game state text, e.g. "FINAL" or "2ND 34:10"), homeTeam, awayTeam (tricodes) and period
 * elements ({@link BoxScoreBoxPeriod}, attribute column = ONE, TWO, THREE, FOUR, TOTAL, OT, R, H
 * or E). hasOT is true when an OT period is given.
 */
public class BoxScoreBoxData implements Serializable {
    public BoxScoreData.BoxState box_state;
    public String state;
    public String homeTeam;
    public String awayTeam;
    /**
     * EnumMap iterates in Column declaration order, ONE to E, whatever order the feed lists the
     * periods in.
     */
    public Map<BoxScoreBoxPeriod.Column, BoxScoreBoxPeriod> periods = new EnumMap<>(BoxScoreBoxPeriod.Column.class);
    public boolean hasOT;

    public BoxScoreBoxData(Node node) {
        box_state = BoxScoreData.BoxState.from(node.getTextForChild("box_state"));
        state = node.getTextForChild("state");
        homeTeam = node.getTextForChild("homeTeam");
        awayTeam = node.getTextForChild("awayTeam");
        for (Node n : node.getChildrenWithName("period")) {
            BoxScoreBoxPeriod.Column column = BoxScoreBoxPeriod.Column.from(n.getAttributeWithName("column"));
            // Columns that Column.from cannot match are dropped, and a repeated column replaces
            // the earlier one.
            if (column != null) {
                periods.put(column, new BoxScoreBoxPeriod(n));
            }
        }
        hasOT = periods.containsKey(BoxScoreBoxPeriod.Column.OT);
    }
}
