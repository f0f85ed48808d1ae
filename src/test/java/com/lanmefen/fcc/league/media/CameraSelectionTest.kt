/*
 * Drives the camera-angle screens under Robolectric against a served camera feed of three angles.
 * Each test serves the feed with League.feed, fixes the device location with deviceAt, and only
 * then starts the screen. The order matters because the screens choose between showing the angles
 * and showing the feed's unavailable text from where the device is. Taps are checked through the
 * Intents the screen starts: the stream URL's scheme picks the player. The last test starts the
 * test-build player directly with the extras a tap would carry.
 */
package com.lanmefen.fcc.league.media

import android.Manifest
import android.location.Location
import android.location.LocationManager
import android.view.View
import android.widget.TextView
import android.widget.VideoView
import com.belravel.nba.mobile.live.cameras.CameraSelectionActivity
import com.belravel.nba.mobile.live.cameras.CustomFencedCameraSelectionActivity
import com.belravel.nba.mobile.video.VideoPlayerActivity
import com.belravel.nba.mobile.video.VideoTestPlayerActivity
import com.belravel.nba.mobile.web.RtmpWebActivity
import com.lanmefen.fcc.R
import com.lanmefen.fcc.league.League
import com.lanmefen.fcc.league.startLeague
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import com.lanmefen.fcc.visibleTexts
import com.lanmefen.fcc.waitUntil
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowVideoView

@RunWith(RobolectricTestRunner::class)
class CameraSelectionTest {

    /**
     * Three angles fill one full row and half of a second on the two-per-row grid. The second
     * angle has an rtmp URL, so the tests can see a different player chosen for it.
     */
    private val cameras = """
        <cameras>
          <unavailable_text>Cameras can only be watched inside the stadium.</unavailable_text>
          <angle><id>c1</id><title>Main stand</title><thumbUrl></thumbUrl><url>https://video.league.example/c1.m3u8</url></angle>
          <angle><id>c2</id><title>Goal line</title><thumbUrl></thumbUrl><url>rtmp://video.league.example/c2</url></angle>
          <angle><id>c3</id><title>Sky cam</title><thumbUrl></thumbUrl><url>https://video.league.example/c3.m3u8</url></angle>
        </cameras>""".trimIndent()

    /** Gives the device a location fix: inside the venue (39.1113, -84.5222) or far from it. */
    private fun deviceAt(latitude: Double, longitude: Double) {
        val app = RuntimeEnvironment.getApplication()
        // Fine location is granted first, so reading the simulated fix is not refused for lack of
        // permission.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        // The fix is stamped with the current time; a Location built without one carries a time of
        // zero.
        val location = Location(LocationManager.GPS_PROVIDER).apply {
            this.latitude = latitude; this.longitude = longitude; time = System.currentTimeMillis()
        }
        shadowOf(app.getSystemService(LocationManager::class.java)).simulateLocation(location)
    }

    /**
     * Reads the text of the given view id in the given row of the camera grid. Rows are the
     * frame's children in order, and each holds a left and a right angle.
     */
    private fun label(screen: CameraSelectionActivity, row: Int, id: Int) =
        ((screen.findViewById<android.view.ViewGroup>(R.id.camera_selection_activity_frame)).getChildAt(row)
            .findViewById<TextView>(id)).text.toString()

    @Test
    fun insideTheVenueTheAnglesAreShownAndATapPlaysTheStream() {
        League.feed("live/cameras.xml", cameras)
        // The point is 0.0002 degrees north and east of the venue point, roughly 20 to 30 metres
        // away, so it counts as inside.
        deviceAt(39.1115, -84.5220)
        val screen = startLeague<CameraSelectionActivity>()

        val frame = screen.findViewById<android.view.ViewGroup>(R.id.camera_selection_activity_frame)
        // Three angles at two per row give two rows: row 0 holds c1 and c2, and row 1 holds c3
        // with its right slot invisible. Titles are shown upper-cased.
        assertEquals(2, frame.childCount)
        assertEquals("MAIN STAND", label(screen, 0, R.id.camera_selection_row_label_left))
        assertEquals("GOAL LINE", label(screen, 0, R.id.camera_selection_row_label_right))
        assertEquals("SKY CAM", label(screen, 1, R.id.camera_selection_row_label_left))
        assertEquals(View.INVISIBLE, frame.getChildAt(1).findViewById<View>(R.id.camera_selection_row_button_right).visibility)
        assertEquals(View.VISIBLE, frame.visibility)

        // Angle c1 has an https URL, so it opens the video player, and its id travels as the
        // analytics minor extra.
        frame.getChildAt(0).findViewById<View>(R.id.camera_selection_row_button_left).performClick()
        val play = shadowOf(screen).nextStartedActivity
        assertEquals(VideoPlayerActivity::class.java.name, play.component!!.className)
        assertEquals("https://video.league.example/c1.m3u8", play.getStringExtra(VideoPlayerActivity.EXTRA_URL))
        assertEquals("c1", play.getStringExtra(VideoPlayerActivity.EXTRA_ANALYTICS_MINOR))

        // Angle c2's rtmp URL sends it to the web-based RTMP screen instead.
        frame.getChildAt(0).findViewById<View>(R.id.camera_selection_row_button_right).performClick()
        val rtmp = shadowOf(screen).nextStartedActivity
        assertEquals(RtmpWebActivity::class.java.name, rtmp.component!!.className)
        assertEquals("rtmp://video.league.example/c2", rtmp.getStringExtra(RtmpWebActivity.EXTRA_URL))
    }

    @Test
    fun outsideTheVenueTheFeedsUnavailableTextCoversTheAngles() {
        League.feed("live/cameras.xml", cameras)
        // A point far outside the venue, so the screen shows the feed's unavailable text instead
        // of the angles.
        deviceAt(40.7128, -74.0060)
        val screen = startLeague<CameraSelectionActivity>()

        // The text is matched by its suffix because the screen puts its own prefix and a colon
        // before the feed's wording.
        assertTrue(screen.visibleTexts().any { it.endsWith(": Cameras can only be watched inside the stadium.") })
    }

    @Test
    fun theFencedScreenLoadsItsPathAndShowsTheFeedsHeader() {
        // The fenced screen takes its feed path from the Intent, so the feed is served under a
        // different path. A HeaderText element is inserted as the first child of cameras.
        League.feed("live/venue-cams.xml", cameras.replace("<cameras>", "<cameras><HeaderText>Kick-off in 10 minutes</HeaderText>"))
        // This is exactly the venue point given in deviceAt's description.
        deviceAt(39.1113, -84.5222)
        // buildIntent's extras are copied onto the launch Intent, and the test then waits for the
        // screen to load before reading anything.
        val screen: CustomFencedCameraSelectionActivity = League.start(CustomFencedCameraSelectionActivity::class.java) {
            putExtras(CustomFencedCameraSelectionActivity.buildIntent(RuntimeEnvironment.getApplication(), "live/venue-cams.xml"))
        }.also { League.waitLoaded(it) }

        // The header appears only after the feed is read, so its visibility is polled rather than
        // checked once.
        assertTrue(waitUntil {
            screen.findViewById<View>(R.id.header_view).visibility == View.VISIBLE })
        assertEquals("Kick-off in 10 minutes", screen.findViewById<TextView>(R.id.header_text_view).text.toString())
        assertEquals(2, screen.findViewById<android.view.ViewGroup>(R.id.camera_selection_activity_frame).childCount)
    }

    @Test
    fun theTestBuildsPlayerPlaysTheAngleItIsHanded() {
        // the extras a live camera tap puts on the Intent when MediaActivity.MP_VIDEO is set
        val player = startLeague<VideoTestPlayerActivity> {
            putExtra("Video player activity extra url", "https://video.league.example/c1.m3u8")
            putExtra("Video player activity extra analytics major res", "VIDEO_LIVE_PLAY")
            putExtra("Video player activity extra analytics minor res", "c1")
        }

        // Depth-first search for the first VideoView in the view tree. A view that is neither a
        // VideoView nor a ViewGroup yields null, and a group yields the first match among its
        // children.
        fun find(v: View): VideoView? = v as? VideoView
            ?: (v as? android.view.ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it)) } }
        val video = shadowOf(find(player.window.decorView)!!)
        assertEquals("https://video.league.example/c1.m3u8", video.videoURIString)
        // START means the player was told to start playing the given URI, not only to load it.
        assertEquals(ShadowVideoView.START, video.currentVideoState)
    }
}
