/*
 * Init answer; InitPersistence stores it as JSON and reads both URLs from it.
 */
package com.alnovex.initv2.new_model

/**
 * Answer of the init service: the app user id it assigned and the endpoints it names.
 */
class EmKitInit {
    var emp2UserId: String? = null
    var sightingUrl: String? = null
    var beaconsUrl: String? = null
}
