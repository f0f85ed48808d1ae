/*
 * The interface through which the SDK reaches stored identity and ad settings and starts its
 * asynchronous service calls. Calls that contact the service take a nullable listener and report
 * through it instead of returning a value.
 */
package com.alnovex.initv2.core

import com.alnovex.initv2.holder.EmkitUpdateUserNotifier

/**
 * SDK initialization, the app user id and the user's profile data.
 */
interface InitCore {
    fun getVzUserId(): String?
    fun clearVzUserId()
    fun setVzUserId(VzUserId: String)
    fun getInitReceivedTime(): Long?
    fun getAdId(): String?
    fun setAdId(adId: String)
    fun getAdOptIn(): Boolean
    fun setAdOptIn(adOptIn: Boolean)
    fun updateUserInfo(
        appUserId: String?,
        profileProperties: MutableMap<String, String>?,
        externalIds: MutableMap<String, String>?,
        notifier: EmkitUpdateUserNotifier?
    )
    /**
     * Same as the four-argument form, plus extraData; every map and the notifier may be null.
     */
    fun updateUserInfo(
        appUserId: String?,
        profileProperties: MutableMap<String, String>?,
        externalIds: MutableMap<String, String>?,
        extraData: MutableMap<String, String>?,
        notifier: EmkitUpdateUserNotifier?
    )
    fun emKitUserLogOut(listener: SignOutListener?)
    fun initEmKit(identityGuid: String?, listener: EmKitInitListener?)
    fun getApplicationInfo(listener: ApplicationDataListener?)
    fun getSightingURL(): String?
    fun getBeaconsURL(): String?
    fun sendDeviceInfo(listener: DeviceInfoListener?)
}
