/*
 * Builds a game's plays from the root element: both teams, the unavailable message, then one Plays
 * per period element in feed order. A missing team child is replaced by an empty node, so each
 * Team is always built.
 */
package com.belravel.nba.mobile.gamestats.plays.data;

import com.belravel.common.android.xml.Node;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * A game's scoring plays: the LOADING_PATH_HOME_PLAYS feed (base_url + path + game id). Root
 * element {@code <plays>} with children homeTeam and awayTeam ({@link Team}), unavailable (the
 * message shown when there are no plays) and period elements ({@link Plays}), in order. A feed
 * without period elements gives one empty period, so the first period always exists.
 */
public class PlaysData extends ArrayList<Plays> {

    /** A team of the game. Element children: triCode, name. */
    public static class Team implements Serializable {
        public String triCode;
        public String name;

        public Team(Node node) {
            triCode = node.getTextForChild("triCode");
            name = node.getTextForChild("name");
        }
    }

    public Team homeTeam;
    public Team awayTeam;
    public String unavailable;

    public PlaysData(Node root) {
        homeTeam = new Team(child(root, "homeTeam"));
        awayTeam = new Team(child(root, "awayTeam"));
        unavailable = root.getTextForChild("unavailable");
        for (Node period : root.getChildrenWithName("period")) {
            add(new Plays(period));
        }
        // Makes get(0) valid for every caller. The placeholder period is built from an unnamed
        // empty node, as a feed with no period children would give.
        if (isEmpty()) {
            add(new Plays(new Node()));
        }
    }

    /**
     * Returns a new empty node with the wanted name in place of a missing child, so Team's
     * constructor never receives null.
     */
    private static Node child(Node node, String name) {
        Node child = node.getChildWithName(name);
        return child == null ? new Node(name) : child;
    }
}
