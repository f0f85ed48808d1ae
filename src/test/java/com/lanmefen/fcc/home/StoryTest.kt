/*
 * Robolectric tests that open a story from the home screen or from a deep link, then check the
 * story screen that results. setUp seeds StandIn.data with two stories and one post.
 * homeWithStories starts the host and waits for both stories to be listed. openStory then either
 * passes a link to the home tab's deep-link handling or clicks a list row, and builds
 * StoryActivity from the Intent the host started. The tests read whichever fragment sits in
 * R.id.container through screen, text and sharedText, and use waitUntil each time they expect that
 * fragment to change.
 */
package com.lanmefen.fcc.home

import android.content.Intent
import android.net.Uri
import android.view.View
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.lanmefen.fcc.R
import com.lanmefen.fcc.StandIn
import com.lanmefen.fcc.presentation.FCCInternetBrowserFragment
import com.lanmefen.fcc.presentation.FCCMainActivity
import com.lanmefen.fcc.presentation.home.HomeFragment
import com.lanmefen.fcc.presentation.story_details.FCCStoryDetailFragment
import com.lanmefen.fcc.presentation.story_details.FCCVideoDetailFragment
import com.lanmefen.fcc.presentation.story_details.StoryActivity
import com.lanmefen.fcc.waitUntil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class StoryTest {

    @Before
    fun setUp() {
        // Runs before the seeding below, so nothing it clears can remove the documents this test
        // writes.
        clearStandInData()
        // Story 1 is an article: the first test follows the anchor in its body, and expects
        // weblink_url as the shared text.
        StandIn.data("stories/001.json", """{"story_id":"1","story_title":"Derby day","content_type":"article",
            "story_htmldescription":"<p>Read the <a href=\"https://club-site.example/report\">report</a></p>",
            "story_author":"5","weblink_url":"https://club-site.example/news/derby"}""")
        // Story 2 is a video; the video test expects story_link, not a web link, as its shared
        // text.
        StandIn.data("stories/002.json", """{"story_id":"2","story_title":"Goal of the week","content_type":"video",
            "story_htmldescription":"<p>Watch it</p>","video_content_url":"5551","story_link":"https://club-site.example/v/2"}""")
        // Post 77 is reached only by the preview test, through id=77 with isPreviewOrRecap=true;
        // its webpage_url is what that test expects Share to send.
        StandIn.data("posts/77.json", """{"id":77,"full_title":"Preview: the derby","body":"<p>Line-ups</p>",
            "video":{"brightcove_asset_id":"6001"},"webpage_url":"https://club-site.example/preview/77"}""")
    }

    /** Opens a story as the app does (the link the host hands to StoryActivity) and returns the story screen. */
    private fun openStory(host: FCCMainActivity, link: String? = null, position: Int = 0): StoryActivity {
        // With a link, the home tab decides which story to open; without one, the row at position
        // is clicked, and positions 0 and 1 are the two seeded stories in list order.
        if (link != null) (host.tab() as HomeFragment).handleDeepLink(link) else host.clickHomeItem(position)
        // Robolectric records the Intent the host starts instead of launching it, so the story
        // screen has to be built from that Intent by hand.
        val intent = shadowOf(host).nextStartedActivity
        assertEquals(StoryActivity::class.java.name, intent.component!!.className)
        // setup() runs create, start, postCreate, resume and visible, so the activity is in the
        // resumed state before the caller waits for its fragment.
        return Robolectric.buildActivity(StoryActivity::class.java, intent).setup().get()
    }

    /**
     * Clicking by position is only meaningful once both rows are loaded.
     */
    private fun homeWithStories(): FCCMainActivity = openHost().also { a ->
        assertTrue(waitUntil { a.homeStoryTitles().size == 2 })
    }

    /**
     * The story screen is whatever fragment is in R.id.container now; tests check its type because
     * it changes, for example to the browser fragment once a body link is followed.
     */
    private fun StoryActivity.screen() = supportFragmentManager.findFragmentById(R.id.container)

    private fun StoryActivity.text(id: Int) = screen()!!.requireView().findViewById<TextView>(id).text.toString()

    /**
     * Clicks Share, takes the started Intent, and unwraps the share Intent held in its
     * EXTRA_INTENT, as a chooser holds it; that Intent's EXTRA_TEXT is the shared link.
     */
    private fun StoryActivity.sharedText(): String? {
        screen()!!.requireView().findViewById<View>(R.id.share_button).performClick()
        val chooser = shadowOf(this).nextStartedActivity
        return (chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT))!!.getStringExtra(Intent.EXTRA_TEXT)
    }

    @Test
    fun anArticleShowsItsTitleBodyAndSponsorSharesItsWebLinkAndOpensBodyLinksInTheBrowser() {
        val story = openStory(homeWithStories(), position = 0)
        // content_type article leads to FCCStoryDetailFragment.
        assertTrue(waitUntil { story.screen() is FCCStoryDetailFragment })
        assertEquals("Derby day", story.text(R.id.title))
        val body = story.screen()!!.requireView().findViewById<WebView>(R.id.description)
        // The HTML body reaches the WebView through loadDataWithBaseURL, so the shadow's last data
        // must contain story_htmldescription verbatim, anchor included.
        assertTrue(shadowOf(body).lastLoadDataWithBaseURL.data.contains("<p>Read the <a href=\"https://club-site.example/report\">report</a></p>"))
        assertTrue(story.screen()!!.requireView().findViewById<View>(R.id.sponsor_image).isShown)
        assertEquals("https://club-site.example/news/derby", story.sharedText())

        // Calls the body's WebViewClient directly with a hand-built request for the anchor's URL,
        // as a tap on the link would; the other members describe a main-frame GET with a gesture.
        shadowOf(body).webViewClient.shouldOverrideUrlLoading(body, object : WebResourceRequest {
            override fun getUrl() = Uri.parse("https://club-site.example/report")
            override fun isForMainFrame() = true
            override fun isRedirect() = false
            override fun hasGesture() = true
            override fun getMethod() = "GET"
            override fun getRequestHeaders() = emptyMap<String, String>()
        })
        // The link does not leave the app: the story screen is replaced by
        // FCCInternetBrowserFragment, whose WebView loads the tapped URL.
        assertTrue(waitUntil { story.screen() is FCCInternetBrowserFragment })
        val page = story.screen()!!.requireView().findViewById<WebView>(R.id.webview)
        assertEquals("https://club-site.example/report", shadowOf(page).lastLoadedUrl)
    }

    @Test
    fun aVideoStoryShowsThePlayerScreenWithTitleAndBodyAndSharesItsLink() {
        val story = openStory(homeWithStories(), position = 1)
        // content_type video leads to FCCVideoDetailFragment.
        assertTrue(waitUntil { story.screen() is FCCVideoDetailFragment })
        assertEquals("Goal of the week", story.text(R.id.title))
        val body = story.screen()!!.requireView().findViewById<WebView>(R.id.description)
        assertTrue(shadowOf(body).lastLoadDataWithBaseURL.data.contains("<p>Watch it</p>"))
        assertEquals("https://club-site.example/v/2", story.sharedText())
    }

    @Test
    fun aPreviewComesFromTheClubMediaFeedAndSharesItsWebPage() {
        // isPreviewOrRecap=true makes the story come from posts/77.json, where full_title becomes
        // the title and webpage_url the shared text.
        val story = openStory(homeWithStories(), link = "fccapp://story?id=77&isPreviewOrRecap=true")
        assertTrue(waitUntil { story.screen() is FCCVideoDetailFragment })
        assertEquals("Preview: the derby", story.text(R.id.title))
        assertEquals("https://club-site.example/preview/77", story.sharedText())
    }

    @Test
    fun aStoryThatFailsToLoadShowsTheErrorAndOkLeavesTheScreen() {
        // No document was seeded for id 404, so the load fails; an AlertDialog must show, and its
        // positive button must finish StoryActivity.
        val story = openStory(homeWithStories(), link = "fccapp://story?id=404")
        assertTrue(waitUntil { (ShadowDialog.getLatestDialog() as? AlertDialog)?.isShowing == true })
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        assertTrue(waitUntil { story.isFinishing })
    }
}
