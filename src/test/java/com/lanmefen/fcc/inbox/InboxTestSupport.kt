/*
 * Helpers shared by the inbox and settings tests. standIn makes plain HTTP calls to the local
 * StandIn server, tagged with the SDK's user id when it has one. signedInApp uses standIn to
 * register an account, then signs in through the app's own landing and sign-in screens. allViews
 * and rowWith find views by their text. swipeLeftAndTapButton feeds touch events and draws frames
 * while it advances the main looper by hand. await runs a suspending app call on another thread
 * and waits for it.
 */
package com.lanmefen.fcc.inbox

import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatEditText
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.alnovex.emkitmanager.EmkitMaster
import com.lanmefen.fcc.R
import com.lanmefen.fcc.StandIn
import com.lanmefen.fcc.currentScreen
import com.lanmefen.fcc.installManifestProviders
import com.lanmefen.fcc.presentation.FCCHostFragment
import com.lanmefen.fcc.presentation.FCCMainActivity
import com.lanmefen.fcc.waitUntil
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertTrue
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import java.net.HttpURLConnection
import java.net.URL
import java.text.SimpleDateFormat
import java.time.Duration
import java.util.Date
import java.util.Locale
import java.util.concurrent.CompletableFuture

/**
 * signedInApp both registers with this password and types it into the form, so every account made
 * here shares it.
 */
const val PASSWORD = "Secret#123"

/** Today's date as the inbox's publishedTime writes it, e.g. "2024-05-01 12:30:00.0". */
fun publishedToday(time: String): String = SimpleDateFormat("yyyy-MM-dd", Locale.US).format(Date()) + " $time:00.0"

/** An HTTP call to the stand-in as this installation's EMKit SDK makes it; returns status and body. */
fun standIn(method: String, path: String, body: String? = null): Pair<Int, String> {
    // Always plain HTTP to the loopback address, at the port that StandIn.server reports.
    val c = URL("http://127.0.0.1:${StandIn.server.port()}$path").openConnection() as HttpURLConnection
    c.requestMethod = method
    // Before sign-in there is no SDK user id, and the header is left off.
    EmkitMaster.getInstance().sdkUserId?.let { c.setRequestProperty("X-Emkit-User-Id", it) }
    if (body != null) {
        c.doOutput = true
        c.setRequestProperty("Content-Type", "application/json")
        // The body must be written before responseCode is read, because HttpURLConnection sends
        // the request when the response is first asked for.
        c.outputStream.use { it.write(body.toByteArray()) }
    }
    // For a status of 400 or more, inputStream throws, so the body is read from errorStream; if
    // there is no stream, the body is "".
    val stream = if (c.responseCode < 400) c.inputStream else c.errorStream
    return c.responseCode to (stream?.readBytes()?.toString(Charsets.UTF_8) ?: "")
}

/** Starts the app, and signs in from the landing screen with a new account, up to the host screen. */
fun signedInApp(email: String): ActivityController<FCCMainActivity> {
    installManifestProviders()
    val controller = Robolectric.buildActivity(FCCMainActivity::class.java).setup()
    val activity = controller.get()
    // The landing screen is recognised only by its class's simple name.
    assertTrue(waitUntil { activity.currentScreen()?.javaClass?.simpleName == "LandingFragment" })
    // The account is created directly on the service and the status is not checked; the sign-in
    // below is what shows that the account exists.
    standIn("POST", "/emkit/users/register", """{"email":"$email","password":"$PASSWORD","firstName":"Fan"}""")
    activity.findViewById<TextView>(R.id.sign_in_button).performClick()
    // The sign-in form is recognised by its user_name_edit field.
    assertTrue(waitUntil { activity.currentScreen()?.view?.findViewById<View>(R.id.user_name_edit) != null })
    val signIn = activity.currentScreen()!!.requireView()
    signIn.findViewById<AppCompatEditText>(R.id.user_name_edit).setText(email)
    signIn.findViewById<AppCompatEditText>(R.id.password_edit).setText(PASSWORD)
    // The form's button has the same id as the landing button, so it is looked up inside the
    // form's view.
    signIn.findViewById<TextView>(R.id.sign_in_button).performClick()
    assertTrue(waitUntil { activity.currentScreen() is FCCHostFragment })
    return controller
}

/** Every view under [root], [root] first. */
fun allViews(root: View): List<View> =
    listOf(root) + if (root is ViewGroup) (0 until root.childCount).flatMap { allViews(root.getChildAt(it)) } else emptyList()

/** The row of the recycler view that shows [text]. */
fun FragmentActivity.rowWith(recycler: RecyclerView, text: String): View =
    (0 until recycler.childCount).map { recycler.getChildAt(it) }
        .first { row -> allViews(row).any { it is TextView && it.text.toString() == text } }

/**
 * Swipes [row] to the left with the finger, as the screen draws each frame, then taps the
 * button the swipe uncovered at the row's right end.
 */
fun FragmentActivity.swipeLeftAndTapButton(recycler: RecyclerView, row: View) {
    // Time on the main looper moves only when idleFor advances it, so each step of the swipe and
    // of its settling is driven from here.
    val looper = shadowOf(Looper.getMainLooper())
    // Drawing into an off-screen bitmap gives any movement that runs while the list is drawn a
    // frame to advance on.
    fun drawFrame() = recycler.draw(Canvas(Bitmap.createBitmap(recycler.width, recycler.height, Bitmap.Config.ARGB_8888)))
    // Screen coordinates, because the events go to the activity's dispatchTouchEvent.
    val at = IntArray(2).also { row.getLocationOnScreen(it) }
    val y = at[1] + row.height / 2f
    // The finger starts at 90% of the row's width, e.g. left + 900 on a 1000 px row.
    val x0 = at[0] + row.width * 0.9f
    val down = SystemClock.uptimeMillis()
    dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x0, y, 0))
    for (i in 1..10) {
        looper.idleFor(Duration.ofMillis(10))
        // Ten moves of 8% each, 10 ms apart, carry the finger 80% to the left, e.g. from 900 to
        // 100 on a 1000 px row.
        dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_MOVE, x0 - i * row.width * 0.08f, y, 0))
        drawFrame()
    }
    // The finger lifts where the last move ended.
    dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x0 - row.width * 0.8f, y, 0))
    // Twenty frames of 50 ms give one second for the row to settle after release.
    repeat(20) { looper.idleFor(Duration.ofMillis(50)); drawFrame() }
    // 20 px inside the row's right edge, where the swipe uncovered the button.
    val x = at[0] + row.width - 20f
    val tap = SystemClock.uptimeMillis()
    dispatchTouchEvent(MotionEvent.obtain(tap, tap, MotionEvent.ACTION_DOWN, x, y, 0))
    // A DOWN and an UP 50 ms apart at the same point make a tap.
    dispatchTouchEvent(MotionEvent.obtain(tap, tap + 50, MotionEvent.ACTION_UP, x, y, 0))
    // Lets the click and the work it posts run before the caller checks the result.
    looper.idleFor(Duration.ofMillis(500))
}

/** Runs a suspending call of the app off the main thread while the main looper keeps running. */
fun <T> await(block: suspend () -> T): T {
    // supplyAsync runs on the common pool, so the main thread stays free; runBlocking lets the
    // suspending block run there.
    val call = CompletableFuture.supplyAsync { runBlocking { block() } }
    // A call that never finishes fails this assertion instead of hanging in get().
    assertTrue("call finished", waitUntil { call.isDone })
    // A failure thrown inside block comes back from get() wrapped in an ExecutionException.
    return call.get()
}
