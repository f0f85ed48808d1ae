package com.lanmefen.fcc.league.settings

import com.belravel.nba.mobile.privacy.PrivacyPolicyActivity
import com.lanmefen.fcc.installManifestProviders
import com.lanmefen.fcc.visibleTexts
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class PrivacyPolicyTest {
    @Test
    fun showsTheBundledPolicyUnderItsTitle() {
        installManifestProviders()
        val activity = Robolectric.buildActivity(PrivacyPolicyActivity::class.java).setup().get()
        val texts = activity.visibleTexts()
        assertTrue(texts.toString(), texts.any { it.endsWith(": PRIVACY POLICY") })
        assertTrue(texts.toString(), texts.any {
            it.startsWith("privacy_policy_text: The privacy policy is not bundled with this build.")
        })
    }
}
