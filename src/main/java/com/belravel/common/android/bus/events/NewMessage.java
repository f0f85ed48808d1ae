/*
 * Holds the sender's name in a final field set once by the constructor.
 */
package com.belravel.common.android.bus.events;

/** Posted on the RxBus when an unread message arrived in the message centre; names its sender. */
public class NewMessage {
    public final String source;

    public NewMessage(String source) {
        this.source = source;
    }
}
