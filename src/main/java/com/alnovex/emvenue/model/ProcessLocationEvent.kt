package com.alnovex.emvenue.model

/**
 * EventBus event: new location data is to be processed.
 */
class ProcessLocationEvent
