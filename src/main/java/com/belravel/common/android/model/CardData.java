package com.belravel.common.android.model;

import com.belravel.common.android.xml.Node;

import java.io.Serializable;

/**
 * The home-card settings that come with an item (its {@code CardData} element); an item without
 * one gets an empty node.
 */
public class CardData implements Serializable {
    public final Node node;

    public CardData(Node node) {
        this.node = node == null ? new Node("CardData") : node;
    }

    /** An item that can be shown as a home card. */
    public interface CardDataProvider {
        CardData getCardData();
    }
}
