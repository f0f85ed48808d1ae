/*
 * Robolectric test of the venue calendar, whose feed mixes venue events with club games. venueFeed
 * puts a native event and a web event on the same day, and a final away game a week later. page
 * finds a pager page by its event title after waiting for both pages to be attached. The test
 * checks the month and day chosen on open and an away game's cell. It also checks where each kind
 * of item leads: native events to the event detail screen through the local event store, web
 * events to the web screen, and a final game to its box score.
 */
package com.lanmefen.fcc.league.calendar

import android.view.View
import androidx.viewpager.widget.ViewPager
import com.belravel.common.android.ui.calendar.CalendarView
import com.belravel.common.android.ui.menu.YinzMenuActivity
import com.belravel.nba.mobile.calendar.events.EventDetailActivity
import com.belravel.nba.mobile.calendar.events.VenueCalendarActivity
import com.belravel.nba.mobile.calendar.events.db.EventDataHelper
import com.belravel.nba.mobile.gamestats.boxscore.BoxScoreActivity
import com.belravel.nba.mobile.locator.map.PageControl
import com.belravel.nba.mobile.web.WebActivity
import com.lanmefen.fcc.R
import com.lanmefen.fcc.installManifestProviders
import com.lanmefen.fcc.league.League
import com.lanmefen.fcc.league.startLeague
import com.lanmefen.fcc.waitUntil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class VenueCalendarTest {

    /**
     * detail_type decides how an event opens: NATIVE on an in-app screen, WEB through its url.
     * FINAL_GAME items carry an opponent and a result instead.
     */
    private fun venueFeed() = League.feed("calendar/venue", """
        <calendar>
          <event><id>e1</id><type>EVENT</type><detail_type>NATIVE</detail_type><date>2030-05-09T20:00</date>
            <title>Spring Concert</title><time_formatted>8:00 PM</time_formatted><subVenue>North Stage</subVenue></event>
          <event><id>e2</id><type>EVENT</type><detail_type>WEB</detail_type><date>2030-05-09T13:00</date>
            <title>Stadium Tour</title><time_formatted>1:00 PM</time_formatted><url>https://venue.example/tour</url></event>
          <event><id>g1</id><type>FINAL_GAME</type><date>2030-05-16T19:30</date><is_home>false</is_home>
            <short_result>W 2-1</short_result><result>W 2-1</result><opponent><tricode>CLB</tricode><name>Columbus</name></opponent></event>
        </calendar>""".trimIndent())

    private fun page(pager: ViewPager, title: String): View {
        // ViewPager attaches its pages lazily, so the test waits until both are children; their
        // child order need not follow adapter order, which is why pages are looked up by title.
        assertTrue(waitUntil { pager.childCount == 2 })
        // first() throws NoSuchElementException when no page shows the title.
        return (0 until pager.childCount).map { pager.getChildAt(it) }.first { it.text(R.id.event_title) == title }
    }

    @Test
    fun venueCalendarOpensOnTheMonthOfTheNextEventsAndADayOpensItsEventsAndGames() {
        installManifestProviders()
        venueFeed()
        val screen = startLeague<VenueCalendarActivity>()
        val calendar = screen.findViewById<CalendarView>(R.id.calendar_calendar)
        calendar.waitForCells()

        // the next events' month is shown, their first day chosen: two events, so a pager with two dots
        assertEquals(2030 to 4, calendar.currentMonth.get(java.util.Calendar.YEAR) to calendar.currentMonth.get(java.util.Calendar.MONTH))
        val pager = screen.findViewById<ViewPager>(R.id.venue_calendar_detail_flinger)
        assertEquals(View.VISIBLE, pager.visibility)
        // The chosen day holds two events, so the adapter has two pages.
        assertEquals(2, pager.adapter!!.count)
        assertEquals(2, screen.findViewById<PageControl>(R.id.event_detail_dots).childCount)

        // the away game's cell: "@ CLB" and the short result
        val gameDay = calendar.cell(2030, 5, 16)
        // Away game cells put "@ " with a space before the tri-code, and show the short_result as
        // the result.
        assertEquals("@ CLB", gameDay.text(R.id.calendar_day_opponent_away))
        assertEquals("W 2-1", gameDay.text(R.id.calendar_day_result_away))
        assertFalse(gameDay.shows(R.id.calendar_day_date_home))

        // a native event opens the event screen, which shows it from the device's store of shown events
        page(pager, "Spring Concert").performClick()
        val detail = shadowOf(screen).nextStartedActivity
        assertEquals(EventDetailActivity::class.java.name, detail.component!!.className)
        assertEquals("e1", detail.getStringExtra(YinzMenuActivity.ID_PARAM))
        // The store write is polled before the detail screen is built, so the screen finds the
        // event at creation.
        assertTrue(waitUntil { EventDataHelper.getEvent(screen, "e1") != null })
        val event = Robolectric.buildActivity(EventDetailActivity::class.java, detail).setup().get()
        // The event's views are read through android.R.id.content, the activity's content root.
        assertEquals("Spring Concert", event.findViewById<View>(android.R.id.content).text(R.id.event_title))
        assertEquals("North Stage", event.findViewById<View>(android.R.id.content).text(R.id.event_item_venue))

        // a web event opens its page; the final game its box score
        page(pager, "Stadium Tour").performClick()
        val web = shadowOf(screen).nextStartedActivity
        assertEquals(WebActivity::class.java.name, web.component!!.className)
        assertEquals("https://venue.example/tour", web.getStringExtra(YinzMenuActivity.URL_PARAM))

        // A day with one item swaps the pager for single_event_frame.
        calendar.tap(2030, 5, 16)
        val single = screen.findViewById<android.view.ViewGroup>(R.id.single_event_frame)
        // The pager is hidden with GONE rather than emptied.
        assertEquals(View.GONE, pager.visibility)
        // For a game, the item's first line is the opponent's name.
        assertEquals("Columbus", single.getChildAt(0).text(R.id.calendar_detail_line1))
        single.getChildAt(0).performClick()
        val box = shadowOf(screen).nextStartedActivity
        assertEquals(BoxScoreActivity::class.java.name, box.component!!.className)
        // The game's id from the feed is passed as the box score's ID_PARAM.
        assertEquals("g1", box.getStringExtra(YinzMenuActivity.ID_PARAM))
    }
}
