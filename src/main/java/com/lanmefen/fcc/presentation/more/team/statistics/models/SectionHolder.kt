/*
 * Named section in the statistics list, carrying the label shown as a section title.
 */
package com.lanmefen.fcc.presentation.more.team.statistics.models

class SectionHolder(override val statName: String) : StatSectionName
