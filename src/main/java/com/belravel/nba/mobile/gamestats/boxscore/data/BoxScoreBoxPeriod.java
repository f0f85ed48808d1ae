/*
 * Holds one column of the period table as the feed's name, home and away texts, and maps the
 * column attribute to a Column value for BoxScoreBoxData's map.
 */
package com.belravel.nba.mobile.gamestats.boxscore.data;

import com.belravel.common.android.xml.Node;

import java.io.Serializable;
import java.util.Locale;

/** One column of the period table: element period (attribute column) with children name, home, away. */
public class BoxScoreBoxPeriod implements Serializable {
    /** Periods ONE to FOUR, TOTAL and OT; R, H and E are baseball's runs, hits and errors. */
    public enum Column {
        ONE, TWO, THREE, FOUR, TOTAL, OT, R, H, E;

        static Column from(String text) {
            try {
                // Trimmed and upper-cased with Locale.US, so " ot" or "one" match whatever the
                // device's locale; any other text gives null, which the caller skips.
                return valueOf(text.trim().toUpperCase(Locale.US));
            } catch (IllegalArgumentException e) {
                return null;
            }
        }
    }

    public String name;
    public String home;
    public String away;

    public BoxScoreBoxPeriod(Node node) {
        name = node.getTextForChild("name");
        home = node.getTextForChild("home");
        away = node.getTextForChild("away");
    }
}
