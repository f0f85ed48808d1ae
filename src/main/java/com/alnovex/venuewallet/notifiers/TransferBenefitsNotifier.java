/*
 * Success carries the parsed response; failure carries only text, so a caller gets no response
 * object when the transfer fails.
 */
package com.alnovex.venuewallet.notifiers;

import com.alnovex.venuewallet.model.EcommerceTransferBenefitsResponse;

/** Answer of VenueWalletManager.transferBenefits, on the main thread. */
public interface TransferBenefitsNotifier {
    void onTransferBenefitsSuccess(EcommerceTransferBenefitsResponse response);

    /** error is the wallet service's error text, null when it gave none. */
    void onTransferBenefitsFailure(String error);
}
