/*
 * Turns a media feed into nested lists. Each section element is parsed by MediaSection, and its
 * items are copied into a fresh list, so changing a group here doesn't touch the section's own
 * list.
 */
package com.belravel.nba.mobile.media.data;

import com.belravel.common.android.model.MediaItem;
import com.belravel.common.android.model.MediaSection;
import com.belravel.common.android.xml.Node;

import java.util.ArrayList;

/**
 * A media feed as a list of groups: the feed of {@link com.belravel.common.android.model.Media}
 * ({@code <mediaList><section><media>...</media></section></mediaList>}), one group of
 * {@link MediaItem}s per {@code section}, in feed order.
 */
public class MediaData extends ArrayList<ArrayList<MediaItem>> {

    public MediaData(Node root) {
        for (Node section : root.getChildrenWithName("section")) {
            add(new ArrayList<>(new MediaSection(section).getItems()));
        }
    }
}
