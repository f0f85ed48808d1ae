/*
 * Shows the tickets screen with a logout button whose visibility follows the OAuth client's
 * sign-in state. In onCreate the cached profile's SSO provider is checked first. For "GalroTro"
 * users the button is hidden and no callback is registered. Otherwise the activity registers
 * itself, and onAuthStatusChange then shows, hides or reloads the screen. onDestroy unregisters
 * the callback before teardown.
 */
package com.lanmefen.fcc.presentation.galrotro

import android.os.Bundle
import android.view.View
import com.galrotro.android.sdk.auth.OAuthClient
import com.galrotro.api.model.AuthUser
import com.lanmefen.fcc.FCCincinnatiApplication
import com.lanmefen.fcc.R
import com.lanmefen.fcc.presentation.base.FCCBaseActivity
import com.lanmefen.fcc.utils.DataCache

class TicketsActivity : FCCBaseActivity(), OAuthClient.AuthStatusChangeCallback {
    var logoutButton: View? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_tickets)
        logoutButton = findViewById(R.id.logout_button)

        // Look up the navigation bar height (value is not used)
        val resourceId = resources.getIdentifier("navigation_bar_height", "dimen", "android")
        if (resourceId > 0) {
            val navigationBarHeight =
                resources.getDimensionPixelSize(resourceId)
        }

        val ssoProvider = DataCache.profile?.externalUserIds?.get("ssoProvider")

        // GalroTro sign-in users never get a logout button or auth status updates here.
        if (ssoProvider == "GalroTro") logoutButton?.visibility = View.INVISIBLE
        else FCCincinnatiApplication.galroTro.oAuthClient.registerAuthStatusChangeCallback(this)

        // The click only asks the client to log out. Any change to the screen arrives later
        // through onAuthStatusChange.
        logoutButton?.setOnClickListener {
            FCCincinnatiApplication.galroTro.oAuthClient.logOut()
        }
    }

    override fun onDestroy() {
        FCCincinnatiApplication.galroTro.oAuthClient.unregisterAuthStatusChangeCallback(this)
        super.onDestroy()
        overridePendingTransition(R.anim.slide_from_left, R.anim.slide_to_right);
    }

    override fun onAuthStatusChange(newUser: AuthUser?) {
        if (newUser != null) {
            logoutButton?.visibility = View.VISIBLE
        } else {
            // A visible button means a signed-in user just logged out, so the activity restarts
            // itself with its own intent. Otherwise the button stays hidden.
            if (logoutButton?.visibility == View.VISIBLE) {
                finish()
                startActivity(intent)
            } else
                logoutButton?.visibility = View.INVISIBLE
        }
    }
}
