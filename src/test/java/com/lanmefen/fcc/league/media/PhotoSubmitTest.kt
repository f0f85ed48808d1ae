/*
 * Exercises the photo submission screen end to end. Each test serves a destination feed, opens the
 * screen on menu id 7, picks or shoots a photo through the chooser popup, fills the four form
 * fields and submits. What follows depends on the destination: UPLOAD posts the JPEG to
 * media/photos/upload/<destination id> with the fields as headers, EMAIL hands the photo to a
 * chooser, and an enabled disclaimer adds a confirm popup first. Results are read from the
 * requests the league server records, which are cleared before every test, and from the title of
 * the latest alert dialog.
 */
package com.lanmefen.fcc.league.media

import android.app.Activity
import android.app.AlertDialog
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Environment
import android.os.Looper
import android.provider.MediaStore
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import com.belravel.common.android.ui.menu.YinzMenuActivity
import com.belravel.nba.mobile.media.photos.submit.PhotoSubmitActivity
import com.lanmefen.fcc.R
import com.lanmefen.fcc.StandIn
import com.lanmefen.fcc.league.League
import com.lanmefen.fcc.league.startLeague
import com.lanmefen.fcc.waitUntil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowEnvironment
import java.io.File

@RunWith(RobolectricTestRunner::class)
class PhotoSubmitTest {

    /**
     * The server object is shared across tests, so requests left from earlier tests would
     * otherwise satisfy or break the emptiness and single() checks.
     */
    @Before
    fun forgetEarlierUploads() = StandIn.server.league().clearReceived()

    /**
     * Serves one destination with id 42 under menu id 7. type switches between UPLOAD and EMAIL,
     * and disclaimer turns the confirm popup on. Uploads go to the destination id, not the menu
     * id, which is why they are looked up under 42.
     */
    private fun destination(type: String = "UPLOAD", disclaimer: Boolean = false) = League.feed(
        "media/photos/destinations/7", """
        <destinations>
          <destination>
            <id>42</id><title>Fan photo of the week</title><description>Send us your match-day photo</description>
            <titlebar>FAN PHOTOS</titlebar><type>$type</type><showInputFields>true</showInputFields>
            <email_address>photos@club.example</email_address><email_subject>My photo</email_subject>
            <email_body>Here is my photo</email_body>
            <disclaimer_enabled>$disclaimer</disclaimer_enabled><disclaimer>You own this photo.</disclaimer>
          </destination>
        </destinations>""".trimIndent())

    /**
     * The menu id passed here must match the 7 in the destination feed path.
     */
    private fun open(): PhotoSubmitActivity =
        startLeague { putExtra(YinzMenuActivity.ID_PARAM, "7") }

    /** Picks a photo from the library: the chooser popup's "Pick Image", then the picker's answer. */
    private fun pickPhoto(screen: PhotoSubmitActivity) {
        screen.findViewById<Button>(R.id.photo_submit_button_select_photo).performClick()
        // The main looper is idled so the popup's click work runs and the picker Intent is started
        // before it is read.
        latestDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick().also { idle() }
        val request = shadowOf(screen).nextStartedActivityForResult.intent
        assertEquals(Intent.ACTION_GET_CONTENT, request.action)
        val file = File(RuntimeEnvironment.getApplication().cacheDir, "pick.jpg")
        // A real 40x30 JPEG is written so the screen receives an image it can decode and later
        // upload.
        file.outputStream().use { Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, it) }
        // Delivers the picker's answer as the system picker would: RESULT_OK with the file's URI
        // as data.
        shadowOf(screen).receiveResult(request, Activity.RESULT_OK, Intent().setData(Uri.fromFile(file)))
    }

    private fun fill(screen: PhotoSubmitActivity, first: String, last: String, email: String, comment: String) {
        screen.findViewById<EditText>(R.id.input_first_name).setText(first)
        screen.findViewById<EditText>(R.id.input_last_name).setText(last)
        screen.findViewById<EditText>(R.id.input_email).setText(email)
        screen.findViewById<EditText>(R.id.input_comments).setText(comment)
    }

    private fun submit(screen: PhotoSubmitActivity) = screen.findViewById<Button>(R.id.photo_submit_button_submit)

    /**
     * Runs everything queued on the main looper, such as dialog clicks and the work that follows
     * them.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * Robolectric keeps the most recently built alert dialog even after it is dismissed, so a
     * stale dialog can be returned until a new one is built.
     */
    private fun latestDialog(): AlertDialog = ShadowAlertDialog.getLatestAlertDialog() as AlertDialog

    private fun dialogTitle() = shadowOf(latestDialog()).title.toString()

    @Test
    fun uploadsThePickedPhotoAsJpegWithTheFormFieldsAsHeaders() {
        destination()
        val screen = open()
        assertEquals("Fan photo of the week", screen.findViewById<TextView>(R.id.photo_submit_title).text.toString())
        // Submit starts disabled because no photo has been picked yet.
        assertFalse(submit(screen).isEnabled)

        pickPhoto(screen)
        fill(screen, "Ada", "Lovelace", "ada@fans.example", "Great goal")
        submit(screen).performClick()

        // The upload runs off the main thread, so the test polls until the request arrives.
        assertTrue(waitUntil { League.received("media/photos/upload/42").isNotEmpty() })
        val upload = League.received("media/photos/upload/42").single()
        assertEquals("POST", upload.method)
        // Each form field travels as its own header beside the JPEG body.
        assertEquals("image/jpeg", upload.header("Content-Type"))
        assertEquals("Ada", upload.header("FirstName"))
        assertEquals("Lovelace", upload.header("LastName"))
        assertEquals("ada@fans.example", upload.header("Email"))
        assertEquals("Great goal", upload.header("Description"))
        assertTrue(upload.body.isNotEmpty())
        assertTrue(waitUntil { dialogTitle() == "Thank you" })
        // After a successful upload the screen again needs a new photo, so submit is disabled.
        assertFalse(submit(screen).isEnabled)
    }

    @Test
    fun eachOfTheFourFieldsMustBeFilledBeforeAnythingIsSent() {
        destination()
        val screen = open()
        pickPhoto(screen)
        // Each case blanks exactly one field, and the popup title names it; for example, an empty
        // third field gives E-mail missing.
        val cases = listOf(
            listOf("", "Lovelace", "ada@fans.example", "Great goal") to "First name missing",
            listOf("Ada", "", "ada@fans.example", "Great goal") to "Last name missing",
            listOf("Ada", "Lovelace", "", "Great goal") to "E-mail missing",
            listOf("Ada", "Lovelace", "ada@fans.example", "") to "Comment missing")
        for ((fields, title) in cases) {
            // fill overwrites all four fields on every round, so the blank from the previous case
            // does not carry over.
            fill(screen, fields[0], fields[1], fields[2], fields[3])
            submit(screen).performClick()
            assertEquals(title, dialogTitle())
            assertTrue("submit stays available after a refused form", submit(screen).isEnabled)
        }
        // waitUntil cannot wait for something not to happen, so a short fixed pause gives any
        // stray background upload time to arrive before absence is asserted.
        Thread.sleep(200)
        assertTrue(League.received("media/photos/upload/").isEmpty())
    }

    @Test
    fun onlyHttp200CountsAsSent() {
        destination()
        // The upload path answers 500. The request is still received, but the screen must treat it
        // as failed.
        League.status("media/photos/upload/42", 500)
        val screen = open()
        pickPhoto(screen)
        fill(screen, "Ada", "Lovelace", "ada@fans.example", "Great goal")
        submit(screen).performClick()

        assertTrue(waitUntil { League.received("media/photos/upload/42").isNotEmpty() })
        val serverError = RuntimeEnvironment.getApplication().getString(R.string.server_error_title)
        // The expected title is read from the string resource, so the check follows the app's own
        // wording.
        assertTrue(waitUntil { dialogTitle() == serverError })
    }

    @Test
    fun anEmailDestinationHandsThePhotoToAnEmailAppWithTheConfiguredBody() {
        destination(type = "EMAIL")
        val screen = open()
        pickPhoto(screen)
        fill(screen, "Ada", "Lovelace", "ada@fans.example", "Great goal")
        submit(screen).performClick()

        // The hand-off is asynchronous, so the test polls the next started Intent without
        // consuming it. It then reads the SEND Intent wrapped inside the chooser.
        assertTrue(waitUntil { shadowOf(screen).peekNextStartedActivity()?.action == Intent.ACTION_CHOOSER })
        val send = shadowOf(screen).nextStartedActivity.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        assertEquals(Intent.ACTION_SEND, send.action)
        // The recipient is a one-element array, the form the EXTRA_EMAIL key takes.
        assertEquals("photos@club.example", send.getStringArrayExtra(Intent.EXTRA_EMAIL)!!.single())
        assertEquals("My photo", send.getStringExtra(Intent.EXTRA_SUBJECT))
        assertEquals("Here is my photo", send.getStringExtra(Intent.EXTRA_TEXT))
        // handed off: the screen asks for a new photo (it passes through "submitting" first)
        val select = screen.findViewById<Button>(R.id.photo_submit_button_select_photo)
        assertTrue(waitUntil { select.text.toString() == "Select Photo" && !submit(screen).isEnabled })
        // An e-mail destination never posts anything to the upload path.
        assertTrue(League.received("media/photos/upload/").isEmpty())
    }

    @Test
    fun theDisclaimerMustBeAcceptedAndCancelKeepsThePhotoReadyToSubmit() {
        destination(disclaimer = true)
        val screen = open()
        pickPhoto(screen)
        fill(screen, "Ada", "Lovelace", "ada@fans.example", "Great goal")

        submit(screen).performClick()
        // With the disclaimer enabled, submit first shows a popup titled Submit instead of
        // sending.
        assertTrue(waitUntil { dialogTitle() == "Submit" })
        // The negative button cancels. The photo and fields stay, so submit becomes enabled again
        // and nothing is uploaded.
        latestDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick().also { idle() }
        assertTrue(waitUntil { submit(screen).isEnabled })
        assertTrue(League.received("media/photos/upload/").isEmpty())

        submit(screen).performClick()
        // isShowing tells the new popup apart from the dismissed one from the first attempt, which
        // has the same title and stays the latest dialog until it is replaced.
        assertTrue(waitUntil { dialogTitle() == "Submit" && latestDialog().isShowing })
        // Accepting the disclaimer sends the upload to destination 42.
        latestDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick().also { idle() }
        assertTrue(waitUntil { League.received("media/photos/upload/42").isNotEmpty() })
    }

    @Test
    fun aCameraPhotoThatCannotBeSavedShowsTheSaveError() {
        destination()
        val screen = open()
        // External storage is unmounted before the camera branch so that saving the shot fails.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_UNMOUNTED)
        screen.findViewById<Button>(R.id.photo_submit_button_select_photo).performClick()
        // The neutral button of the chooser popup starts the camera instead of the library picker.
        latestDialog().getButton(DialogInterface.BUTTON_NEUTRAL).performClick().also { idle() }
        val request = shadowOf(screen).nextStartedActivityForResult.intent
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, request.action)
        // A camera app writes its photo to the EXTRA_OUTPUT file and returns no data. The test
        // therefore writes a JPEG there itself and answers with a null Intent.
        val shot = File(request.getParcelableExtra<Uri>(MediaStore.EXTRA_OUTPUT)!!.path!!)
        shot.outputStream().use { Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, it) }
        shadowOf(screen).receiveResult(request, Activity.RESULT_OK, null)

        val saveError = RuntimeEnvironment.getApplication().getString(R.string.keepsake_text_result_title_save_error)
        // The failure is reported in a popup whose title comes from the save-error string
        // resource.
        assertTrue(waitUntil { dialogTitle() == saveError })
    }
}
