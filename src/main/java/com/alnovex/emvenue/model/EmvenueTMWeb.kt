package com.alnovex.emvenue.model

/**
 * EventBus event: Ticketmaster web sign-in handed back its token and redirect.
 */
class EmvenueTMWeb(var tmAccessToken: String? = null, var tmRedirectURI: String? = null)
