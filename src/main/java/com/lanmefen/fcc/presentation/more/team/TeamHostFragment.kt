/*
 * Hosts the team section under a toolbar that shows the logo with an empty title, and can forward
 * a deep link passed in its arguments. onCreate copies the "deeplink" argument into a field.
 * onViewCreated then hands it to the activity as a navigation command and clears it.
 */
package com.lanmefen.fcc.presentation.more.team

import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.lanmefen.fcc.R
import com.lanmefen.fcc.presentation.base.FCCBaseToolbarTitleFragment
import com.lanmefen.fcc.utils.extensions.performNavigationCommand
import com.lanmefen.fcc.utils.helpers.NavigationCommand

class TeamHostFragment: FCCBaseToolbarTitleFragment() {
    private var deeplink = ""
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing or non-String argument leaves the field empty, which skips the navigation in
        // onViewCreated.
        deeplink = arguments?.get("deeplink") as? String ?: ""
    }
    override fun createFragmentView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_host_team, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The link is cleared once used, so navigation fires only once.
        if (deeplink.isNotEmpty()){
            // Without an attached activity the link is kept and tried again the next time the view
            // is created.
            activity?.let {activity ->
                activity.performNavigationCommand(NavigationCommand.NavigateToDeeplink(Uri.parse(deeplink)))
                deeplink = ""
            }
        }
    }

    override fun tag(): String {
        return TeamHostFragment::class.java.simpleName
    }

    /**
     * The title stays empty because showToolbarLogo puts the logo in its place.
     */
    override fun getToolbarTitle(): String = ""

    override fun showToolbarLogo(): Boolean = true
}
