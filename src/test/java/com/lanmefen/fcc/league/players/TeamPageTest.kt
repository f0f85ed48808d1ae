/*
 * Drives the team screen from a registered team feed and checks both what it renders and where its
 * taps lead. Each test registers XML under team/<id> and launches TeamActivity with that id as
 * EXTRA_ID, then reads views by resource id. Taps are checked through the shadow's queue of
 * started intents. Each intent is taken off that queue right after its click, so the order of
 * reads must follow the order of clicks.
 */
package com.lanmefen.fcc.league.players

import android.view.ViewGroup
import android.widget.GridLayout
import android.widget.TableLayout
import android.widget.TableRow
import android.widget.TextView
import com.belravel.common.android.ui.menu.YinzMenuActivity
import com.belravel.nba.mobile.gamestats.scores.Team
import com.belravel.nba.mobile.calendar.CalendarActivity
import com.belravel.nba.mobile.injury.InjuryActivity
import com.belravel.nba.mobile.roster.RedesignedSortRosterActivity
import com.belravel.nba.mobile.statistics.player.TabletPlayerActivity
import com.belravel.nba.mobile.statistics.team.TeamActivity
import com.lanmefen.fcc.R
import com.lanmefen.fcc.league.League
import com.lanmefen.fcc.league.startLeague
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class TeamPageTest {

    /**
     * Builds one Leader element with a home and an away player. The Id is the lower-cased name, so
     * a home name "Xy" gives Id="xy". Only the home player gets an ImageUrl.
     */
    private fun leader(title: String, home: String, away: String) = """
        <Leader Title="$title"><Home Id="${home.lowercase()}" Name="$home" Stat0="9" ImageUrl="http://127.0.0.1:1/$home.png"/>
          <Away Id="${away.lowercase()}" Name="$away" Stat0="3"/></Leader>"""

    @Test
    fun teamPageShowsTheFeedAndItsButtonsOpenTheirScreens() {
        League.feed("team/cin", """
            <team><id>cin</id><name>FC Cincinnati</name><tricode>CIN</tricode>
              <division heading="East"><header><column>Team</column><column>Pts</column></header>
                <team id="cin"><column>CIN</column><column>52</column></team>
                <team id="clb"><column>CLB</column><column>48</column></team></division>
              <leaders>${leader("Goals", "Acosta", "Rival")}${leader("Assists", "Evander", "Other")}</leaders>
            </team>""".trimIndent())

        val screen = startLeague<TeamActivity> { putExtra(TeamActivity.EXTRA_ID, "cin") }

        assertEquals("FC Cincinnati", screen.findViewById<TextView>(R.id.team_stats_team_name).text.toString())
        // The division heading "East" is shown upper-cased, with " DIVISION" added.
        assertEquals("EAST DIVISION", screen.findViewById<TextView>(R.id.team_stats_team_division).text.toString())
        val table = screen.findViewById<TableLayout>(R.id.team_standings_table)
        // Three rows: the header row plus one row for each of the division's two team elements.
        assertEquals(3, table.childCount)
        // Row 2 is the second team. Its first cell holds that team's first column value.
        assertEquals("CLB", ((table.getChildAt(2) as TableRow).getChildAt(0) as TextView).text.toString())
        // the team's own (home) leader of each category
        val leaders = screen.findViewById<GridLayout>(R.id.leaders_frame)
        // Two Leader categories give two grid cells, and each cell shows the home player's name.
        assertEquals(2, leaders.childCount)
        assertEquals("Acosta", leaders.getChildAt(0).findViewById<TextView>(R.id.leader_view_player_name).text.toString())

        // a leader tap opens the redesigned player page, which reads the id and the image extra
        leaders.getChildAt(0).performClick()
        // nextStartedActivity removes the next recorded start from the shadow's queue, so each
        // read must come right after the click that caused it.
        val player = shadowOf(screen).nextStartedActivity
        assertEquals(TabletPlayerActivity::class.java.name, player.component?.className)
        // The id extra is the lower-cased home name made by leader(), and the image extra is that
        // home player's ImageUrl.
        assertEquals("acosta", player.getStringExtra(YinzMenuActivity.ID_PARAM))
        assertEquals("http://127.0.0.1:1/Acosta.png", player.getStringExtra(TabletPlayerActivity.IMAGE_URL))

        // built-in buttons, two a row: Statistics, Roster | Schedule (a team id came)
        val buttons = screen.findViewById<ViewGroup>(R.id.team_activity_button_layout)
        (buttons.getChildAt(0) as ViewGroup).getChildAt(1).performClick()
        val roster = shadowOf(screen).nextStartedActivity
        assertEquals(RedesignedSortRosterActivity::class.java.name, roster.component?.className)
        assertEquals("cin", roster.getStringExtra(RedesignedSortRosterActivity.EXTRA_TEAM_ID))
        (buttons.getChildAt(1) as ViewGroup).getChildAt(0).performClick()
        val calendar = shadowOf(screen).nextStartedActivity
        assertEquals(CalendarActivity::class.java.name, calendar.component?.className)
        // The calendar gets the whole Team as a Serializable extra under this literal key, and it
        // carries the id and name from the feed.
        val team = calendar.getSerializableExtra("CalendarActivity team data") as Team
        assertEquals("cin", team.id)
        assertEquals("FC Cincinnati", team.name)

        // the shipped team configuration turns on the buttons whose screens the app has
        val labels = (0 until buttons.childCount).flatMap { r -> (buttons.getChildAt(r) as ViewGroup).let { row ->
            (0 until row.childCount).map { row.getChildAt(it).findViewById<TextView>(R.id.button_item_box_text).text.toString() } } }
        // The first three labels are the built-in Statistics, Roster and Schedule, and drop(3)
        // leaves the configured ones in order. Counting two per row: 0 Statistics, 1 Roster, 2
        // Schedule, 3 Lines, 4 Coaches, 5 Front office, 6 Injuries. Injuries is therefore row 3,
        // child 0, which is clicked next.
        assertEquals(listOf(R.string.lines, R.string.coaches, R.string.front_office, R.string.injuries_caps, R.string.scores)
            .map { screen.getString(it) }, labels.drop(3))
        (buttons.getChildAt(3) as ViewGroup).getChildAt(0).performClick()
        val injuries = shadowOf(screen).nextStartedActivity
        assertEquals(InjuryActivity::class.java.name, injuries.component?.className)
        assertEquals("cin", injuries.getStringExtra(YinzMenuActivity.ID_PARAM))
    }

    @Test
    fun aTeamWithoutADivisionStillShowsItsPage() {
        // A feed with no division or leaders element must still show the team name.
        League.feed("team/clb", "<team><id>clb</id><name>Columbus Crew</name><tricode>CLB</tricode></team>")

        val screen = startLeague<TeamActivity> { putExtra(TeamActivity.EXTRA_ID, "clb") }

        assertEquals("Columbus Crew", screen.findViewById<TextView>(R.id.team_stats_team_name).text.toString())
    }
}
