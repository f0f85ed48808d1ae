package com.alnovex.emvenue.mobileordering.model

/**
 * EventBus event: a mobile-ordering deep link to open.
 */
class OrderingDeepLink(var deeplinkUrl: String? = null)
