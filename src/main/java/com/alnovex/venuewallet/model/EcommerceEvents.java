/*
 * Feed event filled by Gson. Only disabled can change after parsing, through setDisabled, and rows
 * read it at bind time.
 */
package com.alnovex.venuewallet.model;

/**
 * An event of the events feed. ticketsCount is how many shares its day takes; disabled is set by
 * the transfer-discount screen once the day's shares reach it.
 */
public class EcommerceEvents {
    /**
     * The adapter's checked-id set is keyed on this value, so it identifies the event.
     */
    private String eventId;
    private String eventTitle;
    private String eventStartDate;
    private String eventEndDate;
    private String eventImage1;
    /**
     * 0 when the feed gives no count.
     */
    private int ticketsCount;
    private boolean disabled;

    public String getEventId() {
        return eventId;
    }

    public String getEventTitle() {
        return eventTitle;
    }

    public String getEventStartDate() {
        return eventStartDate;
    }

    public String getEventEndDate() {
        return eventEndDate;
    }

    public String getEventImage1() {
        return eventImage1;
    }

    public int getTicketsCount() {
        return ticketsCount;
    }

    public boolean isDisabled() {
        return disabled;
    }

    /**
     * Changes the shared list entry in place, so the adapter sees the change on its next bind.
     */
    public void setDisabled(boolean disabled) {
        this.disabled = disabled;
    }
}
