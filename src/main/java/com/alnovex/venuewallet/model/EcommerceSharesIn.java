/*
 * Exposes the share's event start date; nothing in this class sets it.
 */
package com.alnovex.venuewallet.model;

/** A share of a benefit card; startDate is the start of the event it was shared for. */
public class EcommerceSharesIn {
    private String startDate;

    public String getStartDate() {
        return startDate;
    }
}
