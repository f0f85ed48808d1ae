/*
 * Copies one past meeting of the two teams: the scores and penalty scores as display text, plus
 * four booleans that classify the result and the club's side.
 */
package com.belravel.nba.mobile.gamestats.boxscore.data;

import com.belravel.common.android.xml.Node;

import java.io.Serializable;

/**
 * A recent meeting of the two teams. Element recentGame with children homeScore, awayScore,
 * homePenaltyScore, awayPenaltyScore, competitionName, date_formatted, venue, winningTeamLogoId
 * (empty for a draw) and the flags isNeutralFixture, isFixtureDraw, isHomeWin, isClientHome
 * (true/false).
 */
public class RecentGame implements Serializable {
    public String homeScore;
    public String awayScore;
    /**
     * The penalty scores are kept apart from homeScore and awayScore, which are not adjusted for
     * them here.
     */
    public String homePenaltyScore;
    public String awayPenaltyScore;
    public String competitionName;
    public String date_formatted;
    public String venue;
    public String winningTeamLogoId;
    public boolean isNeutralFixture;
    public boolean isFixtureDraw;
    public boolean isHomeWin;
    public boolean isClientHome;

    public RecentGame(Node node) {
        homeScore = node.getTextForChild("homeScore");
        awayScore = node.getTextForChild("awayScore");
        homePenaltyScore = node.getTextForChild("homePenaltyScore");
        awayPenaltyScore = node.getTextForChild("awayPenaltyScore");
        competitionName = node.getTextForChild("competitionName");
        date_formatted = node.getTextForChild("date_formatted");
        venue = node.getTextForChild("venue");
        winningTeamLogoId = node.getTextForChild("winningTeamLogoId");
        // Each flag is its own boolean child; nothing here checks them against each other, against
        // the scores or against winningTeamLogoId.
        isNeutralFixture = node.getBooleanChildWithName("isNeutralFixture");
        isFixtureDraw = node.getBooleanChildWithName("isFixtureDraw");
        isHomeWin = node.getBooleanChildWithName("isHomeWin");
        isClientHome = node.getBooleanChildWithName("isClientHome");
    }
}
