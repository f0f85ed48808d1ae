/*
 * Hands the listener the whole clicked item together with its row position, pos.
 */
package com.alnovex.venuewallet.notifiers;

import com.alnovex.venuewallet.model.EcommerceEventList;

/** Told when a row of the transfer-discount list is clicked. */
public interface EcommerceTdItemClickListener {
    void onTdItemClick(EcommerceEventList item, int pos);
}
