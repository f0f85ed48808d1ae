/*
 * Tests the game recap screen, fed from gamestats/recap/<id>. It checks the headline, story and
 * three stars, then follows the two actions: the video button starts MediaActivity with a video
 * item, and the titlebar share button starts a chooser around a text intent.
 */
package com.lanmefen.fcc.league.gamestats

import android.content.Intent
import android.view.View
import android.widget.TextView
import com.belravel.common.android.model.MediaItem
import com.belravel.common.android.ui.menu.YinzMenuActivity
import com.belravel.nba.mobile.gamestats.recap.RecapActivity
import com.belravel.nba.mobile.media.MediaActivity
import com.lanmefen.fcc.R
import com.lanmefen.fcc.league.League
import com.lanmefen.fcc.league.startLeague
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class RecapTest {

    @Test
    fun recapShowsTheStoryAndItsStarsPlaysItsVideoAndSharesItsLink() {
        // socialUrl has no scheme, while the <social> block holds the full link. The share text
        // checked below uses the <social> values.
        League.feed("gamestats/recap/701", """
            <recap><available>true</available><headline>Late winner</headline><story>Brenner scored late.</story>
              <time>9:41 PM</time><socialUrl>recap.example/701</socialUrl>
              <firstStarName>Brenner</firstStarName><firstStarDescription>1 goal</firstStarDescription>
              <secondStarName>Acosta</secondStarName><secondStarDescription>1 assist</secondStarDescription>
              <thirdStarName>Celentano</thirdStarName><thirdStarDescription>4 saves</thirdStarDescription>
              <videoRecap><available>true</available><id>v9</id><title>Highlights</title><url>https://video.example/v9</url></videoRecap>
              <social><text>Late winner</text><url>https://recap.example/701</url></social>
            </recap>""".trimIndent())

        // The id "701" selects the recap feed path registered above.
        val screen = startLeague<RecapActivity> { putExtra(YinzMenuActivity.ID_PARAM, "701") }
        // Reads a view's text by id as a String.
        fun text(id: Int) = screen.findViewById<TextView>(id).text.toString()

        // The first two stars are checked by name and the third by its description.
        assertEquals(listOf("Late winner", "Brenner scored late.", "Brenner", "Acosta", "4 saves"),
            listOf(text(R.id.recap_title), text(R.id.recap_content), text(R.id.recap_start_1_name),
                text(R.id.recap_start_2_name), text(R.id.recap_start_3_description)))

        // the video recap plays as a video item
        screen.findViewById<View>(R.id.button_video_recap).performClick()
        // The video button starts MediaActivity.
        val video = shadowOf(screen).nextStartedActivity
        assertEquals(MediaActivity::class.java.name, video.component!!.className)
        val item = video.getSerializableExtra(MediaActivity.EXTRA_MEDIA_ITEM) as MediaItem
        // The item's id, url and VIDEO type come from the videoRecap element.
        assertEquals(listOf("v9", "https://video.example/v9", MediaItem.Type.VIDEO), listOf(item.id, item.url, item.type))

        // the titlebar's share button shares the recap's text and link
        screen.findViewById<View>(R.id.view_button_titlebar_icon).let { (it.parent as View).performClick() }
        // The started intent is a chooser, and the actual share intent sits in its EXTRA_INTENT.
        // The !! fails the test if it is absent.
        val share = shadowOf(screen).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        // The social text and the social url, joined by a newline.
        assertEquals("Late winner\nhttps://recap.example/701", share.getStringExtra(Intent.EXTRA_TEXT))
    }
}
