// Stand-in for the EMKit geofence library (com.emcards.emkit.geo), which no registry serves: the stored geofence list.
package com.emcards.emkit.geo.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.emcards.emkit.geo.holder.EmkitGeoFence;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the last geofence list in the library's preferences, as JSON.
 */
public class Utility {

    private static final String PREFS = "emkit_geo";
    private static final String KEY_GEOFENCES = "geofence_list";

    private Utility() {
    }

    public static void saveSharedPreferencesLogList(Context context, List<EmkitGeoFence> list) {
        prefs(context).edit().putString(KEY_GEOFENCES, new Gson().toJson(list)).apply();
    }

    /** The stored list, or an empty one when none is stored. */
    public static List<EmkitGeoFence> loadSharedPreferencesLogList(Context context) {
        String json = prefs(context).getString(KEY_GEOFENCES, null);
        if (json == null) {
            return new ArrayList<>();
        }
        List<EmkitGeoFence> list = new Gson().fromJson(json, new TypeToken<ArrayList<EmkitGeoFence>>() {
        }.getType());
        return list != null ? list : new ArrayList<EmkitGeoFence>();
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }
}
