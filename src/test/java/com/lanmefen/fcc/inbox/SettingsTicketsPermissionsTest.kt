/*
 * Robolectric tests of the notification settings, the tickets account screen and the
 * AndroidPermissions prompt activity. The notification tests seed the categories, sign in, open
 * Settings then Notifications, and read each row's switch by its label. They compare the switches
 * and the Save button with what the service holds. The tickets test writes a stored sign-in into
 * shared preferences before building the SDK object, then logs out from TicketsActivity. The
 * permission tests call the request helpers, build the prompt from the Intent the host started,
 * and answer it with answer; the final results land in Answers.
 */
package com.lanmefen.fcc.inbox

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.FragmentActivity
import com.galrotro.android.sdk.api.GalroTroBuilder
import com.lanmefen.fcc.FCCincinnatiApplication
import com.lanmefen.fcc.R
import com.lanmefen.fcc.StandIn
import com.lanmefen.fcc.currentScreen
import com.lanmefen.fcc.installManifestProviders
import com.lanmefen.fcc.presentation.FCCMainActivity
import com.lanmefen.fcc.presentation.base.FCCBaseFragment
import com.lanmefen.fcc.presentation.galrotro.TicketsActivity
import com.lanmefen.fcc.widgets.CustomSwitch
import com.lanmefen.fcc.waitUntil
import com.lanmefen.utils.android.AndroidPermissions
import com.lanmefen.utils.android.PermissionsListener
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class SettingsTicketsPermissionsTest {

    /**
     * News and Club Shop start on and Match Day starts off; the screen adds an ALL NOTIFICATIONS
     * row, hence four switches in openNotifications.
     */
    private val categories = """[{"key":"news","value":"News","enabled":true},{"key":"match","value":"Match Day","enabled":false},""" +
        """{"key":"shop","value":"Club Shop","enabled":true}]"""

    /** Settings -> Notifications, as a user opens it from the host screen. */
    private fun FragmentActivity.openNotifications() {
        (currentScreen() as FCCBaseFragment).handleDeepLink("fccapp://settings")
        // Settings is searched by the Notifications label text, not by a view id.
        assertTrue(waitUntil { allViews(window.decorView).any { it is TextView && it.text.toString() == "Notifications" } })
        var row: View = allViews(window.decorView).first { it is TextView && it.text.toString() == "Notifications" }
        // The label itself has no click listener, so parents are climbed until one has.
        while (!row.hasOnClickListeners()) row = row.parent as View
        row.performClick()
        // Four switches: the three categories plus ALL NOTIFICATIONS.
        assertTrue(waitUntil { switches().size == 4 })
    }

    /** The switch of each row, by its label: "ALL NOTIFICATIONS", "News", ... */
    private fun FragmentActivity.switches(): Map<String, CustomSwitch> =
        allViews(window.decorView).filter { it.isShown && it.id == R.id.settings_switch }.associate {
            (it.parent as View).findViewById<TextView>(R.id.appCompatTextView2).text.toString() to it as CustomSwitch
        }

    private fun FragmentActivity.states() = switches().mapValues { it.value.isChecked }
    /**
     * Save also needs an alpha above zero, so a faded-out button reads as hidden.
     */
    private fun FragmentActivity.saveShown() = findViewById<View>(R.id.save)?.let { it.isShown && it.alpha > 0f } == true
    /**
     * Reads the categories straight from the service to see what Save stored.
     */
    private fun savedOnService() = standIn("GET", "/emkit/notification-categories").second

    @Test
    fun notificationSettingsShowTheCategoriesAndSaveAChangeOnTheService() {
        StandIn.data("notification-categories.json", categories)
        val activity = signedInApp("notify@club.example").get()
        activity.openNotifications()
        // ALL NOTIFICATIONS is off while any category is off, and Save is hidden until something
        // changes.
        assertEquals(mapOf("ALL NOTIFICATIONS" to false, "News" to true, "Match Day" to false, "Club Shop" to true), activity.states())
        assertFalse(activity.saveShown())

        activity.switches().getValue("Match Day").performClick()
        // Turning on the only category that was off turns ALL NOTIFICATIONS on as well.
        assertTrue(waitUntil { activity.states()["ALL NOTIFICATIONS"] == true && activity.saveShown() })

        activity.findViewById<View>(R.id.save).performClick()
        // The service now holds Match Day as enabled, with its key and value unchanged.
        assertTrue(waitUntil { savedOnService().contains(""""key":"match","value":"Match Day","enabled":true""") })
        // After saving, the choice equals the saved one, so Save hides.
        assertTrue(waitUntil { !activity.saveShown() })
    }

    @Test
    fun allSwitchSetsEveryCategoryAndSaveShowsOnlyWhileTheChoiceDiffersFromTheSavedOne() {
        StandIn.data("notification-categories.json", categories)
        val activity = signedInApp("notify-all@club.example").get()
        activity.openNotifications()

        activity.switches().getValue("News").performClick()
        assertTrue(waitUntil { activity.saveShown() })
        activity.switches().getValue("News").performClick()
        // Switching News back hides Save: it compares with the saved choice, not with whether
        // anything was touched.
        assertTrue(waitUntil { !activity.saveShown() })

        activity.switches().getValue("ALL NOTIFICATIONS").performClick()
        // ALL NOTIFICATIONS sets every category to its own state.
        assertTrue(waitUntil { activity.states().values.all { it } && activity.saveShown() })
        activity.switches().getValue("ALL NOTIFICATIONS").performClick()
        assertTrue(waitUntil { activity.states().values.none { it } && activity.saveShown() })
        activity.findViewById<View>(R.id.save).performClick()
        // After everything is saved as off, no category on the service holds true.
        assertTrue(waitUntil { !activity.saveShown() && !savedOnService().contains("true") })

        // The saved choice is the new baseline: the screen opens with it, and going back to it hides Save.
        activity.onBackPressed()
        // The first back leaves Notifications and the second leaves Settings, returning to the
        // host.
        activity.onBackPressed()
        assertTrue(waitUntil { activity.currentScreen()?.javaClass?.simpleName == "FCCHostFragment" })
        activity.openNotifications()
        // The reopened screen takes the all-off choice from the service.
        assertTrue(activity.states().values.none { it })
        activity.switches().getValue("Club Shop").performClick()
        assertTrue(waitUntil { activity.saveShown() })
        activity.switches().getValue("Club Shop").performClick()
        assertTrue(waitUntil { !activity.saveShown() })
    }

    @Test
    fun ticketsAccountScreenLogsTheGalroTroUserOutAndStartsAgain() {
        val activity = signedInApp("tickets@club.example").get()
        // A GalroTro user signed in earlier, as the SDK finds the stored sign-in when the app starts.
        val app = RuntimeEnvironment.getApplication()
        // commit writes synchronously, so the stored user is in place before the SDK object is
        // built on the next line.
        app.getSharedPreferences("sge_android_sdk_auth_prefs", Context.MODE_PRIVATE).edit()
            .putString("currentUser", """{"id":7}""").putString("currentUserToken", "galrotro-token").commit()
        // FCCincinnatiApplication.galroTro is replaced with an object built after the preferences
        // were written.
        FCCincinnatiApplication.galroTro = GalroTroBuilder(app).setClientId("YOUR_GALROTRO_CLIENT_ID")
            .setInstanceName("fccincinnati").setRedirectUri(Uri.parse("sg-fccincinnati://oauth")).build()

        (activity.currentScreen() as FCCBaseFragment).handleDeepLink("fccapp://accountmanager")
        // The accountmanager link starts TicketsActivity on the host rather than showing a
        // fragment.
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(TicketsActivity::class.java.name, started.component?.className)
        val tickets = Robolectric.buildActivity(TicketsActivity::class.java, started).setup().get()
        val logout = tickets.findViewById<View>(R.id.logout_button)
        // The logout button shows because a signed-in user was stored.
        assertTrue(logout.isShown)

        logout.performClick()
        // Runs the work that logout posted before the checks below.
        shadowOf(Looper.getMainLooper()).idle()
        assertNull(app.getSharedPreferences("sge_android_sdk_auth_prefs", Context.MODE_PRIVATE).getString("currentUserToken", null))
        assertTrue(tickets.isFinishing)
        // Logout finishes this TicketsActivity and starts a new one.
        assertEquals(TicketsActivity::class.java.name, shadowOf(tickets).nextStartedActivity?.component?.className)
    }

    /**
     * Keeps only the most recent results map it was given; null until the prompt reports.
     */
    private class Answers : PermissionsListener {
        var results: Map<String, Int>? = null
        override fun onResult(results: Map<String, Int>) { this.results = results }
    }

    /**
     * The prompt activity is built from the Intent that the request helper started on the host.
     */
    private fun started(host: FragmentActivity): AndroidPermissions =
        Robolectric.buildActivity(AndroidPermissions::class.java, shadowOf(host).nextStartedActivity).setup().get()

    /** The user answers the prompt the activity asked for: [granted] of its permissions get granted. */
    private fun AndroidPermissions.answer(vararg granted: String) {
        // Answers the prompt's latest request: listed permissions are granted, the rest denied.
        val request = shadowOf(this).lastRequestedPermission
        // The grant is recorded on the application first, so the app's own permission checks agree
        // with the results array.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(*granted)
        onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
            request.requestedPermissions.map { if (it in granted) PackageManager.PERMISSION_GRANTED else PackageManager.PERMISSION_DENIED }.toIntArray())
        // Lets the prompt act on the result, e.g. show a dialog or finish.
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun locationPromptAsksForegroundThenBackgroundAfterTheRationaleAndReportsTheGrantedState() {
        installManifestProviders()
        val host = Robolectric.buildActivity(FCCMainActivity::class.java).setup().get()
        val answers = Answers()
        // background = true asks for background location as well as fine location.
        AndroidPermissions.requestLocationAccess(host, answers, background = true)
        val prompt = started(host)
        // The first request is for fine location alone.
        assertEquals(listOf(Manifest.permission.ACCESS_FINE_LOCATION), shadowOf(prompt).lastRequestedPermission.requestedPermissions.toList())

        prompt.answer(Manifest.permission.ACCESS_FINE_LOCATION)
        // Once fine location is granted, a rationale dialog shows before anything else is asked.
        val rationale = ShadowDialog.getLatestDialog() as AlertDialog
        assertTrue(rationale.isShowing)
        rationale.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // Only after the rationale's positive button does the prompt ask for background location.
        assertEquals(listOf(Manifest.permission.ACCESS_BACKGROUND_LOCATION), shadowOf(prompt).lastRequestedPermission.requestedPermissions.toList())

        // Passing no names denies background location.
        prompt.answer()
        // The results span both rounds: fine location granted in the first, background denied in
        // the second.
        assertEquals(mapOf(Manifest.permission.ACCESS_FINE_LOCATION to PackageManager.PERMISSION_GRANTED,
            Manifest.permission.ACCESS_BACKGROUND_LOCATION to PackageManager.PERMISSION_DENIED), answers.results)
        assertTrue(prompt.isFinishing)
    }

    @Test
    fun storagePromptAsksOnlyForWhatIsMissingAndALocationGrantNeedsNoPrompt() {
        installManifestProviders()
        val host = Robolectric.buildActivity(FCCMainActivity::class.java).setup().get()
        // READ is already granted, so with write = true only WRITE is missing.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE)
        val storage = Answers()
        AndroidPermissions.requestStorageAccess(host, storage, write = true)
        val prompt = started(host)
        assertEquals(listOf(Manifest.permission.WRITE_EXTERNAL_STORAGE), shadowOf(prompt).lastRequestedPermission.requestedPermissions.toList())
        prompt.answer(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        // READ still appears in the results, as granted beforehand, next to the newly granted
        // WRITE.
        assertEquals(mapOf(Manifest.permission.READ_EXTERNAL_STORAGE to PackageManager.PERMISSION_GRANTED,
            Manifest.permission.WRITE_EXTERNAL_STORAGE to PackageManager.PERMISSION_GRANTED), storage.results)
        assertTrue(prompt.isFinishing)

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        val location = Answers()
        // Fine location is already granted, and this call does not pass background.
        AndroidPermissions.requestLocationAccess(host, location)
        val noPrompt = started(host)
        // No request is made, yet the results still arrive and the prompt finishes.
        assertNull(shadowOf(noPrompt).lastRequestedPermission)
        assertEquals(mapOf(Manifest.permission.ACCESS_FINE_LOCATION to PackageManager.PERMISSION_GRANTED), location.results)
        assertTrue(noPrompt.isFinishing)
    }
}
