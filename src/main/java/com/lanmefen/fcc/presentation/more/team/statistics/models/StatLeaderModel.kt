/*
 * Contract for a leader row: stat name, leader name, value and image, all as text.
 */
package com.lanmefen.fcc.presentation.more.team.statistics.models

interface StatLeaderModel : StatModel {
    val statName: String
    val statLeaderName: String
    val statValue: String
    val statImage: String
}
