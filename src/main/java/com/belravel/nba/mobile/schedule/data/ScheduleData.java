/*
 * Parses a game list root into this object, which is itself the list of GameSection. It reads the
 * root's attributes first, then the optional Resources block into the resources map, then each
 * Section child in order. The three Resource classes only copy attributes and children into public
 * fields; the package-private constructors mean only this parsing builds FixtureResource and Btn.
 */
package com.belravel.nba.mobile.schedule.data;

import com.belravel.common.android.xml.Node;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A game list feed: its sections of games, in order, and what else the competition offers.
 * <pre>
 * &lt;GameList team="CIN" hasStandings="true" hasSeasonStats="true" defaultScrollGameId="g2"&gt;
 *   &lt;Resources&gt;&lt;Resource type="FILTER_SCHEDULE"&gt;
 *     &lt;Button Type="FILTER_SCHEDULE" Title="Fixtures"/&gt; &lt;Button Type="STAND" Title="Table"/&gt; ...
 *   &lt;/Resource&gt;&lt;/Resources&gt;
 *   &lt;Section title="August"&gt; &lt;Game .../&gt; (see {@link ScheduleGame}) &lt;/Section&gt;
 * &lt;/GameList&gt;
 * </pre>
 */
public class ScheduleData extends ArrayList<GameSection> {
    /** The client team (its tri-code); the list marks its games. */
    public String team;
    /**
     * Set only when the hasStandings attribute equals "true", ignoring case. A missing attribute
     * or any other value leaves it false.
     */
    public boolean hasStandings;
    /**
     * Follows the same rule as hasStandings: only a case-insensitive "true" sets it.
     */
    public boolean hasSeasonStats;
    /**
     * Copied as given, with no check that a game with this id exists in any section.
     */
    public String defaultScrollGameId;
    /** The feed's resources by type, e.g. "FILTER_SCHEDULE" with the filter buttons. */
    public Map<String, FixtureResource> resources = new HashMap<>();

    public ScheduleData(Node root) {
        team = root.getAttributeWithName("team");
        hasStandings = "true".equalsIgnoreCase(root.getAttributeWithName("hasStandings"));
        hasSeasonStats = "true".equalsIgnoreCase(root.getAttributeWithName("hasSeasonStats"));
        defaultScrollGameId = root.getAttributeWithName("defaultScrollGameId");
        // Resources is optional. Without it the map stays empty but is never null.
        Node resourcesNode = root.getChildWithName("Resources");
        if (resourcesNode != null) {
            for (Node resource : resourcesNode.getChildrenWithName("Resource")) {
                // Keyed by the type attribute, so a later Resource with the same type replaces the
                // earlier one.
                resources.put(resource.getAttributeWithName("type"), new FixtureResource(resource));
            }
        }
        for (Node section : root.getChildrenWithName("Section")) {
            add(new GameSection(section));
        }
    }

    /** A resource of the feed: its buttons in the feed's order. */
    public static class FixtureResource {
        /**
         * Empty when the resource has no Button children; otherwise the buttons keep feed order.
         */
        public List<Btn> buttons = new ArrayList<>();

        FixtureResource(Node node) {
            for (Node button : node.getChildrenWithName("Button")) {
                buttons.add(new Btn(button));
            }
        }

        public static class Btn {
            /**
             * Capitalised to match the XML attribute names they hold.
             */
            public String Type;
            public String Title;

            Btn(Node node) {
                Type = node.getAttributeWithName("Type");
                Title = node.getAttributeWithName("Title");
            }
        }
    }
}
