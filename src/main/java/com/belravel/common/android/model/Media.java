/*
 * Builds one MediaSection per section child of the root, in document order, and ignores other
 * children. The root must not be null, since the constructor reads it directly.
 */
package com.belravel.common.android.model;

import com.belravel.common.android.xml.Node;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * A media feed: {@code <mediaList><section heading="..."><media>...</media></section></mediaList>},
 * each {@code media} element read by {@link MediaItem#MediaItem(Node)}.
 */
public class Media implements Serializable {
    public final ArrayList<MediaSection> mediaSections = new ArrayList<>();

    public Media(Node root) {
        for (Node section : root.getChildrenWithName("section")) {
            mediaSections.add(new MediaSection(section));
        }
    }
}
