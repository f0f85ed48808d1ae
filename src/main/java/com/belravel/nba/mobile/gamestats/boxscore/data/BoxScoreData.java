/*
 * Parses a game's box score feed into one object tree. The constructor reads the root's text and
 * boolean children directly and hands each structured child to its own type: teams, box data, stat
 * sections, scoring and penalty periods, recent games, leaders, buttons, leader categories, venue
 * and referees. Repeated elements become lists in feed order. Single children that may be absent
 * go through child, so the team, venue, referees and leader objects always exist, while boxData
 * alone is null when missing.
 */
package com.belravel.nba.mobile.gamestats.boxscore.data;

import com.belravel.common.android.xml.Node;
import com.belravel.lfp.data.LFPLeaderCategory;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * A game's box score: the LOADING_PATH_GAMESTATS_BOXSCORE feed (base_url + path + game id).
 * Root element {@code <boxscore>} with these children (each optional; text elements read as ""):
 * <ul>
 * <li>gameId (else the id the screen loaded), box_state (PREVIEW, CURRENT or FINAL), sport,
 *     isHome (true/false: the club is the home team)</li>
 * <li>texts: date_formatted, date_formatted_dow, date_formatted_with_year,
 *     date_time_formatted_dow_laliga, time_formatted, tv, venue, home_logo_url, away_logo_url,
 *     roundName, game_state, penaltyResult, aggregateResult, ticketLabel, ticketUrl, hasTickets
 *     (true/false), competitionUrl, competitionName, recentGamesHeader, statsTitle,
 *     teamStatsTitle, leadersTitle, redesignLeadersTitle</li>
 * <li>homeTeam, awayTeam: {@link BoxScoreTeam}</li>
 * <li>boxData: {@link BoxScoreBoxData}</li>
 * <li>statsSection (repeated): {@link BoxScoreStatList}</li>
 * <li>scoringPeriod, penaltyPeriod (repeated): {@link BoxScoreScoringPeriod}</li>
 * <li>recentGame (repeated): {@link RecentGame}</li>
 * <li>leader (repeated): {@link Leaders}: title, homeLeader and awayLeader ({@link Leader})</li>
 * <li>venueInfo: capacity, attendance, address, imageUrl</li>
 * <li>referees: referee (repeated): position, name</li>
 * <li>button (repeated): {@link HeadlineButton}</li>
 * <li>leaderCategory (repeated): {@link LFPLeaderCategory}, the match centre's leaders before a match</li>
 * </ul>
 */
public class BoxScoreData implements Serializable {

    /**
     * Shared with BoxScoreBoxData, which parses its own box_state with the same from method.
     */
    public enum BoxState {
        PREVIEW,
        CURRENT,
        FINAL;

        /**
         * Compares case-insensitively against each constant's name; any other text, including null
         * or "", falls back to PREVIEW, so box_state is never null.
         */
        public static BoxState from(String text) {
            for (BoxState s : values()) {
                if (s.name().equalsIgnoreCase(text)) return s;
            }
            return PREVIEW;
        }
    }

    /** Where a button leads: TICKET links are reported to the tickets analytics. */
    public enum LinkType {
        TICKET,
        LINK;

        static LinkType from(String text) {
            // Only "TICKET" in any case gives TICKET; missing, empty or other text gives LINK, so
            // linkType is never null.
            return "TICKET".equalsIgnoreCase(text) ? TICKET : LINK;
        }
    }

    /**
     * A link button of a game. Element children: type (IMAGE or TEXT), linkType (TICKET or LINK),
     * ImageURL, title, ycUrl.
     */
    public static class HeadlineButton implements Serializable {
        public enum Type {
            IMAGE,
            TEXT
        }

        public Type type;
        public LinkType linkType;
        public String ImageURL;
        public String title;
        public String ycUrl;

        public HeadlineButton(Node node) {
            // The type follows the same rule: only "IMAGE" in any case selects IMAGE, and
            // everything else selects TEXT.
            type = "IMAGE".equalsIgnoreCase(node.getTextForChild("type")) ? Type.IMAGE : Type.TEXT;
            linkType = LinkType.from(node.getTextForChild("linkType"));
            ImageURL = node.getTextForChild("ImageURL");
            title = node.getTextForChild("title");
            ycUrl = node.getTextForChild("ycUrl");
        }
    }

    /** A team's leader in a category. Element children: id, abbrevName, imageUrl, statLineText. */
    public static class Leader implements Serializable {
        public String id;
        public String abbrevName;
        public String imageUrl;
        public String statLineText;

        public Leader(Node node) {
            id = node.getTextForChild("id");
            abbrevName = node.getTextForChild("abbrevName");
            imageUrl = node.getTextForChild("imageUrl");
            statLineText = node.getTextForChild("statLineText");
        }
    }

    /** One leader category: title, homeLeader, awayLeader. */
    public static class Leaders implements Serializable {
        public String title;
        public Leader homeLeader;
        public Leader awayLeader;

        public Leaders(Node node) {
            title = node.getTextForChild("title");
            // child supplies an empty node when a side has no leader element, so both Leader
            // objects always exist and take their fields from that empty node.
            homeLeader = new Leader(child(node, "homeLeader"));
            awayLeader = new Leader(child(node, "awayLeader"));
        }
    }

    /** The venue's facts: capacity, attendance, address, imageUrl. */
    public static class VenueInfo implements Serializable {
        public String capacity;
        public String attendance;
        public String address;
        public String imageUrl;

        public VenueInfo(Node node) {
            capacity = node.getTextForChild("capacity");
            attendance = node.getTextForChild("attendance");
            address = node.getTextForChild("address");
            imageUrl = node.getTextForChild("imageUrl");
        }
    }

    /**
     * One official, holding the position and name texts of a referee element.
     */
    public static class Referee implements Serializable {
        public String position;
        public String name;

        public Referee(Node node) {
            position = node.getTextForChild("position");
            name = node.getTextForChild("name");
        }
    }

    /** The match officials: referee elements. */
    public static class Referees implements Serializable {
        public List<Referee> referees = new ArrayList<>();

        public Referees(Node node) {
            // One Referee is added per referee child, in feed order.
            for (Node n : node.getChildrenWithName("referee")) {
                referees.add(new Referee(n));
            }
        }
    }

    public String gameId;
    public BoxState box_state;
    public String sport;
    public boolean isHome;
    public BoxScoreTeam homeTeam;
    public BoxScoreTeam awayTeam;
    public BoxScoreBoxData boxData;

    public String date_formatted;
    public String date_formatted_dow;
    public String date_formatted_with_year;
    public String date_time_formatted_dow_laliga;
    public String time_formatted;
    public String tv;
    public String venue;
    public String home_logo_url;
    public String away_logo_url;

    public String roundName;
    public String game_state;
    public String penaltyResult;
    public String aggregateResult;
    public String ticketLabel;
    public String ticketUrl;
    public boolean hasTickets;
    public String competitionUrl;
    public String competitionName;
    public String recentGamesHeader;
    public String statsTitle;
    public String teamStatsTitle;
    public String leadersTitle;
    public String redesignLeadersTitle;

    public List<BoxScoreStatList> statsSections = new ArrayList<>();
    public List<BoxScoreScoringPeriod> scoringPeriods = new ArrayList<>();
    public List<BoxScoreScoringPeriod> penaltyPeriods = new ArrayList<>();
    public List<RecentGame> recentGames = new ArrayList<>();
    public List<Leaders> leaders = new ArrayList<>();
    public List<HeadlineButton> buttons = new ArrayList<>();
    /**
     * Match-centre leader categories, each built by LFPLeaderCategory's own constructor from a
     * leaderCategory element.
     */
    public List<LFPLeaderCategory> leaderCategoryArrayList = new ArrayList<>();
    public VenueInfo venueInfo;
    public Referees referees;

    public BoxScoreData(Node node) {
        // Without an id, gameId comes only from the feed.
        this(node, null);
    }

    public BoxScoreData(Node node, String gameId) {
        String fromFeed = node.getTextForChild("gameId");
        // The feed's gameId wins when it is non-empty; otherwise the id passed in is used, and ""
        // when that is null too. Example: an empty feed gameId with the argument "123" gives
        // "123"; the one-argument constructor with an empty feed gameId gives "".
        this.gameId = fromFeed.isEmpty() ? (gameId == null ? "" : gameId) : fromFeed;
        box_state = BoxState.from(node.getTextForChild("box_state"));
        sport = node.getTextForChild("sport");
        isHome = node.getBooleanChildWithName("isHome");
        // Both teams always get an object, built from an empty node when the element is missing.
        homeTeam = new BoxScoreTeam(child(node, "homeTeam"));
        awayTeam = new BoxScoreTeam(child(node, "awayTeam"));
        // boxData is the only structured child left null when its element is absent, so readers
        // must check it before use.
        Node box = node.getChildWithName("boxData");
        boxData = box == null ? null : new BoxScoreBoxData(box);

        date_formatted = node.getTextForChild("date_formatted");
        date_formatted_dow = node.getTextForChild("date_formatted_dow");
        date_formatted_with_year = node.getTextForChild("date_formatted_with_year");
        date_time_formatted_dow_laliga = node.getTextForChild("date_time_formatted_dow_laliga");
        time_formatted = node.getTextForChild("time_formatted");
        tv = node.getTextForChild("tv");
        venue = node.getTextForChild("venue");
        home_logo_url = node.getTextForChild("home_logo_url");
        away_logo_url = node.getTextForChild("away_logo_url");

        roundName = node.getTextForChild("roundName");
        game_state = node.getTextForChild("game_state");
        penaltyResult = node.getTextForChild("penaltyResult");
        aggregateResult = node.getTextForChild("aggregateResult");
        ticketLabel = node.getTextForChild("ticketLabel");
        ticketUrl = node.getTextForChild("ticketUrl");
        // hasTickets is its own boolean child, read independently of ticketLabel and ticketUrl,
        // which are kept as given whatever its value.
        hasTickets = node.getBooleanChildWithName("hasTickets");
        competitionUrl = node.getTextForChild("competitionUrl");
        competitionName = node.getTextForChild("competitionName");
        recentGamesHeader = node.getTextForChild("recentGamesHeader");
        statsTitle = node.getTextForChild("statsTitle");
        teamStatsTitle = node.getTextForChild("teamStatsTitle");
        leadersTitle = node.getTextForChild("leadersTitle");
        redesignLeadersTitle = node.getTextForChild("redesignLeadersTitle");

        // Each loop adds one object per matching child in document order; scoringPeriod and
        // penaltyPeriod share BoxScoreScoringPeriod but go to separate lists.
        for (Node n : node.getChildrenWithName("statsSection")) statsSections.add(new BoxScoreStatList(n));
        for (Node n : node.getChildrenWithName("scoringPeriod")) scoringPeriods.add(new BoxScoreScoringPeriod(n));
        for (Node n : node.getChildrenWithName("penaltyPeriod")) penaltyPeriods.add(new BoxScoreScoringPeriod(n));
        for (Node n : node.getChildrenWithName("recentGame")) recentGames.add(new RecentGame(n));
        for (Node n : node.getChildrenWithName("leader")) leaders.add(new Leaders(n));
        for (Node n : node.getChildrenWithName("button")) buttons.add(new HeadlineButton(n));
        for (Node n : node.getChildrenWithName("leaderCategory")) leaderCategoryArrayList.add(new LFPLeaderCategory(n));
        // child keeps venueInfo and referees non-null even when their elements are missing.
        venueInfo = new VenueInfo(child(node, "venueInfo"));
        referees = new Referees(child(node, "referees"));
    }

    /** The named child, or an empty node so that its fields read as "". */
    static Node child(Node node, String name) {
        // Returns a new node, not added to the tree, for a missing child instead of null, so
        // constructors can be called unconditionally; the feed tree itself is left unchanged.
        Node child = node.getChildWithName(name);
        return child == null ? new Node(name) : child;
    }
}
