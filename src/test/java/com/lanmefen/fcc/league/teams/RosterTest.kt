/*
 * Checks the sorted roster, the coaching staff and the team statistics screens against fed roster
 * XML. Each screen fills asynchronously, so the test waits for the expected row count before
 * reading texts. It then clicks a row and checks which player, if any, is opened.
 */
package com.lanmefen.fcc.league.teams

import android.widget.LinearLayout
import android.widget.ListView
import android.widget.TextView
import com.belravel.common.android.ui.StatGroupHeaderCell
import com.belravel.common.android.ui.StatGroupStatCell
import com.belravel.common.android.ui.menu.YinzMenuActivity
import com.belravel.nba.mobile.roster.CoachRosterActivity
import com.belravel.nba.mobile.roster.RedesignedSortRosterActivity
import com.belravel.nba.mobile.statistics.TeamStatisticsActivity
import com.belravel.nba.mobile.statistics.player.PlayerActivity
import com.lanmefen.fcc.R
import com.lanmefen.fcc.league.League
import com.lanmefen.fcc.league.startLeague
import com.lanmefen.fcc.schedule.texts
import com.lanmefen.fcc.waitUntil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class RosterTest {

    @Test
    fun rosterShowsItsSectionsAndOpensAPlayerWhileTheCoachesOpenNothing() {
        // Kubo has a Height and Celentano has none; only Number and Position reach the checked
        // views.
        League.feed("roster/sorted", """
            <Roster>
              <Section Heading="Forwards"><Player Id="9" Name="Kubo" Number="7" Position="F" Height="5-9"/></Section>
              <Section Heading="Keepers"><Player Id="18" Name="Celentano" Number="18" Position="GK"/></Section>
            </Roster>""".trimIndent())
        League.feed("roster/coaches", """
            <Roster><Section Heading="Staff"><Player Id="c1" Name="P. Noonan" PositionLong="Head Coach"/></Section></Roster>""")

        // Started through League.start with the class, passing the team id under the activity's
        // own extra key.
        val roster = League.start(RedesignedSortRosterActivity::class.java) {
            putExtra(RedesignedSortRosterActivity.EXTRA_TEAM_ID, "t1")
        }
        val frame = roster.findViewById<LinearLayout>(R.id.team_list_frame)
        // Two section headings plus one player each make 4 children: Forwards, Kubo, Keepers,
        // Celentano.
        assertTrue(waitUntil { frame.childCount == 4 })
        assertEquals(listOf("Forwards", "Keepers"), frame.texts(R.id.header_in_page_text))
        assertEquals(listOf("Kubo", "Celentano"), frame.texts(R.id.roster_player_name))
        // Number and Position are joined with two spaces, so 7 and F give "7  F".
        assertEquals("7  F", frame.getChildAt(1).findViewById<TextView>(R.id.roster_player_number).text.toString())
        // Child 3 is Celentano, so PlayerActivity receives his Id "18".
        frame.getChildAt(3).performClick()
        val player = shadowOf(roster).nextStartedActivity
        assertEquals(PlayerActivity::class.java.name, player.component?.className)
        assertEquals("18", player.getStringExtra(YinzMenuActivity.ID_PARAM))

        // No extras are passed; the rows come from the "roster/coaches" feed.
        val coaches = League.start(CoachRosterActivity::class.java)
        val staff = coaches.findViewById<LinearLayout>(R.id.team_list_frame)
        // One heading and one coach make 2 children.
        assertTrue(waitUntil { staff.childCount == 2 })
        assertEquals("P. Noonan", staff.getChildAt(1).findViewById<TextView>(R.id.roster_player_name).text.toString())
        // For a coach, PositionLong fills the number view.
        assertEquals("Head Coach", staff.getChildAt(1).findViewById<TextView>(R.id.roster_player_number).text.toString())
        staff.getChildAt(1).performClick()
        // A coach row starts no activity.
        assertNull(shadowOf(coaches).nextStartedActivity)
    }

    @Test
    fun teamStatisticsListThePlayersBySectionAndOpenAPlayer() {
        League.feed("team/statistics/t1", """
            <Roster>
              <Section Heading="Goals"><Player Id="10" Name="Acosta" Number="10"/><Player Id="9" Name="Kubo" Number="7"/></Section>
            </Roster>""".trimIndent())

        val screen = startLeague<TeamStatisticsActivity> { putExtra("team stats activity extra team id", "t1") }
        val list = screen.findViewById<ListView>(android.R.id.list)
        // The adapter holds the heading and then each player, so 1 + 2 = 3 items.
        assertTrue(waitUntil { list.adapter.count == 3 })
        val header = list.adapter.getView(0, null, list)
        assertEquals("Goals", (header as StatGroupHeaderCell).header.text.toString())
        // Position 2 is Kubo: the heading is at 0 and Acosta at 1.
        val row = list.adapter.getView(2, null, list) as StatGroupStatCell
        assertEquals("Kubo", row.name.text.toString())
        // The click passes Kubo's Id "9", not his Number "7".
        list.performItemClick(row, 2, 2L)
        val player = shadowOf(screen).nextStartedActivity
        assertEquals("9", player.getStringExtra(YinzMenuActivity.ID_PARAM))
    }

}
