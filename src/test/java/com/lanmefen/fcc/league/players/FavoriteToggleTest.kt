/*
 * Checks that the player page's favourite star toggles following the player, observed through the
 * push tags the app keeps. visitAndTapStar drives one full visit from setup to destroy, so
 * whatever the page writes on leaving is in place before the next visit starts. The test depends
 * on its two visits running in that order.
 */
package com.lanmefen.fcc.league.players

import android.content.Intent
import com.belravel.common.android.ui.menu.YinzMenuActivity
import com.belravel.nba.mobile.c2dm.BetterC2DMManager
import com.belravel.nba.mobile.personalization.data.FavoritePlayer
import com.belravel.nba.mobile.statistics.player.TabletPlayerActivity
import com.belravel.nba.mobile.util.config.Config
import com.lanmefen.fcc.R
import com.lanmefen.fcc.installManifestProviders
import com.lanmefen.fcc.league.League
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.fakes.RoboMenu

/**
 * The player page's favourite star runs only in the D-League build (Config.isNBADLeagueApp(), a
 * constant false in this app). The app has no option for it, so this test's own shadow of Config
 * answers true.
 */
@RunWith(RobolectricTestRunner::class)
@org.robolectric.annotation.Config(
    instrumentedPackages = ["com.belravel.nba.mobile.util.config"],
    shadows = [FavoriteToggleTest.DLeagueBuild::class]
)
class FavoriteToggleTest {

    /**
     * Robolectric applies shadows only to instrumented classes, and Config is an app class, so its
     * package is listed in instrumentedPackages for this shadow to take effect.
     */
    @Implements(Config::class)
    class DLeagueBuild {
        companion object {
            /**
             * JvmStatic makes the replacement a real static method, matching the static method it
             * shadows.
             */
            @JvmStatic
            @Implementation
            fun isNBADLeagueApp() = true
        }
    }

    /** Opens player 8's page, taps the star, leaves the page; answers the push tags then. */
    private fun visitAndTapStar(): Set<String> {
        val intent = Intent(RuntimeEnvironment.getApplication(), TabletPlayerActivity::class.java)
            .putExtra(YinzMenuActivity.ID_PARAM, "8")
            .putExtra(TabletPlayerActivity.EXTRA_PLAYER, FavoritePlayer("8", "Acosta"))
        // setup() takes the activity through create, start, resume and visible.
        val visit = Robolectric.buildActivity(TabletPlayerActivity::class.java, intent).setup()
        League.waitLoaded(visit.get())
        // The star is looked up in a RoboMenu after onPrepareOptionsMenu has run on it, then
        // passed to onOptionsItemSelected as a tap.
        val menu = RoboMenu(visit.get())
        visit.get().onPrepareOptionsMenu(menu)
        visit.get().onOptionsItemSelected(menu.findItem(R.id.action_favorite))
        // Pausing, stopping and destroying the activity is what this test treats as leaving the
        // page.
        visit.pause().stop().destroy()
        return BetterC2DMManager.getTags(RuntimeEnvironment.getApplication())
    }

    @Test
    fun theStarFollowsThePlayerAndTheNextVisitUnfollows() {
        League.feed("player/8", """<Player Id="8"><PlayerCard Name="Luciano Acosta"/></Player>""")
        installManifestProviders()

        // After the first visit, the tags hold exactly player_8.
        assertEquals(setOf("player_8"), visitAndTapStar())
        // the page read the favourites file it wrote on leaving: the star now unfollows
        assertEquals(emptySet<String>(), visitAndTapStar())
    }
}
