/*
 * Tests the scoring timeline screen, fed from gamestats/plays/<id>. The screen's frame holds a row
 * for each minute up to the period's lastPlayTime, with spacer and play rows for each goal. `rows`
 * flattens the frame to player names, with "-" for any row that has no player. A feed with an
 * unavailable message shows that text instead.
 */
package com.lanmefen.fcc.league.gamestats

import android.widget.LinearLayout
import android.widget.TextView
import com.belravel.common.android.ui.menu.YinzMenuActivity
import com.belravel.nba.mobile.timeline.TimelineActivity
import com.lanmefen.fcc.R
import com.lanmefen.fcc.league.League
import com.lanmefen.fcc.league.startLeague
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class TimelineTest {

    /**
     * Builds a GOAL play at the given minute. type HOME or AWAY picks the side.
     */
    private fun play(time: String, type: String, score: String, player: String) =
        "<play><time>$time</time><type>$type</type><game_score>$score</game_score><playerName>$player</playerName><playType>GOAL</playType></play>"

    /**
     * A row without a player view (an empty minute or a spacer) reads as "-".
     */
    private fun TimelineActivity.rows() = findViewById<LinearLayout>(R.id.timeline_frame).let { frame ->
        (0 until frame.childCount).map { frame.getChildAt(it).findViewById<TextView>(R.id.timeline_scoring_play_player)?.text?.toString() ?: "-" }
    }

    @Test
    fun timelineDrawsOneRowPerMinuteWithTheScoringPlaysOfEachSide() {
        // lastPlayTime 4 gives minute rows 0 to 4. Five minute rows plus one spacer per play for
        // three plays gives nine rows. Two plays share minute 1.
        League.feed("gamestats/plays/601", """
            <plays>
              <homeTeam><triCode>CIN</triCode><name>Cincinnati</name></homeTeam>
              <awayTeam><triCode>CLB</triCode><name>Columbus</name></awayTeam>
              <period><lastPlayTime>4</lastPlayTime>
                ${play("1", "HOME", "1-0", "Acosta")}${play("1", "AWAY", "1-1", "Zelarayan")}${play("3", "HOME", "2-1", "Brenner")}
              </period>
            </plays>""".trimIndent())

        // The id "601" selects the plays feed path registered above.
        val screen = startLeague<TimelineActivity> { putExtra(YinzMenuActivity.ID_PARAM, "601") }

        // The team name fields show full names, not triCodes.
        assertEquals("Cincinnati", screen.findViewById<TextView>(R.id.timeline_home_team_name).text.toString())
        assertEquals("Columbus", screen.findViewById<TextView>(R.id.timeline_away_team_name).text.toString())
        // minute 0 empty; minute 1 two plays, each after a spacer; minute 2 empty; minute 3 one play; minute 4 empty
        assertEquals(listOf("-", "-", "Acosta", "-", "Zelarayan", "-", "-", "Brenner", "-"), screen.rows())
    }

    @Test
    fun gameWithoutPlaysShowsTheFeedsMessage() {
        // No periods, only an unavailable message.
        League.feed("gamestats/plays/602", """
            <plays>
              <homeTeam><triCode>CIN</triCode><name>Cincinnati</name></homeTeam>
              <awayTeam><triCode>CLB</triCode><name>Columbus</name></awayTeam>
              <unavailable>No goals yet</unavailable>
            </plays>""".trimIndent())

        val screen = startLeague<TimelineActivity> { putExtra(YinzMenuActivity.ID_PARAM, "602") }

        // The unavailable element's text fills the message view.
        assertEquals("No goals yet", screen.findViewById<TextView>(R.id.timeline_plays_unavailable_message).text.toString())
    }
}
