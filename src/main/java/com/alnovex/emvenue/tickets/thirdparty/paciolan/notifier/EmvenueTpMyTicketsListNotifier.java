/*
 * From EmvenueTpAPIService, each request ends in one call: success with a non-null list, or
 * failure with a message that may be null.
 */
package com.alnovex.emvenue.tickets.thirdparty.paciolan.notifier;

import com.alnovex.emvenue.tickets.thirdparty.paciolan.holder.EmvenueTpmyTicketsList;

/** Receives the user's Paciolan ticket list (on the main thread). */
public interface EmvenueTpMyTicketsListNotifier {
    void getMyTicketsListSuccess(EmvenueTpmyTicketsList cartEvents);

    void getMyTicketsListFailure(String failureMessage);
}
