/*
 * Rewrites call addresses whenever an override host is configured.
 */
package com.lanmefen.fcc.network

/**
 * The one setting that points the app at another back end: when the system property
 * `fcc.backend.url` is set (for example to the stand-in server on this machine), every host the
 * code names is replaced by it; otherwise each call keeps its own host.
 */
object Backend {
    const val PROPERTY = "fcc.backend.url"

    fun url(default: String): String {
        val override = System.getProperty(PROPERTY)?.trimEnd('/')
        if (override.isNullOrEmpty()) return default
        val path = default.substringAfter("://").substringAfter('/', "")
        return if (path.isEmpty()) "$override/" else "$override/$path"
    }
}
