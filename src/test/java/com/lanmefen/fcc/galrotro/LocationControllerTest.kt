/*
 * Drives NoGeocoderLocationControllerImpl with a Play services wrapper that connects at once and
 * reports a fixed last location, with real RxJava schedulers, PreferencesLocation over the app's
 * preferences, and a permission checker switched on or off. The tests cover three paths. With
 * permission, the controller locates the device and keeps the automatic location. Without it, the
 * controller never connects and reports no position. A place the user picked comes back without a
 * connection. The tests rely on separate PreferencesLocation(app) objects sharing what is stored,
 * so they can write or read it beside the controller.
 */
package com.lanmefen.fcc.galrotro

import android.location.Location
import arrow.core.Option
import arrow.core.toOption
import com.galrotro.android.contract.PermissionChecker
import com.galrotro.android.location.controller.LocationSource
import com.galrotro.android.location.controller.NoGeocoderLocationControllerImpl
import com.galrotro.android.location.controller.PreferencesLocation
import com.galrotro.android.location.locationprovider.FusedLocationProviderApiWrapper
import com.galrotro.android.rx.scheduler.RxSchedulerFactory2
import com.galrotro.domain.common.model.CityLocation
import com.galrotro.domain.common.model.LatLonLocation
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.api.PendingResults
import com.google.android.gms.common.api.Status
import com.google.android.gms.location.LocationSettingsRequest
import com.google.android.gms.location.LocationSettingsResult
import io.reactivex.schedulers.Schedulers
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class LocationControllerTest {
    private val app = RuntimeEnvironment.getApplication()

    /** Play services' location on this device: connects at once and knows [fix]. */
    private inner class DeviceLocation(val fix: Location?) : FusedLocationProviderApiWrapper(app) {
        // Counts blockingConnect calls, so a test can show that Play services was never asked for
        // a connection.
        var connects = 0
        override fun blockingConnect(timeout: Long, unit: TimeUnit): ConnectionResult {
            connects++
            return ConnectionResult.RESULT_SUCCESS
        }
        // Location settings are always reported as satisfied, in an already resolved result.
        override fun checkLocationSettings(request: LocationSettingsRequest) =
            PendingResults.immediatePendingResult(LocationSettingsResult(Status.RESULT_SUCCESS))
        override fun getLastLocation() = fix
    }

    /**
     * io() is a real background pool, so the tests wait for results with blockingGet or
     * blockingFirst.
     */
    private val schedulers = object : RxSchedulerFactory2 {
        override fun io() = Schedulers.io()
        override fun trampoline() = Schedulers.trampoline()
    }

    private fun permissions(location: Boolean) = object : PermissionChecker {
        override fun hasContactsReadPermission() = false
        override fun hasCoarseLocation() = location
        override fun hasFineLocation() = location
    }

    private fun fix(lat: Double, lon: Double) = Location("fused").apply { latitude = lat; longitude = lon; accuracy = 12f }

    /**
     * Returns null when the option is empty or holds no location, and otherwise a (latitude,
     * longitude) pair such as (39.11, -84.52), which assertEquals compares by value.
     */
    private fun Option<CityLocation>.position() = orNull()?.location?.let { it.latitude to it.longitude }

    @Test
    fun locatesTheDeviceAndKeepsTheLocation() {
        val device = DeviceLocation(fix(39.11, -84.52))
        val controller = NoGeocoderLocationControllerImpl(device, schedulers, PreferencesLocation(app), permissions(true))

        val (response, source) = controller.getCurrentLocation(true).blockingGet()
        assertTrue(response.hasPermission)
        // A delta of 0.0 requires the fix's latitude to come through unchanged.
        assertEquals(39.11, response.cityLocation.location.latitude, 0.0)
        assertEquals(LocationSource.USER_AUTO_LOCATE, source)

        // nothing stored yet: the first observer gets a fresh automatic location, which is kept
        val (published, publishedSource) = controller.observeLocationUpdates().blockingFirst()
        assertEquals(39.11 to -84.52, published.position())
        assertEquals(LocationSource.AUTO_LOCATE, publishedSource)
        // A new PreferencesLocation over the same app reads what the controller stored.
        val (stored, storedSource) = PreferencesLocation(app).cityLocation
        assertEquals(39.11 to -84.52, stored.position())
        assertEquals(LocationSource.AUTO_LOCATE, storedSource)
    }

    @Test
    fun withoutLocationPermissionNothingIsLocated() {
        val device = DeviceLocation(fix(39.11, -84.52))
        val controller = NoGeocoderLocationControllerImpl(device, schedulers, PreferencesLocation(app), permissions(false))

        assertFalse(controller.getCurrentLocation(true).blockingGet().first.hasPermission)
        val (location, source) = controller.lastLocationSingle().blockingGet()
        // With no permission the location is empty, yet it is still tagged AUTO_LOCATE.
        assertEquals(null, location.position())
        assertEquals(LocationSource.AUTO_LOCATE, source)
        // Zero connects shows that the permission is checked before Play services is touched.
        assertEquals(0, device.connects)
    }

    @Test
    fun aPlaceTheUserPickedIsKeptWithoutLocating() {
        val picked = CityLocation().apply { location = LatLonLocation(40.0, -83.0, 0f) }
        // Stored before the controller is built, so lastLocationSingle finds it.
        PreferencesLocation(app).setCityLocation(picked.toOption(), LocationSource.USER_SELECTED)
        val device = DeviceLocation(fix(39.11, -84.52))
        val controller = NoGeocoderLocationControllerImpl(device, schedulers, PreferencesLocation(app), permissions(true))

        val (location, source) = controller.lastLocationSingle().blockingGet()
        assertEquals(40.0 to -83.0, location.position())
        assertEquals(LocationSource.USER_SELECTED, source)
        // The picked place comes back with no connection made, even though permission is granted
        // and a fix exists.
        assertEquals(0, device.connects)
    }
}
