/*
 * Holds four animation resource ids for the enter, exit, pop-enter and pop-exit transitions.
 */
package com.lanmefen.fcc.utils.helpers

sealed class NavigationAnimation(
    val enterAnimation: Int,
    val exitAnimation: Int,
    val popEnterAnimation: Int,
    val popExitAnimation: Int
)
