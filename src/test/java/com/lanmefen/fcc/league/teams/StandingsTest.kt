/*
 * Checks two standings screens fed the same XML. The tab screen shows the tables of one kind at a
 * time, while the ladder shows them all with a line under the team at dividerIndex. Both are read
 * through tables(), which turns the frame into headings and first-column texts.
 */
package com.lanmefen.fcc.league.teams

import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TableLayout
import android.widget.TableRow
import android.widget.TextView
import com.belravel.nba.mobile.standings.NrlStandingsActivity
import com.belravel.nba.mobile.standings.StandingsTabActivity
import com.lanmefen.fcc.R
import com.lanmefen.fcc.league.League
import com.lanmefen.fcc.league.startLeague
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The standings with a tab per kind of table, and the ladder with all tables on one page. */
@RunWith(RobolectricTestRunner::class)
class StandingsTest {

    /**
     * Returns the attributes and body of a table element, without its name or opening bracket, so
     * the caller writes "<conference ${table(...)}" and closes the tag itself. table("Central",
     * "CIN") gives heading "Central", dividerIndex -1, a Team/PTS header and one CIN row with 3.
     */
    private fun table(heading: String, vararg teams: String, divider: Int = -1) =
        "heading=\"$heading\" dividerIndex=\"$divider\"><header><column>Team</column><column>PTS</column></header>" +
            teams.joinToString("") { "<team id=\"$it\"><column>$it</column><column>3</column></team>" }

    /** Each table on the page: its heading and the first cell of each row (the header row first). */
    private fun LinearLayout.tables(): List<String> = (0 until childCount).mapNotNull { i ->
        val child = getChildAt(i)
        // A child with a heading gives the heading text. Otherwise a standings table gives its
        // rows' first cells joined by commas, using "-" for a row that is not a TableRow starting
        // with a TextView. Children with neither are dropped.
        child.findViewById<TextView>(R.id.header_in_page_text)?.text?.toString()
            ?: child.findViewById<TableLayout>(R.id.team_standings_table)?.let { t ->
                (0 until t.childCount).joinToString(",") {
                    ((t.getChildAt(it) as? TableRow)?.getChildAt(0) as? TextView)?.text?.toString() ?: "-"
                }
            }
    }

    @Test
    fun standingsShowTheSelectedKindOfTablesAndTheLadderShowsThemAllWithTheCutOffLine() {
        League.feed("lfp/standings", """
            <standings>
              <conference ${table("East", "CIN", "CLB", divider = 0)}</conference>
              <division ${table("Central", "CIN")}</division>
            </standings>""".trimIndent())

        val tabs = startLeague<StandingsTabActivity>()
        val frame = tabs.findViewById<LinearLayout>(R.id.team_list_frame)
        // The first tab shows only the conference table.
        assertEquals(listOf("East", "Team,CIN,CLB"), frame.tables())
        val bar = tabs.findViewById<ViewGroup>(R.id.team_list_tabs)
        assertEquals(listOf("Conference", "Division"), (0 until bar.childCount).map { (bar.getChildAt(it) as TextView).text.toString() })
        // The second tab swaps in the division table.
        bar.getChildAt(1).performClick()
        assertEquals(listOf("Central", "Team,CIN"), frame.tables())

        // dividerIndex 0 adds a row with no text after CIN, the row at index 0, and tables()
        // writes that row as "-". The division's -1 adds none.
        val ladder = startLeague<NrlStandingsActivity>()
        // every table, the conference with its line under the first team
        assertEquals(listOf("East", "Team,CIN,-,CLB", "Central", "Team,CIN"),
            ladder.findViewById<LinearLayout>(R.id.team_list_frame).tables())
    }
}
