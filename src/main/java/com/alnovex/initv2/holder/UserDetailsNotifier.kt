/*
 * User-details callback: string response on success, bare signal on failure.
 */
package com.alnovex.initv2.holder

interface UserDetailsNotifier {
    fun onUserDetailsSuccess(response:String)
    fun onUserDetailsFailure()
}
