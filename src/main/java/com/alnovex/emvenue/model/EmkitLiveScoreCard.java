/*
 * Gson fills this holder by the SerializedName keys, not by the field names, so a feed key such as
 * "Home Score Q1" lands in homeScoreQ1. Every value, scores included, is kept as a String, and
 * nothing is parsed or summed here.
 */
package com.alnovex.emvenue.model;

import com.google.gson.annotations.SerializedName;

/**
 * Score card of a live game; the feed's keys contain spaces, hence the names below.
 */
public class EmkitLiveScoreCard {
    /**
     * A feed key that differs in any character, including case or spacing, is not matched and
     * leaves its field null. Renaming a Java field does not change which key it reads.
     */
    @SerializedName("Home Score Final")
    private String homeScoreFinal;
    @SerializedName("Home Score Q1")
    private String homeScoreQ1;
    @SerializedName("Home Score Q2")
    private String homeScoreQ2;
    @SerializedName("Home Score Q3")
    private String homeScoreQ3;
    @SerializedName("Home Score Q4")
    private String homeScoreQ4;
    @SerializedName("Away Score Final")
    private String awayScoreFinal;
    @SerializedName("Away Score Q1")
    private String awayScoreQ1;
    @SerializedName("Away Score Q2")
    private String awayScoreQ2;
    @SerializedName("Away Score Q3")
    private String awayScoreQ3;
    @SerializedName("Away Score Q4")
    private String awayScoreQ4;
    /**
     * The current scores are read separately from the final and per-quarter values. This class
     * never relates them, so no total is worked out from the quarters.
     */
    @SerializedName("Away Score")
    private String awayScore;
    @SerializedName("Home Score")
    private String homeScore;
    /**
     * The quarter number stays text, such as "3", and is not checked against any range here.
     */
    @SerializedName("Quarter Number")
    private String quarterNumber;
    /**
     * GameStatusText is the one key without spaces, and it differs from the field name only in
     * case. The annotation is still needed because Gson matches names case-sensitively.
     */
    @SerializedName("GameStatusText")
    private String gameStatusText;
    /**
     * The key keeps the feed's lowercase "remaining", so "Time Remaining" would not match.
     */
    @SerializedName("Time remaining")
    private String timeRemaining;

    /**
     * The accessors only store and return values; a null from the feed comes back as null.
     */
    public String getHomeScoreFinal() { return homeScoreFinal; }
    public void setHomeScoreFinal(String homeScoreFinal) { this.homeScoreFinal = homeScoreFinal; }
    public String getHomeScoreQ1() { return homeScoreQ1; }
    public void setHomeScoreQ1(String homeScoreQ1) { this.homeScoreQ1 = homeScoreQ1; }
    public String getHomeScoreQ2() { return homeScoreQ2; }
    public void setHomeScoreQ2(String homeScoreQ2) { this.homeScoreQ2 = homeScoreQ2; }
    public String getHomeScoreQ3() { return homeScoreQ3; }
    public void setHomeScoreQ3(String homeScoreQ3) { this.homeScoreQ3 = homeScoreQ3; }
    public String getHomeScoreQ4() { return homeScoreQ4; }
    public void setHomeScoreQ4(String homeScoreQ4) { this.homeScoreQ4 = homeScoreQ4; }
    public String getAwayScoreFinal() { return awayScoreFinal; }
    public void setAwayScoreFinal(String awayScoreFinal) { this.awayScoreFinal = awayScoreFinal; }
    public String getAwayScoreQ1() { return awayScoreQ1; }
    public void setAwayScoreQ1(String awayScoreQ1) { this.awayScoreQ1 = awayScoreQ1; }
    public String getAwayScoreQ2() { return awayScoreQ2; }
    public void setAwayScoreQ2(String awayScoreQ2) { this.awayScoreQ2 = awayScoreQ2; }
    public String getAwayScoreQ3() { return awayScoreQ3; }
    public void setAwayScoreQ3(String awayScoreQ3) { this.awayScoreQ3 = awayScoreQ3; }
    public String getAwayScoreQ4() { return awayScoreQ4; }
    public void setAwayScoreQ4(String awayScoreQ4) { this.awayScoreQ4 = awayScoreQ4; }
    public String getAwayScore() { return awayScore; }
    public void setAwayScore(String awayScore) { this.awayScore = awayScore; }
    public String getHomeScore() { return homeScore; }
    public void setHomeScore(String homeScore) { this.homeScore = homeScore; }
    public String getQuarterNumber() { return quarterNumber; }
    public void setQuarterNumber(String quarterNumber) { this.quarterNumber = quarterNumber; }
    public String getGameStatusText() { return gameStatusText; }
    public void setGameStatusText(String gameStatusText) { this.gameStatusText = gameStatusText; }
    public String getTimeRemaining() { return timeRemaining; }
    public void setTimeRemaining(String timeRemaining) { this.timeRemaining = timeRemaining; }
}
