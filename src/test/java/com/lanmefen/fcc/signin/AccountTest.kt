package com.lanmefen.fcc.signin

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.alnovex.emkitmanager.EmkitMaster
import com.alnovex.initv2.model.UnAuthorizedError
import com.facebook.AccessToken
import com.facebook.AccessTokenSource
import com.facebook.login.LoginResult
import com.galrotro.android.sdk.auth.OAuthClient
import com.galrotro.api.gson.ProtectedString
import com.lanmefen.fcc.MessagingService
import com.lanmefen.fcc.R
import com.lanmefen.fcc.StandIn
import com.lanmefen.fcc.installManifestProviders
import com.lanmefen.fcc.presentation.AboutFragment
import com.lanmefen.fcc.presentation.FCCHostFragment
import com.lanmefen.fcc.presentation.FCCInternetBrowserFragment
import com.lanmefen.fcc.presentation.FCCMainActivity
import com.lanmefen.fcc.presentation.base.FCCBaseFragment
import com.lanmefen.fcc.presentation.landing.LandingFragment
import com.lanmefen.fcc.presentation.more.my_info.MyInfoFragment
import com.lanmefen.fcc.presentation.settings.SettingsHostFragment
import com.lanmefen.fcc.utils.DataCache
import com.lanmefen.fcc.waitUntil
import org.greenrobot.eventbus.EventBus
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.util.Date

@RunWith(RobolectricTestRunner::class)
class AccountTest {

    @Before
    fun setUp() {
        installManifestProviders()
        FacebookGraphStandIn.install()
    }

    /**
     * Starts the app and fails the test unless it settles on the landing screen, the entry point
     * for the sign-in and sign-up flows.
     */
    private fun landing(): FCCMainActivity {
        val activity = startApp()
        assertTrue(waitUntil { activity.currentScreenIs<LandingFragment>() })
        return activity
    }

    /**
     * Starts the app as an earlier run left it: registered installation and the user's stored
     * session; it signs in and opens the host screen.
     */
    private fun signedIn(user: TestUser): FCCMainActivity {
        val appUser = postToStandIn("/emkit/init", JSONObject()).second.getString("emp2UserId")
        // commit() writes synchronously, so both keys are on disk before startApp() builds the
        // activity that reads them.
        emkitPrefs().edit().putString("EmkitSessionToken", user.token).putString("EmkitUserId", appUser).commit()
        val activity = startApp()
        assertTrue(waitUntil { activity.currentScreenIs<FCCHostFragment>() })
        return activity
    }

    /**
     * Hands the link to whichever fragment is current, then waits a fixed 500 ms (the condition is
     * never true) so the navigation it starts can run; callers still poll for the screen they
     * expect.
     */
    private fun FCCMainActivity.openLink(link: String) {
        (screen() as FCCBaseFragment).handleDeepLink(link)
        waitUntil(500) { false }
    }

    /**
     * Reads the profile the service holds, not the app's cache, and flattens its userProfile array
     * of name/value pairs into a map; for example [{"propertyName":"city","propertyValue":"X"}]
     * becomes {city=X}, and a repeated name keeps its last value.
     */
    private fun profileAtStandIn(user: TestUser): Map<String, String> {
        val (_, me) = postToStandIn("/emkit/users/me/profile", JSONObject(), user.token)
        val list = me.getJSONArray("userProfile")
        return (0 until list.length()).associate { list.getJSONObject(it).let { p -> p.getString("propertyName") to p.getString("propertyValue") } }
    }

    /**
     * Builds the result the Facebook SDK would hand back: a token for userId that expires one hour
     * (3 600 000 ms) from now, with the email permission granted and none declined. The e-mail the
     * app then stores comes from FacebookGraphStandIn.
     */
    private fun facebookLogin(userId: String) = LoginResult(
        AccessToken("fb-token-$userId", "1234567890", userId, listOf("email"), null, null,
            AccessTokenSource.FACEBOOK_APPLICATION_WEB, Date(System.currentTimeMillis() + 3_600_000), Date(), Date()),
        setOf("email"), emptySet()
    )

    /**
     * Depth-first search that answers with the view it was called on, not the matching TextView,
     * whenever that view or any descendant shows exactly text, and with null otherwise; row() uses
     * it only as a yes/no containment test.
     */
    private fun View.withText(text: String): View? {
        if (this is TextView && this.text.toString() == text) return this
        if (this is ViewGroup) for (i in 0 until childCount) getChildAt(i).withText(text)?.let { return this }
        return null
    }

    @Test
    fun continuingWithoutAnAccountRegistersTheDeviceAnonymouslyAndOpensTheHostScreen() {
        val activity = landing()
        activity.screen().click(R.id.continue_without_account_button)
        assertTrue(waitUntil { activity.currentScreenIs<FCCHostFragment>() })
        assertTrue(DataCache.anonymousUser)
        val appUser = EmkitMaster.getInstance().sdkUserId
        assertNotNull(appUser)
        assertNull(StandIn.server.identityOf(appUser))
        assertEquals(R.mipmap.ic_launcher, emkitPrefs().getInt("EmkitNotificationResource", 0))
        // A new push token reaches the service for this installation.
        Robolectric.buildService(MessagingService::class.java).create().get().onNewToken("push-1")
        assertTrue(waitUntil { StandIn.server.deviceTokenOf(appUser) == "push-1" })

        // Settings offers signing in to a user without an account; it leads to the landing screen.
        activity.openLink("fccapp://settings")
        assertTrue(waitUntil { activity.currentScreenIs<SettingsHostFragment>() })
        val button = activity.findViewById<TextView>(R.id.action_button)
        // For an anonymous user the settings action button offers sign-in;
        // settingsListsItsLinksAndSignsOut checks that a signed-in user sees sign-out on the same
        // button.
        assertEquals(activity.getString(R.string.sign_in), button.text.toString())
        button.performClick()
        assertTrue(waitUntil { activity.currentScreenIs<LandingFragment>() })
    }

    @Test
    fun theTermsAndPrivacyLinksOpenTheInAppBrowser() {
        val activity = landing()
        val info = activity.findViewById<TextView>(R.id.infoTextView)
        // The spans are paired with urls by index, so the first clickable span must be the terms
        // link and the second the privacy link.
        val spans = (info.text as Spanned).let { it.getSpans(0, it.length, ClickableSpan::class.java) }
        assertEquals(2, spans.size)
        val urls = listOf(R.string.terms_of_service_url, R.string.privacy_policy_url).map { activity.getString(it) }
        for ((i, span) in spans.withIndex()) {
            span.onClick(info)
            assertTrue(waitUntil { activity.currentScreenIs<FCCInternetBrowserFragment>() })
            assertEquals(urls[i], activity.screen().requireArguments().getString("url"))
            // Going back to landing before the next span means every click starts from the same
            // screen and the same infoTextView.
            activity.onBackPressed()
            assertTrue(waitUntil { activity.currentScreenIs<LandingFragment>() })
        }
    }

    @Test
    fun facebookButtonHandsOverToTheFacebookSdk() {
        val activity = landing()
        activity.findViewById<View>(R.id.sign_in_fb).performClick()
        // Only the hand-off is checked: the SDK's own activity is the next one started, and no
        // result is fed back in this test.
        assertEquals("com.facebook.FacebookActivity", shadowOf(activity).nextStartedActivity.component?.className)
    }

    @Test
    fun facebookSignInStoresTheFacebookEmailAndOpensTheHostScreen() {
        val activity = landing()
        (activity.screen() as LandingFragment).continueFacebookLogin(facebookLogin("fb${System.nanoTime()}"))
        assertTrue(waitUntil { activity.currentScreenIs<FCCHostFragment>() })
        assertTrue(DataCache.loggedInWithFB)
        assertEquals(FacebookGraphStandIn.email, DataCache.profile!!.facebookEmail)
        assertTrue(EmkitMaster.getInstance().isUserSignedIn)
    }

    @Test
    fun galroTroSignInFinishesInTheMainActivityAndOpensTheHostScreen() {
        val activity = landing()
        activity.screen().click(R.id.sign_in_galrotro)
        // nextStartedActivityForResult removes the pending start from the shadow, so the request
        // code checked is the one on the intent answered below.
        val started = shadowOf(activity).nextStartedActivityForResult
        assertEquals(OAuthClient.REQUEST_OAUTH, started.requestCode)
        // The browser's part: the OAuth page answers with the access token.
        val token = com.galrotro.api.model.auth.AccessToken(ProtectedString("gt-${System.nanoTime()}"))
        // receiveResult routes RESULT_OK and the token extra back to this activity's
        // onActivityResult as if the OAuth page had finished.
        shadowOf(activity).receiveResult(started.intent, Activity.RESULT_OK,
            Intent().putExtra(OAuthClient.EXTRA_AUTH_ACCESS_TOKEN, token))
        assertTrue(waitUntil { activity.currentScreenIs<FCCHostFragment>() })
        // The account behind the galrotro token has an e-mail in the provider's domain and is a
        // full, non-anonymous sign-in.
        assertTrue(DataCache.profile!!.emails[0].endsWith("@galrotro.provider"))
        assertFalse(DataCache.anonymousUser)
    }

    @Test
    fun myInfoShowsTheProfileValidatesItAndSavesItToTheService() {
        val user = registerUser("Ann", "Lee")
        val activity = signedIn(user)
        activity.openLink("fccapp://myinfo")
        assertTrue(waitUntil { activity.currentScreenIs<MyInfoFragment>() })
        val info = activity.screen() as MyInfoFragment
        val v = info.requireView()
        assertEquals("Ann", v.findViewById<TextView>(R.id.first_name).text.toString())
        assertEquals(user.email, v.findViewById<TextView>(R.id.email).text.toString())
        // 45202 is the postal code registerUser() always sends, so the zip field shows the stored
        // profile.
        assertEquals("45202", v.findViewById<TextView>(R.id.zip).text.toString())

        // A blank first name and an invalid birthdate must both be reported in one message at save
        // time.
        info.type(R.id.first_name, " ")
        // Each type() replaces the field's text, so only the last entry, month 00, is present at
        // save; the earlier ones exercise the field's input handling on the way.
        info.type(R.id.birthdate, "1")
        info.type(R.id.birthdate, "13/4")
        info.type(R.id.birthdate, "00/10")
        info.click(R.id.save_btn)
        // The message is compared in full, so the wording and the order in which fields are listed
        // both count.
        assertTrue(waitUntil { latestDialog()?.messageText() == "Please enter correct First Name, birthdate." })
        latestDialog()!!.dismiss()

        info.type(R.id.first_name, "Anna")
        info.type(R.id.birthdate, "07/04")
        info.type(R.id.city, "Cincinnati")
        info.click(R.id.save_btn)
        assertTrue(waitUntil { activity.currentScreenIs<FCCHostFragment>() })
        val stored = profileAtStandIn(user)
        assertEquals("Anna", stored["firstName"])
        assertEquals("07/04", stored["dob"])
        assertEquals("Cincinnati", stored["city"])
    }

    @Test
    fun myInfoLinksAndUnlinksTheFacebookEmail() {
        val user = registerUser()
        val activity = signedIn(user)
        activity.openLink("fccapp://myinfo")
        assertTrue(waitUntil { activity.currentScreenIs<MyInfoFragment>() })
        val info = activity.screen() as MyInfoFragment
        val button = info.requireView().findViewById<TextView>(R.id.fb_connect_button)
        // The Facebook app's part: it signs the user in and hands back the login result.
        info.addFBEmail(facebookLogin("fb${System.nanoTime()}"))
        // The button label switches to DISCONNECT only after the linked e-mail is saved, so
        // polling on it orders the profile read that follows.
        assertTrue(waitUntil { button.text == "DISCONNECT" })
        assertEquals(FacebookGraphStandIn.email, profileAtStandIn(user)["FacebookEmail"])
        button.performClick()
        assertTrue(waitUntil { button.text == "CONNECT" })
        // Unlinking leaves FacebookEmail in the stored profile as an empty string, not as a
        // missing key.
        assertEquals("", profileAtStandIn(user)["FacebookEmail"])
    }

    @Test
    fun settingsListsItsLinksAndSignsOut() {
        val user = registerUser()
        val activity = signedIn(user)
        activity.openLink("fccapp://settings")
        assertTrue(waitUntil { activity.currentScreenIs<SettingsHostFragment>() })
        val list = activity.findViewById<RecyclerView>(R.id.settings_list)
        // Scans only the rows the RecyclerView currently has attached, so a label must be laid out
        // on screen to be found; otherwise it throws with the label.
        fun row(label: String): View {
            for (i in 0 until list.childCount) if (list.getChildAt(i).withText(label) != null) return list.getChildAt(i)
            throw AssertionError("no row $label")
        }

        row("About").performClick()
        assertTrue(waitUntil { activity.currentScreenIs<AboutFragment>() })
        assertNotNull(EmkitMaster.getInstance().sdkUserId)
        // The About screen shows the SDK's user id and a framework-version string formatted from
        // the app's version name and the SDK version.
        assertEquals(EmkitMaster.getInstance().sdkUserId, activity.findViewById<TextView>(R.id.emkit_about_id).text.toString())
        assertEquals(activity.getString(R.string.framework_version,
            com.lanmefen.fcc.BuildConfig.VERSION_NAME, EmkitMaster.SDK_VERSION),
            activity.findViewById<TextView>(R.id.emkit_about_version).text.toString())
        activity.findViewById<View>(R.id.back_button).performClick()
        assertTrue(waitUntil { activity.currentScreenIs<SettingsHostFragment>() })

        row("Location Detection").performClick()
        // nextStartedActivity pops each started intent, so every row click below is checked
        // against its own intent.
        val details = shadowOf(activity).nextStartedActivity
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, details.action)
        // Location Detection opens the system app-details page for this app's own package.
        assertEquals(Uri.fromParts("package", activity.packageName, null), details.data)
        row("App Feedback").performClick()
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(activity).nextStartedActivity.action)
        row("Privacy Policy").performClick()
        assertTrue(waitUntil { activity.currentScreenIs<FCCInternetBrowserFragment>() })
        activity.onBackPressed()
        assertTrue(waitUntil { activity.currentScreenIs<SettingsHostFragment>() })

        val button = activity.findViewById<TextView>(R.id.action_button)
        assertEquals(activity.getString(R.string.sign_out), button.text.toString())
        button.performClick()
        assertTrue(waitUntil { latestDialog() != null })
        // Sign-out asks for confirmation first, and only the positive button continues.
        latestDialog()!!.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick()
        assertTrue(waitUntil { activity.currentScreenIs<LandingFragment>() })
        assertNull(DataCache.profile)
        assertFalse(EmkitMaster.getInstance().isUserSignedIn)
        // After sign-out the service answers 401 to a logout with the old token, so the session
        // was ended at the service and not only in the app.
        assertEquals(401, postToStandIn("/emkit/users/logout", JSONObject(), user.token).first)
    }

    @Test
    fun anUnauthorizedErrorSignsOutAndReturnsToTheLandingScreen() {
        val user = registerUser()
        // The controller is kept so the restart intent can be handed to this same activity through
        // newIntent.
        val controller = Robolectric.buildActivity(FCCMainActivity::class.java)
        // Only the session token is stored here, without an app user id, unlike signedIn().
        emkitPrefs().edit().putString("EmkitSessionToken", user.token).commit()
        val activity = controller.setup().get()
        assertTrue(waitUntil { activity.currentScreenIs<FCCHostFragment>() })

        EventBus.getDefault().post(UnAuthorizedError())
        // The restart is read from the application's shadow because the new start of the main
        // activity is recorded there, not on this activity.
        val restart = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(FCCMainActivity::class.java.name, restart.component!!.className)
        // Delivering the restart intent makes the running activity handle it, after which the
        // profile must be gone and the old token rejected.
        controller.newIntent(restart)
        assertTrue(waitUntil { activity.currentScreenIs<LandingFragment>() })
        assertNull(DataCache.profile)
        assertEquals(401, postToStandIn("/emkit/users/logout", JSONObject(), user.token).first)
    }
}
