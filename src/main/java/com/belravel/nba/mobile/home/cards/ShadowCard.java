/*
 * Reads a card element's attributes and its style and items children. The attributes give the
 * layout, the content kind and the analytics values. The items element is kept as a raw node for
 * Card to parse on demand. Missing style and items children are replaced by empty nodes, so style
 * and items are never null.
 */
package com.belravel.nba.mobile.home.cards;

import com.belravel.common.android.xml.Node;

import java.io.Serializable;

/**
 * One card of a home feed, as the feed gives it: element {@code <card>} with attributes type
 * (a {@link Card.CardType}), contentType (a {@link Card.ContentType}), analyticsId and
 * carouselPosition (the card's place in a carousel, 0 when it is in none), a {@code <style>}
 * child ({@link Style}) and an {@code <items>} child holding the card's content, which
 * {@link Card} reads.
 */
public class ShadowCard implements Serializable {
    public Card.CardType cardType;
    public Card.ContentType contentType;
    public String analyticsId;
    public int carouselPosition;
    public Style style;
    /** The {@code <items>} element (empty when the card has none). */
    public Node items;

    public ShadowCard(Node node) {
        cardType = Card.CardType.from(node.getAttributeWithName("type"));
        contentType = Card.ContentType.from(node.getAttributeWithName("contentType"));
        analyticsId = node.getAttributeWithName("analyticsId");
        try {
            // Trimmed, so " 2 " reads as 2. Text that is not a whole number, such as "1.5", leaves
            // 0.
            carouselPosition = Integer.parseInt(node.getAttributeWithName("carouselPosition").trim());
        } catch (NumberFormatException e) {
            carouselPosition = 0;
        }
        Node styleNode = node.getChildWithName("style");
        style = new Style(styleNode == null ? new Node() : styleNode);
        Node itemsNode = node.getChildWithName("items");
        // Kept unparsed; Card's readers turn it into media items or box scores when they are
        // asked.
        items = itemsNode == null ? new Node("items") : itemsNode;
    }
}
