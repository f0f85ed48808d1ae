/*
 * Parses one pick element into its attributes, the text of its Analysis child and three nested
 * objects: Team, Rating and Social. The child helper swaps a missing nested element for an empty
 * Node of that name, so each nested constructor always gets a node and none of the three fields is
 * null. All fields are final and set once in the constructor, and the nested types are
 * Serializable too, so the whole object can be serialized.
 */
package com.belravel.nba.mobile.draft.analysis;

import com.belravel.common.android.xml.Node;
import com.belravel.nba.mobile.draft.results.data.Rating;

import java.io.Serializable;

/**
 * A draft pick's details. Every string field is non-null ("" when absent).
 * <pre>
 * &lt;Pick Id="" Name="" Description="" College="" Height="" Weight="" Title=""&gt;
 *   &lt;Analysis&gt;...&lt;/Analysis&gt;
 *   &lt;Team TriCode=""/&gt;
 *   &lt;Rating Votes="" Stars="3.5" Show="true"/&gt;
 *   &lt;Social Url="" Facebook="" Text=""/&gt;
 * &lt;/Pick&gt;
 * </pre>
 */
public class PickDetailData implements Serializable {
    public final String id;
    public final String name;
    public final String description;
    public final String analysis;
    public final String college;
    public final String height;
    public final String weight;
    public final String title;
    public final Team team;
    public final Rating rating;
    public final Social social;

    public PickDetailData(Node node) {
        id = node.getAttributeWithName("Id");
        name = node.getAttributeWithName("Name");
        description = node.getAttributeWithName("Description");
        college = node.getAttributeWithName("College");
        height = node.getAttributeWithName("Height");
        weight = node.getAttributeWithName("Weight");
        title = node.getAttributeWithName("Title");
        // Unlike the other string fields this one is the text of a child element, not an
        // attribute.
        analysis = node.getTextForChild("Analysis");
        team = new Team(child(node, "Team"));
        rating = new Rating(child(node, "Rating"));
        social = new Social(child(node, "Social"));
    }

    /**
     * For a pick with no Rating child, new Node("Rating") stands in; its Stars attribute is then
     * absent, which Stars.fromString turns into STARS_0_0, and "true".equalsIgnoreCase on an
     * absent value gives false, so the rating is hidden.
     */
    private static Node child(Node node, String name) {
        Node child = node.getChildWithName(name);
        return child == null ? new Node(name) : child;
    }

    /** The team that made the pick. */
    public static class Team implements Serializable {
        public final String tricode;

        Team(Node node) {
            tricode = node.getAttributeWithName("TriCode");
        }
    }

    /** What a share of the pick carries. */
    public static class Social implements Serializable {
        public final String url;
        public final String facebook;
        public final String text;

        Social(Node node) {
            // The three share values are read independently, so a pick may carry any subset of
            // them.
            url = node.getAttributeWithName("Url");
            facebook = node.getAttributeWithName("Facebook");
            text = node.getAttributeWithName("Text");
        }
    }
}
