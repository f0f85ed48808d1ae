/*
 * Holds career statistics as category names, each mapped to an ordered map of stat names to text
 * values.
 */
package com.lanmefen.fcc.model.player

import java.util.LinkedHashMap

data class PlayerSeasonStats(
    val careerStats: LinkedHashMap<String, LinkedHashMap<String, String>>
)
