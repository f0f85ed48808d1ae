/*
 * Three String fields with plain accessors and no annotations, so a mapper that matches by field
 * name reads the keys teamLogo, teamAbbr and seasonRecords. Missing keys stay null.
 */
package com.alnovex.emvenue.model;

/**
 * One side of a live-score game.
 */
public class EmkitLiveScoreClub {
    private String teamLogo;
    private String teamAbbr;
    private String seasonRecords;

    public String getTeamLogo() { return teamLogo; }
    public void setTeamLogo(String teamLogo) { this.teamLogo = teamLogo; }
    public String getTeamAbbr() { return teamAbbr; }
    public void setTeamAbbr(String teamAbbr) { this.teamAbbr = teamAbbr; }
    public String getSeasonRecords() { return seasonRecords; }
    public void setSeasonRecords(String seasonRecords) { this.seasonRecords = seasonRecords; }
}
