/*
 * Carries one chosen event's id, name, start and end dates and image address as a serializable
 * value; every field starts null and is set one by one.
 */
package com.alnovex.venuewallet.model;

import java.io.Serializable;

/** An event picked for a transfer. */
public class EcommerceSelectedEventObject implements Serializable {
    private String id;
    private String eventName;
    private String startDate;
    private String endDate;
    private String imageURL;

    /**
     * id and endDate have setters but no getters in this class, so nothing here reads them back.
     */
    public void setId(String id) {
        this.id = id;
    }

    public String getEventName() {
        return eventName;
    }

    public void setEventName(String eventName) {
        this.eventName = eventName;
    }

    public String getStartDate() {
        return startDate;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public String getImageURL() {
        return imageURL;
    }

    public void setImageURL(String imageURL) {
        this.imageURL = imageURL;
    }
}
