/*
 * Hosts the app's navigation and connects the GalroTro OAuth result, the Emkit login and sign-out
 * callbacks, and deep links to the shared DataCache. A launch link is saved in onCreate. Later
 * links arrive through onNewIntent, which may log out first, then returns the stack to
 * hostFragment and hands the link to the visible fragment. After an OAuth result, the login and
 * user-info calls run in sequence, filling DataCache.profile before navigating to the host screen.
 */
package com.lanmefen.fcc.presentation

import android.content.Intent
import android.os.Bundle
import com.google.gson.Gson
import com.galrotro.android.sdk.auth.OAuthClient
import com.galrotro.api.model.auth.AccessToken
import com.alnovex.emkitmanager.EmkitMaster
import com.alnovex.initv2.core.SignOutListener
import com.alnovex.initv2.holder.UserDetailsNotifier
import com.alnovex.venueidentity.holder.VzLoginNotifier
import com.alnovex.venueidentity.model.VzUserProfile
import com.lanmefen.fcc.FCCincinnatiApplication
import com.lanmefen.fcc.R
import com.lanmefen.fcc.model.user.IdentityUserObjectLocal
import com.lanmefen.fcc.model.user.ProfileHolder
import com.lanmefen.fcc.presentation.base.FCCBaseActivity
import com.lanmefen.fcc.presentation.base.FCCBaseFragment
import com.lanmefen.fcc.utils.DataCache
import com.lanmefen.fcc.utils.extensions.getCurrentFragment
import com.lanmefen.fcc.utils.extensions.getHostNavController
import com.lanmefen.fcc.utils.extensions.performNavigationCommand
import com.lanmefen.fcc.utils.helpers.NavigationCommand
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.CoroutineScope
import timber.log.Timber

class FCCMainActivity : FCCBaseActivity(), CoroutineScope {

    /**
     * Set once in onCreate from the launch intent's URI; stays null when the intent carries no
     * data.
     */
    var initialDeeplink: String? = null

    /**
     * With an empty context, coroutines launched from this scope get the default dispatcher and
     * have no parent Job.
     */
    override val coroutineContext: CoroutineContext = EmptyCoroutineContext

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initialDeeplink = intent.data?.toString()
        // From here on, getIntent returns null, so the link lives only in initialDeeplink.
        intent = null

        setContentView(R.layout.activity_fcc_main)
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // Logging out does not stop the rest of this method: the stack is still reset and the link
        // still forwarded.
        if (intent?.getStringExtra("request_name") == "logout_and_redirect") {
            logout()
        }
        val hostNavController = this.getHostNavController()
        // Not inclusive, so hostFragment itself stays on top; if it is not on the stack, nothing
        // is popped.
        hostNavController?.popBackStack(R.id.hostFragment, false)
        val fragment = this.getCurrentFragment();
        if (fragment != null && fragment is FCCBaseFragment) {
            // When the new intent has no URI, null is passed on, with forcePush false.
            fragment.handleDeepLink(intent?.data?.toString(), false);
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only a successful GalroTro OAuth result is handled. Other request codes and non-OK
        // results are ignored.
        if (requestCode == OAuthClient.REQUEST_OAUTH && resultCode == OAuthClient.RESULT_OK) {
            // An empty local profile is set before login. It is replaced when login succeeds with a
            // non-null response, and dropped again when login fails.
            DataCache.profile = IdentityUserObjectLocal()
            // A missing result intent or token yields an empty string, and login is still
            // attempted with it.
            val token = data?.getParcelableExtra<AccessToken>(OAuthClient.EXTRA_AUTH_ACCESS_TOKEN)?.value?.value ?: ""
            EmkitMaster.getInstance(this).loginWithGalroTro("YOUR_GALROTRO_CLIENT_ID", token, object : VzLoginNotifier {
                override fun onSuccess(response: VzUserProfile?) {
                    if (response != null) {
                        DataCache.profile =
                                IdentityUserObjectLocal(response)
                    }
                    // Runs even when the login response was null, so the placeholder profile is
                    // the one updated.
                    EmkitMaster.getInstance().getUserInfo(object : UserDetailsNotifier {
                        override fun onUserDetailsSuccess(response: String) {
                            val profile = Gson().fromJson(response, ProfileHolder::class.java)
                            DataCache.profile?.updateExternalIds(profile.userProperties)
                            DataCache.anonymousUser = false
                            try {
                                // Runs only after the profile and the anonymous flag are updated;
                                // any exception it throws is caught and dropped here.
                                this@FCCMainActivity.performNavigationCommand(NavigationCommand.NavigateHostTo(R.id.action_landingFragment_to_hostFragment))
                            } catch (e: Exception) {
                            }
                        }

                        // On failure the profile stays as set, anonymousUser is unchanged and no
                        // navigation happens.
                        override fun onUserDetailsFailure() {}
                    })
                }

                override fun onFailure(status: Int, errorMessage: String?) {
                    Timber.d(errorMessage)
                    DataCache.profile = null
                }
            })
        }
    }

    override fun onBackPressed() {
        val fragments = this.supportFragmentManager.fragments
        val navHost = fragments.getOrNull(0)
        // Assumes the nav host is the first fragment and the shown destination is its first child.
        val current = navHost?.childFragmentManager?.fragments?.getOrNull(0)
        if (current is FCCHostFragment) {
            // A true result means the host consumed the back press; only false lets it through.
            if (!current.hideSearch()) {
                super.onBackPressed()
            }
        } else {
            super.onBackPressed()
        }

    }

    private fun logout() {
        // With no cached profile, nothing happens, not even navigation to the landing screen.
        if (DataCache.profile != null) {
            EmkitMaster.getInstance().signOut(object : SignOutListener {
                override fun onFailure(errorMessage: String?) {
                    // On failure, cached state is kept, but the landing screen is still shown.
                    openSignInSingUpScreen()
                }

                override fun onSuccess() {
                    // On success, the Facebook flag, the cached profile and the GalroTro OAuth
                    // session are all cleared.
                    DataCache.loggedInWithFB = false
                    DataCache.profile = null
                    FCCincinnatiApplication.galroTro.oAuthClient.logOut()
                    openSignInSingUpScreen()
                }
            })
        }
    }

    private fun openSignInSingUpScreen()
    {
        performNavigationCommand(NavigationCommand.NavigateHostTo(R.id.landingFragment))
    }

}
