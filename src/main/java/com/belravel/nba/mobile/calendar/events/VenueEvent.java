/*
 * A calendar event holding every field a venue item can carry, read straight from its feed
 * element. The node constructor parses the date through CalendarData.parseDate, maps the type
 * strings to enums and copies the text children. The GregorianCalendar constructor is also used
 * when rebuilding an event from the local store; in both cases date and date_cal start from the
 * same calendar.
 */
package com.belravel.nba.mobile.calendar.events;

import com.belravel.common.android.xml.Node;
import com.belravel.nba.mobile.calendar.data.CalendarData;
import com.belravel.nba.mobile.calendar.data.Event;

import java.io.Serializable;
import java.util.Date;
import java.util.GregorianCalendar;

/**
 * One item of a venue's calendar: an event (concert, show) or one of the team's games there, final
 * or scheduled. Read from an {@code <event>} element whose children carry the fields by name.
 */
public class VenueEvent extends Event {
    /**
     * Any type text other than the two game names, including a missing one, reads as EVENT.
     */
    public enum Type { EVENT, FINAL_GAME, SCHEDULED_GAME }

    /** NATIVE events open the app's event screen; the others open their url. */
    public enum DetailType { NATIVE, WEB }

    public static class Opponent implements Serializable {
        public String tricode;
        public String name;
    }

    public Type type;
    public DetailType detail_type;
    public String id;
    public String title;
    public Date date;
    public String time_formatted;
    public String subVenue;
    public String icon_url;
    public String image_url;
    public String url;
    public boolean is_home;
    public String short_result;
    public String result;
    /**
     * Always present, even when the element has no opponent child, so its fields can be read
     * without a null check; they stay null in that case.
     */
    public Opponent opponent = new Opponent();

    public VenueEvent(GregorianCalendar date_cal) {
        super(date_cal);
        // date is a copy of date_cal's time at construction; later changes to date_cal do not
        // reach it.
        date = date_cal == null ? null : date_cal.getTime();
    }

    public VenueEvent(Node node) {
        this(CalendarData.parseDate(node.getTextForChild("date")));
        // The type child is read once for each comparison; only the exact texts FINAL_GAME and
        // SCHEDULED_GAME match.
        type = "FINAL_GAME".equals(node.getTextForChild("type")) ? Type.FINAL_GAME
                : "SCHEDULED_GAME".equals(node.getTextForChild("type")) ? Type.SCHEDULED_GAME : Type.EVENT;
        // Only the exact text NATIVE gives NATIVE; anything else, a missing value included, falls
        // back to WEB.
        detail_type = "NATIVE".equals(node.getTextForChild("detail_type")) ? DetailType.NATIVE : DetailType.WEB;
        id = node.getTextForChild("id");
        title = node.getTextForChild("title");
        time_formatted = node.getTextForChild("time_formatted");
        subVenue = node.getTextForChild("subVenue");
        icon_url = node.getTextForChild("icon_url");
        image_url = node.getTextForChild("image_url");
        url = node.getTextForChild("url");
        // Read as a boolean by the node's own rules; the element has no type-specific default
        // here.
        is_home = node.getBooleanChildWithName("is_home");
        short_result = node.getTextForChild("short_result");
        result = node.getTextForChild("result");
        Node opponentNode = node.getChildWithName("opponent");
        if (opponentNode != null) {
            opponent.tricode = opponentNode.getTextForChild("tricode");
            opponent.name = opponentNode.getTextForChild("name");
        }
    }
}
