/*
 * Read-only player fields, each a String, handed to the roster row binding.
 */
package com.lanmefen.fcc.presentation.more.team.roster

interface IPlayer {
    val id: String
    val fullName: String
    val imageUrl: String
    val position: String
    val number: String
    val WT: String
    val HT: String
}
