/*
 * Checks the third-party My Tickets screen against paciolan/tickets.json, where tickets are keyed
 * by patron id. The patron id goes into the emkit_info preferences, and the activity fetches that
 * patron's tickets, groups them by month and lists the current month. Dates are built from the
 * current month and the next one, so the test passes on any day, and they use two formats that the
 * screen must both read. Picking a month, pull-to-refresh and tapping a row all go through the
 * real views.
 */
package com.lanmefen.fcc.emkit

import android.content.Context
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.alnovex.emvenue.R
import com.alnovex.emvenue.tickets.EmvenueExternalTicketMaster
import com.alnovex.emvenue.tickets.thirdparty.paciolan.EmvenueTpMyTicketsScanActivity
import com.alnovex.emvenue.tickets.thirdparty.paciolan.EmvenueTpTicketsActivity
import com.lanmefen.fcc.StandIn
import com.lanmefen.fcc.waitUntil
import org.json.JSONArray
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.text.DateFormatSymbols
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

/** The Paciolan "My Tickets" screen, listing the signed-in patron's tickets from the stand-in by month. */
@RunWith(RobolectricTestRunner::class)
class PaciolanTicketsTest {

    private val now = Calendar.getInstance()
    /**
     * Day 1 of the month after now, so a March now gives April 1; only its month and year are
     * used, because the formats always write day 15.
     */
    private val next = (Calendar.getInstance().clone() as Calendar).apply { set(Calendar.DAY_OF_MONTH, 1); add(Calendar.MONTH, 1) }
    /**
     * The day is the literal 15 in the pattern, so only the year and month come from the calendar;
     * a March calendar gives text ending in "-03-15T19:30:00".
     */
    private fun iso(c: Calendar) = SimpleDateFormat("yyyy-MM-'15T'19:30:00", Locale.US).format(c.time)
    /**
     * The same day in US form, "MM/15/yyyy 07:30 PM"; Cup final uses it, so both formats have to
     * land in the same month.
     */
    private fun us(c: Calendar) = SimpleDateFormat("MM/'15'/yyyy '07:30 PM'", Locale.US).format(c.time)
    private fun ticket(name: String, date: String) = """{"itemName":"$name","itemDateTime":"$date","itemSeat":"Sec 101"}"""
    /**
     * Only patron P-1 has tickets, so any other id finds none in the file.
     */
    private fun tickets(vararg t: String) = StandIn.data("paciolan/tickets.json", """{"P-1":[${t.joinToString(",")}]}""")

    private fun signInPatron(id: String) = RuntimeEnvironment.getApplication()
        .getSharedPreferences("emkit_info", Context.MODE_PRIVATE).edit().putString("patronId", id).commit()

    /**
     * Reads only laid-out children, which for these short lists are all the rows.
     */
    private fun RecyclerView.texts() = (0 until childCount).map { (getChildAt(it).findViewById<TextView>(R.id.emvenue_tp_ticket_name)).text.toString() }

    /** The month the screen was last on is kept for the process; each test starts as a new process. */
    @Before
    fun newProcess() {
        // Both are static and outlive one activity, so they are cleared to make the screen load
        // from scratch.
        EmvenueTpTicketsActivity.scrollMonth = -1
        EmvenueExternalTicketMaster.getInstance(null).ticketsList = null
    }

    @Test
    fun ticketsOfTheMonthFromTheServiceMonthPickRefreshAndTapOpensTheTicket() {
        tickets(ticket("Derby night", iso(now)), ticket("Cup final", us(now)), ticket("Season opener", iso(next)))
        signInPatron("P-1")
        val activity = Robolectric.buildActivity(EmvenueTpTicketsActivity::class.java).setup().get()
        val list = activity.findViewById<RecyclerView>(R.id.vertical_recycler)
        // Only the two tickets of the current month show, in file order; Season opener belongs to
        // next month.
        assertTrue(waitUntil { list.texts() == listOf("Derby night", "Cup final") })
        assertEquals("Tickets", activity.findViewById<TextView>(R.id.my_ticket_title).text.toString())

        list.getChildAt(1).performClick()
        val opened = shadowOf(activity).nextStartedActivity
        assertEquals(EmvenueTpMyTicketsScanActivity::class.java.name, opened.component!!.className)
        // Position 1 is Cup final, and the scan screen receives both tickets of the month as a
        // JSON array.
        assertEquals(1, opened.getIntExtra("clicked_position", -1))
        assertEquals(2, JSONArray(opened.getStringExtra("tickets_details")).length())

        val months = activity.findViewById<RecyclerView>(R.id.filter_month)
        fun pick(month: Int) {
            // Month chips show the default locale's short month names, e.g. index 3 is "Apr" in
            // English.
            val name = DateFormatSymbols().shortMonths[month]
            assertTrue(waitUntil { (0 until months.childCount).any { (months.getChildAt(it) as TextView).text == name } })
            (0 until months.childCount).map { months.getChildAt(it) as TextView }.first { it.text == name }.performClick()
        }
        pick(next.get(Calendar.MONTH))
        assertTrue(waitUntil { list.texts() == listOf("Season opener") })

        // In the new data Cup final is gone and Cup replay is added to next month, so the list
        // changes only if the refresh fetched again.
        tickets(ticket("Derby night", iso(now)), ticket("Season opener", iso(next)), ticket("Cup replay", iso(next)))
        // The refresh listener is private in SwipeRefreshLayout, so it is read by reflection and
        // called directly, as a pull gesture would call it.
        val refresh = SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }
        (refresh.get(activity.findViewById(R.id.swipe_to_refresh)) as SwipeRefreshLayout.OnRefreshListener).onRefresh()
        assertTrue(waitUntil { list.texts() == listOf("Season opener", "Cup replay") })

        // Two months ahead has no tickets, so the empty message replaces the list.
        val empty = (next.clone() as Calendar).apply { add(Calendar.MONTH, 1) }
        pick(empty.get(Calendar.MONTH))
        val emptyText = activity.findViewById<TextView>(R.id.emptymytickets_txt)
        assertTrue(waitUntil { emptyText.visibility == View.VISIBLE && list.visibility == View.GONE })
        assertEquals("You have no tickets this month.", emptyText.text.toString())
    }

    @Test
    fun unknownPatronShowsTheRefreshBar() {
        tickets(ticket("Derby night", iso(now)))
        signInPatron("P-unknown")
        val activity = Robolectric.buildActivity(EmvenueTpTicketsActivity::class.java).setup().get()
        val bar = activity.findViewById<View>(R.id.refresh_tickets_bottom_layout)
        // P-unknown has no entry, so the screen shows the refresh bar and hides the month strip.
        assertTrue(waitUntil { bar.visibility == View.VISIBLE })
        assertEquals(View.GONE, activity.findViewById<View>(R.id.month_frame).visibility)

        // With the patron id changed to P-1, tapping the bar fetches again and lists that patron's
        // ticket.
        signInPatron("P-1")
        bar.performClick()
        val list = activity.findViewById<RecyclerView>(R.id.vertical_recycler)
        assertTrue(waitUntil { list.texts() == listOf("Derby night") })
    }
}
