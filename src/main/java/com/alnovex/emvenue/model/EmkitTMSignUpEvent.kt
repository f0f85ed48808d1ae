package com.alnovex.emvenue.model

/**
 * EventBus event: a Ticketmaster sign-up finished.
 */
class EmkitTMSignUpEvent
