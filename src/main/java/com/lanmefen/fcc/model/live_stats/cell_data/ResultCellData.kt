/*
 * Carries each side's logo, result text and goals, plus clock text and an end flag, for a result
 * cell. As a data class it still gets generated copy, toString and component functions, and those
 * do include status.
 */
package com.lanmefen.fcc.model.live_stats.cell_data

import com.lanmefen.fcc.model.live_stats.Goal

data class ResultCellData(
    var homeTeamLogoUrl: String?,
    var homeTeamResult: String?,
    var homeGoals: List<Goal>?,
    var awayTeamLogoUrl: String?,
    var awayTeamResult: String?,
    var awayGoals: List<Goal>?,
    var timeRemaining: String?,
    var gameEnded: Boolean?,
    var status: String
) {
    // status is left out of equality and hashing
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as ResultCellData

        if (homeTeamLogoUrl != other.homeTeamLogoUrl) return false
        if (homeTeamResult != other.homeTeamResult) return false
        if (homeGoals != other.homeGoals) return false
        if (awayTeamLogoUrl != other.awayTeamLogoUrl) return false
        if (awayTeamResult != other.awayTeamResult) return false
        if (awayGoals != other.awayGoals) return false
        if (timeRemaining != other.timeRemaining) return false
        // gameEnded is a nullable Boolean, so null and false count as different.
        if (gameEnded != other.gameEnded) return false

        return true
    }

    /**
     * All fields are var, so changing any of the eight hashed fields while the object is a hash
     * set element or map key changes its hash.
     */
    override fun hashCode(): Int {
        var result = homeTeamLogoUrl?.hashCode() ?: 0
        result = 31 * result + (homeTeamResult?.hashCode() ?: 0)
        result = 31 * result + (homeGoals?.hashCode() ?: 0)
        result = 31 * result + (awayTeamLogoUrl?.hashCode() ?: 0)
        result = 31 * result + (awayTeamResult?.hashCode() ?: 0)
        result = 31 * result + (awayGoals?.hashCode() ?: 0)
        result = 31 * result + (timeRemaining?.hashCode() ?: 0)
        result = 31 * result + (gameEnded?.hashCode() ?: 0)
        return result
    }
}
