/*
 * Drives the venue wallet's transfer flow inside a plain FragmentActivity. The wallet JSON goes
 * into the emkit_info preferences; it holds the benefits with their outgoing shares and, for suite
 * transfers, the stored value cards. The transfer fragment gets a config that names the events API
 * and a start offset, and the local server serves wallet/events.json and records each transfer.
 * Rows are found by event title, and a disabled checkbox marks a day that is already full. The
 * tests cover past events left out, full days, the recipient step and its server error, the
 * confirmation, row reuse while scrolling, and choosing the card nearest to now.
 */
package com.lanmefen.fcc.emkit

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.alnovex.venuewallet.R
import com.alnovex.venuewallet.fragments.EcommerceBenefitsConfirmationFragment
import com.alnovex.venuewallet.fragments.EcommerceTransferDiscountFragment
import com.alnovex.venuewallet.model.EcommerceConfigData
import com.google.gson.Gson
import com.lanmefen.fcc.StandIn
import com.lanmefen.fcc.waitUntil
import org.json.JSONArray
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import java.net.URL
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.TimeZone

/** The venue wallet's transfer screens: pick events for a benefit transfer, the recipient, then the confirmation. */
@RunWith(RobolectricTestRunner::class)
class WalletTest {

    /**
     * Local date and time with no zone, offset days from today: day(1) is tomorrow at 19:30:00 and
     * day(0, "10:00:00") is today at ten.
     */
    private fun day(offset: Int, time: String = "19:30:00") = SimpleDateFormat("yyyy-MM-dd'T'$time", Locale.US)
        .format(Calendar.getInstance().apply { add(Calendar.DAY_OF_MONTH, offset) }.time)

    private fun event(id: String, title: String, start: String, count: Int) =
        """{"eventId":"$id","eventTitle":"$title","eventStartDate":"$start","eventEndDate":"$start","ticketsCount":$count}"""

    /**
     * One benefit, holding its outgoing shares, each given only by a start date.
     */
    private fun shares(vararg starts: String) = """{"sharesOut":[${starts.joinToString(",") { """{"startDate":"$it"}""" }}]}"""

    private fun wallet(context: Context, benefits: String, cards: String? = null) = context.getSharedPreferences("emkit_info", Context.MODE_PRIVATE)
        .edit().putString("venue_wallet", """{"transferSuiteFlag":${cards != null},"benefits":[$benefits],"transferableSVCards":[${cards ?: ""}]}""").commit()

    private fun host() = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()

    private fun showTransfer(activity: FragmentActivity, offsetSeconds: Int) {
        val config = Gson().fromJson(
            """{"configDict":{"appSpecificAPI":[{"apiPath":"https://wallet.venue.example/wallet/events?venue=fcc"}],
               "event":{"eventStartOffsetTime":$offsetSeconds}}}""", EcommerceConfigData::class.java)
        val fragment = EcommerceTransferDiscountFragment().apply {
            // appearanceId comes back in the transfer request, as the first test checks.
            arguments = Bundle().apply { putSerializable("configResponse", config); putString("appearanceId", "a-1") }
        }
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
    }

    private fun rows(activity: FragmentActivity): Map<String, View> {
        val list = activity.findViewById<RecyclerView>(R.id.recycler_view)
        // Rows are keyed by title, so two rows with the same title would become one entry; the
        // titles used here are unique.
        return (0 until list.childCount).map { list.getChildAt(it) }
            .associateBy { it.findViewById<TextView>(R.id.event_title).text.toString() }
    }

    /** Sends the transfer step to recipient and returns the confirmation's view once it shows. */
    private fun transfer(activity: FragmentActivity, recipient: String): View {
        activity.findViewById<EditText>(R.id.tdrecipient_email).setText(recipient)
        activity.findViewById<View>(R.id.tdrecipient_transfer_btn).performClick()
        val fragments = activity.supportFragmentManager
        // The server's answer arrives asynchronously, so this waits for the confirmation fragment
        // to have a view.
        assertTrue(waitUntil { fragments.fragments.any { it is EcommerceBenefitsConfirmationFragment && it.view != null } })
        return fragments.fragments.filterIsInstance<EcommerceBenefitsConfirmationFragment>().single().requireView()
    }

    private fun View.text(id: Int) = findViewById<TextView>(id).text.toString()

    /** The last transfer the stand-in got (the tests of this class share it). */
    private fun lastTransfer() = JSONArray(URL("http://127.0.0.1:${StandIn.server.port()}/standin/wallet/transfers").readText())
        .let { it.getJSONObject(it.length() - 1) }

    private fun enabled(activity: FragmentActivity) = rows(activity).mapValues { it.value.findViewById<CheckBox>(R.id.event_check).isEnabled }

    @Test
    fun pickedEventIsTransferredToTheRecipientAndTheConfirmationShowsTheTransfer() {
        StandIn.data("wallet/events.json", "[" + listOf(
            event("E0", "Last week", day(-7), 2), event("E1", "Derby night", day(1), 2), event("E2", "Cup final", day(2), 2)
        ).joinToString(",") + "]")
        val activity = host()
        // Tomorrow has two shares and the day after tomorrow one; each event has two tickets, so
        // only Derby night's day is full.
        wallet(activity, shares(day(1, "10:00:00"), day(1, "11:00:00"), day(2, "10:00:00")))
        showTransfer(activity, 0)
        // Three events are served, but E0 is a week in the past and is not listed.
        assertTrue(waitUntil { rows(activity).size == 2 })
        // past events are not asked for; the derby's day has its two shares, the final only one
        assertEquals(mapOf("Derby night" to false, "Cup final" to true), enabled(activity))
        assertEquals(View.GONE, activity.findViewById<View>(R.id.shimmer_view_container).visibility)
        val button = activity.findViewById<View>(R.id.bottom_layout)
        assertEquals(View.GONE, button.visibility)
        assertEquals("Add recipient", activity.findViewById<TextView>(R.id.tdrecipient_complete_transfer_btn).text.toString())

        // Checking a row shows the bottom button, and tapping that button moves on to the
        // recipient step.
        rows(activity).getValue("Cup final").performClick()
        assertEquals(View.VISIBLE, button.visibility)
        button.performClick()
        // Runs the pending fragment change now so the recipient step's views can be found.
        activity.supportFragmentManager.executePendingTransactions()
        // without a recipient the service refuses the transfer and the step says why
        activity.findViewById<View>(R.id.tdrecipient_transfer_btn).performClick()
        val error = activity.findViewById<TextView>(R.id.tdrecipient_error)
        assertTrue(waitUntil { error.visibility == View.VISIBLE })
        assertTrue(error.text.toString(), error.text.startsWith("recipientEmail is not an e-mail address"))
        val confirmation = transfer(activity, "friend@example.com")
        assertEquals("friend@example.com", confirmation.text(R.id.transferto_value))
        // No amount was typed, so the confirmation shows 0 formatted with the default locale.
        assertEquals(String.format("$%.2f", 0.0), confirmation.text(R.id.transferto_amount_value))
        assertEquals("Yes", confirmation.text(R.id.transferto_benefits_value))
        assertEquals("Cup final", confirmation.text(R.id.discountitem_name))
        assertEquals(View.VISIBLE, confirmation.findViewById<View>(R.id.items_parent_layout).visibility)
        val sent = lastTransfer()
        assertEquals("a-1", sent.getString("appearanceId"))
        // The checked row was Cup final, whose id is E2.
        assertEquals("E2", sent.getJSONArray("events").getJSONObject(0).getString("id"))
    }

    @Test
    fun aCheckedEventStaysTheOnlyCheckedOneWhileTheListScrolls() {
        // Twenty matches on the next twenty days: twenty scrolls of 200 px each move Match 1 off
        // screen, and its row view is reused.
        StandIn.data("wallet/events.json", "[" + (1..20).joinToString(",") { event("E$it", "Match $it", day(it), 2) } + "]")
        val activity = host()
        wallet(activity, "")
        showTransfer(activity, 0)
        assertTrue(waitUntil { rows(activity).isNotEmpty() })
        rows(activity).getValue("Match 1").performClick()
        val list = activity.findViewById<RecyclerView>(R.id.recycler_view)
        val checked = { rows(activity).filterValues { it.findViewById<CheckBox>(R.id.event_check).isChecked }.keys }
        // the checked row's view is reused for other events on the way down and back
        repeat(20) { list.scrollBy(0, 200) }
        // Scrolled down, no visible row is checked, so a reused view does not keep Match 1's
        // check.
        assertEquals(emptySet<String>(), checked())
        repeat(20) { list.scrollBy(0, -200) }
        // Back at the top Match 1 is checked again, so the check belongs to the event, not to the
        // row view.
        assertEquals(setOf("Match 1"), checked())
    }

    @Test
    fun aSuiteTransferCarriesTheStoredValueCardNearestNowInNewYorkTime() {
        val zone = TimeZone.getDefault()
        // The card times below are written in local time, so setting New York as the default zone
        // makes them the same instants the wallet reads in New York time; the finally block
        // restores the old zone for later tests.
        TimeZone.setDefault(TimeZone.getTimeZone("America/New_York"))
        try {
            StandIn.data("wallet/events.json", "[" + event("E1", "Derby night", day(1), 2) + "]")
            val activity = host()
            // cards two hours before and three and a half after now: the earlier one is nearer
            val at = { minutes: Int -> SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US).format(java.util.Date(System.currentTimeMillis() + minutes * 60_000L)) }
            // 120 minutes before now is nearer than 210 minutes after, so the earlier card has to
            // be the one sent.
            val (earlier, later) = at(-120) to at(210)
            wallet(activity, "", """{"startDate":"$earlier"},{"startDate":"$later"}""")
            showTransfer(activity, 0)
            assertTrue(waitUntil { rows(activity).size == 1 })
            rows(activity).getValue("Derby night").performClick()
            activity.findViewById<View>(R.id.bottom_layout).performClick()
            activity.supportFragmentManager.executePendingTransactions()
            // An amount of 25 is shown on the confirmation as 25.00 in the default locale's
            // format.
            activity.findViewById<EditText>(R.id.tdrecipient_amount).setText("25")
            assertEquals(String.format("$%.2f", 25.0), transfer(activity, "friend@example.com").text(R.id.transferto_amount_value))
            assertEquals(earlier, lastTransfer().getJSONObject("svCard").getString("startDate"))
        } finally {
            TimeZone.setDefault(zone)
        }
    }

    @Test
    fun aDayIsFullByTheFirstBenefitsSharesMovedByTheEventOffset() {
        StandIn.data("wallet/events.json", "[" + listOf(
            event("E1", "Derby night", day(1), 1), event("E2", "Cup final", day(2), 1), event("E3", "Friendly", day(3), 1)
        ).joinToString(",") + "]")
        val activity = host()
        // the first benefit's share lies a day before the derby until the offset moves it onto the
        // derby's day; the second benefit's share on the final's day is not counted
        wallet(activity, shares() + "," + shares(day(0, "10:00:00")) + "," + shares(day(2, "10:00:00")))
        // 24 * 3600 = 86400 seconds moves today's 10:00 share to tomorrow at 10:00, Derby night's
        // day, and with one ticket per event that day is full.
        showTransfer(activity, 24 * 3600)
        assertTrue(waitUntil { rows(activity).size == 3 })
        assertEquals(mapOf("Derby night" to false, "Cup final" to true, "Friendly" to true), enabled(activity))
    }
}
