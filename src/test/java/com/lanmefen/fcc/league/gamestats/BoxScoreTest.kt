/*
 * Robolectric tests for the box score screen and the play-by-play screen it links to. `feed`
 * serves a boxscore document under gamestats/boxscore/<id>, built from `period` elements and
 * optional stat sections. The activity is started with that id in ID_PARAM. The tests check the
 * period table, the stat graph and the segment buttons across FINAL, CURRENT and PREVIEW games.
 * `text` and `shown` read single views by id.
 */
package com.lanmefen.fcc.league.gamestats

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.belravel.common.android.ui.menu.YinzMenuActivity
import com.belravel.nba.mobile.gamestats.boxscore.BoxScoreActivity
import com.belravel.nba.mobile.gamestats.boxscore.LinearGraphStatView
import com.belravel.nba.mobile.gamestats.gameflow.GameFlowActivity
import com.belravel.nba.mobile.gamestats.plays.PlayByPlayActivity
import com.lanmefen.fcc.R
import com.lanmefen.fcc.league.League
import com.lanmefen.fcc.league.startLeague
import org.junit.Assert.assertEquals
import com.lanmefen.fcc.visibleTexts
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class BoxScoreTest {

    /**
     * The column attribute picks the table slot (ONE to FOUR, OT or TOTAL). name is the column
     * label, and away and home are the scores.
     */
    private fun period(column: String, name: String, away: String, home: String) =
        "<period column=\"$column\"><name>$name</name><away>$away</away><home>$home</home></period>"

    /**
     * The state appears three times: as box_state at the top, and as both box_state and state
     * inside boxData. The top-level triCodes are lower case while boxData's are upper case, and
     * the assertions expect upper case. stats defaults to empty, so games without stat sections
     * get no statsSection elements.
     */
    private fun feed(id: String, state: String, periods: String, stats: String = "") = League.feed("gamestats/boxscore/$id", """
        <boxscore>
          <box_state>$state</box_state>
          <date_formatted>Sat, Mar 7</date_formatted>
          <date_formatted_dow>Saturday</date_formatted_dow>
          <time_formatted>7:30 PM</time_formatted>
          <homeTeam><name>Cincinnati</name><triCode>cin</triCode><record>3-1-0</record></homeTeam>
          <awayTeam><name>Columbus</name><triCode>clb</triCode><record>2-2-0</record></awayTeam>
          <boxData><box_state>$state</box_state><state>$state</state><homeTeam>CIN</homeTeam><awayTeam>CLB</awayTeam>$periods</boxData>
          $stats
        </boxscore>""".trimIndent())

    /**
     * Returns the view's text as a String so it can be compared with string literals.
     */
    private fun BoxScoreActivity.text(id: Int) = findViewById<TextView>(id).text.toString()
    /**
     * True only for VISIBLE, so INVISIBLE and GONE both count as not shown.
     */
    private fun BoxScoreActivity.shown(id: Int) = findViewById<View>(id).visibility == View.VISIBLE

    @Test
    fun finalBoxScoreShowsThePeriodTableTheStatGraphsAndOpensTheGameFlow() {
        // Away scores sum to 0+1+0+1+0 = 2 and home scores to 1+0+1+0+1 = 3, matching the TOTAL
        // period. The stats form two sections holding three stats, and only Shots carries
        // awayValue and homeValue.
        feed("501", "FINAL",
            period("ONE", "1", "0", "1") + period("TWO", "2", "1", "0") + period("THREE", "3", "0", "1") +
                period("FOUR", "4", "1", "0") + period("OT", "OT", "0", "1") + period("TOTAL", "T", "2", "3"),
            """<statsSection><stat><name>Shots</name><away>9</away><home>14</home><awayValue>9</awayValue><homeValue>14</homeValue></stat>
                 <stat><name>Corners</name><away>3</away><home>6</home></stat></statsSection>
               <statsSection><stat><name>Fouls</name><away>11</away><home>8</home></stat></statsSection>""")

        // The id "501" selects the feed path gamestats/boxscore/501 registered above.
        val screen = startLeague<BoxScoreActivity> { putExtra(YinzMenuActivity.ID_PARAM, "501") }

        // Each row reads the team code, periods one to four, OT, then the total.
        assertEquals(listOf("CLB", "0", "1", "0", "1", "0", "2"),
            listOf(R.id.box_score_row_score_away_team, R.id.box_score_row_score_period_one_away, R.id.box_score_row_score_period_two_away,
                R.id.box_score_row_score_period_three_away, R.id.box_score_row_score_period_four_away,
                R.id.box_score_row_score_period_ot_away, R.id.box_score_row_score_period_total_away).map { screen.text(it) })
        assertEquals(listOf("CIN", "1", "0", "1", "0", "1", "3"),
            listOf(R.id.box_score_row_score_home_team, R.id.box_score_row_score_period_one_home, R.id.box_score_row_score_period_two_home,
                R.id.box_score_row_score_period_three_home, R.id.box_score_row_score_period_four_home,
                R.id.box_score_row_score_period_ot_home, R.id.box_score_row_score_period_total_home).map { screen.text(it) })
        assertEquals("FINAL", screen.text(R.id.box_score_row_score_state))
        // The OT label frame shows because an OT period is present. The CURRENT test below has
        // none and hides it.
        assertEquals(true, screen.shown(R.id.box_score_row_score_label_ot_frame))
        // A FINAL game hides the schedule card.
        assertEquals(false, screen.shown(R.id.box_score_schedule_item_view))

        // labels, three stats in two sections with one spacer between them
        val graph = screen.findViewById<LinearLayout>(R.id.graph_frame)
        // The graph's five children are the label row at 0, Shots at 1, Corners at 2, the section
        // spacer at 3 and Fouls at 4.
        assertEquals(5, graph.childCount)
        assertEquals("CLB", screen.text(R.id.box_score_graph_away_team))
        assertEquals(3, (0 until graph.childCount).count { graph.getChildAt(it) is LinearGraphStatView })
        // Index 3 is the spacer between the two stat sections.
        assertEquals(true, graph.getChildAt(3) !is LinearGraphStatView)

        // The left segment opens the game flow and passes the same game id on.
        screen.findViewById<View>(R.id.box_button_left).performClick()
        val next = shadowOf(screen).nextStartedActivity
        assertEquals(GameFlowActivity::class.java.name, next.component!!.className)
        assertEquals("501", next.getStringExtra(YinzMenuActivity.ID_PARAM))
    }

    @Test
    fun periodTableHidesOvertimeAndKeepsAMissingFourthPeriodBlank() {
        // This CURRENT game has only three periods plus a total, and it uses its own labels "1st"
        // to "3rd".
        feed("502", "CURRENT", period("ONE", "1st", "2", "0") + period("TWO", "2nd", "0", "0") +
            period("THREE", "3rd", "1", "1") + period("TOTAL", "T", "3", "1"))

        val screen = startLeague<BoxScoreActivity> { putExtra(YinzMenuActivity.ID_PARAM, "502") }

        // Labels come from the feed's period names where a period exists. The fourth column has no
        // period, so it keeps "4".
        assertEquals(listOf("1st", "2nd", "3rd", "4", "T"), listOf(R.id.box_score_row_score_label_one, R.id.box_score_row_score_label_two,
            R.id.box_score_row_score_label_three, R.id.box_score_row_score_label_four, R.id.box_score_row_score_label_total).map { screen.text(it) })
        // The away total is 2+0+1 = 3.
        assertEquals("3", screen.text(R.id.box_score_row_score_period_total_away))
        // Without an OT period, both the OT label and the home OT cell are hidden.
        assertEquals(false, screen.shown(R.id.box_score_row_score_label_ot_frame))
        assertEquals(false, screen.shown(R.id.box_score_row_score_period_ot_home_frame))
        // The segment buttons show for a CURRENT game; the preview test below hides them.
        assertEquals(true, screen.shown(R.id.box_button_group))
    }

    @Test
    fun previewShowsTheScheduleCardInsteadOfThePeriodTable() {
        // A preview carries no periods at all.
        feed("503", "PREVIEW", "")

        val screen = startLeague<BoxScoreActivity> { putExtra(YinzMenuActivity.ID_PARAM, "503") }

        // For PREVIEW, the schedule card replaces the full score row and the buttons.
        assertEquals(true, screen.shown(R.id.box_score_schedule_item_view))
        assertEquals(false, screen.shown(R.id.box_score_row_score_full))
        assertEquals(false, screen.shown(R.id.box_button_group))
        // The away team (Columbus) sits on the left and the home team on the right. The time side
        // shows the day name and the time, not the short date.
        assertEquals(listOf("Columbus", "2-2-0", "Cincinnati", "3-1-0", "Saturday", "7:30 PM"),
            listOf(R.id.schedule_item_left_team, R.id.schedule_item_left_team_record, R.id.schedule_item_right_team,
                R.id.schedule_item_right_team_record, R.id.schedule_item_left_time, R.id.schedule_item_right_time).map { screen.text(it) })
    }

    @Test
    fun playByPlayOpenedFromTheRightSegmentListsThePlaysOfEveryPeriod() {
        // Two periods with one play each. type HOME or AWAY decides which triCode is shown.
        League.feed("gamestats/plays/504", """
            <plays>
              <homeTeam><triCode>CIN</triCode><name>Cincinnati</name></homeTeam>
              <awayTeam><triCode>CLB</triCode><name>Columbus</name></awayTeam>
              <period><play><time>12</time><type>HOME</type><game_score>1-0</game_score><playerName>Acosta</playerName><playType>GOAL</playType></play></period>
              <period><play><time>71</time><type>AWAY</type><game_score>1-1</game_score><playerName>Zelarayan</playerName><playType>PENALTY</playType></play></period>
            </plays>""".trimIndent())

        // the extras BoxScoreActivity.onRightButtonClicked puts on its Intent
        val screen = startLeague<PlayByPlayActivity> { putExtra("YinzMenuActivity id param", "504") }

        // Each row reads time with a minute mark, team code, player, play type in brackets, then
        // the score. Only rows starting with "-: " are compared.
        assertEquals(listOf("-: 12'  CIN  Acosta (GOAL)  1-0", "-: 71'  CLB  Zelarayan (PENALTY)  1-1"),
            screen.visibleTexts().filter { it.startsWith("-: ") })
    }
}
