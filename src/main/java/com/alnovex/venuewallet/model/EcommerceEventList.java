/*
 * Gson model of the feed; getEventList is null when the JSON has no eventList.
 */
package com.alnovex.venuewallet.model;

import java.util.ArrayList;

/** The events feed: {eventList:[EcommerceEvents]}. */
public class EcommerceEventList {
    private ArrayList<EcommerceEvents> eventList;

    public ArrayList<EcommerceEvents> getEventList() {
        return eventList;
    }
}
