/*
 * closeCart is fixed at construction, false unless passed in, and is exposed only through
 * isCloseCart.
 */
package com.alnovex.initv2.model

/**
 * EventBus event: a Ticketmaster flow failed; closeCart asks for the cart to be closed.
 */
class TicketMasterErrorEvent(private val closeCart: Boolean = false) {
    fun isCloseCart(): Boolean = closeCart
}
