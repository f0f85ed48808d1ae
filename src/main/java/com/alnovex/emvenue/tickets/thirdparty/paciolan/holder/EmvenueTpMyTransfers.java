/*
 * Gson fills transfers from the service's JSON; the list is null when the field is absent, and
 * toString shows that as a count of 0.
 */
package com.alnovex.emvenue.tickets.thirdparty.paciolan.holder;

import java.util.ArrayList;

/**
 * Tickets other patrons transferred to the user: {transfers:[...]}.
 */
public class EmvenueTpMyTransfers {
    private ArrayList<EmvenueTpMyTickets> transfers;

    public ArrayList<EmvenueTpMyTickets> getTransfers() { return transfers; }

    @Override
    public String toString() {
        return "transfers: " + (transfers == null ? 0 : transfers.size());
    }
}
