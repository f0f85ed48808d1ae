/*
 * Holds only the PurchaseState enum; SubscriptionManager treats PURCHASED alone as authorized and
 * every other state as not.
 */
package com.belravel.nba.mobile.billing;

/** Values of the store billing service that the subscription screens see. */
public final class Consts {

    private Consts() {
    }

    /** The states a store purchase can be in, as the billing service reports them. */
    public enum PurchaseState {
        PURCHASED,
        CANCELED,
        REFUNDED,
        EXPIRED,
        PENDING
    }
}
