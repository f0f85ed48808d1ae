/*
 * Tests the subscription gate on the cheerleader videos screen. Four videos come from a stubbed
 * media list; the first three play for anyone, and the fourth plays only after SubscriptionManager
 * reports a purchase. The test sets the purchase state through a test hook. The @After method puts
 * it back to null, so a purchase made here does not carry into later tests.
 */
package com.lanmefen.fcc.league.cheerleaders

import android.view.View
import android.view.ViewGroup
import com.belravel.common.android.model.MediaItem
import com.belravel.nba.mobile.billing.Consts
import com.belravel.nba.mobile.billing.SubscriptionManager
import com.belravel.nba.mobile.cheerleaders.calendar.CheerleaderCalendarVideosActivity
import com.belravel.nba.mobile.media.MediaActivity
import com.lanmefen.fcc.R
import com.lanmefen.fcc.league.League
import com.lanmefen.fcc.league.startLeague
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog

@RunWith(RobolectricTestRunner::class)
class CheerleaderVideosTest {

    /**
     * Runs after every test, even a failing one, and clears the purchase state set by the test
     * hook.
     */
    @After
    fun unpaid() = SubscriptionManager.setPurchaseStateForTest(null)

    @Test
    fun firstThreeVideosPlayForEveryoneTheRestOnlyOnceTheSubscriptionIsPaid() {
        // Serves four VIDEO media items, v1 to v4, inside one section headed "Videos".
        League.feed("cheerleaders/calendar/videos", (1..4).joinToString("", "<mediaList><section heading=\"Videos\">", "</section></mediaList>") {
            "<media><id>v$it</id><type>VIDEO</type><title>Video $it</title><url>https://video.example/v$it</url>" +
                "<featureImageUrl>https://img.example/league/cheer/v$it.jpg</featureImageUrl></media>"
        })
        val screen = startLeague<CheerleaderCalendarVideosActivity>()
        val covers = screen.findViewById<ViewGroup>(R.id.calendar_video_thumbs_frame)
        // cover is one-based, so cover(4) reads child index 3 of the frame.
        fun cover(n: Int) = covers.getChildAt(n - 1).findViewById<View>(R.id.calendar_cover_image)
        // Returns the id of the media item on the next started activity, or null if nothing
        // started. It also asserts that any started activity is MediaActivity.
        fun played() = shadowOf(screen).nextStartedActivity?.let {
            assertEquals(MediaActivity::class.java.name, it.component!!.className)
            (it.getSerializableExtra(MediaActivity.EXTRA_MEDIA_ITEM) as MediaItem).id
        }
        // Reads the title of the most recently shown dialog.
        fun latestPopup() = shadowOf(ShadowAlertDialog.getLatestAlertDialog()).title.toString()
        assertEquals(4, covers.childCount)

        // unpaid: the fourth video is locked, the first plays
        cover(4).performClick()
        // The locked fourth video shows a "Not Authorized" dialog.
        assertEquals("Not Authorized", latestPopup())
        // The locked video starts no activity.
        assertNull(played())
        cover(1).performClick()
        assertEquals("v1", played())

        // paid by the store (the test's call): the screen is told and the fourth plays
        SubscriptionManager.setPurchaseStateForTest(Consts.PurchaseState.PURCHASED)
        assertEquals("Purchase Successful", latestPopup())
        // After the purchase, the same fourth cover that was blocked now starts playback.
        cover(4).performClick()
        assertEquals("v4", played())
    }
}
