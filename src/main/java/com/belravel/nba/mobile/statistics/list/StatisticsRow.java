/*
 * Holds one entry of a statistics list: its kind, its player and the section it belongs to. An
 * adapter can draw any row from these three final fields. On the header rows built by
 * TeamStatisticsActivity the player is null.
 */
package com.belravel.nba.mobile.statistics.list;

import com.belravel.nba.mobile.roster.data.SortRosterSection;
import com.belravel.nba.mobile.statistics.data.StatisticsPlayer;

/** One line of a statistics list: a section header, a player, or a team line. */
public class StatisticsRow {

    /** The kinds of lines; the order gives the adapter's view type ids. */
    public enum Type {
        /**
         * Reordering or inserting constants changes the view type ids the adapter takes from this
         * order.
         */
        PlayerHeader, Player, Team
    }

    public final Type type;
    public final StatisticsPlayer player;
    public final SortRosterSection section;

    public StatisticsRow(Type type, StatisticsPlayer player, SortRosterSection section) {
        this.type = type;
        this.player = player;
        this.section = section;
    }
}
