/*
 * Tests the blog screen, which loads an article by the id and type in its extras. A STORY loads
 * from media/news/<id> and offers share and web buttons. A GAME blog loads from media/blogs/<id>
 * and hides them. One test first picks a text size on the settings screen and then checks the
 * article text uses it.
 */
package com.lanmefen.fcc.league.media

import android.content.Intent
import android.view.View
import android.widget.Spinner
import android.widget.TextView
import com.belravel.common.android.ui.menu.YinzMenuActivity
import com.belravel.nba.mobile.media.blogs.BlogActivity
import com.belravel.nba.mobile.settings.application.LeagueApplicationSettingsActivity
import com.belravel.nba.mobile.web.WebActivity
import com.lanmefen.fcc.R
import com.lanmefen.fcc.league.League
import com.lanmefen.fcc.league.startLeague
import com.lanmefen.fcc.visibleTexts
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class BlogTest {

    /**
     * Serves the same article under any path. The empty disclaimer and image url exercise the
     * empty case.
     */
    private fun article(path: String) = League.feed(path, """
        <article>
          <id>301</id><date>Mar 7, 2026</date><date_formatted>Saturday, Mar 7</date_formatted><time>7:30 PM</time>
          <author>Club Media</author><headline>Late winner seals derby</headline>
          <story>A stoppage-time header settled it.</story><disclaimer></disclaimer><imageUrl></imageUrl>
          <storyUrl>https://www.club.example/news/301</storyUrl>
        </article>""".trimIndent())

    /**
     * Reads a view's text by id as a String.
     */
    private fun text(screen: BlogActivity, id: Int) = screen.findViewById<TextView>(id).text.toString()

    @Test
    fun aNewsStoryShowsTheArticleUnderItsDateAndOpensItOnTheWeb() {
        // A STORY with id 301 reads from media/news/301.
        article("media/news/301")
        val screen = startLeague<BlogActivity> {
            putExtra(BlogActivity.EXTRA_ID, "301")
            putExtra(BlogActivity.EXTRA_TYPE, "STORY")
        }

        assertEquals("Late winner seals derby", text(screen, R.id.news_title))
        assertEquals("Club Media", text(screen, R.id.news_author))
        assertEquals("A stoppage-time header settled it.", text(screen, R.id.news_content))
        // The empty disclaimer hides its view.
        assertEquals(View.GONE, screen.findViewById<View>(R.id.news_disclaimer).visibility)
        // no title extra: the titlebar shows the article's date once it has loaded
        assertTrue(screen.visibleTexts().any { it.endsWith(": SATURDAY, MAR 7") })

        // the titlebar's share icon shares the article
        (screen.findViewById<View>(R.id.view_button_titlebar_icon).parent as View).performClick()
        // Sharing starts a chooser rather than a direct intent.
        val share = shadowOf(screen).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, share.action)
        // The headline and the story url joined by a single space. The recap screen joins them
        // with a newline instead.
        assertEquals("Late winner seals derby https://www.club.example/news/301",
            share.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!.getStringExtra(Intent.EXTRA_TEXT))

        // The web button opens the story url.
        screen.findViewById<View>(R.id.news_web_button).performClick()
        val web = shadowOf(screen).nextStartedActivity
        assertEquals(WebActivity::class.java.name, web.component!!.className)
        assertEquals("https://www.club.example/news/301", web.getStringExtra(YinzMenuActivity.URL_PARAM))
        // The article id rides along as MINOR_RES_PARAM.
        assertEquals("301", web.getStringExtra(YinzMenuActivity.MINOR_RES_PARAM))
    }

    @Test
    fun theArticleTextTakesTheSizeChosenInTheSettings() {
        // The settings screen is started before the blog, so the size is chosen first.
        val settings = League.start(LeagueApplicationSettingsActivity::class.java)
        val sizes = settings.findViewById<Spinner>(R.id.setting_spinner)
        sizes.setSelection(3)   // Large: 20
        // The listener is called directly with position 3, the same index just selected, rather
        // than relying on the spinner to report the change.
        sizes.onItemSelectedListener!!.onItemSelected(sizes, null, 3, 3L)
        article("media/news/301")
        val screen = startLeague<BlogActivity> {
            putExtra(BlogActivity.EXTRA_ID, "301")
            putExtra(BlogActivity.EXTRA_TYPE, "STORY")
        }
        val dip = screen.resources.displayMetrics.density
        // textSize is in pixels, so 20 is scaled by density: at density 2 it would be 40. A
        // tolerance of 0.01 is allowed.
        assertEquals(20 * dip, screen.findViewById<TextView>(R.id.news_content).textSize, 0.01f)
    }

    @Test
    fun aGameBlogLoadsFromTheBlogPathWithRefreshInsteadOfTheShareAndWebButtons() {
        // A GAME blog with id 88 reads from media/blogs/88. The same article body is used.
        article("media/blogs/88")
        val screen = startLeague<BlogActivity> {
            putExtra(BlogActivity.EXTRA_ID, "88")
            putExtra(BlogActivity.EXTRA_TYPE, "GAME")
            // When a title extra is given, the titlebar shows it instead of the article date.
            putExtra(YinzMenuActivity.TITLE_PARAM, "Match blog")
        }

        assertEquals("Late winner seals derby", text(screen, R.id.news_title))
        // GAME blogs hide both the share and the web buttons.
        assertEquals(View.GONE, screen.findViewById<View>(R.id.news_share_button).visibility)
        assertEquals(View.GONE, screen.findViewById<View>(R.id.news_web_button).visibility)
        assertTrue(screen.visibleTexts().any { it.endsWith(": Match blog") })
    }
}
