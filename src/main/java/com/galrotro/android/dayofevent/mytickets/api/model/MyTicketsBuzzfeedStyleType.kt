/*
 * LIST_VERTICAL is the only style, so styleType is null for every other string.
 */
package com.galrotro.android.dayofevent.mytickets.api.model

/** How a My Tickets feed item is laid out ("style_type"). */
enum class MyTicketsBuzzfeedStyleType {
    LIST_VERTICAL,
}
