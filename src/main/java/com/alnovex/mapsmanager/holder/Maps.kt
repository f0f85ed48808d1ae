package com.alnovex.mapsmanager.holder

/**
 * Venue maps configuration of the SDK's maps module.
 */
class Maps
