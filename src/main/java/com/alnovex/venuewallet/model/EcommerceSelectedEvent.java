/*
 * Holds the picked events as one serializable list, so the whole selection can be serialized as a
 * single object.
 */
package com.alnovex.venuewallet.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/** The events picked for a transfer, in the events list's order. */
public class EcommerceSelectedEvent implements Serializable {
    private ArrayList<EcommerceSelectedEventObject> selectedEventItem;

    /**
     * Returns the stored list itself, not a copy, and null until setSelectedEventItem has been
     * called; changes made through it change this selection.
     */
    public List<EcommerceSelectedEventObject> getSelectedEventItem() {
        return selectedEventItem;
    }

    public void setSelectedEventItem(ArrayList<EcommerceSelectedEventObject> selectedEventItem) {
        this.selectedEventItem = selectedEventItem;
    }
}
