/*
 * Checks that the tablet player screen renders a player feed. The test registers XML with
 * League.feed under player/8, then launches TabletPlayerActivity through startLeague with the same
 * id, 8, as its ID_PARAM extra. It then reads the rendered card name and media list by resource
 * id.
 */
package com.lanmefen.fcc.league.players

import android.widget.LinearLayout
import android.widget.TextView
import com.belravel.common.android.ui.menu.YinzMenuActivity
import com.belravel.nba.mobile.statistics.player.TabletPlayerActivity
import com.lanmefen.fcc.R
import com.lanmefen.fcc.league.League
import com.lanmefen.fcc.league.startLeague
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class TabletPlayerTest {

    @Test
    fun redesignedPlayerPageShowsTheCardAndThePlayersMedia() {
        League.feed("player/8", """
            <Player Id="8">
              <PlayerCard Name="Luciano Acosta" Position="MF" Number="10"><Bio>Playmaker.</Bio></PlayerCard>
              <HasPlayerMedia>true</HasPlayerMedia>
              <MediaItems>
                <MediaItem><id>m1</id><title>Goal of the week</title><type>VIDEO</type><date>2025-05-01T10:00:00+0000</date></MediaItem>
                <MediaItem><id>m2</id><title>Interview</title><type>ARTICLE</type><date>2025-05-02T10:00:00+0000</date></MediaItem>
              </MediaItems>
            </Player>""".trimIndent())

        val screen = startLeague<TabletPlayerActivity> { putExtra(YinzMenuActivity.ID_PARAM, "8") }

        val name = screen.findViewById<TextView>(R.id.player_activity_player_card_name).text.toString()
        // Passing the name as the message makes a failure print the text that was actually shown.
        // The match ignores case, so an upper-cased card still passes.
        assertTrue(name, name.contains("Acosta", ignoreCase = true))
        val media = screen.findViewById<LinearLayout>(R.id.player_activity_media_items_mobile)
        // Two MediaItem entries give two rows. The item with the later date, m2, must come first,
        // so rows are ordered by date and not by their order in the feed.
        assertEquals(2, media.childCount)
        // newest first
        assertEquals("Interview", media.getChildAt(0).findViewById<TextView>(R.id.media_card_title).text.toString())
    }
}
