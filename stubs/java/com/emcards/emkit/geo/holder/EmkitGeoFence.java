// Stand-in for the EMKit geofence library (com.emcards.emkit.geo), which no registry serves: one geofence of the list.
package com.emcards.emkit.geo.holder;

/**
 * One geofence as the geofence service lists it; every value is text, as the service sends it.
 */
public class EmkitGeoFence {

    private String geofenceId;
    private String geofenceName;
    private String latitude;
    private String longitude;
    private String radius;

    public String getGeofenceId() {
        return geofenceId;
    }

    public String getGeofenceName() {
        return geofenceName;
    }

    public String getLatitude() {
        return latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public String getRadius() {
        return radius;
    }
}
