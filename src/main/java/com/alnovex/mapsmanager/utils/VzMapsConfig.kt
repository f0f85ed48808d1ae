/*
 * Process-wide flag that is false until set and is not persisted, so each launch starts with the
 * non-legacy maps.
 */
package com.alnovex.mapsmanager.utils

/**
 * Maps settings of the SDK: whether the legacy maps screens are used.
 */
object VzMapsConfig {
    private var legacy = false

    @JvmStatic
    fun setLegacyMaps(legacy: Boolean) {
        this.legacy = legacy
    }

    @JvmStatic
    fun isLegacyMaps(): Boolean = legacy
}
