/*
 * Shared setup for the schedule and team tests: it starts the app to its host screen and builds
 * the sports JSON that the screens read. openHost installs the manifest providers and a stored
 * push token before building FCCMainActivity, then leaves the landing screen without an account.
 * tab, openTab and texts find fragments and text views in the running hierarchy. SportsData turns
 * short descriptions of games, players and standings into the JSON field names and hands the text
 * to StandIn.data under a sports path, so tests must call it before the screen loads.
 */
package com.lanmefen.fcc.schedule

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.lanmefen.fcc.R
import com.lanmefen.fcc.StandIn
import com.lanmefen.fcc.currentScreen
import com.lanmefen.fcc.installManifestProviders
import com.lanmefen.fcc.presentation.FCCHostFragment
import com.lanmefen.fcc.presentation.FCCMainActivity
import com.lanmefen.fcc.presentation.landing.LandingFragment
import com.lanmefen.fcc.waitUntil
import org.json.JSONObject
import org.junit.Assert.assertTrue
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import java.io.File
import java.util.Calendar

/** The season the tests play: every game in the next calendar year, so none is dropped as past. */
val seasonYear = Calendar.getInstance().get(Calendar.YEAR) + 1

/**
 * The device already holds a Firebase push token (as after an earlier start), so the anonymous
 * start's token request answers from the token store instead of asking Google's servers.
 */
fun storedPushToken() {
    val app = RuntimeEnvironment.getApplication()
    // The empty file is created under its name as given.
    File(ContextCompat.getNoBackupFilesDir(app), "com.google.android.gms.appid-no-backup").createNewFile()
    val version = app.packageManager.getPackageInfo(app.packageName, 0).versionCode.toString()
    // Writes one token entry, keyed with the default sender id, that holds a token, this build's
    // versionCode and the current time. commit writes synchronously, so the entry exists before
    // openHost builds the activity.
    app.getSharedPreferences("com.google.android.gms.appid", 0).edit()
        .putString("|T|" + app.getString(R.string.gcm_defaultSenderId) + "|*", JSONObject()
            .put("token", "push-token-1").put("appVersion", version)
            .put("timestamp", System.currentTimeMillis()).toString())
        .commit()
}

/** Starts the app and goes from the landing screen to the host screen without an account. */
fun openHost(): FCCMainActivity {
    installManifestProviders()
    // Both steps run before the activity is built, because its start runs as soon as setup() is
    // called.
    storedPushToken()
    val activity = Robolectric.buildActivity(FCCMainActivity::class.java).setup().get()
    assertTrue(waitUntil { activity.currentScreen() is LandingFragment })
    // This button is the path that continues without an account.
    activity.currentScreen()!!.requireView().findViewById<View>(R.id.continue_without_account_button).performClick()
    assertTrue(waitUntil { activity.currentScreen() is FCCHostFragment })
    return activity
}

/** The fragment the host's tab graph shows. */
fun FCCMainActivity.tab(): Fragment? =
    currentScreen()?.childFragmentManager?.fragments?.firstOrNull()?.childFragmentManager?.fragments?.firstOrNull()

/** Taps a bottom-bar item of the host screen and waits for its tab. */
inline fun <reified T : Fragment> FCCMainActivity.openTab(itemId: Int): T {
    currentScreen()!!.requireView().findViewById<BottomNavigationView>(R.id.navigation)
        .findViewById<View>(itemId).performClick()
    // The tap only starts navigation, so the test waits until the tab has the requested type
    // before casting to it.
    assertTrue(waitUntil { tab() is T })
    return tab() as T
}

/** Texts of the shown text views with this id under this view, in view order. */
fun View.texts(id: Int): List<String> {
    val out = ArrayList<String>()
    fun walk(v: View) {
        // An invisible or gone view ends the walk for its whole subtree, so texts under a hidden
        // parent are left out even when they are VISIBLE themselves.
        if (v.visibility != View.VISIBLE) return
        if (v.id == id && v is TextView) out.add(v.text.toString())
        if (v is ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
    }
    walk(this)
    return out
}

/** Views with this tag under this view. */
fun View.withTag(tag: Any): View? = findViewWithTag(tag)

/** Writes the season, roster, standings and stats of team 11 (and a little of team 12) to the stand-in. */
object SportsData {
    // One schedule entry as JSON. When home is true, the club sits on the home side. The
    // opponent's abbreviation is its first three letters in upper case, so "Some Club" becomes
    // "SOM". Missing optional values are written as JSONObject.NULL, so the key is present with a
    // JSON null instead of being absent.
    fun game(
        id: String, team: String = "11", date: String, time: String, home: Boolean, opponent: String,
        final: Boolean, homeScore: Int? = null, awayScore: Int? = null, tickets: String? = null,
        website: String? = null, preview: String? = null, recap: String? = null,
        broadcast: String? = null, period: String? = null
    ): JSONObject = JSONObject()
        .put("sportsTeamId", team).put("gameId", id)
        .put("homeClub", if (home) "CIN" else opponent.take(3).uppercase())
        .put("awayClub", if (home) opponent.take(3).uppercase() else "CIN")
        .put("homeTeamFullName", if (home) "FC Cincinnati" else opponent)
        .put("awayTeamFullName", if (home) opponent else "FC Cincinnati")
        .put("homeTeamIcon", "http://127.0.0.1:9/logos/${if (home) "cin" else "opp"}.png")
        .put("visitTeamIcon", "http://127.0.0.1:9/logos/${if (home) "opp" else "cin"}.png")
        .put("gameDate", "$seasonYear-$date").put("startTime", time)
        .put("homeAwayGame", if (home) "home" else "away")
        .put("venueName", if (home) "West End Stadium" else "$opponent Park")
        .put("venue", JSONObject().put("id", 100).put("name", "venue").put("website", website ?: JSONObject.NULL))
        .put("final", final).put("homeScore", homeScore ?: JSONObject.NULL).put("awayScore", awayScore ?: JSONObject.NULL)
        .put("ticketMasterUrl", tickets ?: JSONObject.NULL).put("previewArticleId", preview ?: JSONObject.NULL)
        .put("recapArticleId", recap ?: JSONObject.NULL).put("gameBroadcast", broadcast ?: JSONObject.NULL)
        .put("period", period ?: JSONObject.NULL)

    // The objects' JSON texts are joined with commas inside brackets, forming one JSON array text.
    fun schedule(vararg games: JSONObject) = StandIn.data("sports/schedule.json", games.joinToString(",", "[", "]"))

    // Height and weight are fixed, and stats default to an empty object rather than null.
    fun player(id: Int, name: String, position: String, number: String, team: String = "11",
               stats: JSONObject? = null, age: String? = null, dob: String? = null): JSONObject = JSONObject()
        .put("sportsTeamId", team).put("profile_id", id).put("profile_name", name)
        .put("player_position_description", position).put("player_number", number)
        .put("height", "74").put("weight", "170").put("thumbnail_image_name_v2", "http://127.0.0.1:9/img/$id.png")
        .put("profileBioDesc", "<p>Bio of $name</p>").put("playerSeasonStats", stats ?: JSONObject())
        .put("age", age ?: JSONObject.NULL).put("dob", dob ?: JSONObject.NULL)
        .put("city", "Cincinnati").put("country", "USA")

    fun players(vararg players: JSONObject) = StandIn.data("sports/players.json", players.joinToString(",", "[", "]"))

    // Wins are points divided by three and draws the remainder. For example, 57 points give 19
    // wins, 0 draws and a goal difference of 47. The id defaults to the abbreviation.
    fun team(abbrev: String, points: Int, id: String = abbrev): JSONObject = JSONObject()
        .put("sportsTeamId", id).put("abbrev", abbrev).put("name", abbrev).put("logo", "http://127.0.0.1:9/logos/$abbrev.png")
        .put("wins", points / 3).put("draws", points % 3).put("losses", 2).put("goalsDifference", points - 10).put("points", points)

    fun standings(east: List<JSONObject>, west: List<JSONObject>) = StandIn.data("sports/standings.json",
        JSONObject().put("easternConference", org.json.JSONArray(east)).put("westernConference", org.json.JSONArray(west)).toString())

    // The stats object is keyed by the team id, such as "11".
    fun stats(team: String, stats: JSONObject) = StandIn.data("sports/stats.json", JSONObject().put(team, stats).toString())
}
