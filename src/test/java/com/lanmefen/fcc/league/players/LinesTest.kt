/*
 * Checks the team lines screen against a served lines feed with uneven player counts per position.
 * It also checks that tapping a player opens the player page with that player's id.
 */
package com.lanmefen.fcc.league.players

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.belravel.common.android.ui.menu.YinzMenuActivity
import com.belravel.nba.mobile.lines.LinesActivity
import com.belravel.nba.mobile.statistics.player.PlayerActivity
import com.lanmefen.fcc.R
import com.lanmefen.fcc.league.League
import com.lanmefen.fcc.league.startLeague
import com.lanmefen.fcc.waitUntil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class LinesTest {

    /**
     * Builds one Player element per name, with the lowercased name as its Id, so a player named G2
     * opens with id g2.
     */
    private fun players(vararg names: String) =
        names.joinToString("") { """<Player Id="${it.lowercase()}" Name="$it" StatLine1="1 G" StatLine2="2 A"/>""" }

    @Test
    fun linesShowByPositionAndAPlayerTapOpensThePlayer() {
        // The counts differ by position: LW 2, C 2 and RW 3, so only two full forward lines can be
        // formed.
        League.feed("lines/team1", """
            <Lines>
              <C>${players("C1", "C2")}</C><RW>${players("R1", "R2", "R3")}</RW><LW>${players("L1", "L2")}</LW>
              <LD>${players("D1")}</LD><RD>${players("E1", "E2")}</RD><G>${players("G1", "G2", "G3")}</G>
            </Lines>""".trimIndent())

        val screen = startLeague<LinesActivity> { putExtra(YinzMenuActivity.ID_PARAM, "team1") }
        val frame = screen.findViewById<LinearLayout>(R.id.lines_frame)
        // forwards: the header and two full LW-C-RW lines (the third right wing has no line)
        assertTrue(waitUntil { frame.childCount == 3 })
        // Index 0 is the header, so index 2 is the second line.
        val second = frame.getChildAt(2)
        assertEquals("L2", second.findViewById<TextView>(R.id.lines_player_name_left).text.toString())
        assertEquals("C2", second.findViewById<TextView>(R.id.lines_player_name_center).text.toString())
        assertEquals("R2", second.findViewById<TextView>(R.id.lines_player_name_right).text.toString())

        // The right segment switches the frame to the goalies.
        screen.findViewById<View>(R.id.button_segmented_right).performClick()
        // goalies: starter and backup only
        assertTrue(waitUntil { frame.childCount == 4 })
        // G2 sits at index 3, the last child, so G3 is never shown.
        assertEquals("G2", frame.getChildAt(3).findViewById<TextView>(R.id.lines_player_name).text.toString())

        // Tapping the row opens PlayerActivity with the Id that players() built.
        frame.getChildAt(3).performClick()
        val player = shadowOf(screen).nextStartedActivity
        assertEquals(PlayerActivity::class.java.name, player.component?.className)
        assertEquals("g2", player.getStringExtra(YinzMenuActivity.ID_PARAM))
    }
}
