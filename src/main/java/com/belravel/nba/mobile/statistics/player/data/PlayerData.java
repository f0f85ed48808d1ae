/*
 * Parses a player feed root into one Serializable record with final fields: the card, two bar
 * graphs, stat tables, leader and grid stats, share details and media items. Optional single
 * children are read through child, which substitutes an empty element of the same name when one is
 * missing. That way every nested parser always gets a node, and every list is empty rather than
 * null. Repeated RecentGames and StatSection elements are read straight off the root, each
 * becoming its own table object.
 */
package com.belravel.nba.mobile.statistics.player.data;

import android.text.TextUtils;

import com.belravel.common.android.model.MediaItem;
import com.belravel.common.android.xml.Node;
import com.belravel.nba.mobile.statistics.data.Stat;
import com.belravel.nba.mobile.statistics.team.NamedValueStat;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * The player feed. Every string field is non-null ("" when absent).
 * <pre>
 * &lt;Player Id="12"&gt;
 *   &lt;PlayerCard Name="" Number="" Height="" Weight="" College="" Hometown="" Draft="" Position=""
 *       Birth="" BirthDate="" Age="" Exp="" ImageUrl="" HiResImageUrl=""&gt;
 *     &lt;Bio&gt;&lt;/Bio&gt; &lt;LongBio&gt;&lt;/LongBio&gt; &lt;HtmlBio BaseUrl=""&gt;&lt;/HtmlBio&gt;
 *     &lt;ShootsOrCatches Name="Shoots" Value="L"/&gt;
 *   &lt;/PlayerCard&gt;
 *   &lt;HasPlayerMedia&gt;true&lt;/HasPlayerMedia&gt;
 *   &lt;GridStats&gt;&lt;Stat&gt;&lt;name/&gt;&lt;shortName/&gt;&lt;value/&gt;&lt;/Stat&gt;...&lt;/GridStats&gt;
 *   &lt;LeaderStats&gt;&lt;Stat Abbreviation="" ValueShort=""/&gt;...&lt;/LeaderStats&gt;
 *   &lt;SeasonGraph Heading=""&gt;&lt;Point Label="" Value=""/&gt;...&lt;/SeasonGraph&gt; &lt;CareerGraph .../&gt;
 *   &lt;RecentGames Heading=""&gt;&lt;Columns&gt;&lt;Column&gt;PTS&lt;/Column&gt;&lt;/Columns&gt;&lt;Game Label=""&gt;&lt;Stat Value=""/&gt;&lt;/Game&gt;&lt;/RecentGames&gt;
 *   &lt;StatSection Heading=""&gt;&lt;Columns&gt;...&lt;/Columns&gt;&lt;Season Label=""&gt;&lt;Stat Value=""/&gt;&lt;/Season&gt;&lt;/StatSection&gt;
 *   &lt;Social Facebook="" Url="" Text=""/&gt;
 *   &lt;MediaItems&gt;&lt;MediaItem&gt;(a MediaItem node)&lt;/MediaItem&gt;...&lt;/MediaItems&gt;
 * &lt;/Player&gt;
 * </pre>
 * The graphs show only when both the season and the career graph are given.
 */
public class PlayerData implements Serializable {
    public final String id;
    public final PlayerCard player_card;
    public final boolean hasPlayerMedia;
    public final boolean hasGraphs;
    public final BarGraphData seasonBarGraphData;
    public final BarGraphData careerBarGraphData;
    public final ArrayList<RecentGameStats> recent_game_stats = new ArrayList<>();
    public final ArrayList<PlayerStatSection> stat_sections = new ArrayList<>();
    public final ArrayList<NamedValueStat> grid_stats = new ArrayList<>();
    public final ArrayList<LeaderStat> leaderStats = new ArrayList<>();
    public final Social social;
    public final ArrayList<MediaItem> mediaItems = new ArrayList<>();

    public PlayerData(Node root) {
        id = root.getAttributeWithName("Id");
        // A missing PlayerCard still gives a PlayerCard, built from an empty node.
        player_card = new PlayerCard(child(root, "PlayerCard"));
        hasPlayerMedia = root.getBooleanChildWithName("HasPlayerMedia");
        // hasGraphs needs both elements. The two BarGraphData below are built either way, from
        // empty elements when missing, so they are never null even when hasGraphs is false.
        hasGraphs = root.hasChildWithName("SeasonGraph") && root.hasChildWithName("CareerGraph");
        seasonBarGraphData = new BarGraphData(child(root, "SeasonGraph"));
        careerBarGraphData = new BarGraphData(child(root, "CareerGraph"));
        // RecentGames and StatSection can repeat at root level; each occurrence becomes its own
        // table, in feed order.
        for (Node n : root.getChildrenWithName("RecentGames")) {
            recent_game_stats.add(new RecentGameStats(n));
        }
        for (Node n : root.getChildrenWithName("StatSection")) {
            stat_sections.add(new PlayerStatSection(n));
        }
        // GridStats entries reuse NamedValueStat, which reads the name, shortName and value child
        // texts of each Stat.
        for (Node n : child(root, "GridStats").getChildrenWithName("Stat")) {
            grid_stats.add(new NamedValueStat(n));
        }
        // LeaderStats entries carry their data as attributes, unlike the child-text Stat elements
        // of GridStats.
        for (Node n : child(root, "LeaderStats").getChildrenWithName("Stat")) {
            leaderStats.add(new LeaderStat(n));
        }
        // Social is built even when the feed has no Social element, from an empty node.
        social = new Social(child(root, "Social"));
        for (Node n : child(root, "MediaItems").getChildrenWithName("MediaItem")) {
            mediaItems.add(new MediaItem(n));
        }
    }

    /**
     * Returns the named child, or a new empty Node with that name, so callers can chain
     * getAttributeWithName, getTextForChild or getChildrenWithName without null checks.
     */
    private static Node child(Node node, String name) {
        Node child = node.getChildWithName(name);
        return child == null ? new Node(name) : child;
    }

    /** The player's card: bio facts, bios and pictures. */
    public static class PlayerCard implements Serializable {
        public final String name;
        public final String number;
        public final String height;
        public final String weight;
        public final String college;
        public final String hometown;
        public final String draft;
        public final String position;
        public final String birth;
        public final String birthDate;
        public final String age;
        public final String exp;
        public final String bio;
        public final String long_bio;
        public final String htmlBio;
        public final String htmlBaseUrl;
        public final String image_url;
        public final String hires_img_url;
        public final Stat shootsOrCatches;

        /**
         * The facts come from the card's attributes, while the three bios come from its child
         * elements' text.
         */
        PlayerCard(Node card) {
            name = card.getAttributeWithName("Name");
            number = card.getAttributeWithName("Number");
            height = card.getAttributeWithName("Height");
            weight = card.getAttributeWithName("Weight");
            college = card.getAttributeWithName("College");
            hometown = card.getAttributeWithName("Hometown");
            draft = card.getAttributeWithName("Draft");
            position = card.getAttributeWithName("Position");
            birth = card.getAttributeWithName("Birth");
            birthDate = card.getAttributeWithName("BirthDate");
            age = card.getAttributeWithName("Age");
            exp = card.getAttributeWithName("Exp");
            bio = card.getTextForChild("Bio");
            long_bio = card.getTextForChild("LongBio");
            htmlBio = card.getTextForChild("HtmlBio");
            // HtmlBio is fetched again through child, so a card without it still yields a node to
            // read BaseUrl from.
            htmlBaseUrl = child(card, "HtmlBio").getAttributeWithName("BaseUrl");
            image_url = card.getAttributeWithName("ImageUrl");
            hires_img_url = card.getAttributeWithName("HiResImageUrl");
            // ShootsOrCatches is parsed as a generic Stat; without the element, the Stat is built
            // from an empty node.
            shootsOrCatches = new Stat(child(card, "ShootsOrCatches"));
        }

        /**
         * Uses TextUtils.isEmpty, so a null URL and an empty one both count as absent.
         */
        public boolean hasHiResImgUrl() {
            return !TextUtils.isEmpty(hires_img_url);
        }
    }

    /** One of the player's leading stats: its abbreviation and short value. */
    public static class LeaderStat implements Serializable {
        public final String statAbbreviation;
        public final String statValueShort;

        LeaderStat(Node node) {
            statAbbreviation = node.getAttributeWithName("Abbreviation");
            statValueShort = node.getAttributeWithName("ValueShort");
        }
    }

    /** What a share of this player carries. */
    public static class Social implements Serializable {
        public final String facebook;
        public final String url;
        public final String text;

        /**
         * Reads three attributes of the Social element.
         */
        Social(Node node) {
            facebook = node.getAttributeWithName("Facebook");
            url = node.getAttributeWithName("Url");
            text = node.getAttributeWithName("Text");
        }
    }
}
