/*
 * Checks the location path of the proximity SDK. A ProcessLocationEvent does nothing without
 * location permission. With fine and background location it starts the geofence monitor service
 * and loads the fences from geofences.json on the local server into EmkitGeofenceMaster. The test
 * then builds a Play services transition intent by hand, feeds it to
 * GeofenceTransitionsIntentService and looks for the "enter" log line.
 */
package com.lanmefen.fcc.emkit

import android.Manifest
import android.content.Intent
import android.os.Parcel
import android.os.Parcelable
import com.alnovex.emkitproximity.EmkitGeoFenceMonitorService
import com.alnovex.emkitproximity.GeofenceTransitionsIntentService
import com.alnovex.emvenue.model.ProcessLocationEvent
import com.emcards.emkit.geo.EmkitGeofenceMaster
import com.google.android.gms.location.Geofence
import com.lanmefen.fcc.StandIn
import com.lanmefen.fcc.installManifestProviders
import com.lanmefen.fcc.waitUntil
import org.greenrobot.eventbus.EventBus
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog

/** The SDK's user places: fences from the EMKit service, started by a location event. */
@RunWith(RobolectricTestRunner::class)
class GeofenceTest {

    @Test
    fun locationEventLoadsTheFencesWithLocationAccessAndATransitionReachesTheHandler() {
        StandIn.data(
            "geofences.json", """{"geofences":[
            {"geofenceId":"stadium","geofenceName":"Stadium","latitude":"39.1113","longitude":"-84.5222","radius":"0"},
            {"geofenceId":"fanzone","geofenceName":"Fan zone","latitude":"39.1001","longitude":"-84.5123","radius":"250"}]}"""
        )
        installManifestProviders()
        val app = RuntimeEnvironment.getApplication()
        val places = EmkitGeofenceMaster.getInstance(app)
        // Empties Robolectric's queue of started services, so each call sees only the starts since
        // the previous call; the sequence ends at the first null.
        fun monitorStarted() = generateSequence { shadowOf(app).nextStartedService }
            .any { it.component?.className == EmkitGeoFenceMonitorService::class.java.name }

        EventBus.getDefault().post(ProcessLocationEvent())
        // Without permissions no monitor is started and no fences are loaded.
        assertFalse(monitorStarted())
        assertTrue(places.geofenceList.isEmpty())

        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_BACKGROUND_LOCATION)
        EventBus.getDefault().post(ProcessLocationEvent())
        assertTrue(monitorStarted())
        assertTrue(waitUntil { places.geofenceList.map { it.geofenceId } == listOf("stadium", "fanzone") })
        // The radius stays the string from the JSON, such as "250" for the fan zone.
        assertEquals("250", places.geofenceList[1].radius)

        val fence = Geofence.Builder().setRequestId("stadium").setCircularRegion(39.1113, -84.5222, 100f)
            .setTransitionTypes(Geofence.GEOFENCE_TRANSITION_ENTER).setExpirationDuration(Geofence.NEVER_EXPIRE).build()
        // The built geofence is cast to Parcelable so its bytes can be written; the transition and
        // the marshalled geofence bytes go under the extra keys that Play services uses.
        val parcel = Parcel.obtain().apply { (fence as Parcelable).writeToParcel(this, 0) }
        val transition = Intent(app, GeofenceTransitionsIntentService::class.java)
            .putExtra("com.google.android.location.intent.extra.transition", Geofence.GEOFENCE_TRANSITION_ENTER)
            .putExtra("com.google.android.location.intent.extra.geofence_list", arrayListOf(parcel.marshall()))
        val service = Robolectric.buildIntentService(GeofenceTransitionsIntentService::class.java, transition).create().get()
        // onHandleIntent is protected, so the test calls it through reflection on the created
        // service instead of starting the service.
        GeofenceTransitionsIntentService::class.java.getDeclaredMethod("onHandleIntent", Intent::class.java)
            .apply { isAccessible = true }.invoke(service, transition)
        assertTrue(ShadowLog.getLogsForTag("GeofenceTransitions").any { it.msg == "enter: stadium" })
    }
}
