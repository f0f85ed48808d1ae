package com.alnovex.emvenue.tickets.thirdparty.paciolan.holder

/**
 * EventBus event: the user signed in to Paciolan ticketing.
 */
class EmVenueTpPostSignIn
