/*
 * Drives the team screens through Robolectric: roster, player detail, statistics and standings,
 * reached through deep links from the host screen or through TeamActivity. A @Before step writes
 * the players, standings and stats with SportsData before any screen loads. openTeam hands a link
 * to the shown tab's handleDeepLink and waits for TeamHostFragment. teamScreen and page then find
 * the fragment inside it, or a ViewPager page once that page is resumed.
 */
package com.lanmefen.fcc.schedule

import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.lanmefen.fcc.R
import com.lanmefen.fcc.currentScreen
import com.lanmefen.fcc.installManifestProviders
import com.lanmefen.fcc.presentation.FCCInternetBrowserFragment
import com.lanmefen.fcc.presentation.base.FCCBaseFragment
import com.lanmefen.fcc.presentation.more.team.PlayerDetailFragment
import com.lanmefen.fcc.presentation.more.team.TeamActivity
import com.lanmefen.fcc.presentation.more.team.TeamFragment
import com.lanmefen.fcc.presentation.more.team.TeamHostFragment
import com.lanmefen.fcc.presentation.more.team.roster.RosterFragment
import com.lanmefen.fcc.presentation.more.team.standings.StandingsFragment
import com.lanmefen.fcc.presentation.more.team.statistics.StatisticsFragment
import com.lanmefen.fcc.presentation.FCCMainActivity
import com.lanmefen.fcc.presentation.settings.SettingsHostFragment
import com.lanmefen.fcc.waitUntil
import com.lanmefen.fcc.widgets.StatsView
import org.json.JSONArray
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class TeamTest {

    /**
     * The first season also carries YEAR and CLUBNAME keys next to its stats, and the second adds
     * GA. A test later expects only the stat keys to be kept.
     */
    private val keeperStats = JSONObject()
        .put("2019", JSONObject().put("YEAR", "2019").put("CLUBNAME", "FC Cincinnati").put("CLUB", "CIN").put("GP", 20).put("SV", 71))
        .put("2020", JSONObject().put("CLUB", "CIN").put("GP", 23).put("SV", 80).put("GA", 30))

    @Before
    fun data() {
        // Two players belong to team 11. The team-12 player must not appear in the roster.
        SportsData.players(
            SportsData.player(7, "Ana Diaz", "FORWARD", "10", age = "27", dob = "1998-03-07",
                stats = JSONObject().put("2020", JSONObject().put("CLUB", "CIN").put("GP", 30).put("G", 12).put("SOG", 40)))
                .put("twitterProfileUrl", "https://social.example/ana?lang=en&ref=app"),
            SportsData.player(1, "Bo Keeper", "GOALKEEPER", "1", stats = keeperStats),
            SportsData.player(99, "Other Team Player", "DEFENDER", "4", team = "12")
        )
        SportsData.standings(
            east = listOf("PHI", "CIN", "CLB", "ORL", "NYC", "NE", "ATL", "CHI", "TOR").mapIndexed { i, abbrev ->
                SportsData.team(abbrev, 60 - 3 * i, id = if (abbrev == "CIN") "11" else "e$i")
            },
            west = listOf(SportsData.team("LAFC", 64), SportsData.team("SEA", 55))
        )
        // Team 11 gets two season leaders, one offense row and an empty goaltending list.
        SportsData.stats("11", JSONObject()
            .put("LEADERS", JSONArray()
                .put(JSONObject().put("profileId", "7").put("firstName", "Ana").put("lastName", "Diaz").put("playerStats", JSONObject().put("G", "12")))
                .put(JSONObject().put("profileId", "1").put("firstName", "Bo").put("lastName", "Keeper").put("playerStats", JSONObject().put("SV", "80"))))
            .put("OFFENSE", JSONArray()
                .put(JSONObject().put("firstName", "Ana").put("lastName", "Diaz").put("playerStats",
                    JSONObject().put("POS", "F").put("GP", "30").put("GS", "28").put("MIN", "2400").put("G", "12").put("A", "5"))))
            .put("GOALTENDING", JSONArray()))
    }

    private fun openTeam(link: String = "fccapp://team?deeplink="): FCCMainActivity {
        val activity = openHost()
        // handleDeepLink is called on the shown tab, so the test waits for that tab to exist
        // first.
        assertTrue(waitUntil { activity.tab() != null })
        (activity.tab() as FCCBaseFragment).handleDeepLink(link)
        assertTrue(waitUntil { activity.currentScreen() is TeamHostFragment })
        return activity
    }

    private fun FCCMainActivity.teamScreen() =
        currentScreen()!!.childFragmentManager.fragments.first().childFragmentManager.fragments.first()

    private inline fun <reified T : Fragment> page(activity: FCCMainActivity, index: Int): View {
        val pager = activity.teamScreen().requireView().findViewById<ViewPager>(R.id.fragment_pager)
        // Setting the pager's index is enough to create the page, but its view is returned only
        // once the page fragment of type T is resumed.
        pager.currentItem = index
        val pages = (activity.teamScreen() as TeamFragment).childFragmentManager
        assertTrue(waitUntil { pages.fragments.any { it is T && it.isResumed } })
        return pages.fragments.first { it is T }.requireView()
    }

    @Test
    fun theTeamLinkListsTheRosterAndATapOpensThePlayer() {
        val activity = openTeam()
        assertTrue(activity.teamScreen() is TeamFragment)
        val roster = page<RosterFragment>(activity, 0).findViewById<RecyclerView>(R.id.recycler)
        // Only the two team-11 players are listed.
        assertTrue(waitUntil { roster.childCount == 2 })
        assertEquals(listOf("Ana Diaz", "Bo Keeper"), roster.texts(R.id.name))
        // A height of 74 inches is 6 feet 2 inches, and both players have that height.
        assertEquals(listOf("HT: 6' 2\"", "HT: 6' 2\""), roster.texts(R.id.height))

        roster.getChildAt(0).performClick()
        assertTrue(waitUntil { activity.teamScreen() is PlayerDetailFragment })
        val player = activity.teamScreen().requireView()
        assertTrue(waitUntil { player.findViewById<TextView>(R.id.name).text == "Ana Diaz" })
        assertEquals("Forward", player.findViewById<TextView>(R.id.position).text)
        // The age is followed by the date of birth, rewritten from year-month-day order to
        // month/day/year.
        assertEquals("Age: 27 (03/07/1998)", player.findViewById<TextView>(R.id.age).text)
        assertEquals("Cincinnati, USA", player.findViewById<TextView>(R.id.nationality).text)
        val stats = player.findViewById<StatsView>(R.id.stats)
        assertEquals(listOf("CLUB", "GP", "GS", "G", "MINS", "A", "SHTS", "SOG", "FC"), stats.headersArray!!.toList())
        // The stats map is keyed by season and then by stat key, and its values are strings.
        assertEquals("12", stats.map!!["2020"]!!["G"])

        player.findViewById<View>(R.id.twitter_button).performClick()
        assertTrue(waitUntil { activity.currentScreen() is FCCInternetBrowserFragment })
        // The social URL reaches the browser with its query string unchanged.
        assertEquals("https://social.example/ana?lang=en&ref=app", activity.currentScreen()!!.requireArguments().getString("url"))
    }

    @Test
    fun aSearchedPlayerShowsTheKeepersStatsTable() {
        // A player link opens that player's detail page directly, by profile id.
        val activity = openTeam("fccapp://player/1")
        assertTrue(waitUntil { activity.teamScreen() is PlayerDetailFragment })
        val player = activity.teamScreen().requireView()
        val stats = player.findViewById<StatsView>(R.id.stats)
        assertTrue(waitUntil { stats.map != null })
        assertEquals("Bo Keeper", player.findViewById<TextView>(R.id.name).text)
        // With no age and no date of birth, only the label is shown.
        assertEquals("Age:", player.findViewById<TextView>(R.id.age).text)
        assertEquals(listOf("CLUB", "GP", "GS", "SV", "MINS", "GA", "SHO", "PKF", "PKS"), stats.headersArray!!.toList())
        // The labels and keys differ in one column: the SHO label is read from the SHTS key.
        assertEquals(listOf("CLUB", "GP", "GS", "SV", "MINS", "GA", "SHTS", "PKF", "PKS"), stats.headersKeys!!.toList())
        assertEquals(listOf("2019", "2020"), stats.map!!.keys.toList())
        // The extra YEAR and CLUBNAME keys are dropped, and stat keys the season lacks are absent
        // rather than filled in.
        assertEquals(mapOf("CLUB" to "CIN", "GP" to "20", "SV" to "71"), stats.map!!["2019"])
        assertEquals("30", stats.map!!["2020"]!!["GA"])
    }

    @Test
    fun backFromWhereTheTeamLinkLedStaysOnTheTeamScreen() {
        val activity = openHost()
        assertTrue(waitUntil { activity.tab() != null })
        (activity.tab() as FCCBaseFragment).handleDeepLink("fccapp://team?deeplink=fccapp://settings")
        assertTrue(waitUntil { activity.currentScreen() is SettingsHostFragment })
        activity.onBackPressed()
        assertTrue(waitUntil { activity.currentScreen() is TeamHostFragment })
        // waitUntil returns false here because, for the whole 1_000 wait, the screen never left
        // TeamHostFragment.
        assertFalse(waitUntil(1_000) { activity.currentScreen() !is TeamHostFragment })
    }

    @Test
    fun aPlayerWithANullSeasonStatStillShowsHisStats() {
        // The player data is written again after @Before, this time with a GA of JSON null in the
        // only season.
        SportsData.players(SportsData.player(1, "Bo Keeper", "GOALKEEPER", "1",
            stats = JSONObject().put("2020", JSONObject().put("CLUB", "CIN").put("SV", 80).put("GA", JSONObject.NULL))))
        val activity = openTeam("fccapp://player/1")
        assertTrue(waitUntil { activity.teamScreen() is PlayerDetailFragment })
        val player = activity.teamScreen().requireView()
        assertTrue(waitUntil { player.findViewById<TextView>(R.id.name).text == "Bo Keeper" })
        // Even with the null stat, the other stats in that season are still mapped.
        assertEquals("80", player.findViewById<StatsView>(R.id.stats).map!!["2020"]!!["SV"])
    }

    @Test
    fun statisticsShowTheSeasonLeadersAndTheSeasonTable() {
        val activity = openTeam()
        val list = page<StatisticsFragment>(activity, 1).findViewById<RecyclerView>(R.id.statistics_list)
        // The list has 6 items. The first rows hold the two leaders, and position 5 holds the
        // offense table row.
        assertTrue(waitUntil { list.adapter!!.itemCount == 6 && list.childCount > 2 })
        // Leaders are shown as first initial plus last name.
        assertEquals(listOf("A. Diaz", "B. Keeper"), list.texts(R.id.player_name).take(2))
        assertEquals(listOf("G", "SV"), list.texts(R.id.stat_name))
        assertEquals(listOf("12", "80"), list.texts(R.id.stat_value))
        list.scrollToPosition(5)
        assertTrue(waitUntil { list.layoutManager!!.findViewByPosition(5) != null })
        assertEquals("A. Diaz", list.texts(R.id.player_name).last())
        // The last offense row shows the player's POS, GP, GS, MIN, G and A values in the table's
        // column order.
        assertEquals(listOf("F", "30", "28", "2400", "12", "5"),
            listOf(R.id.pos, R.id.gp, R.id.gs, R.id.mins, R.id.g, R.id.A).map { list.texts(it).last() })
    }

    @Test
    fun standingsHighlightTheClubAndDrawThePlayoffLine() {
        val activity = openTeam()
        val standings = page<StandingsFragment>(activity, 2)
        val list = standings.findViewById<RecyclerView>(R.id.standing_list)
        // Eleven items are shown for nine teams, and the first team sits at position 2, so two
        // positions come before the teams.
        assertTrue(waitUntil { list.adapter!!.itemCount == 11 })
        fun row(position: Int): View {
            list.scrollToPosition(position)
            assertTrue(waitUntil { list.layoutManager!!.findViewByPosition(position)?.isShown == true })
            return list.layoutManager!!.findViewByPosition(position)!!
        }
        val blue = ContextCompat.getColor(activity, R.color.blue_0_48_135)
        val first = row(2)
        assertEquals(listOf("1", "PHI"), first.texts(R.id.position) + first.texts(R.id.name))
        // The leading team is not the club, so its name is not drawn in blue.
        assertFalse(first.findViewById<TextView>(R.id.name).currentTextColor == blue)
        val cin = row(3)
        // The club is second, with 57 points. Its name and points are drawn in blue because its id
        // is "11".
        assertEquals(listOf("2", "CIN", "57"), cin.texts(R.id.position) + cin.texts(R.id.name) + cin.texts(R.id.pts))
        assertEquals(blue, cin.findViewById<TextView>(R.id.name).currentTextColor)
        assertEquals(blue, cin.findViewById<TextView>(R.id.pts).currentTextColor)
        // ranks 1 to 7 are numbered and the line is drawn under the 7th
        val seventh = row(8)
        assertEquals(listOf("7"), seventh.texts(R.id.position))
        assertTrue(seventh.findViewById<View>(R.id.bold_line).isShown)
        assertFalse(row(7).findViewById<View>(R.id.bold_line).isShown)
        // The eighth team, at row 9, gets no rank number.
        assertEquals(listOf("", "CHI"), row(9).let { it.texts(R.id.position) + it.texts(R.id.name) })

        standings.findViewById<View>(R.id.western_mode).performClick()
        // Two western teams plus the same two leading positions make 4 items.
        assertTrue(waitUntil { list.adapter!!.itemCount == 4 })
        list.scrollToPosition(0)
        assertTrue(waitUntil { list.texts(R.id.name) == listOf("LAFC", "SEA") })
    }

    @Test
    fun teamActivityShowsTheTeamScreen() {
        installManifestProviders()
        // TeamActivity is built directly, without openHost, so the providers are installed here,
        // while the stored token is not needed.
        val activity = Robolectric.buildActivity(TeamActivity::class.java).setup().get()
        val host = activity.supportFragmentManager.findFragmentById(R.id.team_nav_host_fragment)!!
        // The roster rows are read from the nav host fragment's view once its first child is
        // TeamFragment.
        assertTrue(waitUntil { host.childFragmentManager.fragments.firstOrNull() is TeamFragment })
        val roster = host.requireView().findViewById<RecyclerView>(R.id.recycler)
        assertTrue(waitUntil { roster.texts(R.id.name) == listOf("Ana Diaz", "Bo Keeper") })
    }
}
