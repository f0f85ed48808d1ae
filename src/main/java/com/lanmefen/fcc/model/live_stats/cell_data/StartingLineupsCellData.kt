/*
 * Groups each team's logo, abbreviation, starting players and substitutions for a lineups display;
 * every field is nullable, so either side may be absent.
 */
package com.lanmefen.fcc.model.live_stats.cell_data

import com.lanmefen.fcc.model.live_stats.Player
import com.lanmefen.fcc.model.live_stats.Substitution

data class StartingLineupsCellData(
    val homeTeamLogo: String?,
    val homeTeamAbbrev: String?,
    val awayTeamLogo: String?,
    val awayTeamAbbrev: String?,
    val homeStarting: List<Player>?,
    val homeSubstitutions: List<Substitution>?,
    val awayStarting: List<Player>?,
    val awaySubstitutions: List<Substitution>?,
)
