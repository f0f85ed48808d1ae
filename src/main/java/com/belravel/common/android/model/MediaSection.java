/*
 * Reads a section's heading attribute and wraps each media child as a MediaItem, in document
 * order. getItems returns the list itself, so changes made through it change the section.
 */
package com.belravel.common.android.model;

import com.belravel.common.android.xml.Node;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;

/** One section of a media feed: a {@code section} element (attribute {@code heading}) of {@code media} items. */
public class MediaSection implements Serializable {
    public final String heading;
    private final ArrayList<MediaItem> items = new ArrayList<>();

    public MediaSection(Node node) {
        heading = node.getAttributeWithName("heading");
        for (Node item : node.getChildrenWithName("media")) {
            items.add(new MediaItem(item));
        }
    }

    public Collection<MediaItem> getItems() {
        return items;
    }
}
