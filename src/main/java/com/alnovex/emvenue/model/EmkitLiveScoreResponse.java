package com.alnovex.emvenue.model;

/**
 * Today's game as the live-score service sends it. {@code success} is a public field as well as
 * the {@link #isSuccess()} getter, so Kotlin subclasses can copy it as {@code success}.
 */
public class EmkitLiveScoreResponse {
    public boolean success;
    private String gameDateTime;
    private EmkitLiveScoreClub homeClub;
    private EmkitLiveScoreClub visitClub;
    private String messageQueueTopicPath;
    private String listenLive;
    private String gameId;
    private EmkitLiveScoreCard liveScore;
    private String broadcastPartners;
    private String matchCenterUrl;
    private String ticketMasterUrl;
    private String homeAwayGame;
    private String bgImage;
    private String pubPartner;
    private String stadiumInfo;

    public boolean isSuccess() { return success; }
    public void setSuccess(boolean success) { this.success = success; }
    public String getGameDateTime() { return gameDateTime; }
    public void setGameDateTime(String gameDateTime) { this.gameDateTime = gameDateTime; }
    public EmkitLiveScoreClub getHomeClub() { return homeClub; }
    public void setHomeClub(EmkitLiveScoreClub homeClub) { this.homeClub = homeClub; }
    public EmkitLiveScoreClub getVisitClub() { return visitClub; }
    public void setVisitClub(EmkitLiveScoreClub visitClub) { this.visitClub = visitClub; }
    public String getMessageQueueTopicPath() { return messageQueueTopicPath; }
    public void setMessageQueueTopicPath(String messageQueueTopicPath) { this.messageQueueTopicPath = messageQueueTopicPath; }
    public String getListenLive() { return listenLive; }
    public void setListenLive(String listenLive) { this.listenLive = listenLive; }
    public String getGameId() { return gameId; }
    public void setGameId(String gameId) { this.gameId = gameId; }
    public EmkitLiveScoreCard getLiveScore() { return liveScore; }
    public void setLiveScore(EmkitLiveScoreCard liveScore) { this.liveScore = liveScore; }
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
