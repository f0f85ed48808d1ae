/*
 * One row type serves both games and ads. The Node constructor copies the Game element's
 * attributes as plain strings without parsing numbers or dates. The ad constructor sets only ad
 * and id, and isAd tells the two kinds apart.
 */
package com.belravel.nba.mobile.schedule.data;

import com.belravel.common.android.ads.AdsData;
import com.belravel.common.android.xml.Node;

/**
 * One row of a game list: a game, or an inline ad placed among the games.
 * <pre>
 * &lt;Game id="g1" home="Home FC" away="Away FC" homeTriCode="HOM" awayTriCode="AWA" homeScore="2"
 *       awayScore="1" state="FINAL" date_formatted="Sat 12 Aug" time_formatted="21:00" venue="..."/&gt;
 * </pre>
 */
public class ScheduleGame {
    public String id;
    public String home;
    public String away;
    public String homeTriCode;
    public String awayTriCode;
    /**
     * Kept as the feed's text, for example "2", so a score is never parsed or reformatted here.
     */
    public String homeScore;
    public String awayScore;
    /**
     * The feed's state text, such as "FINAL", copied unchanged.
     */
    public String state;
    public String date_formatted;
    public String time_formatted;
    public String venue;
    /** Set on an ad row only. */
    public AdsData.InlineAd ad;

    public ScheduleGame(Node node) {
        id = node.getAttributeWithName("id");
        home = node.getAttributeWithName("home");
        away = node.getAttributeWithName("away");
        homeTriCode = node.getAttributeWithName("homeTriCode");
        awayTriCode = node.getAttributeWithName("awayTriCode");
        homeScore = node.getAttributeWithName("homeScore");
        awayScore = node.getAttributeWithName("awayScore");
        state = node.getAttributeWithName("state");
        date_formatted = node.getAttributeWithName("date_formatted");
        time_formatted = node.getAttributeWithName("time_formatted");
        venue = node.getAttributeWithName("venue");
    }

    /** An ad row. */
    public ScheduleGame(AdsData.InlineAd ad) {
        // Every game field except id stays null on an ad row.
        this.ad = ad;
        // Set to an empty string so that code reading id on an ad row gets "" rather than null.
        id = "";
    }

    /**
     * Only the ad constructor sets ad, so a row parsed from a Game element always answers false.
     */
    public boolean isAd() {
        return ad != null;
    }
}
