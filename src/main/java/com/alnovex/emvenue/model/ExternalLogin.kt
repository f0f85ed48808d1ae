package com.alnovex.emvenue.model

/**
 * EventBus event: sign in with an external (Ticketmaster) access token.
 */
class ExternalLogin(var accessToken: String? = null)
