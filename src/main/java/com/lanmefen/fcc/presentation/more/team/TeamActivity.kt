/*
 * Shows the team section as its own screen by setting fragment_host_team, the same layout
 * TeamHostFragment inflates, as its content.
 */
package com.lanmefen.fcc.presentation.more.team

import android.os.Bundle
import com.lanmefen.fcc.R
import com.lanmefen.fcc.presentation.base.FCCBaseActivity

class TeamActivity : FCCBaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.fragment_host_team)
    }
}
