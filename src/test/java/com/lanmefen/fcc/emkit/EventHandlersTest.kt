/*
 * Posts the SDK's event objects on the default EventBus and checks what its subscribers do. An
 * external sign-in is answered on the bus with an ExternalLoginResponse, while log-out and web
 * sign-in change the SDK's signed-in state. A proximity card becomes a notification while
 * EmkitNotificationActivity is not running and starts that activity once it is. The bus is the
 * only link between the test and the SDK's handlers, and waitUntil gives answers from background
 * work time to arrive.
 */
package com.lanmefen.fcc.emkit

import android.app.NotificationManager
import android.content.Context
import com.alnovex.emkitmanager.EmkitMaster
import com.alnovex.emkitproximity.activity.EmkitNotificationActivity
import com.alnovex.emkitproximity.holder.CardGimbalDetails
import com.alnovex.emvenue.model.EmVenueTMLogOut
import com.alnovex.emvenue.model.EmvenueTMWeb
import com.alnovex.emvenue.model.ExternalLogin
import com.alnovex.emvenue.model.ExternalLoginResponse
import com.lanmefen.fcc.R
import com.lanmefen.fcc.waitUntil
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The SDK's EventBus handlers, reached by events posted on the app's default bus. */
@RunWith(RobolectricTestRunner::class)
class EventHandlersTest {

    /**
     * Stores each login response's success flag in the order the responses arrive.
     */
    class Answers {
        val logins = ArrayList<Boolean>()

        @Subscribe
        fun onEvent(response: ExternalLoginResponse) {
            logins.add(response.isSuccess)
        }
    }

    private val sdk get() = EmkitMaster.getInstance(RuntimeEnvironment.getApplication())

    @Test
    fun ticketmasterSignInAnswersOnTheBusAndLogOutEndsTheSession() {
        val answers = Answers().also { EventBus.getDefault().register(it) }

        // An empty token is answered with a failure and a real token with a success, so the list
        // grows to [false, true].
        EventBus.getDefault().post(ExternalLogin(""))
        assertTrue(waitUntil { answers.logins == listOf(false) })
        EventBus.getDefault().post(ExternalLogin("tm-token-1"))
        assertTrue(waitUntil { answers.logins == listOf(false, true) })
        assertTrue(sdk.isUserSignedIn)

        EventBus.getDefault().post(EmVenueTMLogOut())
        assertTrue(waitUntil { !sdk.isUserSignedIn })

        // A web sign-in with a token and a redirect signs the user in again after the log-out.
        EventBus.getDefault().post(EmvenueTMWeb("tm-web-token", "app://tm-redirect"))
        assertTrue(waitUntil { sdk.isUserSignedIn })
    }

    @Test
    fun cardIsANotificationInTheBackgroundAndOpensInTheForeground() {
        // Gives the SDK the icon for the notification it builds from the card.
        sdk.updateInitValues(hashMapOf("notificationIcon" to R.drawable.ic_news))
        val card = CardGimbalDetails().apply {
            title = "Welcome"
            message = "Gates are open"
            // The expected extras split this query: campaign_id=77 becomes its own extra in place
            // of campaignId "1", the valueless "flag" is dropped, and the rest is joined again
            // with a trailing "&" as "card_id=5&x=1&".
            emkit_URL = "https://cards.example/card?campaign_id=77&flag&card_id=5&x=1"
            campaignId = "1"
            instantpush_id = "p9"
        }
        EventBus.getDefault().post(card)

        val app = RuntimeEnvironment.getApplication()
        val manager = app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // single() also checks that exactly one notification was posted.
        val posted = shadowOf(manager).allNotifications.single()
        assertEquals("Welcome", shadowOf(posted).contentTitle)
        val opens = shadowOf(posted.contentIntent).savedIntent
        assertEquals(EmkitNotificationActivity::class.java.name, opens.component!!.className)
        assertEquals("card_id=5&x=1&", opens.getStringExtra("emkit_url"))
        assertEquals("77", opens.getStringExtra("campaign_id"))
        assertEquals("p9", opens.getStringExtra("instantpush_id"))

        // Once the notification activity exists, the same card starts that activity and posts no
        // second notification, which the count of 1 below confirms.
        Robolectric.buildActivity(EmkitNotificationActivity::class.java).setup()
        EventBus.getDefault().post(card)
        val started = shadowOf(app).nextStartedActivity
        assertEquals(EmkitNotificationActivity::class.java.name, started.component!!.className)
        assertEquals("Gates are open", started.getStringExtra("message"))
        assertEquals(1, shadowOf(manager).allNotifications.size)
        assertFalse(started.getStringExtra("emkit_url")!!.contains("campaign_id"))
    }
}
