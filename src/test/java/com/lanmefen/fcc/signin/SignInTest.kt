package com.lanmefen.fcc.signin

import android.content.Context
import android.content.ContextWrapper
import android.content.DialogInterface
import android.net.Uri
import android.os.Looper
import com.lanmefen.fcc.FCCincinnatiApplication
import com.lanmefen.fcc.R
import com.lanmefen.fcc.StandIn
import com.lanmefen.fcc.installManifestProviders
import com.lanmefen.fcc.presentation.FCCHostFragment
import com.lanmefen.fcc.presentation.FCCInternetBrowserFragment
import com.lanmefen.fcc.presentation.base.FCCBaseFragment
import com.lanmefen.fcc.presentation.landing.ForgotPasswordFragment
import com.lanmefen.fcc.presentation.landing.LandingFragment
import com.lanmefen.fcc.presentation.landing.SignInFragment
import com.lanmefen.fcc.utils.DataCache
import com.lanmefen.fcc.waitUntil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class SignInTest {

    @Before
    fun setUp() {
        installManifestProviders()
    }

    /**
     * Starts the app, waits for landing, then taps sign-in and returns the sign-in fragment once
     * it is current.
     */
    private fun openSignIn(): SignInFragment {
        val activity = startApp()
        assertTrue(waitUntil { activity.currentScreenIs<LandingFragment>() })
        activity.screen().click(R.id.sign_in_button)
        assertTrue(waitUntil { activity.currentScreenIs<SignInFragment>() })
        return activity.screen() as SignInFragment
    }

    @Test
    fun aStoredSessionSignsInAtStartAndOpensTheHostScreen() {
        val user = registerUser()
        // Only the session token is stored, with no app user id, yet the start must still sign in
        // and load the user's profile.
        emkitPrefs().edit().putString("EmkitSessionToken", user.token).commit()
        val activity = startApp()
        assertTrue(waitUntil { activity.currentScreenIs<FCCHostFragment>() })
        assertEquals(user.email, DataCache.profile!!.emails[0])
    }

    @Test
    fun goodCredentialsReachTheHostScreen() {
        val user = registerUser()
        val signIn = openSignIn()
        signIn.type(R.id.user_name_edit, user.email)
        signIn.type(R.id.password_edit, user.password)
        signIn.click(R.id.sign_in_button)
        val activity = signIn.requireActivity()
        assertTrue(waitUntil { activity.currentScreenIs<FCCHostFragment>() })
        assertEquals(user.email, DataCache.profile!!.emails[0])
        assertTrue(com.alnovex.emkitmanager.EmkitMaster.getInstance().isUserSignedIn)
    }

    @Test
    fun aWebLinkThatNeedsSignInOpensWholeOnceSignedIn() {
        val user = registerUser()
        val activity = startApp()
        assertTrue(waitUntil { activity.currentScreenIs<LandingFragment>() })
        activity.screen().click(R.id.continue_without_account_button)
        assertTrue(waitUntil { activity.currentScreenIs<FCCHostFragment>() })
        // The page carries its own query string; Uri.encode keeps "&size=m" inside the url
        // parameter, and the final assertion compares the whole address, so any part lost on the
        // way fails the test.
        val page = "https://shop.club.example/item?id=7&size=m"
        (activity.screen() as FCCBaseFragment).handleDeepLink("fccapp://webview?url=${Uri.encode(page)}", userSignInRequired = true)
        // A link that needs sign-in, opened by an anonymous user, first asks to sign in; the
        // positive button leads to landing.
        assertTrue(waitUntil { latestDialog()?.isShowing == true })
        latestDialog()!!.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        assertTrue(waitUntil { activity.currentScreenIs<LandingFragment>() })

        activity.screen().click(R.id.sign_in_button)
        assertTrue(waitUntil { activity.currentScreenIs<SignInFragment>() })
        activity.screen().type(R.id.user_name_edit, user.email)
        activity.screen().type(R.id.password_edit, user.password)
        activity.screen().click(R.id.sign_in_button)
        // After sign-in the app opens the link held from before instead of stopping on the host
        // screen.
        assertTrue(waitUntil { activity.currentScreenIs<FCCInternetBrowserFragment>() })
        assertEquals(page, activity.screen().requireArguments().getString("url"))
    }

    @Test
    fun aWrongPasswordIsRefusedAndAnIncompleteFormSendsNothing() {
        val user = registerUser()
        val signIn = openSignIn()
        // An invalid e-mail, then an empty password: nothing is sent, so no answer comes back.
        signIn.type(R.id.user_name_edit, user.email.replace("@", ""))
        signIn.type(R.id.password_edit, user.password)
        signIn.click(R.id.sign_in_button)
        signIn.type(R.id.user_name_edit, user.email)
        signIn.type(R.id.password_edit, " ")
        signIn.click(R.id.sign_in_button)
        // A fixed 1.5 s wait lets any request that was wrongly sent produce its error dialog; none
        // must appear.
        waitUntil(1500) { false }
        assertNull(latestDialog())

        signIn.type(R.id.password_edit, user.password + "x")
        signIn.click(R.id.sign_in_button)
        assertTrue(waitUntil { latestDialog() != null })
        // Only a complete form with a wrong password reaches the service, and its refusal keeps
        // the user on sign-in with no profile cached.
        assertEquals("User Name and/or Password Not Recognized.", latestDialog()!!.messageText())
        assertTrue(signIn.requireActivity().currentScreenIs<SignInFragment>())
        assertNull(DataCache.profile)
    }

    @Test
    fun forgotPasswordSendsTheResetAndBlocksTheButtonForThreeMinutesEvenAcrossARestart() {
        val user = registerUser()
        val signIn = openSignIn()
        val activity = signIn.requireActivity()
        signIn.click(R.id.forgot_password_button)
        assertTrue(waitUntil { activity.currentScreenIs<ForgotPasswordFragment>() })
        val forgot = activity.screen()

        // An unknown e-mail is refused by the service.
        forgot.type(R.id.user_name_edit, "nobody${System.nanoTime()}@example.com")
        forgot.click(R.id.reset_button)
        assertTrue(waitUntil { latestDialog() != null })
        assertEquals(activity.getString(R.string.error_email_unable_to_reset), latestDialog()!!.messageText())
        latestDialog()!!.dismiss()
        // A refused reset does not start the block.
        assertFalse(FCCincinnatiApplication.isPWResetBlocked)

        forgot.type(R.id.user_name_edit, user.email)
        forgot.click(R.id.reset_button)
        assertTrue(waitUntil { StandIn.server.passwordResetRequests().contains(user.email) })
        assertTrue(waitUntil { FCCincinnatiApplication.isPWResetBlocked })
        val endTime = emkitPrefs().getLong("pw_reset_block_endtime", 0L)
        // The stored end time lies three minutes ahead minus the time the test has used since, so
        // it must fall between 170 000 and 180 000 ms from now.
        assertTrue(endTime - System.currentTimeMillis() in 170_000..180_000)
        latestDialog()!!.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick()
        assertTrue(waitUntil { activity.currentScreenIs<SignInFragment>() })

        // While blocked, "forgot password" shows the message and stays on sign-in.
        activity.screen().click(R.id.forgot_password_button)
        assertTrue(waitUntil { latestDialog()?.messageText() == activity.getString(R.string.forgot_password_disabled) })
        // The short wait confirms that no navigation follows the message.
        waitUntil(300) { false }
        assertTrue(activity.currentScreenIs<SignInFragment>())

        // A new process starts unblocked; the application restores the block from the preferences.
        FCCincinnatiApplication.isPWResetBlocked = false
        val restarted = FCCincinnatiApplication()
        // attachBaseContext is protected on ContextWrapper, so reflection attaches the running
        // app's base context to the new instance before onCreate reads the preferences.
        ContextWrapper::class.java.getDeclaredMethod("attachBaseContext", Context::class.java)
            .apply { isAccessible = true }.invoke(restarted, RuntimeEnvironment.getApplication().baseContext)
        restarted.onCreate()
        assertTrue(FCCincinnatiApplication.isPWResetBlocked)

        // When the three minutes are over, the block and the stored end time are cleared.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(3))
        assertFalse(FCCincinnatiApplication.isPWResetBlocked)
        // The default of -1 makes a missing key fail: the key must be present and hold 0.
        assertEquals(0L, emkitPrefs().getLong("pw_reset_block_endtime", -1L))
    }
}

