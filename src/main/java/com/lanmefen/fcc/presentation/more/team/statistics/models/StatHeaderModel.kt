/*
 * Marker type for header rows in the statistics list, extending the common StatModel.
 */
package com.lanmefen.fcc.presentation.more.team.statistics.models

interface StatHeaderModel : StatModel
