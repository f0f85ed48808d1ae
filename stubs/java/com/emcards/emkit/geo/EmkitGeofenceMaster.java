// Stand-in for the EMKit geofence library (com.emcards.emkit.geo), which no registry serves: holder of the current geofence list.
package com.emcards.emkit.geo;

import android.content.Context;

import com.emcards.emkit.geo.holder.EmkitGeoFence;
import com.emcards.emkit.geo.utils.Utility;

import java.util.ArrayList;

/**
 * Holds the geofence list of this process and stores it, so a later start finds the last one.
 */
public class EmkitGeofenceMaster {

    private static EmkitGeofenceMaster instance;
    private final Context context;
    private ArrayList<EmkitGeoFence> geofenceList;

    private EmkitGeofenceMaster(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static synchronized EmkitGeofenceMaster getInstance(Context context) {
        if (instance == null) {
            instance = new EmkitGeofenceMaster(context);
        }
        return instance;
    }

    public ArrayList<EmkitGeoFence> getGeofenceList() {
        if (geofenceList == null) {
            geofenceList = new ArrayList<>(Utility.loadSharedPreferencesLogList(context));
        }
        return geofenceList;
    }

    public void setGeofenceList(ArrayList<EmkitGeoFence> geofenceList) {
        this.geofenceList = geofenceList;
        Utility.saveSharedPreferencesLogList(context, geofenceList != null ? geofenceList : new ArrayList<EmkitGeoFence>());
    }
}
