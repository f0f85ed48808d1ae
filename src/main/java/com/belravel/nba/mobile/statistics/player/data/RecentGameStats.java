/*
 * Holds a player's recent-games table as a StatsGroups. It adds the heading and gathers the Game
 * children as rows through the base class's rows helper, after super(node) has received the
 * element.
 */
package com.belravel.nba.mobile.statistics.player.data;

import com.belravel.common.android.util.tablet.StatsGroups;
import com.belravel.common.android.xml.Node;

import java.util.ArrayList;

/** A player's recent games: a {@code RecentGames[@Heading]} element with its columns and {@code Game} rows. */
public class RecentGameStats extends StatsGroups {
    public final String heading;
    public final ArrayList<Row> games;

    public RecentGameStats(Node node) {
        super(node);
        heading = node.getAttributeWithName("Heading");
        games = rows(node, "Game");
    }

    /**
     * Counts game rows only.
     */
    public int size() {
        return games.size();
    }
}
