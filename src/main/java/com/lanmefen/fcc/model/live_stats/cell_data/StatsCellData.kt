/*
 * Pairs each team's colour string with its match stats, all four nullable.
 */
package com.lanmefen.fcc.model.live_stats.cell_data

import com.lanmefen.fcc.model.live_stats.MatchStats

data class StatsCellData(
    val homeColor: String?,
    val homeMatchStats: MatchStats?,
    val awayColor: String?,
    val awayMatchStats: MatchStats?
)
