/*
 * Parses a scoring or penalty period into a list of its plays and keeps the two headings as extra
 * fields. Being an ArrayList itself, it is iterated directly and keeps the feed's play order.
 */
package com.belravel.nba.mobile.gamestats.boxscore.data;

import com.belravel.common.android.xml.Node;

import java.util.ArrayList;

/**
 * The scoring (or penalty) plays of one period: element scoringPeriod or penaltyPeriod with
 * children mainHeading, subHeading and play elements ({@link BoxScoreScoringPlay}), in order.
 */
public class BoxScoreScoringPeriod extends ArrayList<BoxScoreScoringPlay> {
    public String mainHeading;
    public String subHeading;

    public BoxScoreScoringPeriod(Node node) {
        mainHeading = node.getTextForChild("mainHeading");
        subHeading = node.getTextForChild("subHeading");
        for (Node n : node.getChildrenWithName("play")) {
            add(new BoxScoreScoringPlay(n));
        }
    }
}
