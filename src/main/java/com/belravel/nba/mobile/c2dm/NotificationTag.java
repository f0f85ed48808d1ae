/*
 * Pairs a push topic's tag string with its display label; Serializable so it can be written with
 * Java serialization.
 */
package com.belravel.nba.mobile.c2dm;

import java.io.Serializable;

/** A push notification topic the user can subscribe to: its tag and the label shown for it. */
public class NotificationTag implements Serializable {
    public String tag;
    public String description;

    public NotificationTag(String tag, String description) {
        this.tag = tag;
        this.description = description;
    }
}
