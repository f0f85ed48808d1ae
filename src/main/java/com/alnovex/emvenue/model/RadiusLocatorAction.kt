package com.alnovex.emvenue.model

/**
 * EventBus event: an action of the radius locator.
 */
class RadiusLocatorAction
