package com.belravel.common.android.bus.events;

/** Posted on the RxBus when the home cards (and the screens built from them) should load again. */
public class CardRefreshEvent {
}
