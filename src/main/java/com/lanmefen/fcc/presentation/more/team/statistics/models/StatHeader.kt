/*
 * Header entry in the statistics list; it carries no data of its own.
 */
package com.lanmefen.fcc.presentation.more.team.statistics.models

class StatHeader : StatHeaderModel
