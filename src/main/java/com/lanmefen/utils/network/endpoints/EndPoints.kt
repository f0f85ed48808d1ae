/*
 * Maps a module to its service domain; the only shown module is CARDS.
 */
package com.lanmefen.utils.network.endpoints

import com.lanmefen.fcc.network.Backend

/**
 * Domain (scheme and host, no trailing slash) of each module's service. Each one goes through
 * Backend.url, so its one setting moves them all.
 */
object EndPoints {

    private const val CARDS_DOMAIN = "https://kit.cardservice.example"

    @JvmStatic
    fun getDomainFor(module: VzModuleType): String {
        // The when is exhaustive, so adding a VzModuleType constant fails to compile until it gets
        // a domain here.
        val domain = when (module) {
            VzModuleType.CARDS -> CARDS_DOMAIN
        }
        return Backend.url(domain).trimEnd('/')
    }
}
