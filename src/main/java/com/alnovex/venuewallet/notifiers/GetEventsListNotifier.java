/*
 * Success carries the loaded list; failure carries no detail about the cause.
 */
package com.alnovex.venuewallet.notifiers;

import com.alnovex.venuewallet.model.EcommerceEventList;

/** Answer of VenueWalletManager.getEventsList, on the main thread. */
public interface GetEventsListNotifier {
    void onEventsListSuccess(EcommerceEventList eventsList);

    void onEventsListFailure();
}
