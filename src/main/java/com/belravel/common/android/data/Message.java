/*
 * Holds one message's id, text, payload, arrival time and flags; identity is the pair of id and
 * arrival time, and ordering is by arrival time, newest first.
 */
package com.belravel.common.android.data;

import java.io.Serializable;
import java.util.Objects;

/**
 * A message shown in the message centre: a push the app received, or a message a third-party
 * messaging service delivered (which it keeps and deletes itself). Newest first in natural order.
 */
public class Message implements Serializable, Comparable<Message> {
    private String id;
    private String alert;
    private String payload;
    private long receiveTime;
    /**
     * Not set by the constructor, so every message starts unseen.
     */
    private boolean seen;
    private boolean thirdPartyMessage;

    public Message(String id, String alert, String payload, long receiveTime, boolean thirdPartyMessage) {
        this.id = id;
        this.alert = alert;
        this.payload = payload;
        this.receiveTime = receiveTime;
        this.thirdPartyMessage = thirdPartyMessage;
    }

    public String getId() {
        return id;
    }

    public String getAlert() {
        return alert;
    }

    /** The link or data the message opens; may be null. */
    public String getPayload() {
        return payload;
    }

    public long getReceiveTime() {
        return receiveTime;
    }

    public boolean isSeen() {
        return seen;
    }

    public void setSeen(boolean seen) {
        this.seen = seen;
    }

    public boolean isThirdPartyMessage() {
        return thirdPartyMessage;
    }

    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof Message)) {
            return false;
        }
        Message that = (Message) obj;
        // Only id and receiveTime count, so setSeen changes neither equals nor hashCode and a
        // message stays findable in a hash set after being marked.
        return Objects.equals(id, that.id) && receiveTime == that.receiveTime;
    }

    @Override
    public int hashCode() {
        return Objects.hash(id, receiveTime);
    }

    @Override
    public int compareTo(Message other) {
        // Operands are swapped to sort newest first; Long.compare avoids the overflow a
        // subtraction cast to int could hit.
        return Long.compare(other.receiveTime, receiveTime);
    }
}
