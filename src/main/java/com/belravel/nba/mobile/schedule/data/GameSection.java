/*
 * A list of ScheduleGame built from a section element's Game children in feed order, with the
 * element's title attribute kept beside it. Being an ArrayList itself, it is iterated and indexed
 * directly.
 */
package com.belravel.nba.mobile.schedule.data;

import com.belravel.common.android.xml.Node;

import java.util.ArrayList;

/** One section of a game list (e.g. a month or a round): its games in order. */
public class GameSection extends ArrayList<ScheduleGame> {
    public String title;

    public GameSection(Node node) {
        title = node.getAttributeWithName("title");
        for (Node game : node.getChildrenWithName("Game")) {
            add(new ScheduleGame(game));
        }
    }
}
