/*
 * DeviceCore.loadDeviceAdInfo calls onAdInfo with the current ids. onAdInfo compares them with the
 * last sent Device, the stored ad id and the sent push token. It skips the network call when
 * nothing changed or no user id exists; otherwise it posts a JSON body through
 * initManager.network. The device and token are saved as sent only after a successful response, so
 * a failed send is tried again on the next call.
 */
package com.alnovex.initv2.core

import com.alnovex.initv2.model.Device
import com.google.gson.JsonObject
import com.lanmefen.utils.network.NetworkListener
import com.lanmefen.utils.network.NetworkResponse
import okhttp3.Request

/**
 * Receives the ad information and sends the device information (device key, ANDROID_ID, ad id,
 * push token) to the service, unless it is the same as what was last sent ([lastSent]).
 */
class DeviceAdInfoListener(
    private val initManager: InitManager,
    private val listener: DeviceInfoListener?,
    private val lastSent: Device?
) {
    fun onAdInfo(device: Device, adId: String?, adOptIn: Boolean) {
        val deviceToken = initManager.persistence.loadDeviceToken()
        // All four values must match and there must have been a prior send; with lastSent null, as
        // on a first run, the info is sent. A new ad id or push token alone triggers a send.
        val unchanged = lastSent != null && lastSent.deviceKey == device.deviceKey &&
                lastSent.androidId == device.androidId && adId == initManager.getAdId() &&
                deviceToken == initManager.persistence.loadSentDeviceToken()
        // Without a user id nothing is sent, yet the listener still hears success, so callers are
        // not left waiting.
        if (unchanged || initManager.getVzUserId().isNullOrEmpty()) {
            listener?.onDeviceInfoSent()
            return
        }
        // A null ad id leaves the stored ad id and opt-in untouched, and the body carries null for
        // it.
        adId?.let {
            initManager.setAdId(it)
            initManager.setAdOptIn(adOptIn)
        }
        val body = JsonObject().apply {
            addProperty("deviceKey", device.deviceKey)
            addProperty("androidId", device.androidId)
            addProperty("adId", adId)
            addProperty("adOptIn", adOptIn)
            addProperty("deviceToken", deviceToken)
            addProperty("platform", "android")
        }
        initManager.network.sendDeviceInfo(body, object : NetworkListener<Any>() {
            override fun onResponse(request: Request, response: NetworkResponse<Any>) {
                initManager.persistence.saveDeviceInfo(device)
                initManager.persistence.saveSentDeviceToken(deviceToken)
                listener?.onDeviceInfoSent()
            }

            override fun onFailure(request: Request?, t: Throwable) {
                listener?.onDeviceInfoFailure(t.message)
            }
        })
    }
}
