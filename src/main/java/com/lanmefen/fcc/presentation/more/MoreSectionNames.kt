/*
 * Section titles compared against the adapter's section to pick the analytics event; a title must
 * match exactly to be tracked.
 */
package com.lanmefen.fcc.presentation.more

object MoreSectionNames {
    const val MATCHDAY = "Matchday"
    const val MAJOR_LEAGUE_SOCCER = "Major League Soccer"
    const val FC_CINCINNATI = "FC Cincinnati"
    const val WEST_END_STADIUM = "TQL Stadium"
    const val ACADEMY = "Academy"
    const val COMMUNITY = "Community"
    const val FOLLOW_US = "Follow Us"
    const val PROFILE = "Profile"
}
