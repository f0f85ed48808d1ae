// Stand-in for the EMKit geofence library (com.emcards.emkit.geo), which no registry serves: answer of a geofence list request.
package com.emcards.emkit.geo.interfaces;

import com.emcards.emkit.geo.holder.EmkitGeoFence;

import java.util.ArrayList;

public interface EmkitGeofenceDataInterface {

    void onSuccess(ArrayList<EmkitGeoFence> geofenceList);

    void onFailure();
}
