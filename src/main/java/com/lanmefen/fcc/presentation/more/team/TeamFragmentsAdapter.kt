/*
 * Supplies the three team pages, players, statistics and standings, in a fixed order with matching
 * tab titles. getItem and getPageTitle must keep the same position mapping.
 */
package com.lanmefen.fcc.presentation.more.team

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter

import com.lanmefen.fcc.presentation.more.team.roster.RosterFragment
import com.lanmefen.fcc.presentation.more.team.standings.StandingsFragment
import com.lanmefen.fcc.presentation.more.team.statistics.StatisticsFragment

class TeamFragmentsAdapter(
    fragmentManager: FragmentManager
) : FragmentStatePagerAdapter(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    /**
     * Creates a new fragment on each call; because getCount is 3, the else branch only serves
     * position 2.
     */
    override fun getItem(position: Int): Fragment {
        return when (position) {
            0 -> RosterFragment()
            1 -> StatisticsFragment()
            else -> StandingsFragment()
        }
    }

    override fun getCount(): Int {
        return 3
    }

    override fun getPageTitle(position: Int): CharSequence? {
        return when (position) {
            0 -> "PLAYERS"
            1 -> "STATISTICS"
            else -> "STANDINGS"
        }
    }
}
