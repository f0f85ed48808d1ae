/*
 * DeviceAdInfoListener calls one of these per onAdInfo, including when it skips the send.
 */
package com.alnovex.initv2.core

/**
 * Outcome of sending the device information to the service.
 */
interface DeviceInfoListener {
    fun onDeviceInfoSent()
    fun onDeviceInfoFailure(errorMessage: String?)
}
