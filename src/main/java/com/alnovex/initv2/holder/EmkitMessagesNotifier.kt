/*
 * Reports a messages-list fetch, passing the response as a string on success.
 */
package com.alnovex.initv2.holder

interface EmkitMessagesNotifier {
    fun onEmkitMessagesListSuccess(response:String)
    fun onEmkitMessagesListFailure()
}
