/*
 * Drives the live-game screens against the StandIn server. putGame writes the live score, live
 * stats and a menu file; the app fetches them and subscribes to STOMP topics, and publish pushes
 * score or stats messages once a subscription exists. The tests check the home banner and the live
 * stats screen before and after pushes, and that the socket helper subscribes again after a
 * disconnect. On a banner built alone, they check which status, texts and buttons each game state
 * shows and which callback each click fires.
 */
package com.lanmefen.fcc.live

import android.app.Activity
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.view.ContextThemeWrapper
import com.alnovex.emvenue.model.EmkitLiveScoreResponse
import com.google.gson.Gson
import com.lanmefen.fcc.R
import com.lanmefen.fcc.StandIn
import com.lanmefen.fcc.currentScreen
import com.lanmefen.fcc.installManifestProviders
import com.lanmefen.fcc.model.GameScore
import com.lanmefen.fcc.model.LiveStatsWrapper
import com.lanmefen.fcc.presentation.FCCHostFragment
import com.lanmefen.fcc.presentation.FCCMainActivity
import com.lanmefen.fcc.presentation.landing.LandingFragment
import com.lanmefen.fcc.presentation.live_stats.LiveStatsFragment
import com.lanmefen.fcc.waitUntil
import com.lanmefen.fcc.widgets.game_banner.GameBannerView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.net.HttpURLConnection
import java.net.URL
import java.text.SimpleDateFormat
import java.time.Duration
import java.util.Date
import java.util.Locale
import java.util.TimeZone

@RunWith(RobolectricTestRunner::class)
class LiveGameTest {

    @Test
    fun aGameOnTheStandInShowsOnTheHomeBannerAndLiveStatsAndSocketUpdatesReachBoth() {
        // A kickoff 20 minutes ago with FirstHalf makes the game live, and the one fetched home
        // goal is by h9.
        putGame("g1", kickoffInMinutes = -20, quarter = "FirstHalf", homeScore = "1", homeGoals = """[{"playerId":"h9","time":"12'"}]""")
        val activity = openHome()

        // The banner is only found once it is shown.
        val banner = waitFor { activity.findBanner() }
        assertTrue(waitUntil { banner.text(R.id.cincinnati_score) == "1" })
        assertEquals("LIVE", banner.text(R.id.status_text))
        // A live game offers Match Center on the left.
        assertEquals("Match Center", banner.text(R.id.left_button))

        // Each publish waits until the app has subscribed to its topic, so neither push is sent
        // before the socket listens.
        publish("/topic/score/g1", score(quarter = "SecondHalf", home = "2", time = "55'"))
        publish("/topic/stats/g1", """{"liveStats":{"home":{"goals":[{"playerId":"h9","time":"12'"},{"playerId":"h12","time":"50'"}]}}}""")
        // The banner takes the pushed score and clock: 2 and 55' replace the fetched 1 and 20'.
        assertTrue(waitUntil { banner.text(R.id.cincinnati_score) == "2" && banner.text(R.id.time_text) == "55'" })

        banner.findViewById<View>(R.id.right_button).performClick()
        assertTrue(waitUntil { activity.currentScreen() is LiveStatsFragment })
        val stats = activity.currentScreen()!!.requireView()
        // Goals are shown by player name, looked up in the fetched lineups: h9 is Home Striker and
        // h12 is Home Sub.
        assertTrue(waitUntil { stats.texts(R.id.h_player_name) == listOf("Home Striker", "Home Sub") })
        assertEquals("2", stats.texts(R.id.home_result).single())

        // A second round of pushes, sent after the screen is open, must reach it too.
        publish("/topic/score/g1", score(quarter = "SecondHalf", home = "3", time = "80'"))
        publish("/topic/stats/g1", """{"liveStats":{"home":{"goals":[{"playerId":"h9","time":"12'"},{"playerId":"h12","time":"50'"},{"playerId":"h9","time":"78'"}]}}}""")
        assertTrue(waitUntil { stats.texts(R.id.home_result) == listOf("3") && stats.texts(R.id.time) == listOf("80'") })
    }

    /** The screen merges a push into the fetched game: pushed parts win, missing parts stay. */
    @Test
    fun liveStatsMergeAPushIntoTheFetchedGame() {
        // Kickoff in 30 minutes with GameNotStarted falls within the last hour before kick-off.
        putGame("g2", kickoffInMinutes = 30, quarter = "GameNotStarted", homeScore = "0", homeGoals = "[]")
        // The schedule row for g2 carries preview article p2, and with it the banner offers
        // Preview.
        StandIn.data("sports/schedule.json", """[{"sportsTeamId":"11","gameId":"g2","previewArticleId":"p2"}]""")
        val activity = openHome()
        val banner = waitFor { activity.findBanner() }
        assertTrue(waitUntil { banner.buttons() == listOf("Preview", "Tune In", "Live Stats") })
        banner.findViewById<View>(R.id.right_button).performClick()
        assertTrue(waitUntil { activity.currentScreen() is LiveStatsFragment })
        val stats = activity.currentScreen()!!.requireView()
        assertTrue(waitUntil { stats.texts(R.id.live_label) == listOf("COUNTDOWN TO KICK OFF") })
        // The shots value 5 comes from the fetched home matchStats.
        assertEquals(listOf("5"), stats.statValues(R.id.shots_stat))

        // Kick-off comes only through the socket; the push has home goals but no match stats.
        publish("/topic/score/g2", score(quarter = "FirstHalf", home = "1", time = "3'"))
        publish("/topic/stats/g2", """{"liveStats":{"home":{"goals":[{"playerId":"h12","time":"3'"}]}}}""")
        assertTrue(waitUntil { stats.texts(R.id.home_result) == listOf("1") })
        assertEquals(listOf("LIVE"), stats.texts(R.id.live_label))
        assertEquals(listOf("3'"), stats.texts(R.id.time))
        // The pushed goal list holds only h12, so only Home Sub shows.
        assertEquals(listOf("Home Sub"), stats.texts(R.id.h_player_name))
        // The fetched shots value 5 survives the merge.
        assertEquals(listOf("5"), stats.statValues(R.id.shots_stat))
    }

    @Test
    fun theLiveSocketConnectsAgainAfterADisconnect() {
        // The helper is taken straight from a set-up activity, without the landing flow.
        putGame("g5", kickoffInMinutes = -20, quarter = "FirstHalf", homeScore = "1", homeGoals = "[]")
        installManifestProviders()
        val helper = Robolectric.buildActivity(FCCMainActivity::class.java).setup().get().liveSocketHelper!!
        // Runs getLiveStatsData on the IO dispatcher and blocks until it returns; the publish
        // after each call shows it left a subscription to /topic/score/g5.
        fun fetch() {
            var done = false
            GlobalScope.launch(Dispatchers.IO) { helper.getLiveStatsData(); done = true }
            assertTrue(waitUntil { done })
        }
        val update = score(quarter = "FirstHalf", home = "1", time = "21'")
        fetch()
        // Proves the first subscription.
        publish("/topic/score/g5", update)
        helper.disconnectSocket()
        // After disconnectSocket a post should reach 0 subscriptions; waitUntil keeps posting
        // until the disconnect has taken effect.
        assertTrue(waitUntil { delivered("/topic/score/g5", update) == 0 })
        fetch()
        // Passing again shows that the second fetch subscribed anew.
        publish("/topic/score/g5", update)
    }

    @Test
    fun bannerButtonsAndTextsFollowTheGameState() {
        installManifestProviders()
        // A bare Activity hosts the banner, themed with AppTheme, and game state is set directly
        // through mGameDetails and mGameScore.
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val banner = GameBannerView(ContextThemeWrapper(activity, R.style.AppTheme))
        activity.setContentView(banner)
        val links = ArrayList<String>()
        // Each callback appends a line to links, so the list records which clicks fired which
        // callback, in order.
        banner.onTicketClick = { links.add("ticket $it") }
        banner.onPreviewClick = { links.add("preview ${(it as LiveStatsWrapper).previewArticleId}") }
        banner.onDeepLinkClick = { link, _ -> links.add(link) }
        banner.onLiveStatsClick = { links.add("live stats $it") }
        fun click(id: Int) = banner.findViewById<View>(id).performClick()

        // More than an hour before kick-off: countdown, tickets, preview (when there is one), tune in.
        banner.mGameDetails = wrapper("g3", kickoffInMinutes = 180, quarter = "GameNotStarted", homeScore = "0", preview = "p3")
        // Runs the main-looper tasks queued by the setter before the views are read.
        idle()
        assertEquals("COUNTDOWN TO KICK OFF", banner.text(R.id.status_text))
        // A moment passes between computing the kick-off and drawing the countdown, so 180 minutes
        // may read 02:59 or 03:00.
        assertTrue(banner.text(R.id.time_text), banner.text(R.id.time_text) in listOf("02:59", "03:00"))
        assertEquals(listOf("Tickets", "Preview", "Tune In"), banner.buttons())
        // No score shows before kick-off.
        assertEquals("", banner.text(R.id.cincinnati_score))
        click(R.id.left_button); click(R.id.middle_button)

        // Within the last hour: preview, tune in, live stats.
        banner.mGameDetails = wrapper("g3", kickoffInMinutes = 30, quarter = "GameNotStarted", homeScore = "0", preview = "p3")
        idle()
        banner.mGameScore = GameScore("PreMatch", "0", "GameNotStarted", "0", "")
        idle()
        assertEquals(listOf("Preview", "Tune In", "Live Stats"), banner.buttons())
        // Live Stats passes the game id, giving "live stats g3".
        click(R.id.right_button)

        // Live: status, score and clock; match centre and live stats. An older countdown no longer
        // writes the time.
        banner.mGameScore = GameScore("FirstHalf", "0", "FirstHalf", "1", "23'")
        idle()
        // Advancing the main-looper clock by 125 seconds lets any queued countdown tick run, and
        // the clock must still read 23'.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(125))
        assertEquals(listOf("LIVE", "1", "0", "23'"), listOf(R.id.status_text, R.id.cincinnati_score, R.id.opponent_score, R.id.time_text).map { banner.text(it) })
        assertEquals(listOf("Match Center", "Live Stats"), banner.buttons())
        click(R.id.left_button)

        // Final.
        banner.mGameScore = GameScore("FullTime", "0", "GameEnded", "2", "90'")
        idle()
        assertEquals(listOf("FINAL", "2"), listOf(R.id.status_text, R.id.cincinnati_score).map { banner.text(it) })

        // Four clicks were made, giving exactly these four entries in click order.
        assertEquals(listOf("ticket fccapp://tickets", "preview p3", "live stats g3", "fccapp://store?id=https://club-site.example/match/g3"), links)

        // No preview article: no preview button.
        banner.mGameDetails = wrapper("g4", kickoffInMinutes = 180, quarter = "GameNotStarted", homeScore = "0", preview = null)
        banner.mGameScore = GameScore("PreMatch", "0", "GameNotStarted", "0", "")
        idle()
        assertEquals(listOf("Tickets", "Tune In"), banner.buttons())
    }

    // ---- the game on the stand-in --------------------------------------------------------------

    private fun kickoff(minutes: Long): String = SimpleDateFormat("MM/dd/yyyy HH:mm:ss", Locale.US)
        .apply { timeZone = TimeZone.getTimeZone("UTC") }.format(Date(System.currentTimeMillis() + minutes * 60_000))

    /**
     * messageQueueTopicPath is the topic that score pushes go to. matchCenterUrl and
     * ticketMasterUrl are what the Match Center and Tickets clicks pass on.
     */
    private fun liveScoreJson(gameId: String, kickoffInMinutes: Long, quarter: String, homeScore: String) = """
        {"success":true,"gameId":"$gameId","gameDateTime":"${kickoff(kickoffInMinutes)}","homeAwayGame":"home",
         "homeClub":{"teamAbbr":"CIN"},"visitClub":{"teamAbbr":"VIS"},"stadiumInfo":"Home Stadium",
         "messageQueueTopicPath":"/topic/score/$gameId","matchCenterUrl":"https://club-site.example/match/$gameId",
         "ticketMasterUrl":"fccapp://tickets",
         "liveScore":{"Home Score":"$homeScore","Away Score":"0","Quarter Number":"$quarter","GameStatusText":"$quarter","Time remaining":"20'"}}"""

    /**
     * Parses the live-score JSON with Gson, wraps it, then sets previewArticleId, which the JSON
     * lacks.
     */
    private fun wrapper(gameId: String, kickoffInMinutes: Long, quarter: String, homeScore: String, preview: String?) =
        LiveStatsWrapper(Gson().fromJson(liveScoreJson(gameId, kickoffInMinutes, quarter, homeScore), EmkitLiveScoreResponse::class.java))
            .apply { previewArticleId = preview }

    /**
     * Writes three StandIn files for one game: menu 323 with a "Match day" entry, the live score,
     * and the live stats. The live stats name /topic/stats/<id> as the stats topic, put h9 in the
     * home starting lineup and h12 on the bench, and give home 5 shots and away 2.
     */
    private fun putGame(gameId: String, kickoffInMinutes: Long, quarter: String, homeScore: String, homeGoals: String) {
        StandIn.data("menus/323.json", """{"menuList":[{"menuId":"323","subMenuList":[{"menuId":"3231","value":"Match day"}]}]}""")
        StandIn.data("live/livescore.json", liveScoreJson(gameId, kickoffInMinutes, quarter, homeScore))
        StandIn.data("live/livestats.json", """
            {"success":true,"liveStatsMessageTopic":"/topic/stats/$gameId",
             "homeTeam":{"teamAbbrev":"CIN","color":"F05323","starting":[{"id":"h9","name":"Home Striker","position":"FW"}],
                         "bench":[{"id":"h12","name":"Home Sub","position":"MF"}]},
             "awayTeam":{"teamAbbrev":"VIS","color":"1F4E9C","starting":[{"id":"a9","name":"Away Striker","position":"FW"}],"bench":[]},
             "liveStats":{"home":{"goals":$homeGoals,"cards":[],"substitutions":[],"matchStats":{"shots":5}},
                          "away":{"goals":[],"cards":[],"substitutions":[],"matchStats":{"shots":2}}}}""")
    }

    /**
     * A score push uses the same keys as the liveScore block of liveScoreJson.
     */
    private fun score(quarter: String, home: String, time: String) =
        """{"Home Score":"$home","Away Score":"0","Quarter Number":"$quarter","GameStatusText":"$quarter","Time remaining":"$time"}"""

    /** Posts a message to a STOMP topic of the stand-in; answers to how many subscriptions it went. */
    private fun delivered(topic: String, payload: String): Int {
        // Posts over loopback to the StandIn server's port, with the topic in the query string.
        val connection = URL("http://127.0.0.1:${StandIn.server.port()}/standin/live/publish?topic=$topic")
            .openConnection() as HttpURLConnection
        connection.requestMethod = "POST"
        connection.doOutput = true
        connection.outputStream.use { it.write(payload.toByteArray()) }
        // Keeps only the digit characters of the reply and parses them, so a reply whose only
        // number is 2 gives 2. A reply without digits makes toInt throw.
        return connection.inputStream.use { String(it.readBytes()) }.filter { it.isDigit() }.toInt()
    }

    /** Posts a message to a STOMP topic of the stand-in, once the app subscribes to it. */
    private fun publish(topic: String, payload: String) {
        // Every earlier try reached no subscriber, so once the count is positive the app has
        // received the payload from exactly one post.
        assertTrue("the app subscribes to $topic", waitUntil { delivered(topic, payload) > 0 })
    }

    // ---- the app --------------------------------------------------------------------------------

    private fun openHome(): FCCMainActivity {
        // Done before the activity is built; setup() then creates, starts and resumes it.
        installManifestProviders()
        val activity = Robolectric.buildActivity(FCCMainActivity::class.java).setup().get()
        assertTrue(waitUntil { activity.currentScreen() is LandingFragment })
        // Continuing without an account leads from the landing screen to the host screen.
        activity.currentScreen()!!.requireView().findViewById<View>(R.id.continue_without_account_button).performClick()
        assertTrue(waitUntil { activity.currentScreen() is FCCHostFragment })
        return activity
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * Keeps the last non-null value that get returned so the caller need not look it up again, and
     * fails if none appears within waitUntil.
     */
    private fun <T> waitFor(get: () -> T?): T {
        var found: T? = null
        assertTrue(waitUntil { get().also { found = it } != null })
        return found!!
    }

    private fun Activity.findBanner(): GameBannerView? {
        // Walks the window's views depth-first; the first GameBannerView that is shown wins, so a
        // hidden banner is passed over.
        fun walk(v: View): GameBannerView? = if (v is GameBannerView && v.isShown) v else (v as? ViewGroup)?.let { g ->
            (0 until g.childCount).firstNotNullOfOrNull { walk(g.getChildAt(it)) }
        }
        return walk(window.decorView)
    }

    /**
     * Returns the texts of the visible buttons, always in left, middle, right order.
     */
    private fun GameBannerView.buttons() = listOf(R.id.left_button, R.id.middle_button, R.id.right_button)
        .filter { findViewById<View>(it).visibility == View.VISIBLE }.map { text(it) }

    private fun View.text(id: Int): String = findViewById<TextView>(id).text.toString()

    /** Texts of the shown views with this id, in view order. */
    private fun View.texts(id: Int): List<String> {
        val out = ArrayList<String>()
        fun walk(v: View) {
            // An invisible view hides its whole subtree, and empty texts are skipped.
            if (v.visibility != View.VISIBLE) return
            if (v.id == id && v is TextView && v.text.isNotEmpty()) out.add(v.text.toString())
            if (v is ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
        }
        walk(this)
        return out
    }

    /** The home values the StateLineViews with this id draw. */
    private fun View.statValues(id: Int): List<String> {
        val out = ArrayList<String>()
        fun walk(v: View) {
            // Reads the private leftValue field by reflection; unlike texts() it does not check
            // visibility.
            if (v.id == id) out.add(v.javaClass.getDeclaredField("leftValue").apply { isAccessible = true }.get(v).toString())
            if (v is ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
        }
        walk(this)
        return out
    }
}
