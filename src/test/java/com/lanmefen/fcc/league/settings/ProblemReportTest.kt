/*
 * Covers the problem report form. It loads a config feed from its URL extra and lets the user pick
 * an issue and a subissue in a separate picker activity. It then checks the required fields and,
 * depending on the config's Type, either posts an XML report or hands a text to the SMS app. The
 * chosen issue lives in the static NotificationActivity.ISSUE and SUBISSUE, and the issue list
 * lives in NotificationIssues, so state carries across activities and tests. Posted requests are
 * read back through League.received.
 */
package com.lanmefen.fcc.league.settings

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import com.belravel.common.android.ui.menu.YinzMenuActivity
import com.belravel.common.android.xml.NodeFactory
import com.belravel.nba.mobile.reporting.IssuePickActivity
import com.belravel.nba.mobile.reporting.NotificationActivity
import com.belravel.nba.mobile.reporting.NotificationIssues
import com.lanmefen.fcc.R
import com.lanmefen.fcc.StandIn
import com.lanmefen.fcc.installManifestProviders
import com.lanmefen.fcc.league.League
import com.lanmefen.fcc.waitUntil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowAlertDialog

@RunWith(RobolectricTestRunner::class)
class ProblemReportTest {

    private val app get() = RuntimeEnvironment.getApplication()

    /** Starts the report form on the config feed [config] (put at league/report/config). */
    private fun openForm(config: String, extras: Intent.() -> Unit = {}): ActivityController<NotificationActivity> {
        // The feed is registered before the URL extra points at it. The bare StandIn.server read
        // that follows is there only for its getter's effect, before the activity is built.
        League.feed("report/config", config)
        StandIn.server
        val intent = Intent(app, NotificationActivity::class.java).apply {
            // The URL is base_url plus the same path that League.feed used.
            putExtra(YinzMenuActivity.URL_PARAM, app.getString(R.string.base_url) + "report/config")
            extras()
        }
        val controller = Robolectric.buildActivity(NotificationActivity::class.java, intent).setup()
        val form = controller.get()
        // The form's views and NotificationIssues.issues are polled until present, so callers can
        // pick and type right away.
        assertTrue(waitUntil { form.findViewById<View>(R.id.notification_activity_label_issue) != null })
        assertTrue(waitUntil { NotificationIssues.issues != null })
        return controller
    }

    /** Picks [issue] (and [subissue]) in the picker the form opens, then comes back to the form. */
    private fun pick(controller: ActivityController<NotificationActivity>, issue: String, subissue: String? = null) {
        val form = controller.get()
        form.findViewById<View>(R.id.notification_activity_button_issue).performClick()
        // The issue button starts IssuePickActivity, and that intent is replayed into a picker
        // built by hand.
        val started = shadowOf(form).nextStartedActivity
        val picker = Robolectric.buildActivity(IssuePickActivity::class.java, started).setup().get()
        val list = picker.findViewById<LinearLayout>(R.id.table_list_frame)
        // Picker rows carry their names as view tags. A subissue row is clicked only after its
        // issue row has been clicked.
        list.findViewWithTag<View>(issue).performClick()
        if (subissue != null) list.findViewWithTag<View>(subissue).performClick()
        // without a subissue the user backs out of the picker
        if (!picker.isFinishing) picker.finish()
        // Pause and then resume, as on returning from the picker, so the form shows the newly
        // stored ISSUE and SUBISSUE.
        controller.pause().resume()
    }

    private fun Activity.type(id: Int, text: String) = findViewById<EditText>(id).setText(text)

    /**
     * The send control is the parent of the titlebar icon, so the click goes to that parent.
     */
    private fun Activity.send() =
        (findViewById<View>(R.id.view_button_titlebar_icon).parent as View).performClick()

    /**
     * Returns null when no alert dialog has been shown yet.
     */
    private fun lastPopupTitle(): String? =
        ShadowAlertDialog.getLatestAlertDialog()?.let { shadowOf(it).title?.toString() }

    @Before
    fun noIssuePickedYet() {
        installManifestProviders()
        // the stand-in keeps its record and data for the whole class
        StandIn.server.league().clearReceived()
        // Every test starts with the venue endpoint answering 200. A test that needs another
        // status sets it after this.
        League.status("venue/Notify/Index", 200)
        // The picked issue is static, so without this reset a pick from one test would carry into
        // the next.
        NotificationActivity.ISSUE = ""
        NotificationActivity.SUBISSUE = ""
    }

    @Test
    fun aReportIsPostedAsXmlToTheVenueAndTheFormClearsItsIssueAndComment() {
        val controller = openForm("<Config><Title>REPORT A SPILL</Title><Type>HTTP</Type></Config>")
        val form = controller.get()
        // The custom text is filled once the config has been applied.
        assertTrue(form.findViewById<TextView>(R.id.notification_activity_custom).text.isNotEmpty())
        pick(controller, "Cleaning", "Spill")
        // The issue and the subissue are joined with " / " in the label.
        assertEquals("Cleaning / Spill", form.findViewById<TextView>(R.id.notification_activity_label_issue).text.toString())
        form.type(R.id.notification_activity_input_section, "101")
        form.type(R.id.notification_activity_input_row, "5")
        form.type(R.id.notification_activity_input_seat, "7")
        form.type(R.id.notification_activity_input_comments, "wet stairs")
        form.send()

        assertTrue(waitUntil { League.received("venue/Notify/Index").size == 1 })
        val report = League.received("venue/Notify/Index")[0]
        assertEquals("POST", report.method)
        assertTrue(report.header("Content-Type")!!.startsWith("text/xml"))
        // endsWith allows content before the Report element. The fields must appear in exactly
        // this order, each holding what was typed or picked.
        assertTrue(report.bodyText(), report.bodyText().endsWith("<Report><Venue>MLS_CIN</Venue><Comment>wet stairs</Comment>" +
            "<Section>101</Section><Row>5</Row><Seat>7</Seat><Issue>Cleaning</Issue><Subissue>Spill</Subissue></Report>"))
        assertTrue(waitUntil { lastPopupTitle() == "Report Sent" })
        // After a sent report the comment is cleared and the issue falls back to "None selected",
        // while the section keeps its value.
        assertEquals("", form.findViewById<EditText>(R.id.notification_activity_input_comments).text.toString())
        assertEquals("101", form.findViewById<EditText>(R.id.notification_activity_input_section).text.toString())
        assertEquals("None selected", form.findViewById<TextView>(R.id.notification_activity_label_issue).text.toString())
    }

    @Test
    fun theFormAsksForAnIssueItsSubissueAndASectionAndOnlyA200CountsAsSent() {
        // 201 is an HTTP success code, but only 200 counts as sent here, so this test expects the
        // server error popup.
        League.status("venue/Notify/Index", 201)
        val controller = openForm("<Config><Type>HTTP</Type></Config>") {
            putExtra(YinzMenuActivity.TITLE_PARAM, "TELL US")
        }
        val form = controller.get()
        // the config names no title, so the one the screen was opened with stays
        assertTrue(waitUntil { form.findViewById<View>(R.id.notification_activity_custom) != null })
        // The config names no Title, so the TITLE_PARAM extra stays as the title. visibleTitle
        // reads it through reflection.
        assertEquals("TELL US", form.visibleTitle())

        form.type(R.id.notification_activity_input_section, "101")
        form.send()
        // With a section typed but no issue, the issue check fires.
        assertEquals("Issue Required", lastPopupTitle())

        pick(controller, "Cleaning")
        form.send()
        // An issue that has subissues still fails until one of them is picked.
        assertEquals("Issue Required", lastPopupTitle())

        pick(controller, "Cleaning", "Trash")
        // a newly picked issue without subissues drops the subissue of the one before
        pick(controller, "Medical")
        assertEquals("Medical", form.findViewById<TextView>(R.id.notification_activity_label_issue).text.toString())

        form.type(R.id.notification_activity_input_section, "12")
        form.send()
        // Section "12" is refused and nothing is posted. "Suite 12" below is accepted.
        assertEquals("Section Required", lastPopupTitle())
        assertTrue(League.received("venue/Notify/Index").isEmpty())

        form.type(R.id.notification_activity_input_section, "Suite 12")
        form.type(R.id.notification_activity_input_comments, "help")
        form.send()
        // The 201 reply leads to the server error popup. The comment stays because the report did
        // not count as sent.
        assertTrue(waitUntil { lastPopupTitle() == app.getString(R.string.server_error_title) })
        val sent = League.received("venue/Notify/Index").single().bodyText()
        // Medical has no subissues, so an empty Subissue element is sent.
        assertTrue(sent, sent.contains("<Issue>Medical</Issue><Subissue></Subissue>"))
        assertEquals("help", form.findViewById<EditText>(R.id.notification_activity_input_comments).text.toString())
    }

    @Test
    fun anSmsVenueGetsTheReportHandedToTheTextMessageApp() {
        // Type SMS switches the delivery: the report becomes a SENDTO intent to SMSNumber with
        // SMSPrefix in front.
        val controller = openForm("<Config><Type>SMS</Type><SMSNumber>5551234</SMSNumber><SMSPrefix>FIX</SMSPrefix></Config>")
        val form = controller.get()
        pick(controller, "Cleaning", "Spill")
        form.type(R.id.notification_activity_input_section, "101")
        form.type(R.id.notification_activity_input_row, "5")
        form.type(R.id.notification_activity_input_comments, "wet")
        form.send()

        val sms = shadowOf(form).nextStartedActivity
        assertEquals(Intent.ACTION_SENDTO, sms.action)
        assertEquals("smsto:5551234", sms.dataString)
        // Worked body: the prefix FIX, then "Issue: Cleaning: Spill;", then section 101, "Row 5",
        // and "Seat " left empty because no seat was typed. The comment "wet" comes last.
        assertEquals("FIX Issue: Cleaning: Spill; 101, Row 5, Seat , wet", sms.getStringExtra("sms_body"))
        // The form finishes after the hand-off, and no POST is made.
        assertTrue(form.isFinishing)
        assertTrue(League.received("venue/Notify/Index").isEmpty())
    }

    @Test
    fun issuesGivenByAConfigKeepTheirSubissues() {
        // loadIssues parses an Issues node directly, without any feed.
        NotificationIssues.loadIssues(NodeFactory.nodeFromString(
            """<Issues><Issue Name="Food"><SubIssue Name="Cold"/><SubIssue Name="Late"/></Issue><Issue Name="Other"/></Issues>"""))
        assertEquals(listOf("Food", "Other"), NotificationIssues.issues)
        assertEquals(listOf("Cold", "Late"), NotificationIssues.subissues["Food"])
        // An issue without SubIssue children maps to an empty list rather than a missing key.
        assertEquals(emptyList<String>(), NotificationIssues.subissues["Other"])
    }

    private fun Activity.visibleTitle(): String {
        val titlebar = (this as YinzMenuActivity).let {
            // titlebar is a private field of YinzMenuActivity, read through reflection. The cast
            // fails for any other activity.
            YinzMenuActivity::class.java.getDeclaredField("titlebar").apply { isAccessible = true }.get(it)
        } as com.belravel.common.android.ui.Titlebar
        // The title text is the first child of the titlebar's center frame.
        return (titlebar.centerFrame.getChildAt(0) as TextView).text.toString()
    }
}
