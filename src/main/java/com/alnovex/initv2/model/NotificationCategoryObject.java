/*
 * key and value are strings that are null until set, and enabled starts false.
 * NotificationCategory carries only the key and enabled.
 */
package com.alnovex.initv2.model;

/**
 * A notification category with the user's choice.
 */
public class NotificationCategoryObject {
    private String key;
    private String value;
    private boolean enabled;

    public String getKey() { return key; }
    public void setKey(String key) { this.key = key; }
    public String getValue() { return value; }
    public void setValue(String value) { this.value = value; }
    public boolean isEnabled() { return enabled; }
    public void setEnabled(boolean enabled) { this.enabled = enabled; }
}
