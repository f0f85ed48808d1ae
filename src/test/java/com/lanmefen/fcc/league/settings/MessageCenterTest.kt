/*
 * Tests the push message store and the screen that lists it. Messages go in through
 * MessageCache.addMessage and are read back straight from the SharedPreferences JSON with Gson, so
 * assertions see what was persisted and not only what the list shows. The list is measured and
 * laid out by hand before rows are read. The bottom sheets and alert dialogs opened by the edit
 * controls are reached through Robolectric's latest-dialog shadows.
 */
package com.lanmefen.fcc.league.settings

import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.CheckBox
import android.widget.TextView
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import com.belravel.nba.mobile.messagecenternew.Message
import com.belravel.nba.mobile.messagecenternew.MessageCache
import com.belravel.nba.mobile.messagecenternew.MessageCenterActivity
import com.google.gson.Gson
import com.lanmefen.fcc.R
import com.lanmefen.fcc.installManifestProviders
import com.lanmefen.fcc.waitUntil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class MessageCenterTest {

    private val app get() = RuntimeEnvironment.getApplication()

    private fun push(alert: String, tag: String, action: String) {
        MessageCache.addMessage(app, Message.compatMessageFrom(alert, tag, action, null, "MLS_CIN"))
        // The short sleep spaces successive pushes apart in time so that their newest-first order
        // cannot tie.
        Thread.sleep(5)
    }

    /**
     * Reads the raw JSON array under key_list_messages. A missing key gives null, Gson returns
     * null for it, and the elvis operator turns that into an empty list.
     */
    private fun stored(): List<Message> = Gson().fromJson(
        app.getSharedPreferences("message_prefs", Context.MODE_PRIVATE).getString("key_list_messages", null),
        Array<Message>::class.java)?.toList() ?: emptyList()

    private fun rows(list: RecyclerView): List<String> {
        // RecyclerView creates its child views only during layout, so each call measures the list
        // and lays it out at 1080 by 1920. The lambda always returns true.
        waitUntil { list.measure(0, 0); list.layout(0, 0, 1080, 1920); true }
        return (0 until list.childCount).map {
            // Rows are read in on-screen order, top first.
            list.getChildAt(it).findViewById<TextView>(R.id.collapsed_notification_alert_desc).text.toString()
        }
    }

    /** A button of the bottom sheet the mark and delete buttons open. */
    private fun sheet(id: Int): View = ShadowDialog.getLatestDialog().findViewById(id)

    @Test
    fun thePushCacheKeepsMessagesNewestFirstWhateverOrderTheyArriveIn() {
        push("second", "NEWS", "https://club.example/2")
        // This message is built from JSON with a small receive_time. It arrives second but is
        // stored last, behind both current-time pushes.
        MessageCache.addMessage(app, Gson().fromJson("""{"alert":"first","receive_time":1000}""", Message::class.java))
        push("third", "NEWS", "https://club.example/3")
        assertEquals(listOf("third", "second", "first"), stored().map { it.alert })
    }

    @Test
    fun storedPushesAreListedAndCanBeOpenedMarkedReadAndDeleted() {
        push("Gates open", "NEWS", "https://club.example/gates")
        push("Kickoff", "START_GAME", "https://club.example/live")
        push("Ticket deal", "TICKETS", "https://club.example/tickets")
        installManifestProviders()
        val controller = Robolectric.buildActivity(MessageCenterActivity::class.java).setup()
        val screen = controller.get()
        val list = screen.findViewById<RecyclerView>(R.id.recycler_view)
        // The three pushes arrived oldest to newest and are listed newest first.
        assertEquals(listOf("Ticket deal", "Kickoff", "Gates open"), rows(list))

        // a tap opens the message's link and marks it read
        list.getChildAt(0).performClick()
        assertEquals("https://club.example/tickets", shadowOf(screen).nextStartedActivity.dataString)
        // Only the tapped row, index 0, is stored as seen.
        assertEquals(listOf(true, false, false), stored().map { it.isSeen })

        // a push arriving while the screen is open is listed and survives deleting another one
        push("Half time", "NEWS", "https://club.example/ht")
        // The open list shows the new push without being reopened.
        assertEquals(listOf("Half time", "Ticket deal", "Kickoff", "Gates open"), rows(list))
        screen.findViewById<View>(R.id.edit_button).performClick()
        // Edit mode changes the rows, so the list is laid out again before a checkbox is ticked.
        rows(list)
        // With Half time at the top, row 2 is Kickoff. Deleting it leaves the other three in
        // order.
        list.getChildAt(2).findViewById<CheckBox>(R.id.select_item).performClick()
        screen.findViewById<View>(R.id.delete_button).performClick()
        sheet(R.id.delete_one_button).performClick()
        assertEquals(listOf("Half time", "Ticket deal", "Gates open"), stored().map { it.alert })

        // mark all marks every message read
        screen.findViewById<View>(R.id.mark_button).performClick()
        sheet(R.id.mark_all_button).performClick()
        // Every stored message is now seen, including the one already read.
        assertEquals(listOf(true, true, true), stored().map { it.isSeen })

        // a left swipe asks first, then deletes that row
        rows(list)
        val holder = list.findViewHolderForAdapterPosition(1)!!
        // The swipe callback is called directly instead of simulating a drag. Position 1 is Ticket
        // deal, and it is removed only after the dialog's positive button is pressed.
        screen.helperCallBack().onSwiped(holder, ItemTouchHelper.LEFT)
        ShadowAlertDialog.getLatestAlertDialog().getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick()
        // The store is polled until it holds two messages before its order is checked.
        assertTrue(waitUntil { stored().size == 2 })
        assertEquals(listOf("Half time", "Gates open"), stored().map { it.alert })
        assertEquals(listOf("Half time", "Gates open"), rows(list))

        // delete all empties the store and shows the empty view
        screen.findViewById<View>(R.id.delete_button).performClick()
        sheet(R.id.delete_all_button).performClick()
        assertTrue(stored().isEmpty())
        // With the store empty, the no_message view is visible.
        assertEquals(View.VISIBLE, screen.findViewById<View>(R.id.no_message).visibility)
    }

    @Test
    fun aSecondTapBeforeTheListIsLaidOutAgainIsIgnored() {
        push("Gates open", "NEWS", "https://club.example/gates")
        installManifestProviders()
        val screen = Robolectric.buildActivity(MessageCenterActivity::class.java).setup().get()
        val list = screen.findViewById<RecyclerView>(R.id.recycler_view)
        rows(list)
        val row = list.getChildAt(0)

        row.performClick()
        // The second tap hits the same row view before any new layout, and the store must still
        // hold the single message, marked seen.
        row.performClick()
        assertEquals(listOf(true), stored().map { it.isSeen })
    }

    @Test
    fun aMessageWithoutTagsShowsNoLabelOfAnotherMessage() {
        MessageCache.addMessage(app, Gson().fromJson("""{"alert":"Welcome","receive_time":1000}""", Message::class.java))
        push("Kickoff", "START_GAME", "https://club.example/live")
        installManifestProviders()
        val screen = Robolectric.buildActivity(MessageCenterActivity::class.java).setup().get()
        val list = screen.findViewById<RecyclerView>(R.id.recycler_view)

        assertEquals(listOf("Kickoff", "Welcome"), rows(list))
        assertEquals("START_GAME", list.getChildAt(0).findViewById<TextView>(R.id.collapsed_notification_alert_tag).text.toString())
        // The untagged message must show an empty tag text rather than the START_GAME label of the
        // other row.
        assertEquals("", list.getChildAt(1).findViewById<TextView>(R.id.collapsed_notification_alert_tag).text.toString())
    }
}
