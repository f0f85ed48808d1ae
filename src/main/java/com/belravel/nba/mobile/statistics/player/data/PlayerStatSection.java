/*
 * Holds one season-stats table as a StatsGroups. super(node) receives the element first; this
 * class then adds the heading and gathers the Season children as rows through the base class's
 * rows helper.
 */
package com.belravel.nba.mobile.statistics.player.data;

import com.belravel.common.android.util.tablet.StatsGroups;
import com.belravel.common.android.xml.Node;

import java.util.ArrayList;

/** One table of a player's season stats: a {@code StatSection[@Heading]} element with its columns and {@code Season} rows. */
public class PlayerStatSection extends StatsGroups {
    public final String heading;
    public final ArrayList<Row> seasons;

    public PlayerStatSection(Node node) {
        super(node);
        heading = node.getAttributeWithName("Heading");
        seasons = rows(node, "Season");
    }
}
