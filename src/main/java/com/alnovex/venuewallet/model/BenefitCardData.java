/*
 * Wallet model filled by Gson; getSharesOut is null when the stored card has no shares list.
 */
package com.alnovex.venuewallet.model;

import java.util.List;

/** A benefit card of the wallet with the shares it has given out. */
public class BenefitCardData {
    private List<EcommerceSharesIn> sharesOut;

    public List<EcommerceSharesIn> getSharesOut() {
        return sharesOut;
    }
}
