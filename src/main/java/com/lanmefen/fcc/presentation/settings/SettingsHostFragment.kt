/*
 * Hosts the settings section under a toolbar titled from the `settings` string, with the logo
 * hidden, inflating `fragment_settings_host` as its body. The base class supplies the toolbar and
 * calls these overrides.
 */
package com.lanmefen.fcc.presentation.settings

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.lanmefen.fcc.R
import com.lanmefen.fcc.presentation.base.FCCBaseToolbarTitleFragment

class SettingsHostFragment : FCCBaseToolbarTitleFragment() {

    override fun getToolbarTitle(): String = getString(R.string.settings)

    override fun tag(): String = SettingsHostFragment::class.java.simpleName

    override fun showToolbarLogo(): Boolean = false

    override fun createFragmentView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = inflater.inflate(R.layout.fragment_settings_host, container, false)

}
