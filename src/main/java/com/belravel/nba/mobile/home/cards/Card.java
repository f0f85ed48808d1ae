/*
 * Holds the card enums and static readers that build model objects from a ShadowCard's items
 * element. Nothing is cached: each call parses the items again and returns new objects. The
 * readers return null rather than an empty result when the wanted element is missing.
 */
package com.belravel.nba.mobile.home.cards;

import com.belravel.common.android.model.MediaItem;
import com.belravel.common.android.xml.Node;
import com.belravel.nba.mobile.gamestats.boxscore.data.BoxScoreData;

import java.util.ArrayList;
import java.util.List;

/**
 * The kinds of home-feed cards and the reading of a card's content. A card's {@code <items>}
 * holds its content: {@code <media>} elements for media cards (see {@link MediaItem}) and
 * {@code <boxscore>} elements for game stats cards (see {@link BoxScoreData}).
 */
public final class Card {
    /** How a card lays out its items. */
    public enum CardType {
        Single,
        Carousel,
        Grid;

        /**
         * Case-insensitive name match; unknown, empty or null text gives Single.
         */
        static CardType from(String text) {
            for (CardType t : values()) {
                if (t.name().equalsIgnoreCase(text)) return t;
            }
            return Single;
        }
    }

    /** What a card shows. */
    public enum ContentType {
        Media,
        Roster,
        GameStats;

        /**
         * Case-insensitive name match; unknown, empty or null text gives Media, so an unknown
         * content kind is read as a media card.
         */
        static ContentType from(String text) {
            for (ContentType t : values()) {
                if (t.name().equalsIgnoreCase(text)) return t;
            }
            return Media;
        }
    }

    /**
     * Only static members, so the class is never instantiated.
     */
    private Card() {
    }

    /** The card's game box score, or null when it holds none. */
    public static BoxScoreData getGameStatsItem(ShadowCard card) {
        // Only the first boxscore child is read. card.items is never null here, because ShadowCard
        // substitutes an empty items node.
        Node node = card.items.getChildWithName("boxscore");
        return node == null ? null : new BoxScoreData(node);
    }

    /** The card's first media item, or null when it holds none. */
    public static MediaItem getMediaItem(ShadowCard card) {
        // Later media children are ignored; getMediaItems reads all of them.
        Node node = card.items.getChildWithName("media");
        return node == null ? null : new MediaItem(node);
    }

    /** The card's media items in feed order, or null when it holds none. */
    public static List<MediaItem> getMediaItems(ShadowCard card) {
        List<Node> nodes = card.items.getChildrenWithName("media");
        // Returns null rather than an empty list, so callers must test for null, not for isEmpty.
        if (nodes.isEmpty()) {
            return null;
        }
        List<MediaItem> items = new ArrayList<>();
        for (Node node : nodes) {
            items.add(new MediaItem(node));
        }
        return items;
    }
}
