package com.belravel.nba.mobile.messagecenternew;

/** Posted on the RxBus when the stored message list changes. */
public class MessageCacheChangedEvent {
}
