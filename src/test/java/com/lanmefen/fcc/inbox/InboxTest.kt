/*
 * Robolectric tests of the inbox screen, of push handling and of the inbox service's rules.
 * message builds one inbox entry as JSON, and inbox writes the entries as an array to inbox.json
 * through StandIn.data. Each test first signs in a new account with signedInApp. openInbox follows
 * the inbox deep link and returns a getter that finds the recycler again each time it is called.
 * serverInbox reads what the service holds now through standIn, so a swipe delete can be checked
 * on both sides. The last test skips the screen and drives CoreConfig.inboxCore directly through
 * await.
 */
package com.lanmefen.fcc.inbox

import android.app.NotificationManager
import android.content.Context
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.alnovex.emkitmanager.EmkitMaster
import com.alnovex.emkitmanager.emkit.fragment.EmkitWebFragment
import com.alnovex.initv2.model.EmkitMessageObject
import com.google.firebase.messaging.RemoteMessage
import com.lanmefen.fcc.MessagingService
import com.lanmefen.fcc.R
import com.lanmefen.fcc.StandIn
import com.lanmefen.fcc.currentScreen
import com.lanmefen.fcc.network.CoreConfig
import com.lanmefen.fcc.network.ErrorResponse
import com.lanmefen.fcc.network.SuccessResponse
import com.lanmefen.fcc.presentation.base.FCCBaseFragment
import com.lanmefen.fcc.presentation.more.inbox.InboxFragment
import com.lanmefen.fcc.presentation.settings.SettingsHostFragment
import com.lanmefen.fcc.visibleTexts
import com.lanmefen.fcc.waitUntil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class InboxTest {

    /**
     * The JSON is built with templates and nothing is escaped, so titles must not contain quotes;
     * for example, message(1, "Gates open", "09:15", null) writes deeplinkUrl:null and
     * instantPushId "p1".
     */
    private fun message(id: Int, title: String, time: String, link: String?, read: Boolean = false) =
        """{"id":$id,"type":"News","title":"$title","message":"About $title","publishedTime":"${publishedToday(time)}",""" +
            """"deeplinkUrl":${link?.let { "\"$it\"" }},"instantPushId":"p$id","readStatus":$read}"""

    /**
     * The prefix and suffix make a JSON array, so inbox() with no arguments writes [].
     */
    private fun inbox(vararg messages: String) = StandIn.data("inbox.json", messages.joinToString(",", "[", "]"))

    /**
     * Returns a lookup rather than a view, so that after navigating away and back the caller gets
     * the recycler of the current fragment.
     */
    private fun openInbox(activity: androidx.fragment.app.FragmentActivity): () -> RecyclerView {
        (activity.currentScreen() as FCCBaseFragment).handleDeepLink("fccapp://inbox")
        assertTrue(waitUntil { activity.currentScreen() is InboxFragment })
        return { activity.currentScreen()!!.requireView().findViewById(R.id.recycler) }
    }

    /**
     * startTime is the same value the last test passes to getMessageDetails, with its space
     * encoded as %20; only the body is returned.
     */
    private fun serverInbox(): String = standIn("GET", "/emkit/inbox?startTime=01/01/2000%2000:00:00").second

    @Test
    fun inboxListsMessagesSwipeDeletesOnTheServiceAndTapOpensTheLink() {
        inbox(message(1, "Gates open", "09:15", "fccapp://settings"), message(2, "Kick-off", "12:30", "fccapp://settings"))
        val activity = signedInApp("inbox@club.example").get()
        val recycler = openInbox(activity)
        assertTrue(waitUntil { recycler().childCount == 2 })
        val texts = activity.visibleTexts()
        // Kick-off (12:30) must sit above Gates open (09:15), so the list is newest first;
        // visibleTexts entries read as label: text.
        assertTrue(texts.toString(), texts.indexOf("title: Kick-off") < texts.indexOf("title: Gates open"))
        // The 24-hour publishedTime 12:30 is shown on a 12-hour clock as 12:30 PM.
        assertTrue(texts.toString(), texts.any { it.startsWith("time: ") && it.endsWith("12:30 PM") })

        activity.swipeLeftAndTapButton(recycler(), activity.rowWith(recycler(), "Kick-off"))
        // Both sides must agree: the row has left the list and the service's inbox no longer holds
        // the message.
        assertTrue(waitUntil { recycler().childCount == 1 && !serverInbox().contains("Kick-off") })

        // Tapping a row opens its deeplinkUrl, which here is the settings link.
        activity.rowWith(recycler(), "Gates open").performClick()
        assertTrue(waitUntil { activity.currentScreen() is SettingsHostFragment })
        activity.onBackPressed()
        // Coming back, the inbox still has one row, so the delete persisted on the service.
        assertTrue(waitUntil { activity.currentScreen() is InboxFragment && recycler().childCount == 1 })
        assertFalse(activity.visibleTexts().contains("title: Kick-off"))

        activity.swipeLeftAndTapButton(recycler(), activity.rowWith(recycler(), "Gates open"))
        // Deleting the last message leaves a single row with the empty-inbox text.
        assertTrue(waitUntil { activity.visibleTexts().contains("-: You have no messages.") })
        // Once it is empty, the service itself answers 204 with no messages.
        assertEquals(204, standIn("GET", "/emkit/inbox?startTime=01/01/2000%2000:00:00").first)
    }

    @Test
    fun pushStoresTheTokenPostsTheNotificationAndRefreshesTheOpenInbox() {
        inbox(message(1, "Gates open", "09:15", null))
        val controller = signedInApp("push@club.example")
        val activity = controller.get()
        val recycler = openInbox(activity)
        assertTrue(waitUntil { recycler().childCount == 1 })

        // create() only runs onCreate; the test then calls onNewToken and onMessageReceived
        // itself.
        val service = Robolectric.buildService(MessagingService::class.java).create().get()
        service.onNewToken("push-token-1")
        // The new token is stored in the emkit_info preferences under registration_id, and must
        // also reach the service for the current SDK user, which the next wait checks.
        assertEquals("push-token-1", activity.getSharedPreferences("emkit_info", Context.MODE_PRIVATE).getString("registration_id", null))
        assertTrue(waitUntil { StandIn.server.deviceTokenOf(EmkitMaster.getInstance().sdkUserId) == "push-token-1" })

        // The service's inbox gains Goal! before the push arrives, so the refresh that the push
        // causes has a second message to show.
        inbox(message(1, "Gates open", "09:15", null), message(2, "Goal!", "12:30", "fccapp://settings"))
        // The push carries only the data keys title, message and link; the notification is built
        // from these.
        service.onMessageReceived(RemoteMessage.Builder("fcc@fcm.googleapis.com")
            .addData("title", "Goal!").addData("message", "1-0 to the club").addData("link", "fccapp://settings").build())
        // The open inbox refreshes on the push without any user action.
        assertTrue(waitUntil { recycler().childCount == 2 })

        // single() fails unless exactly one notification was posted.
        val notification = shadowOf(activity.getSystemService(NotificationManager::class.java)).allNotifications.single()
        assertEquals("Goal!", notification.extras.getString("android.title"))
        assertEquals("1-0 to the club", notification.extras.getString("android.text"))
        // Firing the content intent starts an activity, recorded on the application, that targets
        // FCCMainActivity itself.
        notification.contentIntent.send()
        val opened = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(activity.componentName, opened.component)
        // The Intent is handed to the running activity, and the link it carries leads to settings.
        controller.newIntent(opened)
        assertTrue(waitUntil { activity.currentScreen() is SettingsHostFragment })
    }

    @Test
    fun readDeleteAndUnreadRulesOfTheInboxService() {
        // Message 1 has a web link, message 2 has none, and message 3 is already read, so two
        // messages start unread.
        inbox(message(1, "Gates open", "09:15", "https://club.example/gates"), message(2, "Kick-off", "12:30", null),
            message(3, "Old news", "08:00", null, read = true))
        signedInApp("rules@club.example")
        // Read only after signedInApp; the !! throws if inboxCore is still null.
        val core = CoreConfig.inboxCore!!
        // The cast throws if the count comes back as anything other than a SuccessResponse.
        fun unread() = (await { core.getUnreadMessageCount() } as SuccessResponse).responseData
        // Gives handleMessageAction only an id and, for message 1, the same link that the inbox
        // holds.
        fun ofId(id: Int) = EmkitMessageObject().apply { this.id = id; deeplinkUrl = if (id == 1) "https://club.example/gates" else null }
        assertEquals(2, unread())

        // A deleted message no longer counts, and can be neither deleted nor read again.
        assertEquals(SuccessResponse(true), await { core.deleteMessage("2") })
        assertEquals(1, unread())
        assertEquals(ErrorResponse<Boolean>("2001"), await { core.deleteMessage("2") })
        assertEquals(ErrorResponse<Any>("2001"), await { core.handleMessageAction(ofId(2)) })

        // Reading marks the message read on the service and hands back the page of its web link;
        // a message without a link hands back none.
        assertTrue((await { core.handleMessageAction(ofId(1)) } as SuccessResponse).responseData is EmkitWebFragment)
        // Reading message 1 leaves no unread messages, because message 3 was already read.
        assertEquals(0, unread())
        // Message 3 has no link, so the success carries null instead of a fragment.
        assertEquals(SuccessResponse(null), await { core.handleMessageAction(ofId(3)) })

        // With every message deleted the inbox answers "no content", which the screen shows as the empty row.
        await { core.deleteMessage("1") }
        await { core.deleteMessage("3") }
        assertEquals(ErrorResponse<Any>("204"), await { core.getMessageDetails("01/01/2000 00:00:00") })
    }
}
