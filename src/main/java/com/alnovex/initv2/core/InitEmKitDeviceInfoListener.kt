/*
 * Logs the device-info outcome at info level under one tag, including failures, and does nothing
 * else with it.
 */
package com.alnovex.initv2.core

import com.lanmefen.utils.logs.Logger

/**
 * Used after init, where nobody waits for the device information: the outcome is only logged.
 */
class InitEmKitDeviceInfoListener : DeviceInfoListener {
    override fun onDeviceInfoSent() {
        Logger.i(TAG, "device info sent")
    }

    override fun onDeviceInfoFailure(errorMessage: String?) {
        Logger.i(TAG, "device info not sent: $errorMessage")
    }

    private companion object {
        const val TAG = "InitEmKitDeviceInfo"
    }
}
