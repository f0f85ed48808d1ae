/*
 * Decides whether the device is inside the venue. inVenue takes the application context, asks
 * latestLocation for the newest fix across all providers, and compares that fix's distance from
 * the venue centre with the radius. Only last known fixes are read and no permission is asked for,
 * so a missing context, location manager, permission or fix all answer false.
 */
package com.belravel.common.android.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

import com.belravel.common.android.ui.menu.YinzMenuActivity;
import com.belravel.common.android.util.DLog;
import com.belravel.common.android.util.config.BaseConfig;
import com.lanmefen.fcc.R;

/**
 * Base of the screens that only work inside the venue. The venue is a circle round the point
 * {@code R.string.venue_latitude}/{@code venue_longitude} with radius
 * {@code R.integer.venue_radius_meters}; the device is inside when its latest known location
 * (of any provider) lies in that circle.
 */
public abstract class GeoFencedVenueActivity extends YinzMenuActivity {

    /** True when the device's latest known location is inside the venue; false when none is known. */
    public static boolean inVenue() {
        Context context = BaseConfig.getContext();
        if (context == null) {
            return false;
        }
        Location location = latestLocation(context);
        if (location == null) {
            return false;
        }
        // The coordinates are resource strings parsed as decimal degrees; a value that is not a
        // number makes parseDouble throw here.
        double latitude = Double.parseDouble(context.getString(R.string.venue_latitude));
        double longitude = Double.parseDouble(context.getString(R.string.venue_longitude));
        float[] distance = new float[1];
        // distanceBetween writes the distance in meters into distance[0].
        Location.distanceBetween(location.getLatitude(), location.getLongitude(), latitude, longitude, distance);
        // The test is inclusive: with a radius of 200, a fix 200 m away is inside and one 201 m
        // away is not.
        return distance[0] <= context.getResources().getInteger(R.integer.venue_radius_meters);
    }

    private static Location latestLocation(Context context) {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (manager == null) {
            return null;
        }
        Location latest = null;
        // A provider without permission throws SecurityException, which is logged and skipped so
        // the others are still asked. Because the time must be strictly newer, a tie keeps the
        // provider seen first.
        for (String provider : manager.getAllProviders()) {
            try {
                Location location = manager.getLastKnownLocation(provider);
                if (location != null && (latest == null || location.getTime() > latest.getTime())) {
                    latest = location;
                }
            } catch (SecurityException e) {
                DLog.e("No location permission", e);
            }
        }
        return latest;
    }
}
