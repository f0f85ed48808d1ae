package com.lanmefen.fcc.emkit

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.CheckBox
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.alnovex.venuewallet.R
import com.alnovex.venuewallet.fragments.EcommerceBenefitsConfirmationFragment
import com.alnovex.venuewallet.fragments.EcommerceTDAddRecipientFragment
import com.alnovex.venuewallet.fragments.EcommerceTransferDiscountFragment
import com.alnovex.venuewallet.model.EcommerceConfigData
import com.alnovex.venuewallet.model.EcommerceSelectedEvent
import com.alnovex.venuewallet.model.EcommerceTransferBenefitsResponse
import com.google.gson.Gson
import com.lanmefen.fcc.StandIn
import com.lanmefen.fcc.waitUntil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

/** The venue wallet's transfer screens: pick events for a benefit transfer, then the confirmation. */
@RunWith(RobolectricTestRunner::class)
class WalletTest {

    private fun day(offset: Int, time: String = "19:30:00") = SimpleDateFormat("yyyy-MM-dd'T'$time", Locale.US)
        .format(Calendar.getInstance().apply { add(Calendar.DAY_OF_MONTH, offset) }.time)

    private fun event(id: String, title: String, start: String, count: Int) =
        """{"eventId":"$id","eventTitle":"$title","eventStartDate":"$start","eventEndDate":"$start","ticketsCount":$count}"""

    private fun shares(vararg starts: String) = """{"sharesOut":[${starts.joinToString(",") { """{"startDate":"$it"}""" }}]}"""

    private fun wallet(context: Context, benefits: String) = context.getSharedPreferences("emkit_info", Context.MODE_PRIVATE)
        .edit().putString("venue_wallet", """{"transferSuiteFlag":false,"benefits":[$benefits]}""").commit()

    private fun host() = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()

    private fun showTransfer(activity: FragmentActivity, offsetSeconds: Int) {
        val config = Gson().fromJson(
            """{"configDict":{"appSpecificAPI":[{"apiPath":"https://wallet.venue.example/wallet/events?venue=fcc"}],
               "event":{"eventStartOffsetTime":$offsetSeconds}}}""", EcommerceConfigData::class.java)
        val fragment = EcommerceTransferDiscountFragment().apply {
            arguments = Bundle().apply { putSerializable("configResponse", config); putString("appearanceId", "a-1") }
        }
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
    }

    private fun rows(activity: FragmentActivity): Map<String, View> {
        val list = activity.findViewById<RecyclerView>(R.id.recycler_view)
        return (0 until list.childCount).map { list.getChildAt(it) }
            .associateBy { it.findViewById<TextView>(R.id.event_title).text.toString() }
    }

    private fun enabled(activity: FragmentActivity) = rows(activity).mapValues { it.value.findViewById<CheckBox>(R.id.event_check).isEnabled }

    @Test
    fun pickedEventGoesToTheRecipientStepAndTheConfirmationShowsTheTransfer() {
        StandIn.data("wallet/events.json", "[" + listOf(
            event("E0", "Last week", day(-7), 2), event("E1", "Derby night", day(1), 2), event("E2", "Cup final", day(2), 2)
        ).joinToString(",") + "]")
        val activity = host()
        wallet(activity, shares(day(1, "10:00:00"), day(1, "11:00:00"), day(2, "10:00:00")))
        showTransfer(activity, 0)
        assertTrue(waitUntil { rows(activity).size == 2 })
        // past events are not asked for; the derby's day has its two shares, the final only one
        assertEquals(mapOf("Derby night" to false, "Cup final" to true), enabled(activity))
        assertEquals(View.GONE, activity.findViewById<View>(R.id.shimmer_view_container).visibility)
        val button = activity.findViewById<View>(R.id.bottom_layout)
        assertEquals(View.GONE, button.visibility)
        assertEquals("Add recipient", activity.findViewById<TextView>(R.id.tdrecipient_complete_transfer_btn).text.toString())

        rows(activity).getValue("Cup final").performClick()
        assertEquals(View.VISIBLE, button.visibility)
        button.performClick()
        activity.supportFragmentManager.executePendingTransactions()
        val recipient = activity.supportFragmentManager.fragments.filterIsInstance<EcommerceTDAddRecipientFragment>().single()
        val selected = recipient.requireArguments().getSerializable("selectedTDList") as EcommerceSelectedEvent
        assertEquals(listOf("Cup final"), selected.selectedEventItem.map { it.eventName })

        val answer = Gson().fromJson("""{"targetSv":{"appUser":{"email":"friend@example.com"}},"transactionAmount":12.5}""",
            EcommerceTransferBenefitsResponse::class.java)
        val confirmation = EcommerceBenefitsConfirmationFragment().apply {
            arguments = Bundle().apply { putSerializable("transferBenefitsResponse", answer); putSerializable("selectedEvents", selected) }
        }
        activity.supportFragmentManager.beginTransaction().replace(android.R.id.content, confirmation).addToBackStack(null).commit()
        activity.supportFragmentManager.executePendingTransactions()
        fun text(id: Int) = confirmation.requireView().findViewById<TextView>(id).text.toString()
        assertEquals("friend@example.com", text(R.id.transferto_value))
        assertEquals(String.format("$%.2f", 12.5), text(R.id.transferto_amount_value))
        assertEquals("Yes", text(R.id.transferto_benefits_value))
        assertEquals("Cup final", text(R.id.discountitem_name))
        assertEquals(View.VISIBLE, confirmation.requireView().findViewById<View>(R.id.items_parent_layout).visibility)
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
        showTransfer(activity, 24 * 3600)
        assertTrue(waitUntil { rows(activity).size == 3 })
        assertEquals(mapOf("Derby night" to false, "Cup final" to true, "Friendly" to true), enabled(activity))
    }
}
