// Stand-in for the EMKit geofence library (com.emcards.emkit.geo), which no registry serves: its geofence service can't be reached here, so every list request fails.
package com.emcards.emkit.geo.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.emcards.emkit.geo.interfaces.EmkitGeofenceDataInterface;

/**
 * Requests the geofence list of the app named by the API key. The geofence service is not
 * reachable from this build: the answer is always onFailure, on the main thread.
 */
public class EmkitGeoApiService {

    public EmkitGeoApiService(Context context) {
    }

    public void getGeofenceList(String apiKey, final EmkitGeofenceDataInterface dataInterface) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                dataInterface.onFailure();
            }
        });
    }
}
