/*
 * InitManager.updateUserInfo calls success with the response body serialised by Gson, and error on
 * network failure.
 */
package com.alnovex.initv2.holder

interface EmkitUpdateUserNotifier {
    fun onUpdateUserSuccess(response:String)
    fun onUpdateUserError()
}
