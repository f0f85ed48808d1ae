/*
 * Checks the player profile screen against one served player feed. It covers the name, position
 * and summary stats on the card, the stat tables built from RecentGames and StatSection, the news
 * link and the two shares. Shares are read from the Intents the screen starts, with the e-mail one
 * wrapped inside a chooser.
 */
package com.lanmefen.fcc.league.players

import android.content.Intent
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.belravel.common.android.ui.menu.YinzMenuActivity
import com.belravel.nba.mobile.statistics.player.PlayerActivity
import com.lanmefen.fcc.R
import com.lanmefen.fcc.league.League
import com.lanmefen.fcc.league.startLeague
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class PlayerTest {

    @Test
    fun playerProfileShowsBioStatsAndShares() {
        League.feed("player/8", """
            <Player Id="8">
              <PlayerCard Name="Luciano Acosta" Height="5-3" Weight="134" College="" Draft="2016" Position="MF" Birth="May 31, 1994" Age="31" Exp="9">
                <Bio>Playmaker.</Bio>
              </PlayerCard>
              <HasPlayerMedia>true</HasPlayerMedia>
              <GridStats><Stat><shortName>GP</shortName><value>30</value></Stat><Stat><shortName>G</shortName><value>12</value></Stat><Stat><shortName>A</shortName><value>9</value></Stat><Stat><shortName>MIN</shortName><value>2500</value></Stat></GridStats>
              <RecentGames Heading="2025"><Columns><Column>G</Column><Column>A</Column></Columns><Game Label="vs CLB"><Stat Value="1"/><Stat Value="0"/></Game></RecentGames>
              <StatSection Heading="Regular season"><Columns><Column>GP</Column></Columns><Season Label="2024"><Stat Value="31"/></Season></StatSection>
              <Social Url="https://club.example/players/8" Text="Luciano Acosta"/>
            </Player>""".trimIndent())

        val screen = startLeague<PlayerActivity> { putExtra(YinzMenuActivity.ID_PARAM, "8") }

        // The full name is upper-cased and split onto two lines at the space.
        assertEquals("LUCIANO\nACOSTA", screen.findViewById<TextView>(R.id.roster_player_name).text.toString())
        assertEquals("MF", screen.findViewById<TextView>(R.id.position).text.toString())
        // An empty College attribute hides the college view.
        assertEquals(View.GONE, screen.findViewById<View>(R.id.college).visibility)
        // summary_stat_view_2 shows the second grid stat, G, whose value is 12.
        assertEquals("12", screen.findViewById<View>(R.id.summary_stat_view_2)
            .findViewById<TextView>(R.id.summary_stat_view_stat).text.toString())
        // header and table of the recent games, header and table of the season, the bottom space
        assertEquals(5, screen.findViewById<LinearLayout>(R.id.player_stats_frame).childCount)
        assertEquals(View.VISIBLE, screen.findViewById<View>(R.id.bio_button).visibility)

        // The news button opens the news path for the same player id.
        screen.findViewById<View>(R.id.player_news_button).performClick()
        assertEquals("player/news/8", shadowOf(screen).nextStartedActivity.getStringExtra(YinzMenuActivity.PATH_PARAM))

        screen.shareInEmail()
        val chooser = shadowOf(screen).nextStartedActivity
        val email = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        // The e-mail text is the Social Text and Url joined by a space.
        assertEquals("Luciano Acosta https://club.example/players/8", email.getStringExtra(Intent.EXTRA_TEXT))
        // the Facebook share hands over to the Facebook SDK's own screen (INTERNET, a normal
        // permission, is granted at install on a device)
        shadowOf(screen.application).grantPermissions(android.Manifest.permission.INTERNET)
        screen.shareOnFacebook()
        // Only the class name of the started component is checked; the started activity itself is
        // not launched here.
        assertEquals("com.facebook.FacebookActivity", shadowOf(screen).nextStartedActivity.component?.className)
    }
}
