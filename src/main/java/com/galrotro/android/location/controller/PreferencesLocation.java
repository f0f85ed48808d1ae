/*
 * Saves one location and its source in a private preference file and rebuilds them later. Every
 * save first wipes the file, so only the latest call's values remain. Coordinates are kept as raw
 * long bits and accuracy as a float. A read returns null when nothing was saved, an empty Option
 * with the source when only a source was saved, and otherwise a new CityLocation.
 */
package com.galrotro.android.location.controller;

import android.content.Context;
import android.content.SharedPreferences;

import arrow.core.Option;
import arrow.core.OptionKt;

import com.galrotro.domain.common.model.CityLocation;
import com.galrotro.domain.common.model.LatLonLocation;

import kotlin.Pair;

/** Keeps the last location and its source in the app's preferences across starts. */
public class PreferencesLocation {
    /**
     * The name of the preference file that holds all of these keys.
     */
    static final String PREFERENCES = "galrotro_location";
    private static final String LATITUDE = "latitude";
    private static final String LONGITUDE = "longitude";
    private static final String ACCURACY = "accuracy";
    private static final String SOURCE = "source";

    private final SharedPreferences preferences;

    public PreferencesLocation(Context context) {
        // MODE_PRIVATE keeps the file readable only by this app.
        preferences = context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
    }

    /** Stores the location (an empty one clears the position) and its source. */
    public void setCityLocation(Option<CityLocation> cityLocation, LocationSource source) {
        CityLocation city = cityLocation == null ? null : cityLocation.orNull();
        // clear() wipes every key first. A save without a location leaves no old position, and a
        // null source leaves no source. With both null the file ends empty, and getCityLocation
        // returns null.
        SharedPreferences.Editor editor = preferences.edit().clear();
        if (source != null) {
            editor.putString(SOURCE, source.name());
        }
        if (city != null && city.getLocation() != null) {
            // SharedPreferences has no double, so each coordinate is stored as its 64-bit pattern
            // and comes back exact through longBitsToDouble. A float would drop digits.
            editor.putLong(LATITUDE, Double.doubleToRawLongBits(city.getLocation().getLatitude()))
                    .putLong(LONGITUDE, Double.doubleToRawLongBits(city.getLocation().getLongitude()))
                    .putFloat(ACCURACY, city.getLocation().getAccuracy());
        }
        // apply updates memory at once and writes the file in the background.
        editor.apply();
    }

    /** The stored location (empty when none) and its source (UNKNOWN when none); null when nothing was ever stored. */
    public Pair<Option<CityLocation>, LocationSource> getCityLocation() {
        if (!preferences.contains(SOURCE) && !preferences.contains(LATITUDE)) {
            return null;
        }
        LocationSource source;
        try {
            source = LocationSource.valueOf(preferences.getString(SOURCE, LocationSource.UNKNOWN.name()));
        } catch (IllegalArgumentException e) {
            source = LocationSource.UNKNOWN;
        }
        if (!preferences.contains(LATITUDE)) {
            return new Pair<>(OptionKt.none(), source);
        }
        // Longitude and accuracy default to 0 if absent, though a save always writes all three
        // together.
        CityLocation city = new CityLocation();
        city.setLocation(new LatLonLocation(
                Double.longBitsToDouble(preferences.getLong(LATITUDE, 0)),
                Double.longBitsToDouble(preferences.getLong(LONGITUDE, 0)),
                preferences.getFloat(ACCURACY, 0f)));
        return new Pair<>(OptionKt.toOption(city), source);
    }
}
