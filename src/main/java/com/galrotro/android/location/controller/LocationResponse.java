/*
 * Carries one location answer in three public final fields, set once by the constructor and read
 * directly. The constructor checks nothing, so any mix of a null location and a null resolution
 * can be built.
 */
package com.galrotro.android.location.controller;

import android.app.PendingIntent;

import com.galrotro.domain.common.model.CityLocation;

/**
 * The answer to a location request: the location found (null when none), the intent that lets
 * the user fix the location settings (null when there is nothing to fix) and whether the app
 * holds the location permissions.
 */
public class LocationResponse {
    public final CityLocation cityLocation;
    public final PendingIntent resolution;
    public final boolean hasPermission;

    public LocationResponse(CityLocation cityLocation, PendingIntent resolution, boolean hasPermission) {
        this.cityLocation = cityLocation;
        this.resolution = resolution;
        this.hasPermission = hasPermission;
    }
}
