/*
 * Parses a team feed root into text fields and lists. Plain fields come from child texts, and
 * statGroup and statsSection repeat directly under the root. The other lists are read only when
 * their wrapper element exists, so a missing wrapper just leaves its list empty. Each element goes
 * to its own parser, and the division table becomes a Division. Unlike the lists, division stays
 * null when the feed has no division element, so readers must check it.
 */
package com.belravel.nba.mobile.statistics.team.data;

import com.belravel.common.android.util.LeaderGraphStatValue;
import com.belravel.common.android.xml.Node;
import com.belravel.nba.mobile.gamestats.boxscore.data.BoxScoreStatList;
import com.belravel.nba.mobile.gamestats.schedule.data.ScheduleGame;
import com.belravel.nba.mobile.standings.data.Division;
import com.belravel.nba.mobile.statistics.team.NamedValueStat;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * A team's page and season stats (the team feed and the fixtures' LOADING_PATH_TEAM_STATS feed).
 * Root element {@code <team>} with children id, name, tricode, description, lastGamesHeading,
 * lastGamesDetail, and repeated:
 * <ul>
 * <li>statGroup (attribute header): {@link NamedValueStatArray} of stat elements ({@link NamedValueStat})</li>
 * <li>statsSection: {@link BoxScoreStatList}</li>
 * <li>game: the last games ({@link ScheduleGame}), inside {@code <lastGames>}</li>
 * <li>button: {@link TeamButton}, inside {@code <buttons>}</li>
 * <li>teamLeader: {@link TeamLeaderData}, inside {@code <teamLeaders>}</li>
 * <li>Leader: {@link LeaderGraphStatValue}, inside {@code <leaders>}</li>
 * </ul>
 * and one {@code <division>}: the standings table of the team's division ({@link Division}).
 */
public class TeamData implements Serializable {

    /** A row of named stats under an optional header. */
    public static class NamedValueStatArray extends ArrayList<NamedValueStat> {
        public String header;

        /**
         * Each statGroup becomes one list whose items are its stat children, in feed order, with
         * the header attribute kept alongside.
         */
        public NamedValueStatArray(Node node) {
            header = node.getAttributeWithName("header");
            for (Node n : node.getChildrenWithName("stat")) {
                add(new NamedValueStat(n));
            }
        }
    }

    /** A link of the team page. Children label, iconUrl, ycUrl. */
    public static class TeamButton implements Serializable {
        public String label;
        public String iconUrl;
        public String ycUrl;

        /**
         * All three values are child texts, not attributes.
         */
        public TeamButton(Node node) {
            label = node.getTextForChild("label");
            iconUrl = node.getTextForChild("iconUrl");
            ycUrl = node.getTextForChild("ycUrl");
        }
    }

    public String id;
    public String name;
    public String tricode;
    public String description;
    public String lastGamesHeading;
    public String lastGamesDetail;
    public ArrayList<NamedValueStatArray> stats = new ArrayList<>();
    public List<BoxScoreStatList> statsSections = new ArrayList<>();
    public List<ScheduleGame> lastGames = new ArrayList<>();
    public List<TeamButton> teamButtons = new ArrayList<>();
    /**
     * Null when the feed has no division element; the lists below are never null.
     */
    public Division division;
    public ArrayList<TeamLeaderData> teamLeaders = new ArrayList<>();
    public ArrayList<LeaderGraphStatValue> leaders = new ArrayList<>();

    public TeamData(Node node) {
        id = node.getTextForChild("id");
        name = node.getTextForChild("name");
        tricode = node.getTextForChild("tricode");
        description = node.getTextForChild("description");
        lastGamesHeading = node.getTextForChild("lastGamesHeading");
        lastGamesDetail = node.getTextForChild("lastGamesDetail");
        // statGroup and statsSection are read straight off the root, one object per element, in
        // feed order.
        for (Node n : node.getChildrenWithName("statGroup")) stats.add(new NamedValueStatArray(n));
        for (Node n : node.getChildrenWithName("statsSection")) statsSections.add(new BoxScoreStatList(n));
        // Missing wrappers are checked for null here rather than replaced with empty nodes; when
        // one is absent its loop is skipped and the list stays empty.
        Node games = node.getChildWithName("lastGames");
        if (games != null) {
            for (Node n : games.getChildrenWithName("game")) lastGames.add(new ScheduleGame(n));
        }
        Node buttons = node.getChildWithName("buttons");
        if (buttons != null) {
            for (Node n : buttons.getChildrenWithName("button")) teamButtons.add(new TeamButton(n));
        }
        // A single division is read, the one getChildWithName returns.
        Node divisionNode = node.getChildWithName("division");
        if (divisionNode != null) {
            division = new Division(divisionNode);
        }
        // Each teamLeader inside the teamLeaders wrapper becomes a TeamLeaderData.
        Node teamLeadersNode = node.getChildWithName("teamLeaders");
        if (teamLeadersNode != null) {
            for (Node n : teamLeadersNode.getChildrenWithName("teamLeader")) teamLeaders.add(new TeamLeaderData(n));
        }
        Node leadersNode = node.getChildWithName("leaders");
        if (leadersNode != null) {
            // The element name Leader is capitalised, unlike its lowercase wrapper leaders and the
            // other names in this feed.
            for (Node n : leadersNode.getChildrenWithName("Leader")) leaders.add(new LeaderGraphStatValue(n));
        }
    }
}
