/*
 * Reads one scoring play from its feed element into public fields, copying each child's text as it
 * stands; only the scoring side is interpreted, and it becomes a PlayType.
 */
package com.belravel.nba.mobile.gamestats.plays.data;

import com.belravel.common.android.xml.Node;

import java.io.Serializable;

/**
 * One scoring play. Element children: time (the time unit, a whole number), type (HOME or AWAY:
 * the side that scored), game_score (the score after it), playerName and playType (e.g. "GOAL").
 */
public class Play implements Serializable {
    public enum PlayType {
        HOME,
        AWAY
    }

    public String time;
    public PlayType type;
    public String game_score;
    public String playerName;
    public String playType;

    public Play(Node node) {
        time = node.getTextForChild("time");
        // Only a case-insensitive "AWAY" gives AWAY. Any other text, including an empty or missing
        // type, counts as HOME.
        type = "AWAY".equalsIgnoreCase(node.getTextForChild("type")) ? PlayType.AWAY : PlayType.HOME;
        game_score = node.getTextForChild("game_score");
        playerName = node.getTextForChild("playerName");
        playType = node.getTextForChild("playType");
    }
}
