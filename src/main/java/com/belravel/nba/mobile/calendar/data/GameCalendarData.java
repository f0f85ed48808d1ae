/*
 * Builds one team's schedule from the feed node. The team and the download url are read once. Each
 * game with a readable date then becomes one map entry and one sorted event.
 */
package com.belravel.nba.mobile.calendar.data;

import com.belravel.common.android.xml.Node;
import com.belravel.nba.mobile.gamestats.schedule.data.ScheduleGame;
import com.belravel.nba.mobile.gamestats.scores.Team;

/**
 * A team's calendar: its games by day. Feed: root with {@code <team>} (a {@link Team}), an
 * optional {@code <scheduleDownloadUrl>} and one {@code <game>} element per game
 * ({@link ScheduleGame}) with a {@code <date>} child for its day; a game without a readable date
 * is left out.
 */
public class GameCalendarData extends CalendarData<ScheduleGame> {
    public final Team team;
    public final String scheduleDownloadUrl;

    public GameCalendarData(Node root) {
        Node teamNode = root.getChildWithName("team");
        // A missing team element is replaced by an empty node, so team is never null.
        team = new Team(teamNode == null ? new Node("team") : teamNode);
        scheduleDownloadUrl = root.getTextForChild("scheduleDownloadUrl");
        for (Node node : root.getChildrenWithName("game")) {
            Event event = new Event(parseDate(node.getTextForChild("date")));
            if (event.date_cal == null) {
                continue;
            }
            // One value per day: a second game on the same day replaces the first in the map,
            // while both games still go into the event list.
            put(new Event.EventDate(event.date_cal), new ScheduleGame(node));
            addEvent(event);
        }
    }
}
