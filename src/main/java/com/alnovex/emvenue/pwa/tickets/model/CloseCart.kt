/*
 * One flag telling receivers whether to close the cart; false unless set.
 */
package com.alnovex.emvenue.pwa.tickets.model

/**
 * EventBus event: whether the ticket cart is to be closed.
 */
class CloseCart {
    var isCloseCart: Boolean = false
}
