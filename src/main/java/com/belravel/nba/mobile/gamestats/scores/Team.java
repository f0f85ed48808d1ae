/*
 * Copies a team element's seven child texts into public fields without conversion, so score and
 * record stay strings as the feed gives them. The node must not be null; ScoresGame and
 * ScheduleGame pass empty nodes for missing teams.
 */
package com.belravel.nba.mobile.gamestats.scores;

import com.belravel.common.android.xml.Node;

import java.io.Serializable;

/**
 * A team as the league feeds give it. Elements (children of the node): id, name, fullName,
 * triCode, logoId, record, score.
 */
public class Team implements Serializable {
    public String id;
    public String name;
    public String fullName;
    public String triCode;
    public String logoId;
    public String record;
    public String score;

    public Team(Node node) {
        id = node.getTextForChild("id");
        name = node.getTextForChild("name");
        fullName = node.getTextForChild("fullName");
        triCode = node.getTextForChild("triCode");
        logoId = node.getTextForChild("logoId");
        record = node.getTextForChild("record");
        score = node.getTextForChild("score");
    }
}
