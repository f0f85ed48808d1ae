/*
 * Tests the QR scan screen and the ride share location screens. The QR screen asks a scanner app
 * for a result, and the test feeds results back through the shadow. Links are opened, other text
 * brings up an error dialog, and the Amazon store flag turns the hand-off off. The ride share test
 * loads a locations feed and follows a tap from the list into the detail screen. There, each
 * service button opens a web link built from that service's ClientId.
 */
package com.lanmefen.fcc.league.settings

import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import com.belravel.common.android.util.config.BaseConfig
import com.belravel.nba.mobile.qr.QrActivity
import com.belravel.nba.mobile.uber.UberLocationDetailActivity
import com.belravel.nba.mobile.uber.UberMapActivity
import com.lanmefen.fcc.R
import com.lanmefen.fcc.installManifestProviders
import com.lanmefen.fcc.league.League
import com.lanmefen.fcc.league.startLeague
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog

@RunWith(RobolectricTestRunner::class)
class QrAndRideShareTest {

    @Test
    fun theScannerAppIsAskedForACodeAndAScannedLinkIsOpened() {
        installManifestProviders()
        val qr = Robolectric.buildActivity(QrActivity::class.java).setup().get()
        // Creating the screen already asks the scanner for a result, so no click is needed first.
        val scan = shadowOf(qr).nextStartedActivityForResult
        assertEquals("com.google.zxing.client.android.SCAN", scan.intent.action)
        assertEquals("QR_CODE_MODE", scan.intent.getStringExtra("SCAN_MODE"))

        // A result that is a link is opened with ACTION_VIEW, and the spinner is hidden
        // afterwards.
        shadowOf(qr).receiveResult(scan.intent, Activity.RESULT_OK,
            Intent().putExtra("SCAN_RESULT", "https://club.example/seat?s=101"))
        val opened = shadowOf(qr).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, opened.action)
        assertEquals("https://club.example/seat?s=101", opened.dataString)
        assertEquals(View.INVISIBLE, qr.findViewById<View>(R.id.qr_activity_spinner).visibility)

        // text that is no link is reported, nothing is opened
        qr.findViewById<View>(R.id.qr_activity_button).performClick()
        val again = shadowOf(qr).nextStartedActivityForResult
        shadowOf(qr).receiveResult(again.intent, Activity.RESULT_OK, Intent().putExtra("SCAN_RESULT", "SEAT 101"))
        // generateSequence stops at the first null, so this drains every queued start and checks
        // that none of them is a view intent.
        assertTrue(generateSequence { shadowOf(qr).nextStartedActivity }.none { it.action == Intent.ACTION_VIEW })
        assertEquals("Error processing QR Code", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).title.toString())

        // the Amazon build has no scanner hand-off
        while (shadowOf(qr).nextStartedActivityForResult != null) continue
        BaseConfig.isFromAmazonStore = true
        qr.findViewById<View>(R.id.qr_activity_button).performClick()
        // With the store flag set, the scan button starts nothing for a result.
        assertNull(shadowOf(qr).nextStartedActivityForResult)
        // The static flag is put back so that it does not stay set for later tests in the same
        // process.
        BaseConfig.isFromAmazonStore = false
    }

    @Test
    fun aRideSharePlaceFromTheFeedShowsItsDetailAndHandsRidesToTheServices() {
        installManifestProviders()
        League.feed("rideshare/locations", """
            <Locations>
              <Location><Title>Lot C</Title><Description>Gate 4, Central Avenue</Description>
                <VenueName>the stadium</VenueName><Latitude>39.11</Latitude><Longitude>-84.52</Longitude>
                <Service><Type>Lyft</Type><ClientId>LY1</ClientId></Service>
                <Service><Type>uber</Type><ClientId>UB1</ClientId></Service>
              </Location>
              <Location><Title>Lot D</Title><DropOffOnly>true</DropOffOnly></Location>
            </Locations>""".trimIndent())
        val places = startLeague<UberMapActivity>()
        val list = places.findViewById<LinearLayout>(R.id.table_list_frame)
        // Both Location elements are listed, including Lot D, which has no services.
        assertEquals(2, list.childCount)
        list.getChildAt(0).performClick()

        // The intent the list started is replayed into a detail activity built by hand.
        val detail = Robolectric.buildActivity(UberLocationDetailActivity::class.java,
            shadowOf(places).nextStartedActivity).setup().get()
        assertEquals("Lot C", detail.findViewById<TextView>(R.id.location_detail_name).text.toString())
        assertEquals("Gate 4, Central Avenue", detail.findViewById<TextView>(R.id.location_detail_location).text.toString())
        // The arriving line is "Arriving at " plus VenueName.
        assertEquals("Arriving at the stadium", detail.findViewById<TextView>(R.id.location_detail_arriving_departing).text.toString())

        val services = detail.findViewById<ViewGroup>(R.id.ride_there_button_container)
        services.getChildAt(0).performClick()
        // Buttons follow feed order. The Lyft link carries the ClientId as its partner value.
        assertEquals("https://lyft.com/ride?id=lyft&partner=LY1", shadowOf(detail).nextStartedActivity.dataString)
        services.getChildAt(1).performClick()
        // The lower-case type "uber" still maps to its service, which gives a sign-up link
        // carrying the ClientId.
        assertEquals("https://m.uber.com/sign-up?client_id=UB1", shadowOf(detail).nextStartedActivity.dataString)
    }
}
