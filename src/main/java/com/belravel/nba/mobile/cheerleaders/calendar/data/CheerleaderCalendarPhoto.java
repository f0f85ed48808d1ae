/*
 * Holds the two URLs read from one photo element; objects of this type are serialized inside the
 * calendar lists the screens pass to one another.
 */
package com.belravel.nba.mobile.cheerleaders.calendar.data;

import com.belravel.common.android.xml.Node;

import java.io.Serializable;

/**
 * One photo of a cheerleader calendar feed: a {@code <photo>} element with the children
 * {@code thumbUrl} (the grid's thumbnail) and {@code imageUrl} (the full photo the slideshow shows).
 * Each photo is its own map key (identity), as the grid keeps one view per photo.
 */
public class CheerleaderCalendarPhoto implements Serializable {
    public String thumbUrl;
    public String imageUrl;

    public CheerleaderCalendarPhoto(Node node) {
        thumbUrl = node.getTextForChild("thumbUrl");
        // Only imageUrl is drawn by the calendar and slideshow screens shown here.
        imageUrl = node.getTextForChild("imageUrl");
    }
}
