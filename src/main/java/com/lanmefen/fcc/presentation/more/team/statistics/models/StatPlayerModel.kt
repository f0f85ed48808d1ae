/*
 * Contract for a player row; each stat is exposed as a display-ready String.
 */
package com.lanmefen.fcc.presentation.more.team.statistics.models

interface StatPlayerModel : StatModel {

    val statName: String
    val statGP: String
    val statGS: String
    val statMins: String
    val statPos: String
    val statG: String
    val statA: String
}
