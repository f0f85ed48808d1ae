/*
 * Callbacks through which the biometric helper reports save and load results and error messages.
 */
package com.lanmefen.fcc.utils.helpers.biometric

interface BiometricHelperListener {
    fun onSaveCredentialsSuccess()
    fun onSaveCredentialsError(message: String?)
    fun onLoadCredentialsSuccess(email: String?, password: String?)
    fun onLoadCredentialsError(message: String?)
}
