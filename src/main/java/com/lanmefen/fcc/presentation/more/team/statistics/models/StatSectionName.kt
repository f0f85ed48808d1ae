/*
 * Contract for a section title row, exposing only the title text.
 */
package com.lanmefen.fcc.presentation.more.team.statistics.models

interface StatSectionName : StatModel {
    val statName: String
}
