/*
 * Key for EndPoints.getDomainFor; each constant needs a branch there.
 */
package com.lanmefen.utils.network.endpoints

/**
 * The back-end services the utilities SDK talks to.
 */
enum class VzModuleType {
    CARDS
}
