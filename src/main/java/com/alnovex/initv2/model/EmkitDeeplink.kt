/*
 * Mutable holder for one deeplink URL, null until assigned.
 */
package com.alnovex.initv2.model

class EmkitDeeplink {
    var deeplinkUrl: String? = null
}
