/*
 * Checks the draft pick analysis screen: it shows a served pick, lets the user rate it with stars
 * and sends the rating to draft/pick/rate/<id>. Only ratings the server accepted with HTTP 200 are
 * remembered. Popups are read from Robolectric's latest alert dialog after idling the main looper,
 * and sent ratings from the league server's recorded requests. Each test uses its own pick id, so
 * a rating remembered in one test cannot affect the other.
 */
package com.lanmefen.fcc.league.players

import android.view.View
import android.widget.TextView
import com.belravel.common.android.ui.menu.YinzMenuActivity
import com.belravel.nba.mobile.draft.analysis.PickAnalysisActivity
import com.lanmefen.fcc.R
import com.lanmefen.fcc.league.League
import com.lanmefen.fcc.league.startLeague
import com.lanmefen.fcc.waitUntil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class PickAnalysisTest {

    /**
     * Serves one pick under draft/pick/<id>; the screen shows its Name upper-cased.
     */
    private fun pick(id: String) = League.feed("draft/pick/$id", """
        <Pick Id="$id" Name="Sam Keeper" Description="Goalkeeper" College="State" Height="6-3" Weight="190" Title="Round 1">
          <Analysis>Quick off the line.</Analysis>
          <Team TriCode="CIN"/>
          <Rating Votes="41 votes" Stars="3.5" Show="true"/>
          <Social Url="https://club.example/draft/$id" Text="Sam Keeper"/>
        </Pick>""".trimIndent())

    private fun open(id: String) = startLeague<PickAnalysisActivity> { putExtra(YinzMenuActivity.ID_PARAM, id) }

    private fun lastPopupTitle(): String {
        // Idling first lets any queued dialog be built before the latest one is read.
        ShadowLooper.idleMainLooper()
        return ShadowAlertDialog.getLatestAlertDialog()
            .let { org.robolectric.Shadows.shadowOf(it).title.toString() }
    }

    /** Picks four stars and submits, then waits for the answer. */
    private fun rateFourStars(screen: PickAnalysisActivity) {
        screen.findViewById<View>(R.id.draft_player_row_dot_user_4).performClick()
        screen.findViewById<View>(R.id.draft_player_rate_button).performClick()
        // The popup shows the server's answer, so waiting for any dialog means waiting for the
        // answer. A leftover dialog would satisfy this at once, which is why dialogs are reset
        // before the second rating in the refusal test.
        assertTrue(waitUntil { ShadowAlertDialog.getLatestAlertDialog() != null })
    }

    @Test
    fun pickShowsItsAnalysisAndARatingIsSentOnceAndRemembered() {
        pick("p1")
        val screen = open("p1")
        assertEquals("SAM KEEPER", screen.findViewById<TextView>(R.id.draft_player_name).text.toString())
        assertEquals("Quick off the line.", screen.findViewById<TextView>(R.id.draft_player_analysis).text.toString())
        assertEquals("41 votes", screen.findViewById<TextView>(R.id.draft_pick_rating_votes).text.toString())
        // textSize is in pixels, and dividing by density gives 14, matching a 14sp size at the
        // default font scale.
        assertEquals(14f, screen.findViewById<TextView>(R.id.draft_player_name).textSize / screen.resources.displayMetrics.density, 0.01f)

        rateFourStars(screen)
        assertEquals(screen.getString(R.string.pick_analysis_successful_rate_title), lastPopupTitle())
        val sent = League.received("draft/pick/rate/p1")
        assertEquals(1, sent.size)
        // The recorded path carries a /league/ prefix that feed paths leave out.
        assertEquals("/league/draft/pick/rate/p1", sent[0].path)
        // The fourth star is sent as rating=4.0, and only the first query parameter is compared.
        assertEquals("rating=4.0", sent[0].query.substringBefore('&'))
        // A rated pick hides the rate button.
        assertEquals(View.GONE, screen.findViewById<View>(R.id.draft_player_rate_button).visibility)

        // a new visit knows the pick is rated: the button only says so, nothing is sent again
        val again = open("p1")
        // performClick runs the click handler whatever the button's visibility, and that handler
        // gives the already-rated popup.
        again.findViewById<View>(R.id.draft_player_rate_button).performClick()
        assertEquals(again.getString(R.string.pick_analysis_already_rated_title), lastPopupTitle())
        assertEquals(1, League.received("draft/pick/rate/p1").size)
    }

    @Test
    fun aRatingTheServerRefusesIsNotRememberedAndCanBeSentAgain() {
        pick("p2")
        // 201 is a success code in HTTP, but the screen treats any status other than 200 as
        // refused.
        League.status("draft/pick/rate/p2", 201)
        val screen = open("p2")

        rateFourStars(screen)
        assertEquals(screen.getString(R.string.server_error_title), lastPopupTitle())
        assertEquals(View.VISIBLE, screen.findViewById<View>(R.id.draft_player_rate_button).visibility)

        League.status("draft/pick/rate/p2", 200)
        // Clears the error dialog so that rateFourStars waits for the new answer instead of
        // returning on the old popup.
        ShadowAlertDialog.reset()
        rateFourStars(screen)
        assertEquals(screen.getString(R.string.pick_analysis_successful_rate_title), lastPopupTitle())
        // Both attempts reached the server, but only the second one was remembered.
        assertEquals(2, League.received("draft/pick/rate/p2").size)
    }
}
