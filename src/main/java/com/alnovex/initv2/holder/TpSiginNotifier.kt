/*
 * Reports a sign-in, with a string response on success only.
 */
package com.alnovex.initv2.holder

interface TpSiginNotifier {
    fun onTpSiginUserSuccess(response:String)
    fun onTpSiginUserError()
}
