/*
 * Checks the tickets and stadium tabs, which list tiles from a menu file. The test writes the
 * menu, opens the tab, waits for the tiles and clicks them by their title tag. A web address alone
 * opens a browser intent, a tab deep link switches tabs, and the webview deep link opens the
 * in-app browser.
 */
package com.lanmefen.fcc.schedule

import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.lanmefen.fcc.R
import com.lanmefen.fcc.StandIn
import com.lanmefen.fcc.currentScreen
import com.lanmefen.fcc.presentation.FCCInternetBrowserFragment
import com.lanmefen.fcc.presentation.schedule.ScheduleFragment
import com.lanmefen.fcc.presentation.stadium.StadiumFragment
import com.lanmefen.fcc.presentation.tickets.TicketsFragment
import com.lanmefen.fcc.utils.helpers.TutorialHelper
import com.lanmefen.fcc.utils.helpers.TutorialTypes
import com.lanmefen.fcc.waitUntil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class MenuTabsTest {

    /**
     * Joins the item JSON strings with commas into subMenuList, so the tiles keep the order in
     * which the items are passed.
     */
    private fun menu(id: Int, vararg items: String) = StandIn.data("menus/$id.json",
        """{"menuList":[{"menuId":"$id","value":"menu $id","subMenuList":[${items.joinToString(",")}]}]}""")

    /**
     * deepLink and webUrl default to empty strings.
     */
    private fun item(id: String, title: String, deepLink: String = "", webUrl: String = "") =
        """{"menuId":"$id","value":"$title","deepLink":"$deepLink","webUrl":"$webUrl","icon":"http://127.0.0.1:9/icons/$id.png"}"""

    @Test
    fun ticketsTilesOpenTheirPageOrLinkAndTheTutorialPointsAtMyTickets() {
        // Menu 313 feeds the tickets tab. One tile deep-links to the schedule tab, and the other
        // has only a web address with a query.
        menu(313,
            item("1", "MY TICKETS", deepLink = "fccapp://tab?id=schedule"),
            item("2", "SINGLE GAME", webUrl = "https://tickets.example/single?game=3&seat=1"))
        val activity = openHost()
        val tickets = activity.openTab<TicketsFragment>(R.id.ticketsFragment)
        val list = tickets.requireView().findViewById<RecyclerView>(R.id.recycler)
        // One child per tile.
        assertTrue(waitUntil { list.childCount == 2 })

        val tutorial = activity.findViewById<View>(R.id.tickets_tutorial)
        // each step of the tutorial waits for a further layout pass of the window
        assertTrue(waitUntil { tutorial.requestLayout(); tutorial.visibility == View.VISIBLE })
        // Tapping the tutorial hides it, after which checkTutorial reports true for TICKETS.
        tutorial.performClick()
        assertFalse(tutorial.isShown)
        assertTrue(TutorialHelper.checkTutorial(activity, TutorialTypes.TICKETS))

        // Tiles are tagged with their titles.
        list.findViewWithTag<View>("SINGLE GAME").performClick()
        val page = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, page.action)
        // The web address, query included, is passed unchanged as the data of an ACTION_VIEW
        // intent.
        assertEquals("https://tickets.example/single?game=3&seat=1", page.dataString)

        list.findViewWithTag<View>("MY TICKETS").performClick()
        // The tab deep link switches to the schedule tab.
        assertTrue(waitUntil { activity.tab() is ScheduleFragment })
    }

    @Test
    fun stadiumTilesOpenTheirLinks() {
        // Menu 304 feeds the stadium tab, and PARKING pairs the webview deep link with a web
        // address.
        menu(304,
            item("1", "PARKING", deepLink = "fccapp://webview", webUrl = "https://stadium.example/parking?lot=a&x=1"),
            item("2", "SHOP", deepLink = "fccapp://tab?id=home"))
        val activity = openHost()
        val stadium = activity.openTab<StadiumFragment>(R.id.stadiumFragment)
        val list = stadium.requireView().findViewById<RecyclerView>(R.id.recycler)
        assertTrue(waitUntil { list.childCount == 2 })

        list.findViewWithTag<View>("PARKING").performClick()
        assertTrue(waitUntil { activity.currentScreen() is FCCInternetBrowserFragment })
        // The in-app browser receives the webUrl, query included, as its "url" argument.
        assertEquals("https://stadium.example/parking?lot=a&x=1", activity.currentScreen()!!.requireArguments().getString("url"))
    }
}
