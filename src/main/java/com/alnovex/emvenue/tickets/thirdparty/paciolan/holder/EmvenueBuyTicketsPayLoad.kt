package com.alnovex.emvenue.tickets.thirdparty.paciolan.holder

/**
 * EventBus event: a Paciolan ticket purchase.
 */
class EmvenueBuyTicketsPayLoad
