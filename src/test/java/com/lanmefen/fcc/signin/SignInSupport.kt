package com.lanmefen.fcc.signin

import android.app.AlertDialog
import android.content.Context
import android.view.View
import android.widget.EditText
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.lanmefen.fcc.StandIn
import com.lanmefen.fcc.currentScreen
import com.lanmefen.fcc.network.Backend
import com.lanmefen.fcc.presentation.FCCMainActivity
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowAlertDialog

/** A user the run made at the stand-in, with the session token the registration handed out. */
class TestUser(val email: String, val password: String, val token: String)

private val http = OkHttpClient()

/** POSTs JSON to the stand-in and returns the status code and the answer. */
fun postToStandIn(path: String, json: JSONObject, token: String? = null): Pair<Int, JSONObject> {
    /**
     * Referenced only so that StandIn's initialisation runs before the Backend system property is
     * read for the base URL below.
     */
    StandIn.server
    val request = Request.Builder()
        .url(System.getProperty(Backend.PROPERTY) + path)
        .post(json.toString().toRequestBody("application/json".toMediaType()))
        .apply { if (token != null) header("Authorization", "Bearer $token") }
        .build()
    http.newCall(request).execute().use {
        val body = it.body?.string().orEmpty()
        // A blank body becomes an empty JSONObject, so calls that only care about the status, such
        // as the 401 logout checks, never fail on parsing.
        return it.code to (if (body.isBlank()) JSONObject() else JSONObject(body))
    }
}

/** Registers a new user at the stand-in. */
fun registerUser(firstName: String = "Ann", lastName: String = "Lee"): TestUser {
    val email = "u${System.nanoTime()}@example.com"
    val password = "Secret#1a"
    val (code, answer) = postToStandIn("/emkit/users/register", JSONObject()
        .put("email", email).put("password", password)
        .put("firstName", firstName).put("lastName", lastName).put("postalCode", "45202"))
    check(code == 201) { "register: $code $answer" }
    return TestUser(email, password, answer.getString("token"))
}

/** The SDK's preferences (session token, app user id, init values). */
fun emkitPrefs() = RuntimeEnvironment.getApplication().getSharedPreferences("emkit_info", Context.MODE_PRIVATE)

fun startApp(): FCCMainActivity = Robolectric.buildActivity(FCCMainActivity::class.java).setup().get()

/**
 * The !! throws at once if no fragment is current.
 */
fun FragmentActivity.screen(): Fragment = currentScreen()!!

fun Fragment.type(id: Int, text: String) {
    requireView().findViewById<EditText>(id).setText(text)
}

fun Fragment.click(id: Int) {
    requireView().findViewById<View>(id).performClick()
}

fun latestDialog(): AlertDialog? = ShadowAlertDialog.getLatestAlertDialog()

fun AlertDialog.messageText(): String = org.robolectric.Shadows.shadowOf(this).message.toString()

inline fun <reified T> FragmentActivity.currentScreenIs(): Boolean = currentScreen() is T
