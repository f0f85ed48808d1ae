/*
 * Formats card analytics strings and passes them to AnalyticsManager. Impressions are registered
 * as events whose third value is a "|"-joined string starting with CARD_IMPRESSION. Clicks go
 * through the manager's card click call with the parts kept separate. The class holds no state.
 */
package com.belravel.nba.mobile.home.cards.ui;

import com.belravel.common.android.analytics.AnalyticsManager;
import com.belravel.nba.mobile.home.cards.Card;

/**
 * Reports a home-feed card's analytics: its impressions and clicks, named by the card's major and
 * minor resources and a "type minor" that says what in the card was seen or tapped.
 */
public class RedesignAnalyticsReporter {

    /**
     * The type minor of an item: content type, the card's analytics id, the item's position in a
     * carousel (-1 when it is in none) and the item's id, joined by "|".
     */
    public String buildAnalyticsTypeMinor(Card.ContentType contentType, String analyticsId, int position, String id) {
        // Null ids become empty fields, so the field count stays fixed: Media, null, 3 and "42"
        // give "Media||3|42".
        return contentType.name() + "|" + (analyticsId == null ? "" : analyticsId) + "|" + position + "|" + (id == null ? "" : id);
    }

    /** The impression of an A14 card, which shows two media items side by side. */
    public void reportA14CardImpressionEvent(String major, String minor, String firstId, String secondId,
                                             String appId, String analyticsId) {
        // For ids a and b, analytics id x and app id app, the event text is
        // CARD_IMPRESSION|A14|a|b|x|app.
        AnalyticsManager.registerEvent(major, minor, "CARD_IMPRESSION|A14|" + firstId + "|" + secondId + "|" + analyticsId + "|" + appId);
    }

    /** The impression of a card. */
    public void reportCardImpressionEvent(String major, String minor, String typeMinor, String appId) {
        // With a type minor such as Media|x|-1|42 and app id app, the event text is
        // CARD_IMPRESSION|Media|x|-1|42|app.
        AnalyticsManager.registerEvent(major, minor, "CARD_IMPRESSION|" + typeMinor + "|" + appId);
    }

    public void reportCardClickEvent(String major, String minor, String typeMinor, String appId) {
        // Unlike impressions, the parts are handed over unjoined and the manager formats them.
        AnalyticsManager.registerCardViewClickEvent(major, minor, typeMinor, appId);
    }
}
