/*
 * Checks that a click on GalroTroSignInButton starts a view intent for result with
 * OAuthClient.REQUEST_OAUTH, and that its URI carries the client id and redirect the app
 * configured. The button's context is a theme wrapper around the activity rather than the activity
 * itself. Robolectric records started activities instead of launching them, so the shadow hands
 * back the one the click produced.
 */
package com.lanmefen.fcc.galrotro

import android.app.Activity
import android.content.Intent
import android.view.ContextThemeWrapper
import android.widget.FrameLayout
import com.galrotro.android.sdk.auth.OAuthClient
import com.galrotro.android.sdk.oauth.GalroTroSignInButton
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class SignInButtonTest {

    @Test
    fun clickStartsTheAppsGalroTroOAuthForAResult() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        // a view's context is often a wrapper of its activity
        val button = GalroTroSignInButton(ContextThemeWrapper(activity, androidx.appcompat.R.style.Theme_AppCompat_Light))
        activity.setContentView(FrameLayout(activity).apply { addView(button) })

        button.performClick()

        // This is null if the click started nothing, and the next line would then throw.
        val started = shadowOf(activity).nextStartedActivityForResult
        assertEquals(OAuthClient.REQUEST_OAUTH, started.requestCode)
        assertEquals(Intent.ACTION_VIEW, started.intent.action)
        // the client the app built at start-up, with its id and redirect
        assertEquals("YOUR_GALROTRO_CLIENT_ID", started.intent.data!!.getQueryParameter("client_id"))
        assertEquals("sg-fccincinnati://oauth", started.intent.data!!.getQueryParameter("redirect_uri"))
    }
}
