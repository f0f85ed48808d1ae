/*
 * Carries only the sender's name, in a final field, so receivers of the posted event can't change
 * it.
 */
package com.belravel.common.android.bus.events;

/** Posted on the RxBus when every message in the message centre has been read; names its sender. */
public class MessageAllRead {
    public final String source;

    public MessageAllRead(String source) {
        this.source = source;
    }
}
