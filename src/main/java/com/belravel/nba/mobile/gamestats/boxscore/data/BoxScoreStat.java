/*
 * Holds one stat row as raw feed text; nothing is parsed here.
 */
package com.belravel.nba.mobile.gamestats.boxscore.data;

import com.belravel.common.android.xml.Node;

import java.io.Serializable;

/**
 * One compared stat. Element stat with children type (StatHeader, Text, PercentCircle or
 * FullBar), name, home, away (the texts shown), homeValue, awayValue and homeMax (numbers).
 */
public class BoxScoreStat implements Serializable {
    public String type;
    public String name;
    public String home;
    public String away;
    /**
     * The numbers are kept as strings: LinearGraphStatView parses awayValue and homeValue for its
     * bar and falls back to the away and home display texts when they do not parse.
     */
    public String homeValue;
    public String awayValue;
    public String homeMax;

    public BoxScoreStat(Node node) {
        type = node.getTextForChild("type");
        name = node.getTextForChild("name");
        home = node.getTextForChild("home");
        away = node.getTextForChild("away");
        homeValue = node.getTextForChild("homeValue");
        awayValue = node.getTextForChild("awayValue");
        homeMax = node.getTextForChild("homeMax");
    }
}
