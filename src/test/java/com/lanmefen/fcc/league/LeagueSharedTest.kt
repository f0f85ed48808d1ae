/*
 * Robolectric tests of two shared league screens. Each test first puts an XML feed under the path
 * the screen will request, using League.feed, and then starts the screen with startLeague, which
 * waits for the first load before any view is read. The box score test checks that the teams line
 * is built from the home name and score, then the away score and name, and that the selected-type
 * extra reaches the activity. The media test finds a row by its visible title and clicks it, then
 * checks the item passed to the next screen and the read flag kept per item id.
 */
package com.lanmefen.fcc.league

import android.widget.TextView
import com.belravel.common.android.ui.menu.YinzMenuActivity
import com.belravel.common.android.model.MediaItem
import com.belravel.nba.mobile.gamestats.GameStatsTabActivity
import com.belravel.nba.mobile.media.MediaActivity
import com.lanmefen.fcc.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class LeagueSharedTest {

    @Test
    fun gameStatsScreenLoadsItsBoxScoreFromTheLeagueFeed() {
        // The feed must exist before the screen starts, because startLeague returns only after
        // that first load has finished.
        League.feed("gamestats/boxscore/77", """
            <boxscore>
              <box_state>FINAL</box_state>
              <game_state>FULL TIME</game_state>
              <date_formatted>Sat, Mar 7</date_formatted>
              <homeTeam><name>Cincinnati</name><score>2</score></homeTeam>
              <awayTeam><name>Columbus</name><score>1</score></awayTeam>
            </boxscore>""".trimIndent())

        val screen = startLeague<GameStatsTabActivity> {
            putExtra(YinzMenuActivity.ID_PARAM, "77")
            putExtra(GameStatsTabActivity.EXTRA_SELECTED_TYPE, 1)
        }

        // Home side first: home score 2 and away score 1 give the name, then "2 - 1", then the
        // away name.
        assertEquals("Cincinnati 2 - 1 Columbus", screen.findViewById<TextView>(R.id.game_stats_tab_teams).text.toString())
        assertEquals("Sat, Mar 7", screen.findViewById<TextView>(R.id.game_stats_tab_date).text.toString())
        assertEquals(1, screen.selectedType)
    }

    @Test
    fun mediaScreenListsTheFeedAndOpensAnItemAsRead() {
        League.feed("player/news/9", """
            <mediaList>
              <media><id>m1</id><title>Hat-trick for the number 9</title><type>VIDEO</type></media>
              <media><id>m2</id><title>Training notes</title><type>ARTICLE</type><description>Before the derby</description></media>
            </mediaList>""".trimIndent())

        val screen = startLeague<MediaActivity> { putExtra(YinzMenuActivity.PATH_PARAM, "player/news/9") }
        val rows = ArrayList<android.view.View>()
        // The row is found by its shown title, so list positions don't matter, and single() fails
        // if the title appears twice.
        screen.window.decorView.findViewsWithText(rows, "Training notes", android.view.View.FIND_VIEWS_WITH_TEXT)
        val row = rows.single()
        // The item is checked as unread before the click, so the later assertTrue shows that the
        // click itself marked it.
        assertFalse(MediaActivity.isItemRead("m2", screen))
        row.performClick()

        // Robolectric records started activities instead of launching them, and
        // nextStartedActivity pops the intent the click produced.
        val opened = shadowOf(screen).nextStartedActivity
        assertEquals("m2", (opened.getSerializableExtra(MediaActivity.EXTRA_MEDIA_ITEM) as MediaItem).id)
        assertTrue(MediaActivity.isItemRead("m2", screen))
        // Only the clicked id is marked as read; m1 stays unread.
        assertFalse(MediaActivity.isItemRead("m1", screen))
    }
}
