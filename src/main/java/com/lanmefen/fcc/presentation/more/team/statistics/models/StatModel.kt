/*
 * Shared marker type for every kind of row the statistics screen shows.
 */
package com.lanmefen.fcc.presentation.more.team.statistics.models

interface StatModel
