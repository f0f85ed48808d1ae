/*
 * Adapts a live-score response for display: copies its live score into a GameScore and back,
 * builds a matchup name, picks broadcast buttons by case-insensitive substring checks, and formats
 * the countdown to kickoff. Each helper touches only the response's own fields, so call order does
 * not matter.
 */
package com.lanmefen.fcc.utils.extensions

import com.alnovex.emvenue.model.EmkitLiveScoreResponse
import com.lanmefen.fcc.model.GameScore
import java.util.Calendar
import java.util.TimeZone
import java.util.concurrent.TimeUnit

/**
 * Null when there is no live score; otherwise the five fields are copied as they are, nulls
 * included.
 */
val EmkitLiveScoreResponse.gameScore: GameScore? get() {
    return if (liveScore != null) {
        val gameStatusText = liveScore?.gameStatusText
        val awayScore = liveScore?.awayScore
        val quarterNumber = liveScore?.quarterNumber
        val homeScore = liveScore?.homeScore
        val timeRemaining = liveScore?.timeRemaining
        GameScore(
            gameStatusText = gameStatusText,
            awayScore = awayScore,
            quarterNumber = quarterNumber,
            homeScore = homeScore,
            timeRemaining = timeRemaining
        )
    } else {
        null
    }
}

val EmkitLiveScoreResponse.name: String
    get() {
        // Both clubs must be present to get "home vs visitor" abbreviations; otherwise the name is
        // empty.
        return if (homeClub != null && visitClub != null) {
            "${homeClub?.teamAbbr} vs ${visitClub?.teamAbbr}"
        } else {
            ""
        }
    }

/**
 * A null gameScore clears all five live-score fields to null.
 */
fun EmkitLiveScoreResponse.setGameScore(gameScore: GameScore?) {
    this.liveScore.gameStatusText = gameScore?.gameStatusText
    this.liveScore.awayScore = gameScore?.awayScore
    this.liveScore.quarterNumber = gameScore?.quarterNumber
    this.liveScore.homeScore = gameScore?.homeScore
    this.liveScore.timeRemaining = gameScore?.timeRemaining
}

fun EmkitLiveScoreResponse.showEspnButton(): Boolean {
    return broadcastPartners?.contains("watch espn", true) == true
}

fun EmkitLiveScoreResponse.showEspnPlusButton(): Boolean {
    return broadcastPartners?.contains("espn+", true) == true
}

fun EmkitLiveScoreResponse.showFoxButton(): Boolean {
    return broadcastPartners?.contains("fox sports go", true) == true
}

/**
 * True only when stadium info exists and lacks "ESPN"; missing info hides the button.
 */
fun EmkitLiveScoreResponse.showTuneInButton(): Boolean {
    return stadiumInfo?.contains("ESPN", true) == false
}

fun EmkitLiveScoreResponse.tuneInShowFCCWebStream(): Boolean {
    return stadiumInfo?.contains("fccincinnati.com", true) == false
}

fun EmkitLiveScoreResponse.hasGameStarted(): Boolean {
    // Missing quarter info counts as not started.
    return liveScore?.quarterNumber?.equals("GameNotStarted", true) == false
}

/**
 * Time left until kickoff as "HH:mm", or "00:00" once kickoff has passed or the date can't be parsed.
 */
fun EmkitLiveScoreResponse.timeKickOff(): String {

    val now = Calendar.getInstance(TimeZone.getTimeZone("UTC")).timeInMillis
    // Tries the first pattern, then the second; if both fail the date stays null.
    val utcDate: java.util.Date? =
        gameDateTime?.toUTCDate("yyyy-MM-d HH:mm:ss.S") ?: gameDateTime?.toUTCDate("MM/dd/yyyy HH:mm:ss")
    val kickoffTime = utcDate?.time

    // An unparsed date becomes -1, which makes diff negative and returns "00:00".
    var diff = (kickoffTime ?: -1L) - now

    if (diff < 0) {
        return "00:00"
    }

    // Example: 3h 25m 40s left gives hours 3, leaves 25m 40s, minutes 25, so "03:25"; seconds are
    // dropped and hours are not capped at 24.
    val hours: Long = TimeUnit.MILLISECONDS.toHours(diff)
    diff -= TimeUnit.HOURS.toMillis(hours)
    val minutes: Long = TimeUnit.MILLISECONDS.toMinutes(diff)

    val hour = String.format("%02d", hours)
    val minute = String.format("%02d", minutes)

    return "$hour:$minute"

}
