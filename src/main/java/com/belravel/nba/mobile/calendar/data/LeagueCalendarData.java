/*
 * Builds the league schedule by grouping every dated game under its day key. Each day's list is
 * created on first use, and one event is registered per game, so the sorted list can hold several
 * entries for one day.
 */
package com.belravel.nba.mobile.calendar.data;

import com.belravel.common.android.xml.Node;
import com.belravel.nba.mobile.gamestats.scores.ScoresGame;

import java.util.ArrayList;
import java.util.List;

/**
 * The league's calendar: each day's games in feed order. The feed's root holds one {@code <game>}
 * element per game ({@link ScoresGame}) with a {@code <date>} child for its day; a game without a
 * readable date is left out.
 */
public class LeagueCalendarData extends CalendarData<List<ScoresGame>> {
    public LeagueCalendarData(Node root) {
        for (Node node : root.getChildrenWithName("game")) {
            Event event = new Event(parseDate(node.getTextForChild("date")));
            if (event.date_cal == null) {
                continue;
            }
            Event.EventDate day = new Event.EventDate(event.date_cal);
            // The list is created and put only once per day; later games of the same day are
            // appended to it in feed order.
            List<ScoresGame> games = get(day);
            if (games == null) {
                games = new ArrayList<>();
                put(day, games);
            }
            games.add(new ScoresGame(node));
            addEvent(event);
        }
    }
}
