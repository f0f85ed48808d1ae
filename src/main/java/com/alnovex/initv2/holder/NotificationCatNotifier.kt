/*
 * Returns a raw JSONObject on success and a message string on failure.
 */
package com.alnovex.initv2.holder

import org.json.JSONObject

interface NotificationCatNotifier {
    fun onSuccess(response: JSONObject)
    fun onFailure(message: String)
}
