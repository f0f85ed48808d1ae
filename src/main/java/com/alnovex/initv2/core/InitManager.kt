package com.alnovex.initv2.core

import com.google.gson.Gson
import com.alnovex.initv2.holder.EmkitUpdateUserNotifier
import com.alnovex.initv2.model.UserAppData
import com.alnovex.initv2.network.InitNetworkCore
import com.alnovex.initv2.new_model.ApplicationData
import com.alnovex.initv2.new_model.EmKitInit
import com.alnovex.initv2.persistence.InitPersistence
import com.lanmefen.utils.logs.Logger
import com.lanmefen.utils.network.NetworkListener
import com.lanmefen.utils.network.NetworkResponse
import com.lanmefen.utils.utils.VzCalendar
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

/**
 * Implements [InitCore] to manage SDK initialization, user state, and core data retrieval.
 *
 * This class serves as the central hub for:
 * - Managing the user's identity (`vzUserId`).
 * - Fetching SDK configuration and application data.
 * - Sending device and advertising information to the backend.
 * - Handling user profile updates and logouts.
 * - Retrieving stored endpoint URLs like sighting and beacons.
 *
 * @property network The [InitNetworkCore] implementation for making API calls.
 * @property persistence The [InitPersistence] implementation for data storage.
 * @property device The [DeviceCore] implementation for retrieving device-specific info.
 */
class InitManager(
    internal val network: InitNetworkCore,
    internal val persistence: InitPersistence,
    private val device: DeviceCore
) : InitCore {
    private val TAG = "InitManager"

    override fun getVzUserId(): String? {
        return persistence.loadVzUserId()
    }

    override fun clearVzUserId() {
        persistence.deleteVzUserId()
    }

    /**
     * Saving an id also stamps the init-received time, so getInitReceivedTime moves on identity
     * changes as well as on init calls.
     */
    override fun setVzUserId(VzUserId: String) {
        persistence.saveVzUserId(VzUserId)
        persistence.saveInitReceivedTime(VzCalendar().timeInMillis)
    }

    override fun getInitReceivedTime(): Long? {
        return persistence.loadInitReceivedTime()
    }

    override fun getAdId(): String? {
        return persistence.loadAdId()
    }

    override fun setAdId(adId: String) {
        persistence.saveAdId(adId)
    }

    override fun getAdOptIn(): Boolean {
        return persistence.loadAdOptIn()
    }

    override fun setAdOptIn(adOptIn: Boolean) {
        persistence.saveAdOptIn(adOptIn)
    }

    override fun updateUserInfo(
        appUserId: String?,
        profileProperties: MutableMap<String, String>?,
        externalIds: MutableMap<String, String>?,
        notifier: EmkitUpdateUserNotifier?
    ) {
        // Delegates with no extra data, so only appUserId, device, profile and external ids can be
        // sent.
        updateUserInfo(appUserId, profileProperties, externalIds, null, notifier)
    }

    /**
     * {@inheritDoc}
     * <p>
     * This method constructs a JSON payload containing the provided data and sends it to the
     * backend to update the user's profile.
     */
    override fun updateUserInfo(
        appUserId: String?,
        profileProperties: MutableMap<String, String>?,
        externalIds: MutableMap<String, String>?,
        extraData: MutableMap<String, String>?,
        notifier: EmkitUpdateUserNotifier?
    ) {

        // Keys are added only for non-null inputs; with every argument null and no device ids the
        // body is "{}".
        val postObject = JSONObject()

        try {
            appUserId?.let {
                postObject.put("appUserId", appUserId)
            }

            val deviceObject = JSONObject()
            device.getDeviceKey()?.let {
                deviceObject.put("deviceKey", it)
            }

            device.getAndroidId()?.let {
                deviceObject.put("androidId", it)
            }

            // The device object is attached only when at least one id exists, so an empty "device"
            // is never sent.
            if (device.getDeviceKey() != null || device.getAndroidId() != null) {
                postObject.put("device", deviceObject)
            }

            val externalIdsObject = JSONObject()
            val profileArray = JSONArray()

            // Each entry becomes a name/value pair, e.g. {"tier":"gold"} gives
            // [{"propertyName":"tier","propertyValue":"gold"}]. An empty map still sends an empty
            // "userProfile" array.
            profileProperties?.let {
                for (key in profileProperties.keys) {
                    val propertyObject = JSONObject()
                    propertyObject.put("propertyName", key)
                    propertyObject.put("propertyValue", profileProperties[key])
                    profileArray.put(propertyObject)
                }
                postObject.put("userProfile", profileArray)
            }

            // External ids stay a flat object keyed as given; an empty map sends
            // "externalUserIds": {}.
            externalIds?.let {
                for (key in externalIds.keys) {
                    externalIdsObject.put(key, externalIds[key])
                }
                postObject.put("externalUserIds", externalIdsObject)
            }

            // Extra entries go at the top level after the other keys, so a key such as "appUserId"
            // here replaces the value put earlier.
            extraData?.let {
                for (key in extraData.keys) {
                    postObject.put(key, extraData[key])
                }
            }

        } catch (e: JSONException) {
            // Do nothing
        }

        // The body is sent even if a JSONException stopped building; whatever was put before it is
        // what goes out.
        val json = postObject.toString()
        val body: RequestBody = json.toRequestBody(
            "application/json; charset=utf-8".toMediaTypeOrNull()
        )
        // The stored user id is read at send time and passed as returned, possibly null.
        network.updateUserData(getVzUserId(), body, object : NetworkListener<UserAppData>() {
            override fun onResponse(
                request: Request,
                response: NetworkResponse<UserAppData>
            ) {
                Logger.i(TAG, response.toString())
                // Gson turns a null body into the string "null", so success can report "null".
                notifier?.let {
                    val res = Gson().toJson(response.body())
                    it.onUpdateUserSuccess(res)
                }

            }

            override fun onFailure(request: Request?, t: Throwable) {
                Logger.i(TAG, "error")
                notifier?.onUpdateUserError()
            }
        })

    }

    override fun emKitUserLogOut(listener: SignOutListener?) {
        network.emKitUserLogOut(
            this.getVzUserId(),
            EmKitUserLogOutListener(listener)
        )
    }

    /**
     * {@inheritDoc}
     * <p>
     * Upon success, it saves the retrieved {@link EmKitInit} configuration object to persistence
     * and triggers the sending of device information.
     */
    override fun initEmKit(identityGuid: String?, listener: EmKitInitListener?) {
        network.initEmKit(identityGuid, object : NetworkListener<EmKitInit>() {
            override fun onResponse(
                request: Request,
                response: NetworkResponse<EmKitInit>
            ) {
                // Config is saved before the listener runs, so callbacks already see it. Device
                // info is sent only after the listener returns.
                persistence.saveEmKitInitInfo(response.body())
                persistence.saveInitReceivedTime(VzCalendar().timeInMillis)

                listener?.onSuccess()
                sendDeviceInfo(InitEmKitDeviceInfoListener())

            }

            override fun onFailure(request: Request?, t: Throwable) {
                // The time is stamped on failure too, so it records the last attempt, not the last
                // success.
                persistence.saveInitReceivedTime(VzCalendar().timeInMillis)
                listener?.onFailure(t.message)
            }
        })
    }

    /**
     * {@inheritDoc}
     * <p>
     * Retrieves application data. It checks persistence first and only performs a network call
     * if the data is not already available locally. Without a `vzUserId` it reports success
     * with no data.
     */
    override fun getApplicationInfo(listener: ApplicationDataListener?) {
        // An empty id counts as missing and reports success with null, not failure.
        if (getVzUserId().isNullOrEmpty()) {
            listener?.onSuccess(null)
            return
        }

        // Any stored value is returned without a network call.
        persistence.loadApplicationData()?.let {
            listener?.onSuccess(it)
            return
        }

        network.getApplicationInfo(object : NetworkListener<ApplicationData>() {
            override fun onResponse(
                request: Request,
                response: NetworkResponse<ApplicationData>
            ) {
                // The body is stored as returned, even when null.
                persistence.saveApplicationData(response.body())
                listener?.onSuccess(response.body())
            }

            override fun onFailure(request: Request?, t: Throwable) {
                listener?.onFailure(t.message)
            }
        })

    }

    override fun getSightingURL(): String? {
        return persistence.loadSightingURL()
    }

    override fun getBeaconsURL(): String? {
        return persistence.loadBeaconsURL()
    }

    /**
     * {@inheritDoc}
     * <p>
     * This method loads stored device info and combines it with ad info from the system.
     */
    override fun sendDeviceInfo(listener: DeviceInfoListener?) {

        // Stored device info is read before the asynchronous ad-info lookup. DeviceAdInfoListener
        // receives this manager, the caller's listener and that snapshot.
        val deviceInfo = persistence.loadDeviceInfo()

        device.loadDeviceAdInfo(
            DeviceAdInfoListener(
                this,
                listener,
                deviceInfo
            )
        )
    }
}
