/*
 * Callbacks for two payment stages, pre-authorisation and charge; only pre-authorisation success
 * carries data: transaction ID, tpId and payment token.
 */
package com.alnovex.initv2.holder

interface PayWalletNotifier {
    fun onPreAuthSuccess(transactionId:String,tpId:String,paymentToken:String )
    fun onPreAuthFailure()
    fun onPayChargeSuccess()
    fun onPayChargeFailure()
}
