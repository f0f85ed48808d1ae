package com.lanmefen.fcc.signin

import android.content.DialogInterface
import android.os.Looper
import android.view.View
import com.lanmefen.fcc.R
import com.lanmefen.fcc.installManifestProviders
import com.lanmefen.fcc.presentation.FCCHostFragment
import com.lanmefen.fcc.presentation.landing.LandingFragment
import com.lanmefen.fcc.presentation.landing.SignUpFragment
import com.lanmefen.fcc.utils.DataCache
import com.lanmefen.fcc.waitUntil
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class SignUpTest {

    @Before
    fun setUp() {
        installManifestProviders()
    }

    private fun openSignUp(): SignUpFragment {
        val activity = startApp()
        assertTrue(waitUntil { activity.currentScreenIs<LandingFragment>() })
        activity.screen().click(R.id.sign_up_button)
        assertTrue(waitUntil { activity.currentScreenIs<SignUpFragment>() })
        return activity.screen() as SignUpFragment
    }

    /** Lets the step animations and fades run to their end. */
    private fun settle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(700))

    private fun SignUpFragment.button(step: Int, id: Int): View = requireView().findViewById<View>(step).findViewById(id)
    /**
     * Settles first, because a button faded in or out mid-animation would report a stale
     * visibility.
     */
    private fun SignUpFragment.shown(step: Int, id: Int): Boolean { settle(); return button(step, id).visibility == View.VISIBLE }
    private fun SignUpFragment.text(id: Int) = requireView().findViewById<android.widget.TextView>(id).text.toString()

    private fun SignUpFragment.fillNames() {
        type(R.id.first_name_input, "Ann")
        type(R.id.last_name_input, "Lee")
        button(R.id.step_1, R.id.next).performClick()
        settle()
    }

    private fun SignUpFragment.fillContact(email: String) {
        type(R.id.email_input, email)
        type(R.id.zip_input, "45202")
        // Typed without a slash; the birthdate mask turns it into 07/04, which the profile later
        // stores.
        type(R.id.birth_date_input, "0704")
        button(R.id.step_2, R.id.next).performClick()
        // Leaving step 2 shows a confirmation dialog that must be accepted before the password
        // step appears.
        assertTrue(waitUntil { latestDialog() != null })
        latestDialog()!!.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        settle()
    }

    private fun SignUpFragment.fillPassword(password: String) {
        type(R.id.password_input, password)
        type(R.id.re_password_input, password)
        assertTrue(shown(R.id.step_4, R.id.create))
        button(R.id.step_4, R.id.create).performClick()
    }

    @Test
    fun signingUpRegistersTheUserStoresTheProfileAndOpensTheHostScreen() {
        val signUp = openSignUp()
        val email = "new${System.nanoTime()}@example.com"
        signUp.fillNames()
        assertEquals("STEP 2/3", signUp.text(R.id.step_counter))
        signUp.fillContact(email)
        assertEquals("STEP 3/3", signUp.text(R.id.step_counter))
        signUp.fillPassword("Secret#1a")
        val activity = signUp.requireActivity()
        assertTrue(waitUntil { activity.currentScreenIs<FCCHostFragment>() })
        assertEquals(email, DataCache.profile!!.emails[0])
        // The birthdate reaches the profile in the masked MM/DD form, not as the typed digits.
        assertEquals("07/04", DataCache.profile!!.birthDate)
        // The new account signs in with its password.
        val (code, answer) = postToStandIn("/emkit/users/login", JSONObject().put("email", email).put("password", "Secret#1a"))
        assertEquals(200, code)
        assertEquals("Ann", answer.getJSONObject("profile").getString("firstName"))
    }

    @Test
    fun eachStepShowsItsButtonOnlyForValidInput() {
        val signUp = openSignUp()
        signUp.type(R.id.first_name_input, "Ann")
        // One name alone is not enough; the next button needs both.
        assertTrue(!signUp.shown(R.id.step_1, R.id.next))
        signUp.type(R.id.last_name_input, "Lee")
        assertTrue(signUp.shown(R.id.step_1, R.id.next))
        signUp.type(R.id.last_name_input, "  ")
        // A last name of only spaces counts as empty and hides the button again.
        assertTrue(!signUp.shown(R.id.step_1, R.id.next))
        signUp.fillNames()

        fun step2(email: String, zip: String, birth: String): Boolean {
            signUp.type(R.id.email_input, email)
            signUp.type(R.id.zip_input, zip)
            signUp.type(R.id.birth_date_input, birth)
            return signUp.shown(R.id.step_2, R.id.next)
        }
        // The birthdate is optional: an empty field is accepted, but a filled one must be a valid
        // month and day, and month 00 is refused.
        assertTrue(step2("ann@example.com", "45202", ""))
        assertTrue(!step2("ann@example", "45202", ""))
        assertTrue(!step2("ann@example.com", "", ""))
        assertTrue(!step2("ann@example.com", "45202", "00/10"))
        assertTrue(step2("ann@example.com", "45202", "12/31"))
        // The mask puts the slash in and keeps the day within the month.
        signUp.type(R.id.birth_date_input, "0230")
        // The mask inserts the slash and clamps the day to the month's maximum: 0230 becomes
        // 02/29, so February allows 29.
        assertEquals("02/29", signUp.text(R.id.birth_date_input))
        signUp.type(R.id.birth_date_input, "0431")
        // April has 30 days, so 0431 becomes 04/30.
        assertEquals("04/30", signUp.text(R.id.birth_date_input))
        signUp.button(R.id.step_2, R.id.next).performClick()
        assertTrue(waitUntil { latestDialog() != null })
        latestDialog()!!.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        settle()

        fun step4(password: String, again: String = password): Boolean {
            signUp.type(R.id.password_input, password)
            signUp.type(R.id.re_password_input, again)
            return signUp.shown(R.id.step_4, R.id.create)
        }
        assertTrue(step4("Secret#1a"))
        assertTrue(!step4("Secre#1a".drop(1)))   // 7 characters
        assertTrue(!step4("secret#1a"))          // no upper case
        assertTrue(!step4("SECRET#1A"))          // no lower case
        assertTrue(!step4("Secret#ab"))          // no digit
        assertTrue(!step4("Secret11a"))          // no special character
        // A valid password that the second field does not repeat exactly keeps create hidden.
        assertTrue(!step4("Secret#1a", "Secret#1b"))
    }

    @Test
    fun anEmailAlreadyTakenIsRefused() {
        val user = registerUser()
        val signUp = openSignUp()
        signUp.fillNames()
        signUp.fillContact(user.email)
        signUp.fillPassword("Secret#1a")
        assertTrue(waitUntil { latestDialog()?.messageText() == "This e-mail is already registered" })
        assertTrue(signUp.requireActivity().currentScreenIs<SignUpFragment>())
    }
}
