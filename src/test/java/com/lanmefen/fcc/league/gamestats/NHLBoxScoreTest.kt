/*
 * Tests the hockey and college box score screens, which share one boxscore feed shape whose sport
 * field is varied. The feed carries team names and full names, three periods plus a total, scoring
 * periods and a penalty period. The tests read the play lists back row by row and follow the
 * segment and player-stats buttons to the screens they start. They check that the right activity
 * is started and carries the game id.
 */
package com.lanmefen.fcc.league.gamestats

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.belravel.common.android.ui.menu.YinzMenuActivity
import com.belravel.nba.mobile.gamestats.boxscore.NCAABoxScoreActivity
import com.belravel.nba.mobile.gamestats.boxscore.NHLBoxScoreActivity
import com.belravel.nba.mobile.gamestats.icetracker.IcetrackerActivity
import com.belravel.nba.mobile.gamestats.player.GamePlayerFragmentActivity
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
class NHLBoxScoreTest {

    /**
     * Only the first scoring play has a <type> (PPG); the others have just a title, a description
     * and a team. Each period heading has a mainHeading and a subHeading.
     */
    private fun feed(id: String, sport: String) = League.feed("gamestats/boxscore/$id", """
        <boxscore>
          <box_state>FINAL</box_state>
          <sport>$sport</sport>
          <homeTeam><name>Cincinnati</name><full_name>Cincinnati Cyclones</full_name><triCode>CIN</triCode></homeTeam>
          <awayTeam><name>Toledo</name><full_name>Toledo Walleye</full_name><triCode>TOL</triCode></awayTeam>
          <boxData><box_state>FINAL</box_state><state>FINAL</state>
            <period column="ONE"><name>1</name><away>1</away><home>0</home></period>
            <period column="TWO"><name>2</name><away>0</away><home>2</home></period>
            <period column="THREE"><name>3</name><away>0</away><home>1</home></period>
            <period column="TOTAL"><name>T</name><away>1</away><home>3</home></period>
          </boxData>
          <scoringPeriod><mainHeading>1st period</mainHeading><subHeading>TOL 1 - 0 CIN</subHeading>
            <play><time>12:04</time><type>PPG</type><title>Ramsey</title><description>from Hamel</description><team>TOL</team></play></scoringPeriod>
          <scoringPeriod><mainHeading>2nd period</mainHeading><subHeading>CIN 2 - 0 TOL</subHeading>
            <play><time>03:10</time><title>Dunne</title><description>unassisted</description><team>CIN</team></play>
            <play><time>18:44</time><title>Lester</title><description>from Dunne</description><team>CIN</team></play></scoringPeriod>
          <penaltyPeriod><mainHeading>1st period</mainHeading><subHeading>1 penalty</subHeading>
            <play><time>08:00</time><title>Hamel</title><description>2 min tripping</description><team>TOL</team></play></penaltyPeriod>
        </boxscore>""".trimIndent())

    /** The titles of the rows of a play list: headers as "#heading", plays by title. */
    private fun rows(screen: android.app.Activity, id: Int) = screen.findViewById<LinearLayout>(id).let { list ->
        (0 until list.childCount).map { i ->
            val row = list.getChildAt(i)
            // A row with a play-title view counts as a play and yields its title. Any other row is
            // taken as a header and yields its left text prefixed with "#". A row with neither
            // view would throw.
            row.findViewById<TextView>(R.id.box_score_row_play_title)?.text?.toString()
                ?: ("#" + row.findViewById<TextView>(R.id.header_in_page_text_left).text)
        }
    }

    @Test
    fun hockeyBoxScoreListsScoringAndPenaltiesAndItsSegmentsOpenWhatTheySay() {
        // The sport is "Hockey", shown on the NHL screen.
        feed("701", "Hockey")

        val screen = startLeague<NHLBoxScoreActivity> { putExtra(YinzMenuActivity.ID_PARAM, "701") }

        // Headers here show only the mainHeading, followed by each period's play titles in order.
        assertEquals(listOf("#1st period", "Ramsey", "#2nd period", "Dunne", "Lester"), rows(screen, R.id.box_score_row_scoring_rows))
        // The penalty list has one period holding one play.
        assertEquals(listOf("#1st period", "Hamel"), rows(screen, R.id.box_score_row_penalty_rows))
        // The home total is 0+2+1 = 3.
        assertEquals("3", screen.findViewById<TextView>(R.id.box_score_row_score_period_total_home).text.toString())
        assertEquals(View.VISIBLE, screen.findViewById<View>(R.id.box_score_row_player_stats_button).visibility)

        // The two titlebar segments of the hockey screen.
        val left = screen.findViewById<TextView>(R.id.nhl_boxscore_activity_titlebar_segmented_left)
        val right = screen.findViewById<TextView>(R.id.nhl_boxscore_activity_titlebar_segmented_right)
        assertEquals(listOf("Box score", "Icetracker"), listOf(left.text.toString(), right.text.toString()))
        // The box score segment starts selected, and both segments accept taps.
        assertEquals(true, left.isSelected && left.isEnabled && right.isEnabled)
        // The Icetracker segment starts IcetrackerActivity with the same game id.
        right.performClick()
        val next = shadowOf(screen).nextStartedActivity
        assertEquals(IcetrackerActivity::class.java.name, next.component!!.className)
        assertEquals("701", next.getStringExtra(YinzMenuActivity.ID_PARAM))
    }

    @Test
    fun collegeBasketballBoxScoreShowsTwoHalvesAndAPlayByPlaySegment() {
        // The same feed with a basketball sport, shown on the college screen.
        feed("702", "Men's Basketball")

        val screen = startLeague<NCAABoxScoreActivity> { putExtra(YinzMenuActivity.ID_PARAM, "702") }

        // Reads a view's text by id as a String.
        fun text(id: Int) = screen.findViewById<TextView>(id).text.toString()
        // halves go into columns three and four
        assertEquals(listOf("1", "2", "0", "2"), listOf(R.id.box_score_row_score_label_three, R.id.box_score_row_score_label_four,
            R.id.box_score_row_score_period_three_home, R.id.box_score_row_score_period_four_home).map { text(it) })
        // The away team cell shows the full name, "Toledo Walleye", rather than "Toledo".
        assertEquals("Toledo Walleye", text(R.id.box_score_row_score_away_team))
        // On this screen the right segment reads "Play by play" instead of "Icetracker".
        assertEquals("Play by play", text(R.id.game_stats_titlebar_segmented_right))
        // Headers here join mainHeading and subHeading with " - ". Play rows count only when their
        // title view is visible, so the first play yields "PPG" (its type). The two second-period
        // plays, which have no type, drop out.
        assertEquals(listOf("#1st period - TOL 1 - 0 CIN", "PPG", "#2nd period - CIN 2 - 0 TOL"),
            screen.findViewById<LinearLayout>(R.id.box_score_row_scoring_rows).let { list ->
                (0 until list.childCount).map { list.getChildAt(it) }.mapNotNull { row ->
                    val title = row.findViewById<TextView>(R.id.box_score_row_play_title)
                    // Header rows are told apart by lacking a play-title view, and they read
                    // header_in_page_text rather than the left-hand header view.
                    when {
                        title == null -> "#" + row.findViewById<TextView>(R.id.header_in_page_text).text
                        // Hidden titles fall through to null, and mapNotNull discards them.
                        title.visibility == View.VISIBLE -> title.text.toString()
                        else -> null
                    }
                }
            })
    }

    @Test
    fun playerStatsButtonOpensTheGamesPlayerStatsTeamByTeam() {
        // The box score and a players feed share id 703, so the player screen can load the stats
        // for the same game.
        feed("703", "Hockey")
        League.feed("gamestats/players/703", """
            <players>
              <team><name>Toledo</name><player><name>Ramsey</name><statLine>1 G, 0 A</statLine></player></team>
              <team><name>Cincinnati</name><player><name>Dunne</name><statLine>1 G, 1 A</statLine></player>
                <player><name>Lester</name><statLine>1 G, 0 A</statLine></player></team>
            </players>""".trimIndent())
        val box = startLeague<NHLBoxScoreActivity> { putExtra(YinzMenuActivity.ID_PARAM, "703") }
        // Tapping the visible player-stats button starts GamePlayerFragmentActivity.
        box.findViewById<View>(R.id.box_score_row_player_stats_button).performClick()
        val intent = shadowOf(box).nextStartedActivity
        assertEquals(GamePlayerFragmentActivity::class.java.name, intent.component!!.className)

        // The new screen receives the box score's outgoing extras by copying them from the
        // captured intent.
        val screen = startLeague<GamePlayerFragmentActivity> { putExtras(intent) }

        // Each team name comes first, followed by its players as name, two spaces, then stat line,
        // in feed order.
        assertEquals(listOf("Toledo", "Ramsey  1 G, 0 A", "Cincinnati", "Dunne  1 G, 1 A", "Lester  1 G, 0 A").map { "-: $it" },
            screen.visibleTexts().filter { it.startsWith("-: ") })
    }
}
