/*
 * Reads the card link from an optional CardData element; a null node, as in MediaItem's default
 * field, gives "" without touching any node.
 */
package com.belravel.common.android.model;

import com.belravel.common.android.xml.Node;

import java.io.Serializable;

/**
 * The home-card settings that come with an item, from its {@code CardData} element: the link a
 * tap on the card opens ({@code ClickthroughURL} child, "" when none). An item without the element
 * gets empty settings.
 */
public class CardData implements Serializable {
    public final String clickthroughURL;

    public CardData(Node node) {
        clickthroughURL = node == null ? "" : node.getTextForChild("ClickthroughURL");
    }

    public String getClickthroughURL() {
        return clickthroughURL;
    }

    /** An item that can be shown as a home card. */
    public interface CardDataProvider {
        /**
         * Implemented by items that carry card settings.
         */
        CardData getCardData();
    }
}
