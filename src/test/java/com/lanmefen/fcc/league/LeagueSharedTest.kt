package com.lanmefen.fcc.league

import android.widget.TextView
import com.belravel.common.android.ui.menu.YinzMenuActivity
import com.belravel.nba.mobile.gamestats.GameStatsTabActivity
import com.lanmefen.fcc.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class LeagueSharedTest {

    @Test
    fun gameStatsScreenLoadsItsBoxScoreFromTheLeagueFeed() {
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

        assertEquals("Cincinnati 2 - 1 Columbus", screen.findViewById<TextView>(R.id.game_stats_tab_teams).text.toString())
        assertEquals("Sat, Mar 7", screen.findViewById<TextView>(R.id.game_stats_tab_date).text.toString())
        assertEquals(1, screen.selectedType)
    }
}
