/*
 * Holds both teams' logos, abbreviations and bench lists for a bench cell, with value equality
 * written out by hand over all six fields.
 */
package com.lanmefen.fcc.model.live_stats.cell_data

import com.lanmefen.fcc.model.live_stats.Player

class BenchCellData(
    val homeTeamLogo: String?,
    val homeTeamAbbrev: String?,
    val awayTeamLogo: String?,
    val awayTeamAbbrev: String?,
    val homeBench: List<Player>?,
    val awayBench: List<Player>?
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Requires the exact same runtime class, so a subclass instance never equals a
        // BenchCellData.
        if (javaClass != other?.javaClass) return false

        other as BenchCellData

        if (homeTeamLogo != other.homeTeamLogo) return false
        if (homeTeamAbbrev != other.homeTeamAbbrev) return false
        if (awayTeamLogo != other.awayTeamLogo) return false
        if (awayTeamAbbrev != other.awayTeamAbbrev) return false
        // List equality compares elements in order using Player's own equals.
        if (homeBench != other.homeBench) return false
        if (awayBench != other.awayBench) return false

        return true
    }

    override fun hashCode(): Int {
        // Folds the same six fields equals uses with the multiplier 31, counting null as 0, so
        // equal objects get equal hashes.
        var result = homeTeamLogo?.hashCode() ?: 0
        result = 31 * result + (homeTeamAbbrev?.hashCode() ?: 0)
        result = 31 * result + (awayTeamLogo?.hashCode() ?: 0)
        result = 31 * result + (awayTeamAbbrev?.hashCode() ?: 0)
        result = 31 * result + (homeBench?.hashCode() ?: 0)
        result = 31 * result + (awayBench?.hashCode() ?: 0)
        return result
    }
}
