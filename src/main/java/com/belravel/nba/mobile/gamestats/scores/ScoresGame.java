/*
 * Parses one game of a league-wide day into public fields; the tickets link and label are kept
 * private behind getters. The state text becomes a GameState, both teams are always built, from
 * empty nodes when missing, and every button child becomes a HeadlineButton in feed order.
 */
package com.belravel.nba.mobile.gamestats.scores;

import com.belravel.common.android.xml.Node;
import com.belravel.nba.mobile.gamestats.boxscore.data.BoxScoreData;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * One game of a league-wide schedule day. Feed element {@code <game>} with the children
 * game_id, state (PREVIEW, CURRENT or FINAL), state_string, date_formatted, time_formatted,
 * tickets_url, tickets_label, home_team and away_team (each a {@link Team}) and any number of
 * button elements ({@link BoxScoreData.HeadlineButton}).
 */
public class ScoresGame implements Serializable {
    public enum GameState {
        PREVIEW,
        CURRENT,
        FINAL;

        /**
         * Case-insensitive name match. Anything unrecognised, including null, reads as PREVIEW.
         */
        static GameState from(String text) {
            for (GameState s : values()) {
                if (s.name().equalsIgnoreCase(text)) return s;
            }
            return PREVIEW;
        }
    }

    public String game_id;
    public GameState state;
    public String state_string;
    public String date_formatted;
    public String time_formatted;
    public Team home_team;
    public Team away_team;
    /**
     * Stays empty, never null, when the game has no button elements.
     */
    public List<BoxScoreData.HeadlineButton> buttons = new ArrayList<>();
    private final String tickets_url;
    private final String tickets_label;

    public ScoresGame(Node node) {
        game_id = node.getTextForChild("game_id");
        state = GameState.from(node.getTextForChild("state"));
        state_string = node.getTextForChild("state_string");
        date_formatted = node.getTextForChild("date_formatted");
        time_formatted = node.getTextForChild("time_formatted");
        tickets_url = node.getTextForChild("tickets_url");
        tickets_label = node.getTextForChild("tickets_label");
        Node home = node.getChildWithName("home_team");
        Node away = node.getChildWithName("away_team");
        // Team receives an unnamed empty node rather than null when a side is missing, so
        // home_team and away_team are never null.
        home_team = new Team(home == null ? new Node() : home);
        away_team = new Team(away == null ? new Node() : away);
        for (Node button : node.getChildrenWithName("button")) {
            buttons.add(new BoxScoreData.HeadlineButton(button));
        }
    }

    public String getId() {
        return game_id;
    }

    public String getTicketsUrl() {
        return tickets_url;
    }

    public String getTicketsLabel() {
        return tickets_label;
    }
}
