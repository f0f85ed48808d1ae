/*
 * Holds a calendar feed's photos as a list, built either by parsing the feed's root node or by
 * copying a list that came back out of an intent.
 */
package com.belravel.nba.mobile.cheerleaders.calendar.data;

import com.belravel.common.android.xml.Node;

import java.util.ArrayList;
import java.util.Collection;

/**
 * The photos of a cheerleader calendar feed (the calendar or its gallery), in feed order: the
 * root element's {@code <photo>} children ({@link CheerleaderCalendarPhoto}). Serializable as a
 * list, so the calendar screens hand it to one another in their intents.
 */
public class CheerleaderCalendarData extends ArrayList<CheerleaderCalendarPhoto> {

    /** The photos handed over in an intent. */
    public CheerleaderCalendarData(Collection<CheerleaderCalendarPhoto> photos) {
        // ArrayList's copy constructor copies the elements into a new list, so later changes to
        // the passed collection do not reach this one.
        super(photos);
    }

    public CheerleaderCalendarData(Node root) {
        for (Node photo : root.getChildrenWithName("photo")) {
            add(new CheerleaderCalendarPhoto(photo));
        }
    }
}
