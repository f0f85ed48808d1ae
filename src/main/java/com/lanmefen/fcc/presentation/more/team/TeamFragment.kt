/*
 * Builds the tabbed team screen from a ViewPager backed by TeamFragmentsAdapter on the child
 * fragment manager. The TabLayout takes its tab titles from the adapter's page titles.
 */
package com.lanmefen.fcc.presentation.more.team

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.viewpager.widget.ViewPager

import com.google.android.material.tabs.TabLayout
import com.lanmefen.fcc.R
import com.lanmefen.fcc.presentation.base.FCCBaseFragment

class TeamFragment : FCCBaseFragment() {

    override fun tag(): String = TeamFragment::class.java.simpleName

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ) = inflater.inflate(R.layout.fragment_team, container, false)


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The tabs are linked before the adapter is set, and TabLayout builds its tabs when the
        // pager's adapter changes.
        requireView().findViewById<TabLayout>(R.id.tabs)?.setupWithViewPager(view.findViewById(R.id.fragment_pager))

        val optionsPager = requireView().findViewById<ViewPager>(R.id.fragment_pager)!!
        // With three pages, a limit of 3 keeps every page alive once created instead of rebuilding
        // it on each swipe.
        optionsPager.offscreenPageLimit = 3
        // childFragmentManager ties the page fragments to this fragment's lifecycle.
        optionsPager.adapter = TeamFragmentsAdapter(childFragmentManager)
    }
}
