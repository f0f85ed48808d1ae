/*
 * Builds one team-leader row from a parsed XML element by copying the text of eight named children
 * into public string fields. The class is Serializable, so a whole row can be serialized as one
 * object.
 */
package com.belravel.nba.mobile.statistics.team.data;

import com.belravel.common.android.xml.Node;

import java.io.Serializable;

/**
 * A team's leader in one stat, as a roster row (the team feed's {@code <teamLeaders>}): element
 * teamLeader with children heading (the stat it leads), id, name, number, position, stat0, stat1
 * and imageUrl.
 */
public class TeamLeaderData implements Serializable {
    public String heading;
    public String id;
    public String name;
    public String number;
    public String position;
    public String stat0;
    public String stat1;
    public String imageUrl;

    /**
     * Sets every field at once from the given element, and nothing else in this class writes them,
     * so a row holds exactly what its element held.
     */
    public TeamLeaderData(Node node) {
        heading = node.getTextForChild("heading");
        id = node.getTextForChild("id");
        name = node.getTextForChild("name");
        number = node.getTextForChild("number");
        position = node.getTextForChild("position");
        stat0 = node.getTextForChild("stat0");
        stat1 = node.getTextForChild("stat1");
        imageUrl = node.getTextForChild("imageUrl");
    }
}
