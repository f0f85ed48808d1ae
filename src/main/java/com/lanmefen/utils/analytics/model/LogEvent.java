/*
 * A mutable holder of six string fields, each null until set. FireBaseLogger reads all of them but
 * sessionId. A NetworkManager client, with its Gson converter, writes the object as the JSON
 * request body.
 */
package com.lanmefen.utils.analytics.model;

/**
 * One analytics event. It is also the JSON body the EMKit cards endpoint receives.
 */
public class LogEvent {

    /**
     * Gson writes each field under its own name and by default leaves null ones out, so renaming a
     * field changes the JSON keys the endpoint receives.
     */
    private String eventCategory;
    private String eventType;
    private String eventValue;
    private String screenReference;
    private String emp2UserId;
    private String sessionId;

    public String getEventCategory() {
        return eventCategory;
    }

    public void setEventCategory(String eventCategory) {
        this.eventCategory = eventCategory;
    }

    public String getEventType() {
        return eventType;
    }

    public void setEventType(String eventType) {
        this.eventType = eventType;
    }

    public String getEventValue() {
        return eventValue;
    }

    public void setEventValue(String eventValue) {
        this.eventValue = eventValue;
    }

    public String getScreenReference() {
        return screenReference;
    }

    public void setScreenReference(String screenReference) {
        this.screenReference = screenReference;
    }

    public String getEmp2UserId() {
        return emp2UserId;
    }

    public void setEmp2UserId(String emp2UserId) {
        this.emp2UserId = emp2UserId;
    }

    public String getSessionId() {
        return sessionId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    @Override
    public String toString() {
        // Writes every field, null ones as "null", for log output.
        return "LogEvent{eventCategory=" + eventCategory + ", eventType=" + eventType
                + ", eventValue=" + eventValue + ", screenReference=" + screenReference
                + ", emp2UserId=" + emp2UserId + ", sessionId=" + sessionId + "}";
    }
}
