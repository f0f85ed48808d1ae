/*
 * Shared helpers for the home and search tests. They write JSON files into StandIn's data folder,
 * register a user at StandIn's server and store the token as the app's session, and start
 * FCCMainActivity on the host screen. They also reach through the host's tab area to the home list
 * and its adapter, and drive touches and the main looper. Data must be put before openHost.
 * clearStandInData runs before each test because the data folder outlives single tests.
 */
package com.lanmefen.fcc.home

import android.content.Intent
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.lanmefen.fcc.R
import com.lanmefen.fcc.StandIn
import com.lanmefen.fcc.currentScreen
import com.lanmefen.fcc.installManifestProviders
import com.lanmefen.fcc.model.VenueStory
import com.lanmefen.fcc.network.Backend
import com.lanmefen.fcc.presentation.FCCHostFragment
import com.lanmefen.fcc.presentation.FCCMainActivity
import com.lanmefen.fcc.presentation.home.HomeAdapter
import com.lanmefen.fcc.waitUntil
import org.json.JSONArray
import org.json.JSONObject
import org.junit.Assert.assertTrue
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.net.HttpURLConnection
import java.net.URL
import java.time.Duration

/** Empties the stand-in's data folder (it lives as long as the test JVM), so each test gives its own data. */
fun clearStandInData() {
    // listFiles() is null while the folder does not exist, and the ?. then skips the loop; only
    // the contents are deleted, and the folder stays.
    StandIn.dataDir.toFile().listFiles()?.forEach { it.deleteRecursively() }
}

/** Stories 1..n at the stand-in, titled "Story <n>". */
fun putStories(count: Int) {
    // %03d pads the number, so story 7 becomes "stories/007.json" and up to 999 stories sort by
    // name in number order.
    for (i in 1..count) StandIn.data("stories/%03d.json".format(i), """{"story_id":"$i","story_title":"Story $i","content_type":"article"}""")
}

/** A menu of one item at the stand-in (EMKit menus by id). */
fun putMenu(id: Int, title: String, deepLink: String, itemId: String = "${id}1") {
    // By default the item id is the menu id with "1" appended, so 314 gives "3141".
    val item = JSONObject().put("menuId", itemId).put("value", title).put("deepLink", deepLink)
        .put("icon2X", "http://127.0.0.1:9/$itemId.png")
    val menu = JSONObject().put("menuId", "$id").put("subMenuList", JSONArray().put(item))
    // The file menus/<id>.json holds a menuList of one menu, whose subMenuList holds the one item.
    StandIn.data("menus/$id.json", JSONObject().put("menuList", JSONArray().put(menu)).toString())
}

/** Registers a user at the stand-in and stores the session, as an earlier sign-in leaves it. */
fun storeSignedInSession() {
    // The property is read only for its side effect, before the backend URL is taken from the
    // Backend.PROPERTY system property.
    StandIn.server
    val c = URL(System.getProperty(Backend.PROPERTY) + "/emkit/users/register").openConnection() as HttpURLConnection
    c.requestMethod = "POST"
    c.doOutput = true
    c.setRequestProperty("Content-Type", "application/json")
    // nanoTime makes each e-mail new, so repeated registrations in one JVM do not collide.
    c.outputStream.use { it.write("""{"email":"fan${System.nanoTime()}@example.com","password":"Secret#1a"}""".toByteArray()) }
    // HttpURLConnection throws on an error status when the input stream is read, so a failed
    // registration fails the test here.
    val token = JSONObject(c.inputStream.reader().readText()).getString("token")
    // commit() writes synchronously, so the token is stored before the activity starts.
    RuntimeEnvironment.getApplication().getSharedPreferences("emkit_info", 0).edit().putString("EmkitSessionToken", token).commit()
}

/** Starts the app signed in (optionally with a launch link) and waits for the host screen. */
fun openHost(launch: Intent? = null): FCCMainActivity {
    installManifestProviders()
    storeSignedInSession()
    val controller = if (launch != null) Robolectric.buildActivity(FCCMainActivity::class.java, launch)
    else Robolectric.buildActivity(FCCMainActivity::class.java)
    // setup() takes the activity through create, start, resume and visible.
    val activity = controller.setup().get()
    assertTrue(waitUntil { activity.currentScreen() is FCCHostFragment })
    return activity
}

/** The screen shown in the host screen's tab area. */
fun FCCMainActivity.tab(): Fragment? = (currentScreen() as? FCCHostFragment)?.childFragmentManager
    ?.findFragmentById(R.id.tab_nav_host_fragment)?.childFragmentManager?.primaryNavigationFragment

/**
 * The !! throws when no tab screen is shown.
 */
fun FCCMainActivity.homeList(): RecyclerView = tab()!!.requireView().findViewById(R.id.recycler)

fun FCCMainActivity.homeAdapter(): HomeAdapter = homeList().adapter as HomeAdapter

/**
 * Only VenueStory items count, so banners, ad cells and the rating tile are left out.
 */
fun FCCMainActivity.homeStoryTitles(): List<String?> = homeAdapter().data.orEmpty().filterIsInstance<VenueStory>().map { it.title }

/** Clicks the home item at [position] once it is laid out. */
fun FCCMainActivity.clickHomeItem(position: Int) {
    homeList().scrollToPosition(position)
    // The scroll is laid out on a later pass, so the test waits for the view holder before it
    // clicks.
    assertTrue(waitUntil { homeList().findViewHolderForAdapterPosition(position) != null })
    homeList().findViewHolderForAdapterPosition(position)!!.itemView.performClick()
}

/** A finger drag upwards over the list (scrolling it on), as a user does at its end. */
fun RecyclerView.dragUp() {
    val t = SystemClock.uptimeMillis()
    val x = width / 2f
    // All events share down time t, sit 16 ms apart at mid-width, and move y from 80% to 20% of
    // the height, e.g. 800, 600, 300, 200 on a 1000-pixel list; this upward drag scrolls the list
    // on.
    for ((i, pair) in listOf(MotionEvent.ACTION_DOWN to 0.8f, MotionEvent.ACTION_MOVE to 0.6f,
        MotionEvent.ACTION_MOVE to 0.3f, MotionEvent.ACTION_UP to 0.2f).withIndex()) {
        val e = MotionEvent.obtain(t, t + i * 16L, pair.first, x, height * pair.second, 0)
        dispatchTouchEvent(e)
        // recycle() hands the event back to the pool once it has been dispatched.
        e.recycle()
    }
}

/** Runs the main looper with the clock moved on by [ms]. */
fun advance(ms: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))
