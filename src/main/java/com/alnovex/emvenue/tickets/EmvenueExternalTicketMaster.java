/*
 * Process-wide holder for the last ticket list. getInstance creates the single instance lazily
 * under the class lock and ignores its Context. Callers read the list with getTicketsList and
 * replace it with setTicketsList. The list is null until first set and lives only as long as the
 * process.
 */
package com.alnovex.emvenue.tickets;

import android.content.Context;

import com.alnovex.emvenue.tickets.thirdparty.paciolan.holder.EmvenueTpmyTicketsList;

/**
 * Keeps the user's third-party (Paciolan) ticket list of this process, so a screen shown again
 * draws it at once while a fresh copy is fetched.
 */
public class EmvenueExternalTicketMaster {

    private static EmvenueExternalTicketMaster instance;
    private EmvenueTpmyTicketsList ticketsList;

    private EmvenueExternalTicketMaster() {
    }

    public static synchronized EmvenueExternalTicketMaster getInstance(Context context) {
        if (instance == null) {
            instance = new EmvenueExternalTicketMaster();
        }
        return instance;
    }

    public EmvenueTpmyTicketsList getTicketsList() {
        return ticketsList;
    }

    public void setTicketsList(EmvenueTpmyTicketsList ticketsList) {
        this.ticketsList = ticketsList;
    }
}
