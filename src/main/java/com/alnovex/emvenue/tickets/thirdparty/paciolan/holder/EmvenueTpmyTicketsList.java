/*
 * Gson fills myTickets from the service's JSON; it is null when the field is absent, and
 * setMyTickets replaces the list by reference.
 */
package com.alnovex.emvenue.tickets.thirdparty.paciolan.holder;

import java.util.ArrayList;

/**
 * The user's Paciolan tickets as the tickets service lists them: {myTickets:[...]}.
 */
public class EmvenueTpmyTicketsList {
    private ArrayList<EmvenueTpMyTickets> myTickets;

    public ArrayList<EmvenueTpMyTickets> getMyTickets() { return myTickets; }
    public void setMyTickets(ArrayList<EmvenueTpMyTickets> myTickets) { this.myTickets = myTickets; }
}
