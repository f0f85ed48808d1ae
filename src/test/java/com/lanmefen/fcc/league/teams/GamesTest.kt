/*
 * Checks two game lists against fed XML: the scores screen and one team's game-tracker schedule.
 * Each block feeds the data, starts the screen, reads the texts of the shown rows, then clicks
 * rows and checks the intent that was started.
 */
package com.lanmefen.fcc.league.teams

import android.content.Intent
import android.widget.LinearLayout
import android.widget.TextView
import com.belravel.common.android.ui.menu.YinzMenuActivity
import com.belravel.nba.mobile.gamestats.boxscore.BoxScoreActivity
import com.belravel.nba.mobile.gamestats.schedule.GamestatsScheduleActivity
import com.belravel.nba.mobile.scores.ScoresActivity
import com.lanmefen.fcc.R
import com.lanmefen.fcc.league.League
import com.lanmefen.fcc.league.startLeague
import com.lanmefen.fcc.schedule.texts
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The scores and the game tracker's schedule: lists of games that open a game. */
@RunWith(RobolectricTestRunner::class)
class GamesTest {

    /**
     * Joins the component class, the ID extra and the data URI with spaces. Kotlin concatenation
     * writes a missing part as "null", so "BoxScoreActivity g1 null" means the box score of g1
     * with no URI.
     */
    private fun Intent.describe() = component?.className + " " + getStringExtra(YinzMenuActivity.ID_PARAM) + " " + data

    @Test
    fun scoresAndTheGameTrackerListTheirGamesAndOpenThem() {
        // g1 is finished, with scores and no button. g2 is upcoming and carries a Preview button,
        // and a click on it opens its ycUrl.
        League.feed("gamestats/scores", """
            <scores>
              <game><game_id>g1</game_id><state_string>FT</state_string>
                <home_team><triCode>CIN</triCode><score>2</score></home_team><away_team><triCode>NYC</triCode><score>1</score></away_team></game>
              <game><game_id>g2</game_id><state_string>7:30 PM</state_string>
                <home_team><triCode>ATL</triCode></home_team><away_team><triCode>MIA</triCode></away_team>
                <button><title>Preview</title><ycUrl>https://club.example/preview</ycUrl></button></game>
            </scores>""".trimIndent())
        League.feed("gamestats/schedule/t1", """
            <schedule>
              <game><id>s1</id><home>true</home><opponentTriCode>CLB</opponentTriCode><date_formatted>Aug 2</date_formatted><result>W 2-0</result></game>
              <game><id>s2</id><home>false</home><opponentTriCode>TOR</opponentTriCode><date_formatted>Aug 9</date_formatted><time_formatted>7:30 PM</time_formatted></game>
            </schedule>""".trimIndent())

        // This extra supplies the label shown on games that have no button of their own.
        val scores = startLeague<ScoresActivity> { putExtra("Extra default button link label", "Box score") }
        val games = scores.findViewById<LinearLayout>(R.id.team_list_frame)
        // Away teams come on the left and home teams on the right, so g1 is CIN at home against
        // NYC.
        assertEquals(listOf("NYC", "MIA"), games.texts(R.id.schedule_item_left_team))
        assertEquals(listOf("CIN", "ATL"), games.texts(R.id.schedule_item_right_team))
        // a game without buttons gets the default label; one with a button, the button's title
        assertEquals(listOf("Box score", "Preview"), games.texts(R.id.button_item_box_text))
        // Children 1 and 3 are the rows of g1 and g2. A game without a button opens the box score,
        // keyed by its game_id.
        games.getChildAt(1).performClick()
        assertEquals(BoxScoreActivity::class.java.name + " g1 null", shadowOf(scores).nextStartedActivity.describe())
        games.getChildAt(3).performClick()
        // The button's ycUrl becomes the data of the started intent.
        assertEquals("https://club.example/preview", shadowOf(scores).nextStartedActivity.dataString)

        // The team id t1 matches the fed path "gamestats/schedule/t1".
        val tracker = startLeague<GamestatsScheduleActivity> { putExtra("gametracker teamid", "t1") }
        val rows = tracker.findViewById<LinearLayout>(R.id.team_list_frame)
        // home true shows "vs." and false shows "@". A game with a result shows the result, and
        // one without shows its time.
        assertEquals(listOf("vs.", "@"), rows.texts(R.id.team_last_game_at))
        assertEquals(listOf("CLB", "TOR"), rows.texts(R.id.team_last_game_opponent))
        assertEquals(listOf("W 2-0", "7:30 PM"), rows.texts(R.id.team_last_game_result))
        // Here the second child is s2, so the tracker's rows start at child 0.
        rows.getChildAt(1).performClick()
        assertEquals(BoxScoreActivity::class.java.name + " s2 null", shadowOf(tracker).nextStartedActivity.describe())
    }
}
