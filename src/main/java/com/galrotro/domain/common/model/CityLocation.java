/*
 * Holds one LatLonLocation that stays null until setLocation runs. Both types are Serializable, so
 * the pair can be stored or passed as one object.
 */
package com.galrotro.domain.common.model;

import java.io.Serializable;

/** The place events are looked up around; without a geocoder it is the position alone. */
public class CityLocation implements Serializable {
    private LatLonLocation location;

    public CityLocation() {
    }

    public LatLonLocation getLocation() {
        return location;
    }

    public void setLocation(LatLonLocation location) {
        this.location = location;
    }
}
