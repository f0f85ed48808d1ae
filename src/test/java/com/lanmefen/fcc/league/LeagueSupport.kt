/*
 * Helpers that let league screen tests serve feeds and start screens. feed and status write data
 * files under the league prefix, which StandIn answers from, and received reads back what the
 * screens sent. start builds an activity from an Intent after making sure the app's manifest
 * providers are installed once per application instance. startLeague combines start with
 * waitLoaded, so a test that feeds its data first always sees the screen after its load has ended.
 */
package com.lanmefen.fcc.league

import android.app.Activity
import android.content.Intent
import com.belravel.common.android.loading.LoadingActivity
import com.lanmefen.fcc.StandIn
import com.lanmefen.fcc.installManifestProviders
import com.lanmefen.fcc.waitUntil
import org.junit.Assert.assertTrue
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import standin.LeagueStandIn

/**
 * Test support for the league screens (com.belravel.*). Their feeds come from the league part of
 * the stand-in server: a screen asks for base_url + loading path + id, which the stand-in answers
 * from the data file league/<loading path + id>.
 */
object League {
    /** Puts a feed at the path the screen builds below base_url, e.g. "gamestats/boxscore/77". */
    fun feed(path: String, xml: String) = StandIn.data("league/$path", xml)

    /** Makes the stand-in answer every request to this path with [code] (and [body]). */
    fun status(path: String, code: Int, body: String = "") =
        StandIn.data("league/_status/$path", if (body.isEmpty()) "$code" else "$code\n$body")

    /** What the league screens sent (POST, PUT, ...), in order; only paths starting with "/league/" + [prefix]. */
    fun received(prefix: String = ""): List<LeagueStandIn.Received> =
        StandIn.server.league().received("/league/$prefix")

    /**
     * Holds the application the providers were last installed for. Robolectric gives each test a
     * fresh application, so the identity check below installs them once per test and skips repeat
     * calls within the same test.
     */
    private var started: Any? = null

    /** Starts [type] from an Intent carrying [extras] (e.g. the "YinzMenuActivity id param"). */
    fun <T : Activity> start(type: Class<T>, extras: Intent.() -> Unit = {}): T {
        StandIn.server
        if (started !== RuntimeEnvironment.getApplication()) {
            installManifestProviders()   // the app's start-up providers (the Facebook SDK the menu's share uses)
            started = RuntimeEnvironment.getApplication()
        }
        // extras runs with the new Intent as its receiver, so callers can write putExtra(...)
        // directly inside the lambda.
        val intent = Intent(RuntimeEnvironment.getApplication(), type).apply(extras)
        // setup() drives the activity through create, start, post-create, resume and visible, so
        // the returned activity has its views inflated and attached.
        return Robolectric.buildActivity(type, intent).setup().get()
    }

    /** Waits until a loading screen has finished its load (populated, or showing its error). */
    fun waitLoaded(activity: LoadingActivity) {
        // loading is private to LoadingActivity, so it is read by reflection; if the field is
        // renamed, getDeclaredField throws NoSuchFieldException here.
        val loading = LoadingActivity::class.java.getDeclaredField("loading").apply { isAccessible = true }
        // Polls until the flag turns false; if waitUntil gives up and returns false, the assertion
        // fails with this message.
        assertTrue("the screen did not finish loading", waitUntil { !(loading.get(activity) as Boolean) })
    }
}

/** Starts a league screen of type [T] with [extras] and waits for its load when it loads a feed. */
inline fun <reified T : Activity> startLeague(noinline extras: Intent.() -> Unit = {}): T =
    League.start(T::class.java, extras).also { if (it is LoadingActivity) League.waitLoaded(it) }
