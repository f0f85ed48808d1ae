/*
 * Callback pair reporting a card outcome, each side carrying a string result.
 */
package com.alnovex.initv2.holder

interface CloseNotifier {
    fun cardSuccess(res:String)
    fun cardFailure(res: String)
}
