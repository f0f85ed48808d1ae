/*
 * Parses a card's style element into flags, texts, dp sizes and colour strings, and turns the
 * colour strings into Android colour ints on request. Colour fields keep the feed's text. Each
 * getter parses its string with Color.parseColor and falls back to the matching card_* colour
 * resource. BaseViewHolder.updateStyling calls these getters with its context and passes the ints
 * to its hooks. Numbers are read through number, which turns text that is not a whole number into
 * 0.
 */
package com.belravel.nba.mobile.home.cards;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import com.belravel.common.android.xml.Node;
import com.lanmefen.fcc.R;

import java.io.Serializable;

/**
 * How a home-feed card looks. Built from a card's {@code <style>} element, whose children carry
 * the fields below by name (flags "true"/"false", colours "#RRGGBB" or "#AARRGGBB", numbers in
 * dp), or from the same fields as JSON (Gson). A colour left out takes the app's card colour
 * (colors card_*).
 */
public class Style implements Serializable {
    /** A corner radius in dp. */
    public static class Radius implements Serializable {
        public int radiusInDp;

        public Radius(int radiusInDp) {
            this.radiusInDp = radiusInDp;
        }
    }

    public boolean showTitleUppercase;
    public boolean showMediaAuthor;
    public boolean showMediaDescription;
    public boolean showMediaTypeLabel;
    public boolean liveIndicatorEnabled;
    public boolean showDate;
    public boolean inlineVideoEnabled;
    public boolean inlineAudioEnabled;
    public boolean showShareButton;
    public boolean mediaBoldDateLabel;
    public boolean mediaBoldTypeIndicator;
    public boolean showStatCategoryLabel;

    public String mediaTypeIndicatorLabel = "";
    public String sponsorLogoUrl = "";
    public String cardBackgroundImageUrl = "";
    /**
     * A wrapper object rather than an int, so in the JSON form it is an object holding radiusInDp.
     */
    public Radius cardMediaThumbRadius = new Radius(0);
    public int cardCornerRadius;

    public String cardPrimaryTextColor = "";
    public String cardSecondaryTextColor = "";
    public String cardTertiaryTextColor = "";
    public String cardPrimaryTintColor = "";
    public String cardSecondaryTintColor = "";
    public String cardBGColor = "";
    public String cardBorderColor = "";

    /** A style with every default (used by Gson before it fills the fields it is given). */
    public Style() {
        this(new Node());
    }

    public Style(Node node) {
        // The initial values above are always overwritten here, because even the no-argument
        // constructor runs this constructor on an empty node.
        showTitleUppercase = node.getBooleanChildWithName("showTitleUppercase");
        showMediaAuthor = node.getBooleanChildWithName("showMediaAuthor");
        showMediaDescription = node.getBooleanChildWithName("showMediaDescription");
        showMediaTypeLabel = node.getBooleanChildWithName("showMediaTypeLabel");
        liveIndicatorEnabled = node.getBooleanChildWithName("liveIndicatorEnabled");
        showDate = node.getBooleanChildWithName("showDate");
        inlineVideoEnabled = node.getBooleanChildWithName("inlineVideoEnabled");
        inlineAudioEnabled = node.getBooleanChildWithName("inlineAudioEnabled");
        showShareButton = node.getBooleanChildWithName("showShareButton");
        mediaBoldDateLabel = node.getBooleanChildWithName("mediaBoldDateLabel");
        mediaBoldTypeIndicator = node.getBooleanChildWithName("mediaBoldTypeIndicator");
        showStatCategoryLabel = node.getBooleanChildWithName("showStatCategoryLabel");
        mediaTypeIndicatorLabel = node.getTextForChild("mediaTypeIndicatorLabel");
        sponsorLogoUrl = node.getTextForChild("sponsorLogoUrl");
        cardBackgroundImageUrl = node.getTextForChild("cardBackgroundImageUrl");
        // Both radii go through number: "12" gives 12 dp, while "12.5" or "12dp" are not whole
        // numbers and give 0.
        cardMediaThumbRadius = new Radius(number(node.getTextForChild("cardMediaThumbRadius")));
        cardCornerRadius = number(node.getTextForChild("cardCornerRadius"));
        cardPrimaryTextColor = node.getTextForChild("cardPrimaryTextColor");
        cardSecondaryTextColor = node.getTextForChild("cardSecondaryTextColor");
        cardTertiaryTextColor = node.getTextForChild("cardTertiaryTextColor");
        cardPrimaryTintColor = node.getTextForChild("cardPrimaryTintColor");
        cardSecondaryTintColor = node.getTextForChild("cardSecondaryTintColor");
        cardBGColor = node.getTextForChild("cardBGColor");
        cardBorderColor = node.getTextForChild("cardBorderColor");
    }

    public int getCardPrimaryTextColor(Context context) {
        // An empty or unparsable value falls back to R.color.card_primary_text. The other colour
        // getters follow the same pattern, each with its own resource.
        return color(context, cardPrimaryTextColor, R.color.card_primary_text);
    }

    public int getCardSecondaryTextColor(Context context) {
        return color(context, cardSecondaryTextColor, R.color.card_secondary_text);
    }

    public int getCardTertiaryTextColor(Context context) {
        return color(context, cardTertiaryTextColor, R.color.card_tertiary_text);
    }

    public int getCardPrimaryTintColor(Context context) {
        return color(context, cardPrimaryTintColor, R.color.card_primary_tint);
    }

    public int getCardSecondaryTintColor(Context context) {
        return color(context, cardSecondaryTintColor, R.color.card_secondary_tint);
    }

    public int getCardBGColor(Context context) {
        return color(context, cardBGColor, R.color.card_background);
    }

    public int getCardBorderColor(Context context) {
        return color(context, cardBorderColor, R.color.card_border);
    }

    private static int color(Context context, String value, int fallback) {
        // TextUtils.isEmpty covers both null and "", so an absent colour goes straight to the
        // fallback without an exception.
        if (!TextUtils.isEmpty(value)) {
            try {
                // Trimmed, so " #FF0000 " parses, giving opaque red 0xFFFF0000. parseColor also
                // accepts #AARRGGBB and some colour names, and throws IllegalArgumentException for
                // any other text.
                return Color.parseColor(value.trim());
            } catch (IllegalArgumentException e) {
                // not a colour: the app's own
            }
        }
        // Resolved through the context's resources on every call; nothing is cached.
        return ContextCompat.getColor(context, fallback);
    }

    private static int number(String text) {
        try {
            // Trimmed, so " 8 " reads as 8. NumberFormatException covers empty text and text that
            // is not an integer, and the result is 0.
            return Integer.parseInt(text.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
