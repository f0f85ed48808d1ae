/*
 * Groups a venue's events by day. VenueEvent parses each event element itself, and undated items
 * are skipped. Each remaining item is appended to its day's list and added to the sorted event
 * list.
 */
package com.belravel.nba.mobile.calendar.events;

import com.belravel.common.android.xml.Node;
import com.belravel.nba.mobile.calendar.data.CalendarData;
import com.belravel.nba.mobile.calendar.data.Event;

import java.util.ArrayList;
import java.util.List;

/**
 * A venue's calendar: each day's events and games in feed order. The feed's root holds one
 * {@code <event>} element per item (see {@link VenueEvent}); an item without a readable date is
 * left out.
 */
public class VenueCalendarData extends CalendarData<List<VenueEvent>> {
    public VenueCalendarData(Node root) {
        for (Node node : root.getChildrenWithName("event")) {
            VenueEvent event = new VenueEvent(node);
            if (event.date_cal == null) {
                continue;
            }
            Event.EventDate day = new Event.EventDate(event.date_cal);
            List<VenueEvent> list = get(day);
            if (list == null) {
                list = new ArrayList<>();
                put(day, list);
            }
            list.add(event);
            // The VenueEvent itself is the sorted Event, so getNextFutureEvent returns it with all
            // its fields.
            addEvent(event);
        }
    }
}
