package com.lanmefen.fcc.league.cheerleaders

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.belravel.common.android.ui.Titlebar
import com.belravel.common.android.xml.NodeFactory
import com.belravel.nba.mobile.cheerleaders.calendar.CheerleaderCalendarGalleryActivity
import com.belravel.nba.mobile.cheerleaders.calendar.CheerleaderCalendarSlideshowActivity
import com.belravel.nba.mobile.cheerleaders.calendar.data.CheerleaderCalendarData
import com.belravel.nba.mobile.cheerleaders.calendar.data.CheerleaderCalendarPhoto
import com.lanmefen.fcc.R
import com.lanmefen.fcc.league.League
import com.lanmefen.fcc.league.startLeague
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class CheerleaderGalleryTest {

    private fun photos(count: Int) = (1..count).joinToString("", "<gallery>", "</gallery>") {
        "<photo><thumbUrl>https://img.example/league/cheer/t$it.jpg</thumbUrl><imageUrl>https://img.example/league/cheer/p$it.jpg</imageUrl></photo>"
    }

    /** The thumbnails shown, in grid order. */
    private fun CheerleaderCalendarGalleryActivity.thumbs(): List<View> {
        val rows = findViewById<ViewGroup>(R.id.calendar_gallery_thumbs_frame)
        return (0 until rows.childCount).flatMap { r ->
            listOf(R.id.calendar_image_left, R.id.calendar_image_center, R.id.calendar_image_right)
                .map { rows.getChildAt(r).findViewById<View>(it) }.filter { it.tag != null }
        }
    }

    private fun CheerleaderCalendarGalleryActivity.groupTitle() =
        findViewById<Titlebar>(R.id.cheerleader_calendar_group_bar).centerFrame.getChildAt(0).let { (it as TextView).text.toString() }

    @Test
    fun galleryShowsTheFeedsPhotosInRowsOfThreeAndATapOpensTheSlideshowAtThatPhoto() {
        League.feed("cheerleaders/calendar/gallery", photos(4))

        val screen = startLeague<CheerleaderCalendarGalleryActivity>()

        assertEquals(2, screen.findViewById<ViewGroup>(R.id.calendar_gallery_thumbs_frame).childCount)
        assertEquals((1..4).map { "https://img.example/league/cheer/t$it.jpg" },
            screen.thumbs().map { (it.tag as CheerleaderCalendarPhoto).thumbUrl })
        assertEquals(View.GONE, screen.findViewById<View>(R.id.cheerleader_calendar_group_bar).visibility)

        screen.thumbs()[1].performClick()
        val intent = shadowOf(screen).nextStartedActivity
        assertEquals(CheerleaderCalendarSlideshowActivity::class.java.name, intent.component!!.className)
        val slideshow = Robolectric.buildActivity(CheerleaderCalendarSlideshowActivity::class.java, intent).setup().get()
        assertEquals("2 of 4", slideshow.findViewById<TextView>(R.id.slideshow_counter).text.toString())
    }

    @Test
    fun galleryDataHandedOverInTheIntentIsPagedTwentySevenAPage() {
        val data = CheerleaderCalendarData(NodeFactory.nodeFromString(photos(30)))

        val screen = startLeague<CheerleaderCalendarGalleryActivity> {
            putExtra(CheerleaderCalendarGalleryActivity.EXTRA_GALLERY_DATA, data)
        }

        assertEquals(View.VISIBLE, screen.findViewById<View>(R.id.cheerleader_calendar_group_bar).visibility)
        assertEquals("Group 1 of 2", screen.groupTitle())
        assertEquals(27, screen.thumbs().size)

        screen.findViewById<View>(R.id.titlebar_arrows_right).performClick()
        assertEquals("Group 2 of 2", screen.groupTitle())
        assertEquals((28..30).map { "https://img.example/league/cheer/t$it.jpg" },
            screen.thumbs().map { (it.tag as CheerleaderCalendarPhoto).thumbUrl })
    }
}
