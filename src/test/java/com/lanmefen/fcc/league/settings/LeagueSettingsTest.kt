/*
 * Exercises the application settings screen and the privacy policy screen. A settings change lands
 * in static fields, AutoupdateManager.AUTOUPDATE_PERIOD and the two article text sizes, and is
 * also saved. The test therefore opens a second instance to see that a fresh activity restores the
 * checkbox and the spinner. Each button is then checked against the activity it starts.
 */
package com.lanmefen.fcc.league.settings

import android.widget.CheckBox
import android.widget.Spinner
import android.view.View
import com.belravel.common.android.loading.autoupdate.AutoupdateManager
import com.belravel.nba.mobile.feedback.FeedbackActivity
import com.belravel.nba.mobile.media.news.ArticleFragment
import com.belravel.nba.mobile.media.news.RedesignNewsArticleFragment
import com.belravel.nba.mobile.privacy.PrivacyPolicyActivity
import com.belravel.nba.mobile.settings.application.LeagueApplicationSettingsActivity
import com.belravel.nba.mobile.settings.notifications.NotificationSettingsActivity
import com.lanmefen.fcc.R
import com.lanmefen.fcc.installManifestProviders
import com.lanmefen.fcc.visibleTexts
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class LeagueSettingsTest {

    /**
     * installManifestProviders runs before every test, ahead of any activity being built.
     */
    @Before
    fun startProviders() = installManifestProviders()

    /**
     * setup() takes the activity through create, start and resume, so its views and listeners are
     * ready to be clicked.
     */
    private fun open() = Robolectric.buildActivity(LeagueApplicationSettingsActivity::class.java).setup().get()

    @Test
    fun autoRefreshAndArticleTextSizeAreSavedAndTheButtonsOpenWhatTheyName() {
        val settings = open()
        assertTrue(settings.visibleTexts().toString(), settings.visibleTexts().contains("-: SETTINGS"))
        // The untouched screen leaves the refresh period at its default.
        assertEquals(AutoupdateManager.DEFAULT_PERIOD, AutoupdateManager.AUTOUPDATE_PERIOD)
        settings.findViewById<CheckBox>(R.id.setting_disabled_checkbox).performClick()
        // Ticking the disabled box sets the period to zero and clears the enabled box, so the two
        // boxes act as a pair.
        assertEquals(0L, AutoupdateManager.AUTOUPDATE_PERIOD)
        assertFalse(settings.findViewById<CheckBox>(R.id.setting_enabled_checkbox).isChecked)

        val sizes = settings.findViewById<Spinner>(R.id.setting_spinner)
        assertEquals("Small", sizes.selectedItem.toString())
        sizes.setSelection(3)
        // The listener is invoked directly with position 3, so the choice takes effect at once.
        // Position 3 maps to a text size of 20 in both article fragments.
        sizes.onItemSelectedListener!!.onItemSelected(sizes, null, 3, 3L)
        assertEquals(20, ArticleFragment.ARTICLE_TEXT_SIZE)
        assertEquals(20, RedesignNewsArticleFragment.ARTICLE_TEXT_SIZE)

        // a new visit shows what was saved
        val again = open()
        // A new instance restores both choices, and the period stays at zero.
        assertTrue(again.findViewById<CheckBox>(R.id.setting_disabled_checkbox).isChecked)
        assertEquals("Large", again.findViewById<Spinner>(R.id.setting_spinner).selectedItem.toString())
        assertEquals(0L, AutoupdateManager.AUTOUPDATE_PERIOD)

        // Each button must start exactly the activity paired with it here. The started intent is
        // read after every click.
        for ((button, screen) in listOf(R.id.feedback_button to FeedbackActivity::class.java,
                R.id.privacy_button to PrivacyPolicyActivity::class.java,
                R.id.notifications_button to NotificationSettingsActivity::class.java)) {
            again.findViewById<View>(button).performClick()
            assertEquals(screen.name, shadowOf(again).nextStartedActivity.component!!.className)
        }
    }

    @Test
    fun privacyPolicyShowsTheBundledTextUnderItsTitle() {
        val texts = Robolectric.buildActivity(PrivacyPolicyActivity::class.java).setup().get().visibleTexts()
        assertTrue(texts.toString(), texts.contains("-: PRIVACY POLICY"))
        // The bundled text must begin with this sentence. startsWith allows more text to follow
        // it.
        assertTrue(texts.toString(), texts.any {
            it.startsWith("privacy_policy_text: The privacy policy is not bundled with this build.")
        })
    }
}
