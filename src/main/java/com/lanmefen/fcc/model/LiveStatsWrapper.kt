/*
 * Copies the listed fields of a live-score response into a new instance, so the game can appear in
 * lists as an IListItem. It also carries game-day menu items and a preview article id. A response
 * field that init does not copy stays at its default.
 */
package com.lanmefen.fcc.model

import com.alnovex.emvenue.model.EmkitLiveScoreResponse

class LiveStatsWrapper(source: EmkitLiveScoreResponse) : EmkitLiveScoreResponse(), IListItem {

    var gameDayMenuItem: List<MenuItem> = listOf()

    /** The schedule's preview article of this game (the banner's preview button opens it). */
    var previewArticleId: String? = null

    init {
        success = source.success
        gameDateTime = source.gameDateTime
        homeClub = source.homeClub
        visitClub = source.visitClub
        messageQueueTopicPath = source.messageQueueTopicPath
        listenLive = source.listenLive
        gameId = source.gameId
        liveScore = source.liveScore
        broadcastPartners = source.broadcastPartners
        matchCenterUrl = source.matchCenterUrl
        ticketMasterUrl = source.ticketMasterUrl
        homeAwayGame = source.homeAwayGame
        bgImage = source.bgImage
        pubPartner = source.pubPartner
        stadiumInfo = source.stadiumInfo
    }

    /**
     * A null gameId maps to "-1", so every such game shares that id.
     */
    override val itemId: String
        get() = gameId ?: "-1"
}
