/*
 * Copies the Handle and Url attributes of a TwitterKit element into final fields, so the object is
 * fixed once built and can be serialized along with whatever holds it.
 */
package com.belravel.nba.mobile.social.hub;

import com.belravel.common.android.xml.Node;

import java.io.Serializable;

/** A player's social account, from a {@code TwitterKit} element: attributes {@code Handle} and {@code Url}. */
public class TwitterKitData implements Serializable {
    public final String handle;
    public final String url;

    public TwitterKitData(Node node) {
        handle = node.getAttributeWithName("Handle");
        url = node.getAttributeWithName("Url");
    }
}
