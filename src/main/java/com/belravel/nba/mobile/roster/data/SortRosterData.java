/*
 * Builds the roster from the parsed root. Each Section child becomes a SortRosterSection in
 * document order, and children with any other name are ignored.
 */
package com.belravel.nba.mobile.roster.data;

import com.belravel.common.android.xml.Node;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * The sorted roster feed: sections of players, in feed order.
 * <pre>
 * &lt;Roster&gt;
 *   &lt;Section Heading="Forwards"&gt;
 *     &lt;Player Id="9" Name="" Number="" Position="" ...&gt;&lt;ImageUrl&gt;&lt;/ImageUrl&gt;&lt;/Player&gt;
 *   &lt;/Section&gt;
 * &lt;/Roster&gt;
 * </pre>
 * The player attributes are those {@link com.belravel.nba.mobile.statistics.data.StatisticsPlayer} reads.
 */
public class SortRosterData implements Serializable {
    public final List<SortRosterSection> sections = new ArrayList<>();

    public SortRosterData(Node root) {
        // The section index starts at 0 and increases by one per Section: the first section gets 0
        // and the second gets 1. Each section passes its index to every one of its players.
        int order = 0;
        for (Node section : root.getChildrenWithName("Section")) {
            sections.add(new SortRosterSection(section, order++));
        }
    }
}
