/*
 * Checks the injury report and the depth chart. Each is fed an XML list of players and started,
 * and then its row texts and the ID passed on a click are compared.
 */
package com.lanmefen.fcc.league.teams

import android.widget.LinearLayout
import android.widget.TextView
import com.belravel.common.android.ui.menu.YinzMenuActivity
import com.belravel.nba.mobile.depth.DepthChartActivity
import com.belravel.nba.mobile.injury.InjuryActivity
import com.lanmefen.fcc.R
import com.lanmefen.fcc.league.startLeague
import com.lanmefen.fcc.schedule.texts
import com.lanmefen.fcc.league.League
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The injury report and the depth chart: lists of the team's players. */
@RunWith(RobolectricTestRunner::class)
class PlayerListsTest {

    @Test
    fun injuriesOfTheTeamShowEachPlayersInjuryAndStatusAndOpenThePlayer() {
        League.feed("injuries/t1", """
            <Injuries>
              <Player Id="9" Name="Kubo" Position="F" Injury="Hamstring" Status="Out" Date="Aug 12"/>
              <Player Id="4" Name="Miazga" Injury="Knee" Status="Doubtful"/>
            </Injuries>""".trimIndent())

        // The team id in the ID extra matches the fed path "injuries/t1".
        val screen = startLeague<InjuryActivity> { putExtra("YinzMenuActivity id param", "t1") }
        val frame = screen.findViewById<LinearLayout>(R.id.team_list_frame)
        // The position follows the name after two spaces, and it is left out when Position is
        // missing.
        assertEquals(listOf("Kubo  F", "Miazga"), frame.texts(R.id.lines_player_name))
        assertEquals(listOf("Hamstring", "Knee"), frame.texts(R.id.lines_player_stat1))
        // Status and Date are joined with a space; without a Date only the status shows.
        assertEquals(listOf("Out Aug 12", "Doubtful"), frame.texts(R.id.lines_player_stat2))

        // Rows start at child 0, so child 1 is Miazga and the click passes his Id "4".
        frame.getChildAt(1).performClick()
        assertEquals("4", shadowOf(screen).nextStartedActivity.getStringExtra(YinzMenuActivity.ID_PARAM))
    }

    @Test
    fun depthChartShowsEachPositionsPlayersInOrderAndOpensThePlayer() {
        League.feed("depth", """
            <DepthChart>
              <Position Heading="GK"><Player Id="18" Name="Celentano" Number="18"/><Player Id="1" Name="Walton" Number="1"/></Position>
              <Position Heading="CB"><Player Id="4" Name="Miazga" Number="21"/></Position>
            </DepthChart>""".trimIndent())

        val screen = startLeague<DepthChartActivity>()
        val frame = screen.findViewById<LinearLayout>(R.id.team_list_frame)
        // Headings are rows of their own, so children 0 to 4 are GK, Celentano, Walton, CB and
        // Miazga.
        assertEquals(listOf("GK", "CB"), frame.texts(R.id.header_in_page_text))
        assertEquals(listOf("Celentano", "Walton", "Miazga"), frame.texts(R.id.lines_player_name))
        // stat1 shows the Number attribute: Miazga has Id 4 but Number 21.
        assertEquals("21", frame.getChildAt(4).findViewById<TextView>(R.id.lines_player_stat1).text.toString())

        // Child 2 is Walton, so his Id "1" is passed.
        frame.getChildAt(2).performClick()
        assertEquals("1", shadowOf(screen).nextStartedActivity.getStringExtra(YinzMenuActivity.ID_PARAM))
    }
}
