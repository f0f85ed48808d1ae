/*
 * Builds a Device from the persisted device key and ANDROID_ID. It passes that Device, with the
 * stored ad id and opt-in, straight to DeviceAdInfoListener.onAdInfo, synchronously on the
 * caller's thread.
 */
package com.alnovex.initv2.core

import android.annotation.SuppressLint
import android.content.Context
import android.provider.Settings
import com.alnovex.initv2.model.Device
import com.alnovex.initv2.persistence.InitPersistence

/**
 * The device's ids. No advertising-id provider is part of this build, so the ad information
 * handed on is whatever was stored before (none on a fresh install).
 */
class DeviceCore(context: Context, private val persistence: InitPersistence) {
    /**
     * The application context, so holding it does not keep an Activity alive.
     */
    private val appContext = context.applicationContext

    fun getDeviceKey(): String? = persistence.loadOrCreateDeviceKey()

    @SuppressLint("HardwareIds")
    fun getAndroidId(): String? =
        Settings.Secure.getString(appContext.contentResolver, Settings.Secure.ANDROID_ID)

    fun loadDeviceAdInfo(listener: DeviceAdInfoListener) {
        val device = Device().apply {
            deviceKey = getDeviceKey()
            androidId = getAndroidId()
        }
        listener.onAdInfo(device, persistence.loadAdId(), persistence.loadAdOptIn())
    }
}
