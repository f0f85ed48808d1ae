/*
 * Copies one play element's child texts into public fields unchanged, with no parsing or
 * validation, and reads isHome as a boolean child. time stays text, so the order of plays rests on
 * the list order kept by BoxScoreScoringPeriod.
 */
package com.belravel.nba.mobile.gamestats.boxscore.data;

import com.belravel.common.android.xml.Node;

import java.io.Serializable;

/**
 * One scoring or penalty play. Element play with children time, type, title, text,
 * description, logo_url, team (the team's tricode) and isHome (true/false).
 */
public class BoxScoreScoringPlay implements Serializable {
    public String time;
    public String type;
    public String title;
    public String text;
    public String description;
    public String logo_url;
    public String team;
    public boolean isHome;

    public BoxScoreScoringPlay(Node node) {
        time = node.getTextForChild("time");
        type = node.getTextForChild("type");
        title = node.getTextForChild("title");
        text = node.getTextForChild("text");
        description = node.getTextForChild("description");
        logo_url = node.getTextForChild("logo_url");
        team = node.getTextForChild("team");
        isHome = node.getBooleanChildWithName("isHome");
    }
}
