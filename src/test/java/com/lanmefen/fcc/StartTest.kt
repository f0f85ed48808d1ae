/*
 * Checks that a fresh start with no stored session shows LandingFragment with its account choices
 * and both sign-in buttons.
 */
package com.lanmefen.fcc

import com.lanmefen.fcc.presentation.FCCMainActivity
import com.lanmefen.fcc.presentation.landing.LandingFragment
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class StartTest {
    @Test
    fun withoutStoredSessionTheAppStartsOnTheLandingChoices() {
        installManifestProviders()
        val activity = Robolectric.buildActivity(FCCMainActivity::class.java).setup().get()
        assertTrue(waitUntil { activity.currentScreen() is LandingFragment })
        // Keeps only the id part of each "id: text" entry, so the check does not depend on the
        // wording.
        val texts = activity.visibleTexts().map { it.substringBefore(':') }
        for (id in listOf("continue_without_account_button", "sign_in_button", "sign_up_button", "infoTextView")) {
            assertTrue("$id shown in $texts", id in texts)
        }
        val landing = activity.currentScreen()!!.requireView()
        // These two are checked with isShown because visibleTexts lists only text views with
        // non-blank text.
        assertTrue(landing.findViewById<android.view.View>(R.id.sign_in_fb).isShown)
        assertTrue(landing.findViewById<android.view.View>(R.id.sign_in_galrotro).isShown)
    }
}
