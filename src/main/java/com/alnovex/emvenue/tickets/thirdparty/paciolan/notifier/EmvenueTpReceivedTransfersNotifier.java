/*
 * From EmvenueTpAPIService, each request ends in one call: success with a non-null body, or
 * failure with a message that may be null.
 */
package com.alnovex.emvenue.tickets.thirdparty.paciolan.notifier;

import com.alnovex.emvenue.tickets.thirdparty.paciolan.holder.EmvenueTpMyTransfers;

/** Receives the tickets transferred to the user (on the main thread). */
public interface EmvenueTpReceivedTransfersNotifier {
    void onResponseSuccess(EmvenueTpMyTransfers cartEvents);

    void onResponseFailure(String failureMessage);
}
