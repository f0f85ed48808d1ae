/*
 * Shows the settings screen: a list of menu entries from a string array, plus one action button
 * that reads "sign in" or "sign out" depending on whether `DataCache.profile` is set. Taps on list
 * entries are tracked and routed by their text to deep links, an email chooser or the system
 * app-details screen. Sign out asks for confirmation, shows progress while `EmkitMaster` signs
 * out, then on success clears the cached profile, logs out of the OAuth client and navigates to
 * the landing screen.
 */
package com.lanmefen.fcc.presentation.settings

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import com.alnovex.emkitmanager.EmkitMaster
import com.alnovex.initv2.core.SignOutListener
import com.lanmefen.fcc.FCCincinnatiApplication
import com.lanmefen.fcc.R
import com.lanmefen.fcc.presentation.base.FCCBaseFragment
import com.lanmefen.fcc.utils.DataCache
import com.lanmefen.fcc.utils.analytics.Tracker
import com.lanmefen.fcc.utils.analytics.TrackerEvents
import com.lanmefen.fcc.utils.extensions.performNavigationCommand
import com.lanmefen.fcc.utils.helpers.NavigationCommand

class SettingsFragment : FCCBaseFragment() {
    /**
     * Lazy because `resources` needs an attached fragment; it is first read in `onViewCreated`.
     */
    private val array: ArrayList<String> by lazy {
        ArrayList(resources.getStringArray(R.array.settings_nofingerprint_list).toList())
    }

    lateinit var adapter: SettingsAdapter

    override fun tag(): String = SettingsFragment::class.java.name

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_settings, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The adapter hands the tapped entry's text to `onSettingsMenuClicked`.
        adapter = SettingsAdapter(array = array, onClick = ::onSettingsMenuClicked)
        requireView().findViewById<RecyclerView>(R.id.settings_list)?.adapter = adapter
        // The label is chosen once per view creation and is not refreshed if the profile changes
        // while this view exists.
        requireView().findViewById<AppCompatTextView>(R.id.action_button)?.text = getString(if (DataCache.profile == null) R.string.sign_in else R.string.sign_out)
        requireView().findViewById<AppCompatTextView>(R.id.action_button)?.setOnClickListener {
            // A signed-out user goes straight to sign-in. Signing out needs the activity for
            // `EmkitMaster`, so nothing happens if the fragment is detached.
            if (DataCache.profile == null) openSignInSingUpScreen() else activity?.let { fragmentActivity ->
                Tracker.track(TrackerEvents.FCCSettingsSignOut())
                // Only the positive button runs the sign-out lambda; `null` gives cancel no
                // action.
                showMessage(getString(R.string.warning), getString(R.string.logout_message), getString(R.string.yes), getString(R.string.cancel),
                        {
                            showProgress()
                            EmkitMaster.getInstance(fragmentActivity).signOut(object : SignOutListener {
                                override fun onSuccess() {
                                    hideProgress()
                                    // The cache is cleared before navigating, so the landing
                                    // screen sees no profile.
                                    DataCache.loggedInWithFB = false
                                    DataCache.profile = null
                                    openSignInSingUpScreen()
                                    FCCincinnatiApplication.galroTro.oAuthClient.logOut()
                                    Tracker.track(TrackerEvents.FCCSettingsSignOutConf("Yes"))
                                }

                                // On failure, only the progress is hidden; the cache, the button
                                // label and the screen stay as they were.
                                override fun onFailure(errorMessage: String?) {
                                    Tracker.track(TrackerEvents.FCCSettingsSignOutConf("No"))
                                    hideProgress()
                                }
                            })
                        },
                        null
                )
            }
        }
    }

    internal fun openSignInSingUpScreen() {
        // Clears the back stack, so Back cannot return to settings after the move to the landing
        // screen.
        activity?.performNavigationCommand(NavigationCommand.ClearStackAndNavigateHostTo(R.id.action_settingsHostFragment_to_landingFragment, R.id.hostFragment))
    }

    private fun onSettingsMenuClicked(string: String?) {
        // A `null` entry is neither tracked nor handled.
        if (string == null) return
        Tracker.track(TrackerEvents.FCCSettingsOption(string))
        // Matches the displayed text exactly, so a renamed or translated entry in the string array
        // no longer matches. Unmatched entries are still tracked but do nothing.
        when (string) {
            "Notifications" -> handleDeepLink("fccapp://notifications")
            "About" -> handleDeepLink("fccapp://about")
            "Privacy Policy" -> handleDeepLink(getString(R.string.privacy_policy_url))
            "Terms And Conditions" -> handleDeepLink(getString(R.string.terms_of_service_url))
            "App Feedback" -> {
                /* Create the Intent */
                val emailIntent = Intent(android.content.Intent.ACTION_SEND)

                /* Fill it with Data */
                emailIntent.putExtra(android.content.Intent.EXTRA_EMAIL, arrayOf("feedback@club.example"))
                emailIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, "App Feedback")

                /* Send it off to the Activity-Chooser */
                emailIntent.type = "message/rfc822"
                // The `message/rfc822` type limits the chooser to apps that handle email.
                startActivity(Intent.createChooser(emailIntent, "Choose an Email client :"))
            }
            "Location Detection" -> activity?.apply {
                startActivity(Intent().apply {
                    action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
                    // Opens this app's own details page in system settings, where its permissions,
                    // such as location, can be changed.
                    data = Uri.fromParts("package", packageName, null)
                })
            }
        }
    }
}
