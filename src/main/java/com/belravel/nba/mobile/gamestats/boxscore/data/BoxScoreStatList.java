/*
 * Reads one stats section: the clientIsHome attribute and one BoxScoreStat per stat child, in feed
 * order.
 */
package com.belravel.nba.mobile.gamestats.boxscore.data;

import com.belravel.common.android.xml.Node;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * A section of compared stats: element statsSection (attribute clientIsHome = true when the club
 * is the home side) with stat children ({@link BoxScoreStat}).
 */
public class BoxScoreStatList implements Serializable {
    public List<BoxScoreStat> stats = new ArrayList<>();
    public boolean clientIsHome;

    public BoxScoreStatList(Node node) {
        // Only the text "true" in any case sets the flag; a missing or other value leaves it
        // false.
        clientIsHome = "true".equalsIgnoreCase(node.getAttributeWithName("clientIsHome"));
        for (Node n : node.getChildrenWithName("stat")) {
            stats.add(new BoxScoreStat(n));
        }
    }
}
