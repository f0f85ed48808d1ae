/*
 * Inbox message record with bean getters and setters for callers to fill. Every field except
 * readStatus is an object that stays null until set, while readStatus starts false.
 */
package com.alnovex.initv2.model;

/**
 * One inbox message. {@code readStatus} is a public field as well as the {@link #isReadStatus()}
 * getter, since the app writes it as {@code readStatus} and reads it as {@code isReadStatus}.
 */
public class EmkitMessageObject {
    /**
     * Boxed, so a message without an id keeps null rather than 0.
     */
    private Integer id;
    private String type;
    private String title;
    private String message;
    private String publishedTime;
    private String deeplinkUrl;
    private String instantPushId;
    /**
     * Direct writes and setReadStatus change this same field, so isReadStatus sees either one; for
     * example, after msg.readStatus = true, isReadStatus() returns true.
     */
    public boolean readStatus;

    public Integer getId() { return id; }
    public void setId(Integer id) { this.id = id; }
    public String getType() { return type; }
    public void setType(String type) { this.type = type; }
    public String getTitle() { return title; }
    public void setTitle(String title) { this.title = title; }
    public String getMessage() { return message; }
    public void setMessage(String message) { this.message = message; }
    public String getPublishedTime() { return publishedTime; }
    public void setPublishedTime(String publishedTime) { this.publishedTime = publishedTime; }
    public String getDeeplinkUrl() { return deeplinkUrl; }
    public void setDeeplinkUrl(String deeplinkUrl) { this.deeplinkUrl = deeplinkUrl; }
    public String getInstantPushId() { return instantPushId; }
    public void setInstantPushId(String instantPushId) { this.instantPushId = instantPushId; }
    public boolean isReadStatus() { return readStatus; }
    public void setReadStatus(boolean readStatus) { this.readStatus = readStatus; }
}
