package com.alnovex.emvenue.model

/**
 * EventBus event: the user signed out of Ticketmaster.
 */
class EmVenueTMLogOut
