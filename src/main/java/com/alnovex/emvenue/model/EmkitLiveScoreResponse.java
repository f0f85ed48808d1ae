/*
 * Holds one game's answer as plain fields with accessors. No field carries a SerializedName, so a
 * mapper that matches by name reads keys equal to the field names. Nothing is checked or worked
 * out here: dates, URLs and flags stay exactly as the service sent them.
 */
package com.alnovex.emvenue.model;

import com.lanmefen.fcc.model.live_stats.LiveScoreCard;
import com.lanmefen.fcc.model.live_stats.LiveScoreClub;

/**
 * Today's game as the live-score service sends it. {@code success} is a public field as well as
 * the {@link #isSuccess()} getter, so Kotlin subclasses can copy it as {@code success}. The score
 * card and the clubs are the app's LiveScoreCard and LiveScoreClub, which carry the same members
 * as EmkitLiveScoreCard and EmkitLiveScoreClub.
 */
public class EmkitLiveScoreResponse {
    /**
     * success defaults to false, so an answer without this key reads as unsuccessful. The public
     * field and isSuccess and setSuccess read and write the same value.
     */
    public boolean success;
    /**
     * The value is kept as a String; this class does no date parsing or time-zone handling.
     */
    private String gameDateTime;
    /**
     * homeClub and visitClub share one type, so which side is home is known only from the field
     * that holds it.
     */
    private LiveScoreClub homeClub;
    private LiveScoreClub visitClub;
    private String messageQueueTopicPath;
    private String listenLive;
    private String gameId;
    /**
     * This is null when the answer lacks a liveScore key, so code that reads the score must handle
     * null.
     */
    private LiveScoreCard liveScore;
    private String broadcastPartners;
    private String matchCenterUrl;
    private String ticketMasterUrl;
    /**
     * homeAwayGame is text, not a boolean, so its values are whatever the service sends.
     */
    private String homeAwayGame;
    private String bgImage;
    private String pubPartner;
    private String stadiumInfo;

    public boolean isSuccess() { return success; }
    public void setSuccess(boolean success) { this.success = success; }
    public String getGameDateTime() { return gameDateTime; }
    public void setGameDateTime(String gameDateTime) { this.gameDateTime = gameDateTime; }
    public LiveScoreClub getHomeClub() { return homeClub; }
    public void setHomeClub(LiveScoreClub homeClub) { this.homeClub = homeClub; }
    public LiveScoreClub getVisitClub() { return visitClub; }
    public void setVisitClub(LiveScoreClub visitClub) { this.visitClub = visitClub; }
    public String getMessageQueueTopicPath() { return messageQueueTopicPath; }
    public void setMessageQueueTopicPath(String messageQueueTopicPath) { this.messageQueueTopicPath = messageQueueTopicPath; }
    public String getListenLive() { return listenLive; }
    public void setListenLive(String listenLive) { this.listenLive = listenLive; }
    public String getGameId() { return gameId; }
    public void setGameId(String gameId) { this.gameId = gameId; }
    public LiveScoreCard getLiveScore() { return liveScore; }
    public void setLiveScore(LiveScoreCard liveScore) { this.liveScore = liveScore; }
    public String getBroadcastPartners() { return broadcastPartners; }
    public void setBroadcastPartners(String broadcastPartners) { this.broadcastPartners = broadcastPartners; }
    public String getMatchCenterUrl() { return matchCenterUrl; }
    public void setMatchCenterUrl(String matchCenterUrl) { this.matchCenterUrl = matchCenterUrl; }
    public String getTicketMasterUrl() { return ticketMasterUrl; }
    public void setTicketMasterUrl(String ticketMasterUrl) { this.ticketMasterUrl = ticketMasterUrl; }
    public String getHomeAwayGame() { return homeAwayGame; }
    public void setHomeAwayGame(String homeAwayGame) { this.homeAwayGame = homeAwayGame; }
    public String getBgImage() { return bgImage; }
    public void setBgImage(String bgImage) { this.bgImage = bgImage; }
    public String getPubPartner() { return pubPartner; }
    public void setPubPartner(String pubPartner) { this.pubPartner = pubPartner; }
    public String getStadiumInfo() { return stadiumInfo; }
    public void setStadiumInfo(String stadiumInfo) { this.stadiumInfo = stadiumInfo; }
}
