/*
 * Parses each Position child of the root into a SortRosterSection, in feed order, and keeps them
 * in a list that is filled only once, by the constructor.
 */
package com.belravel.nba.mobile.depth.data;

import com.belravel.common.android.xml.Node;
import com.belravel.nba.mobile.roster.data.SortRosterSection;

import java.util.ArrayList;
import java.util.List;

/**
 * The depth chart (LOADING_PATH_DEPTH): each position with its players in depth order (first the
 * starter). The player attributes are those of the sorted roster
 * ({@link com.belravel.nba.mobile.statistics.data.StatisticsPlayer}).
 * <pre>
 * &lt;DepthChart&gt;
 *   &lt;Position Heading="QB"&gt; &lt;Player Id="12" Name="A. Player" Number="12" .../&gt; ... &lt;/Position&gt;
 * &lt;/DepthChart&gt;
 * </pre>
 */
public class DepthChartData {
    public final List<SortRosterSection> positions = new ArrayList<>();

    public DepthChartData(Node root) {
        // Each section gets its index in the feed, 0 for the first Position, 1 for the next and so
        // on.
        int order = 0;
        for (Node position : root.getChildrenWithName("Position")) {
            positions.add(new SortRosterSection(position, order++));
        }
    }
}
