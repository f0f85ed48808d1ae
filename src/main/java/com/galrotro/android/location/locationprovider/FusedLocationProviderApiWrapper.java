/*
 * Wraps one GoogleApiClient for the location API. blockingConnect connects it, and then the last
 * location and the location settings check both go through that same client. Because the client is
 * built once and shared, callers connect before using it.
 */
package com.galrotro.android.location.locationprovider;

import android.annotation.SuppressLint;
import android.content.Context;
import android.location.Location;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResult;

import java.util.concurrent.TimeUnit;

/**
 * Play services' fused location provider and location settings check, through one API client
 * of the location API.
 */
public class FusedLocationProviderApiWrapper {
    private final GoogleApiClient client;

    public FusedLocationProviderApiWrapper(Context context) {
        // Built on the application context, so the client does not hold on to the caller's own
        // context.
        client = new GoogleApiClient.Builder(context.getApplicationContext())
                .addApi(LocationServices.API)
                .build();
    }

    /** Connects (waiting at most the given time) unless connected; not on the main thread. */
    public ConnectionResult blockingConnect(long timeout, TimeUnit unit) {
        // When already connected, returns success at once without waiting.
        if (client.isConnected()) {
            return ConnectionResult.RESULT_SUCCESS;
        }
        // Blocks the calling thread up to the timeout. The ConnectionResult tells whether it
        // connected and, if not, why.
        return client.blockingConnect(timeout, unit);
    }

    public PendingResult<LocationSettingsResult> checkLocationSettings(LocationSettingsRequest request) {
        // The answer comes back through the PendingResult, which the caller awaits or gives a
        // callback.
        return LocationServices.SettingsApi.checkLocationSettings(client, request);
    }

    /** The last known position, or null; the caller holds the location permissions. */
    @SuppressLint("MissingPermission")
    public Location getLastLocation() {
        // Lint's permission check is silenced here because holding the permission is left to the
        // caller.
        return LocationServices.FusedLocationApi.getLastLocation(client);
    }
}
