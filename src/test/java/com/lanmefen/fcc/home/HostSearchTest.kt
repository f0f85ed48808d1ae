/*
 * Tests the host screen's bottom bar, its search overlay, and a web link that opens in the in-app
 * browser, all against StandIn data. setUp puts one search answer with three hits of different
 * kinds, so the tests can see how each kind is handled. A story opens StoryActivity, a player
 * opens the team screen with a player deep link, and a venue only closes the overlay. The helpers
 * open the overlay, type, advance the main looper and click results once their rows are laid out;
 * results reads the adapter's data, not the views.
 */
package com.lanmefen.fcc.home

import android.text.Spanned
import android.view.View
import android.webkit.WebResourceRequest
import android.webkit.WebView
import androidx.appcompat.widget.SearchView
import androidx.recyclerview.widget.RecyclerView
import com.lanmefen.fcc.R
import com.lanmefen.fcc.StandIn
import com.lanmefen.fcc.currentScreen
import com.lanmefen.fcc.presentation.FCCHostFragment
import com.lanmefen.fcc.presentation.FCCInternetBrowserFragment
import com.lanmefen.fcc.presentation.FCCMainActivity
import com.lanmefen.fcc.presentation.home.HomeFragment
import com.lanmefen.fcc.presentation.home.search.CustomTypefaceSpan
import com.lanmefen.fcc.presentation.home.search.SearchAdapter
import com.lanmefen.fcc.presentation.more.team.TeamHostFragment
import com.lanmefen.fcc.presentation.schedule.ScheduleFragment
import com.lanmefen.fcc.presentation.story_details.StoryActivity
import com.lanmefen.fcc.presentation.tickets.TicketsFragment
import com.lanmefen.fcc.waitUntil
import android.widget.TextView
import android.net.Uri
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class HostSearchTest {

    @Before
    fun setUp() {
        // The clear runs before the put, so search.json is the only data each test starts with.
        clearStandInData()
        StandIn.data("search.json", """{"results":[
            {"entityType":"story","entityId":"11","title":"Cincinnati wins the derby"},
            {"entityType":"player","entityId":"9","title":"Cincy Striker"},
            {"entityType":"venue","entityId":"3","title":"Cincy stadium gates"}]}""")
    }

    private fun FCCMainActivity.host() = currentScreen() as FCCHostFragment
    private fun FCCMainActivity.hostView(id: Int): View = host().requireView().findViewById(id)
    /**
     * True only while the search layout is visible.
     */
    private fun FCCMainActivity.overlayShown() = hostView(R.id.search_layout).visibility == View.VISIBLE
    /**
     * The !! throws on a hit without a title.
     */
    private fun FCCMainActivity.results(): List<String> {
        val list = hostView(R.id.search_list) as RecyclerView
        return (list.adapter as SearchAdapter).data.orEmpty().map { it.title!! }
    }

    /** Opens the overlay (if closed) and types [text]; the search runs 300 ms after typing stops. */
    private fun FCCMainActivity.search(text: String) {
        // The button is clicked only while the overlay is closed, so a second search types into
        // the open overlay.
        if (!overlayShown()) hostView(R.id.search_button).performClick()
        (hostView(R.id.search_view) as SearchView).setQuery(text, false)
        advance(300)
    }

    private fun FCCMainActivity.clickResult(title: String) {
        val list = hostView(R.id.search_list) as RecyclerView
        // indexOf gives -1 for a missing title, so the wait below never succeeds and the assert
        // fails.
        val position = results().indexOf(title)
        assertTrue(waitUntil { advance(20); list.findViewHolderForAdapterPosition(position) != null })
        list.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
    }

    @Test
    fun theBottomBarSwitchesTabsAndTheQrButtonOpensTickets() {
        val activity = openHost()
        assertTrue(waitUntil { activity.tab() is HomeFragment })
        activity.hostView(R.id.scheduleFragment).performClick()
        assertTrue(waitUntil { activity.tab() is ScheduleFragment })
        // The QR button, not a bar item, leads to TicketsFragment.
        activity.hostView(R.id.qr_button).performClick()
        assertTrue(waitUntil { activity.tab() is TicketsFragment })
        activity.hostView(R.id.homeFragment).performClick()
        assertTrue(waitUntil { activity.tab() is HomeFragment })
    }

    @Test
    fun searchListsTheServersHitsAndOpensAStoryOrThePlayersTeamScreenAndBackClosesIt() {
        val activity = openHost()
        activity.search("cin")
        assertTrue(waitUntil { activity.results().size == 3 })
        // the typed text is highlighted in each title
        val list = activity.hostView(R.id.search_list) as RecyclerView
        assertTrue(waitUntil { advance(20); list.findViewHolderForAdapterPosition(0) != null })
        val title = list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<TextView>(R.id.title).text as Spanned
        val spans = title.getSpans(0, title.length, CustomTypefaceSpan::class.java)
        // Each case-insensitive occurrence of "cin" gets its own span: "Cincinnati" gives 0 to 3
        // and 3 to 6. The spans are sorted because getSpans does not fix their order.
        assertEquals(listOf(0 to 3, 3 to 6), spans.map { title.getSpanStart(it) to title.getSpanEnd(it) }.sortedBy { it.first })

        activity.clickResult("Cincinnati wins the derby")
        // peek does not consume the intent, so the next line still reads it.
        assertTrue(waitUntil { shadowOf(activity).peekNextStartedActivity() != null })
        val story = shadowOf(activity).nextStartedActivity
        assertEquals(StoryActivity::class.java.name, story.component!!.className)
        assertEquals("11", story.getStringExtra("id"))
        // After a story opens, the overlay closes; advance(250) on each poll lets its hiding run.
        assertTrue(waitUntil { advance(250); !activity.overlayShown() })

        activity.search("striker")
        assertTrue(waitUntil { activity.results() == listOf("Cincy Striker") })
        activity.clickResult("Cincy Striker")
        assertTrue(waitUntil { activity.currentScreen() is TeamHostFragment })
        // The player's entityId 9 becomes the deep link handed to the team screen.
        assertEquals("fccapp://player/9", activity.currentScreen()!!.requireArguments().getString("deeplink"))

        activity.onBackPressed()
        // Back from the team screen returns to the host screen.
        assertTrue(waitUntil { activity.currentScreen() is FCCHostFragment })
        activity.search("gates")
        assertTrue(waitUntil { activity.results().size == 1 })
        activity.onBackPressed()   // closes the overlay, stays on the host screen
        assertTrue(waitUntil { advance(250); !activity.overlayShown() })
        assertTrue(activity.currentScreen() is FCCHostFragment)
    }

    @Test
    fun anEmptyQueryClearsTheListAndHitsThatArriveAfterwardsStayOut() {
        val activity = openHost()
        activity.search("cin")
        assertTrue(waitUntil { activity.results().size == 3 })
        activity.search("")
        assertEquals(emptyList<String>(), activity.results())

        // the search for "derby" is on its way when the field is cleared
        (activity.hostView(R.id.search_view) as SearchView).setQuery("derby", false)
        // The "derby" search starts after 300 ms, and the field is cleared while its answer is on
        // its way.
        advance(300)
        (activity.hostView(R.id.search_view) as SearchView).setQuery("", false)
        // The condition never holds, so the wait lets 1.5 s pass for any late answer.
        waitUntil(1500) { false }
        // Still empty: hits that arrive after the clear are dropped.
        assertEquals(emptyList<String>(), activity.results())

        // a hit of another kind closes the overlay and opens nothing
        activity.search("gates")
        assertTrue(waitUntil { activity.results().size == 1 })
        activity.clickResult("Cincy stadium gates")
        assertTrue(waitUntil { advance(250); !activity.overlayShown() })
        // Nothing is started for the venue hit.
        assertNull(shadowOf(activity).nextStartedActivity)
        assertTrue(activity.currentScreen() is FCCHostFragment && activity.tab() is HomeFragment)
    }

    @Test
    fun aWebLinkOpensInTheInAppBrowserWithItsWholeUrl() {
        // The query and fragment show whether any part of the URL is cut.
        val url = "https://club-site.example/shop?team=1&season=2024#kits"
        // Menu 314 gives the banner at position 0, which the click below opens.
        putMenu(314, "Club shop", url)
        putStories(1)
        val activity = openHost()
        assertTrue(waitUntil { activity.homeStoryTitles().isNotEmpty() })
        activity.clickHomeItem(0)
        assertTrue(waitUntil { activity.currentScreen() is FCCInternetBrowserFragment })
        val web = activity.currentScreen()!!.requireView().findViewById<WebView>(R.id.webview)
        // The web view loaded the whole URL, including everything after ? and #.
        assertEquals(url, shadowOf(web).lastLoadedUrl)

        // the page's links: mail goes to another app, web pages load in place
        val client = shadowOf(web).webViewClient
        // A minimal main-frame GET with a user gesture, enough for shouldOverrideUrlLoading.
        fun request(link: String) = object : WebResourceRequest {
            override fun getUrl() = Uri.parse(link)
            override fun isForMainFrame() = true
            override fun isRedirect() = false
            override fun hasGesture() = true
            override fun getMethod() = "GET"
            override fun getRequestHeaders() = emptyMap<String, String>()
        }
        // A mailto link is taken over (true) and started as another app's activity with the link
        // as its data.
        assertTrue(client.shouldOverrideUrlLoading(web, request("mailto:shop@club-site.example")))
        assertEquals("mailto:shop@club-site.example", shadowOf(activity).nextStartedActivity.dataString)
        // An https link is also taken over, but it loads in the same web view, as lastLoadedUrl
        // shows.
        assertTrue(client.shouldOverrideUrlLoading(web, request("https://club-site.example/kits")))
        assertEquals("https://club-site.example/kits", shadowOf(web).lastLoadedUrl)
    }
}
