/*
 * Parses the root's destination children into Destination entries in feed order. Other children
 * are ignored, and a root with none gives an empty list.
 */
package com.belravel.nba.mobile.media.photos.submit;

import com.belravel.common.android.xml.Node;

import java.util.ArrayList;

/** The photo destinations of the feed: its root holds one destination element per entry. */
public class Destinations extends ArrayList<Destination> {

    public Destinations(Node root) {
        for (Node node : root.getChildrenWithName("destination")) {
            add(new Destination(node));
        }
    }
}
