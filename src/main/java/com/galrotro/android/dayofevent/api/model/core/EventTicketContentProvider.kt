/*
 * The contract for an item that carries one mutable, non-null ticket pointer as its data.
 */
package com.galrotro.android.dayofevent.api.model.core

import com.galrotro.android.dayofevent.mytickets.api.model.MyTicketsEventTicketPointerData

/** A feed item that points at an event's tickets. */
interface EventTicketContentProvider {
    var data: MyTicketsEventTicketPointerData
}
