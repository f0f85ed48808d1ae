/*
 * Exposes a card's start date; nothing in this class sets it.
 */
package com.alnovex.venuewallet.model;

import java.io.Serializable;

/** A stored-value card of the wallet. */
public class VenueWalletCardsData implements Serializable {
    private String startDate;

    public String getStartDate() {
        return startDate;
    }
}
