/*
 * Reads a period element: its last play time as an int, then each play child, in feed order, as a
 * Play appended to this list.
 */
package com.belravel.nba.mobile.gamestats.plays.data;

import com.belravel.common.android.xml.Node;

import java.util.ArrayList;

/**
 * The scoring plays of one period, in time order: element period with children lastPlayTime (the
 * last time unit of the period, e.g. the minute) and play elements ({@link Play}).
 */
public class Plays extends ArrayList<Play> {
    public int lastPlayTime;

    public Plays(Node node) {
        try {
            // A missing or non-numeric value such as "45+2" leaves 0. Integer.parseInt also
            // rejects null with NumberFormatException.
            lastPlayTime = Integer.parseInt(node.getTextForChild("lastPlayTime"));
        } catch (NumberFormatException e) {
            lastPlayTime = 0;
        }
        for (Node play : node.getChildrenWithName("play")) {
            add(new Play(play));
        }
    }
}
