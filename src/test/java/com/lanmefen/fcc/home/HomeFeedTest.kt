/*
 * Drives the home tab's feed under Robolectric: each test seeds stories or menus, opens the host
 * activity, then polls with waitUntil until the adapter data has the wanted shape before
 * asserting. The tests cover row order (banner, stories, an ad cell after every four, the rating
 * tile), paging on scrolling to the end, the tutorial overlay, the rating tile's two steps,
 * launch-link handling and the tune-in sheet's intents. setUp calls clearStandInData before every
 * test, and kind flattens rows into labels so a whole feed is compared as one list.
 */
package com.lanmefen.fcc.home

import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.TextView
import com.alnovex.emvenue.model.EmkitLiveScoreResponse
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.lanmefen.fcc.R
import com.lanmefen.fcc.currentScreen
import com.lanmefen.fcc.model.IListItem
import com.lanmefen.fcc.model.MenuItem
import com.lanmefen.fcc.model.VenueStory
import com.lanmefen.fcc.presentation.AboutFragment
import com.lanmefen.fcc.presentation.FCCHostFragment
import com.lanmefen.fcc.presentation.home.HomeFragment
import com.lanmefen.fcc.presentation.home.rating.RatingTile
import com.lanmefen.fcc.presentation.stadium.StadiumFragment
import com.lanmefen.fcc.presentation.story_details.StoryActivity
import com.lanmefen.fcc.utils.AdListItem
import com.lanmefen.fcc.utils.helpers.TutorialHelper
import com.lanmefen.fcc.utils.helpers.TutorialTypes
import com.lanmefen.fcc.utils.helpers.addAdItemToList
import com.lanmefen.fcc.utils.helpers.biometric.PreferenceHelper
import com.lanmefen.fcc.waitUntil
import com.lanmefen.fcc.presentation.FCCMainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class HomeFeedTest {

    @Before
    fun setUp() = clearStandInData()

    /**
     * Banners get a "banner:" prefix, stories their bare title, and any other row type becomes
     * "?", so an unexpected row shows up as a list mismatch instead of throwing; a story with a
     * null title throws.
     */
    private fun kind(item: IListItem) = when (item) {
        is MenuItem -> "banner:${item.title}"
        is VenueStory -> item.title!!
        is AdListItem -> "ad"
        // RatingTile is matched by equality rather than by type, as it is used as a single value
        // elsewhere (contains(RatingTile)).
        RatingTile -> "rating"
        else -> "?"
    }

    /**
     * Leaves for the stadium tab and comes back, waiting until the home adapter is filled again,
     * so callers can check what a return to home does or does not repeat.
     */
    private fun FCCMainActivity.switchTabAwayAndBack() {
        val nav = (currentScreen() as FCCHostFragment).requireView()
        nav.findViewById<View>(R.id.stadiumFragment).performClick()
        assertTrue(waitUntil { tab() is StadiumFragment })
        nav.findViewById<View>(R.id.homeFragment).performClick()
        assertTrue(waitUntil { tab() is HomeFragment && homeAdapter().data.orEmpty().isNotEmpty() })
    }

    @Test
    fun theFeedShowsTheRunsBannersStoriesAdCellsRatingTileQuickButtonAndTutorial() {
        putStories(6)
        putMenu(314, "Club shop", "fccapp://about")
        putMenu(318, "Match day", "fccapp://about", itemId = "3181")
        val activity = openHost()
        assertTrue(waitUntil { activity.homeStoryTitles().isNotEmpty() })
        // Worked: menu 314 leads as a banner, the six stories get an ad cell after Story 4, and
        // the rating tile sits right after that ad; menu 318 gives no banner row and instead feeds
        // the quick button checked below.
        assertEquals(listOf("banner:Club shop", "Story 1", "Story 2", "Story 3", "Story 4", "ad", "rating", "Story 5", "Story 6"),
            activity.homeAdapter().data!!.map { kind(it) })

        // First run: the tutorial points at the quick button, which carries menu 318's item; it
        // shows from the next layout pass on (here the list's scroll).
        val tutorial = activity.findViewById<View>(R.id.home_tutorial)
        activity.homeList().scrollToPosition(1)
        // advance(20) on each poll lets the pending layout pass run before visibility is read
        // again.
        assertTrue(waitUntil { advance(20); tutorial.visibility == View.VISIBLE })
        val quick = activity.tab()!!.requireView().findViewById<View>(R.id.qb_button)
        // The quick button carries its MenuItem in the view tag, so the sub-menu id can be read
        // straight from it.
        assertEquals("3181", (quick.tag as MenuItem).subMenuId)
        tutorial.performClick()
        assertEquals(View.GONE, tutorial.visibility)
        // Dismissing the overlay is recorded, so checkTutorial reports the home tutorial as seen.
        assertTrue(TutorialHelper.checkTutorial(activity, TutorialTypes.HOME))

        // The rating tile: "Yes", then "Would love to" opens the store page and the tile goes for good.
        activity.clickHomeItem(5)   // the ad cell binds (the stand-in ad service fills nothing)
        // Position 6 is the rating tile: banner 0, stories 1 to 4, ad 5, tile 6.
        activity.homeList().scrollToPosition(6)
        // Returns the row only when its label matches, since both steps of the rating flow reuse
        // the same row and only the text tells them apart.
        fun tile(label: Int): View? = activity.homeList().findViewHolderForAdapterPosition(6)?.itemView
            ?.takeIf { it.findViewById<TextView>(R.id.label).text == activity.getString(label) }
        assertTrue(waitUntil { tile(R.string.are_you_happy_with_your_app_experience) != null })
        tile(R.string.are_you_happy_with_your_app_experience)!!.findViewById<View>(R.id.right_button).performClick()
        assertTrue(waitUntil { advance(20); tile(R.string.do_you_mind_rating_us_in_the_play_store) != null })
        tile(R.string.do_you_mind_rating_us_in_the_play_store)!!.findViewById<View>(R.id.right_button).performClick()
        // Agreeing on the second step opens the store details page for the app's own package.
        assertEquals("market://details?id=com.lanmefen.fcc", shadowOf(activity).nextStartedActivity.dataString)
        assertFalse(activity.homeAdapter().data!!.contains(RatingTile))
        assertTrue(PreferenceHelper.didUserDoRating(activity))

        // A banner opens its deep link.
        activity.clickHomeItem(0)
        assertTrue(waitUntil { activity.currentScreen() is AboutFragment })
    }

    @Test
    fun scrollingToTheEndLoadsOneNextPageInOrderAndAReturnToTheTabNeitherRepeatsNorRestartsThePages() {
        // With 45 stories in pages of 20, the first load shows 20 and each drag at the end adds
        // one page: 40, then 45.
        putStories(45)   // pages of 20: 20, 20, 5; no banner menu, so the ad list stays empty
        val activity = openHost()
        assertTrue(waitUntil { activity.homeStoryTitles().size == 20 })

        activity.homeList().scrollToPosition(activity.homeAdapter().itemCount - 1)
        // A condition that never holds just lets the wait run out, giving the list time to settle
        // before the drag.
        waitUntil(300) { false }
        activity.homeList().dragUp()
        assertTrue(waitUntil { activity.homeStoryTitles().size >= 40 })
        waitUntil(500) { false }
        // Exactly 40 titles in order show that one page was added, with no page loaded twice.
        assertEquals((1..40).map { "Story $it" }, activity.homeStoryTitles())

        activity.switchTabAwayAndBack()
        // Still 40 after the return: the feed is neither reloaded from page one nor extended by
        // the return itself.
        assertEquals((1..40).map { "Story $it" }, activity.homeStoryTitles())
        activity.homeList().scrollToPosition(activity.homeAdapter().itemCount - 1)
        waitUntil(300) { false }
        activity.homeList().dragUp()
        assertTrue(waitUntil { activity.homeStoryTitles().size >= 45 })
        waitUntil(500) { false }
        assertEquals((1..45).map { "Story $it" }, activity.homeStoryTitles())
    }

    @Test
    fun anAdCellFollowsEveryFourStoriesAndNoneTrails() {
        fun titles(n: Int) = (1..n).map { VenueStory(id = "$it", title = "S$it") }
        fun shape(list: List<IListItem>) = list.joinToString(" ") { if (it is AdListItem) "ad" else (it as VenueStory).title!! }
        // Nine stories get ads after S4 and S8 and keep S9 last; eight stories end on S8 with no
        // trailing ad; three stories are too few for any ad.
        assertEquals("S1 S2 S3 S4 ad S5 S6 S7 S8 ad S9", shape(addAdItemToList(titles(9), 4)))
        assertEquals("S1 S2 S3 S4 ad S5 S6 S7 S8", shape(addAdItemToList(titles(8), 4)))
        assertEquals("S1 S2 S3", shape(addAdItemToList(titles(3), 4)))
        // With an interval of 1 and two stories, no ad cell is expected at all.
        assertEquals("S1 S2", shape(addAdItemToList(titles(2), 1)))
        assertTrue(addAdItemToList(null, 4).isEmpty())
        // each ad cell is its own list item
        val ads = addAdItemToList(titles(12), 4).filterIsInstance<AdListItem>().map { it.itemId }
        // Distinct itemIds show each inserted ad cell is its own item rather than one shared
        // instance.
        assertEquals(ads.distinct(), ads)
    }

    @Test
    fun theFeedListEditedAndHandedBackKeepsItsRows() {
        putStories(2)
        val activity = openHost()
        assertTrue(waitUntil { activity.homeStoryTitles().size == 2 })
        // The list read from data is edited and assigned back; the adapter must still redraw to
        // the single remaining row.
        val list = activity.homeAdapter().data!!
        list.removeAt(0)
        activity.homeAdapter().data = list
        advance(20)
        assertEquals(listOf("Story 2"), activity.homeStoryTitles())
        assertEquals(1, activity.homeList().childCount)
    }

    @Test
    fun theLaunchLinkOpensOnceAndNotAgainWhenHomeReturns() {
        putStories(2)
        // The launch intent carries a story deep link for id 2.
        val activity = openHost(Intent(Intent.ACTION_VIEW, Uri.parse("fccapp://story?id=2")))
        assertTrue(waitUntil { activity.homeStoryTitles().isNotEmpty() })
        val started = shadowOf(activity).nextStartedActivity
        // The link opens StoryActivity with the id passed as the "id" extra.
        assertEquals(StoryActivity::class.java.name, started.component!!.className)
        assertEquals("2", started.getStringExtra("id"))
        activity.switchTabAwayAndBack()
        // No second start after coming back to home, so the launch link is handled only once.
        assertNull(shadowOf(activity).nextStartedActivity)
    }

    @Test
    fun theTuneInSheetHandsTheChosenStreamToAnotherAppByIntent() {
        putStories(1)
        val activity = openHost()
        assertTrue(waitUntil { activity.homeStoryTitles().isNotEmpty() })
        // The sheet shows a button only for the partner named in broadcastPartners; other partner
        // buttons stay hidden.
        val game = EmkitLiveScoreResponse().apply {
            gameId = "g7"
            broadcastPartners = "Watch ESPN"
            stadiumInfo = "Radio"
        }
        // Fires the adapter's tune-in listener and waits for a BottomSheetDialog to be showing,
        // then returns it.
        fun openSheet(): BottomSheetDialog {
            activity.homeAdapter().onTuneInClickListener!!.invoke(game)
            assertTrue(waitUntil { (ShadowDialog.getLatestDialog() as? BottomSheetDialog)?.isShowing == true })
            return ShadowDialog.getLatestDialog() as BottomSheetDialog
        }
        var sheet = openSheet()
        assertTrue(sheet.findViewById<View>(R.id.watch_espn_button)!!.isShown)
        assertFalse(sheet.findViewById<View>(R.id.fox_button)!!.isShown)
        // Picking a radio stream hands its URL to another app by ACTION_VIEW and closes the sheet.
        sheet.findViewById<View>(R.id.wdjo_button)!!.performClick()
        val audio = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, audio.action)
        assertEquals("http://203.0.113.10:13040/wdjo128k.m3u", audio.dataString)
        assertFalse(sheet.isShowing)
        // Lets the listener finish before the sheet is opened again.
        advance(0)   // the sheet's dismiss listener runs

        sheet = openSheet()
        sheet.findViewById<View>(R.id.watch_espn_button)!!.performClick()
        // The partner button opens the store details page for that partner's app package.
        assertEquals("market://details?id=com.espn.score_center", shadowOf(activity).nextStartedActivity.dataString)
    }
}
