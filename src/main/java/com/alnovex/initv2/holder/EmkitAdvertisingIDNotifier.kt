/*
 * Reports an advertising ID lookup: success passes the ID with its opt-in flag, failure carries
 * nothing.
 */
package com.alnovex.initv2.holder

interface EmkitAdvertisingIDNotifier {
    fun onAdvertisingIDSuccess(advertisingId:String,optin:Boolean)
    fun onAdvertisingIDFailure()
}
