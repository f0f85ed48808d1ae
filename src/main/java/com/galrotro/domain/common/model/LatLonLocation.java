/*
 * An immutable position whose values are fixed in the constructor. Nothing checks their ranges, so
 * out-of-range or negative values are kept as given. Being Serializable, it can be carried inside
 * CityLocation.
 */
package com.galrotro.domain.common.model;

import java.io.Serializable;

/** A position: latitude and longitude in degrees and its accuracy in metres. */
public class LatLonLocation implements Serializable {
    private final double latitude;
    private final double longitude;
    private final float accuracy;

    public LatLonLocation(double latitude, double longitude, float accuracy) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.accuracy = accuracy;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public float getAccuracy() {
        return accuracy;
    }
}
