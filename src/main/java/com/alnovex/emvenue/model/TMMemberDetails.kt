package com.alnovex.emvenue.model

/**
 * EventBus event: Ticketmaster member details became available.
 */
class TMMemberDetails
