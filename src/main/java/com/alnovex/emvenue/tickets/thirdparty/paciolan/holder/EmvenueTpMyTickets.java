/*
 * Gson fills the fields by name from the JSON. Only the month name has a setter, so it can be
 * filled in after parsing. Each getter returns null for a field the JSON lacked.
 */
package com.alnovex.emvenue.tickets.thirdparty.paciolan.holder;

/**
 * One Paciolan ticket of the user: the event, its date and time ("yyyy-MM-dd'T'HH:mm:ss" or
 * "MM/dd/yyyy hh:mm a"), the seat, and the short month name the tickets screen files it under.
 */
public class EmvenueTpMyTickets {
    private String itemName;
    private String itemDateTime;
    private String itemSeat;
    private String itemMonthName;

    public String getItemName() { return itemName; }
    public String getItemDateTime() { return itemDateTime; }
    public String getItemSeat() { return itemSeat; }
    public String getItemMonthName() { return itemMonthName; }
    public void setItemMonthName(String itemMonthName) { this.itemMonthName = itemMonthName; }
}
