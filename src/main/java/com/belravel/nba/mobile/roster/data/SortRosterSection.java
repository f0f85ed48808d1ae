/*
 * Reads one Section element: its Heading attribute and one StatisticsPlayer per Player child, in
 * document order.
 */
package com.belravel.nba.mobile.roster.data;

import com.belravel.common.android.xml.Node;
import com.belravel.nba.mobile.statistics.data.StatisticsPlayer;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/** One section of the sorted roster: its heading and its players ({@code Player} children). */
public class SortRosterSection implements Serializable {
    public final String heading;
    public final List<StatisticsPlayer> players = new ArrayList<>();

    public SortRosterSection(Node node, int order) {
        heading = node.getAttributeWithName("Heading");
        for (Node player : node.getChildrenWithName("Player")) {
            // Every player receives the section's heading and index, so a player still knows which
            // section it came from once taken out of the list.
            players.add(new StatisticsPlayer(player, heading, order));
        }
    }
}
