/*
 * Parses a Rating element into its vote count, a star value snapped to half stars and a show flag.
 * Stars maps the feed's decimal text to one of eleven constants through fromString and turns a
 * constant back into text through toNetworkString, so a value that round-trips comes back as one
 * decimal, such as "3.74" returning as "3.5".
 */
package com.belravel.nba.mobile.draft.results.data;

import com.belravel.common.android.xml.Node;

import java.io.Serializable;

/**
 * A pick's rating: the vote count, the average in half stars and whether the rating is shown.
 * Read from the attributes {@code Votes}, {@code Stars} (a number from 0 to 5) and {@code Show}
 * ("true" shows it) of a {@code Rating} element.
 */
public class Rating implements Serializable {
    /**
     * Kept as the attribute's raw text, with no parsing.
     */
    public final String votes;
    public final Stars stars;
    public final boolean show;

    public Rating(Node node) {
        votes = node.getAttributeWithName("Votes");
        stars = Stars.fromString(node.getAttributeWithName("Stars"));
        // equalsIgnoreCase also accepts "TRUE"; any other value, or a missing one, gives false.
        show = "true".equalsIgnoreCase(node.getAttributeWithName("Show"));
    }

    /** A number of stars in half-star steps. */
    public enum Stars {
        STARS_0_0, STARS_0_5, STARS_1_0, STARS_1_5, STARS_2_0, STARS_2_5,
        STARS_3_0, STARS_3_5, STARS_4_0, STARS_4_5, STARS_5_0;

        /** The value as the server reads and writes it, e.g. "3.5". */
        public String toNetworkString() {
            // The ordinal counts half stars: STARS_3_5 has ordinal 7, giving 7 / 2 = 3 and 7 % 2 =
            // 1, so "3.5"; STARS_5_0 has ordinal 10, giving "5.0".
            return (ordinal() / 2) + "." + (ordinal() % 2 == 0 ? "0" : "5");
        }

        /**
         * The nearest half star to a number such as "4", "3.5" or "3.74" (clamped to 0..5); text
         * that is no number gives no stars.
         */
        public static Stars fromString(String text) {
            float value;
            try {
                // trim lets " 4 " parse; a null text throws NullPointerException and non-numeric
                // text throws NumberFormatException, and both end in STARS_0_0.
                value = Float.parseFloat(text.trim());
            } catch (NumberFormatException | NullPointerException e) {
                return STARS_0_0;
            }
            // Doubling turns stars into half steps: "3.74" gives 7.48, which rounds to 7
            // (STARS_3_5), while "3.75" gives 7.5, which rounds to 8 (STARS_4_0); "-1" clamps to
            // STARS_0_0, "7" and "Infinity" clamp to STARS_5_0, and "NaN" rounds to 0.
            int halves = Math.round(value * 2);
            return values()[Math.max(0, Math.min(values().length - 1, halves))];
        }
    }
}
