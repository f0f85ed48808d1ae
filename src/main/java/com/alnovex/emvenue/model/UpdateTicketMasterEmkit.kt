package com.alnovex.emvenue.model

/**
 * EventBus event: the Ticketmaster account changed.
 */
class UpdateTicketMasterEmkit
