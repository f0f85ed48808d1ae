/*
 * Wraps one SharedPreferences file with typed load, save and delete calls, each reading or writing
 * a single key. Plain values go in directly, while the init answer, the application data and the
 * device info are stored as Gson JSON through saveJson and loadJson. Writes use apply, so they
 * reach memory at once and disk later. InitNetworkCore reads the user id, push token, anonymous
 * flag and device key from here when it builds the init body.
 */
package com.alnovex.initv2.persistence

import android.content.Context
import android.content.SharedPreferences
import com.alnovex.initv2.model.Device
import com.alnovex.initv2.new_model.ApplicationData
import com.alnovex.initv2.new_model.EmKitInit
import com.google.gson.Gson

/**
 * The SDK's local store, in the "emkit_info" preferences the app also reads: the app user id,
 * the init answer, the session token of the signed-in user and the values the app hands to init.
 */
class InitPersistence(context: Context) {
    /**
     * The application context keeps this store from holding on to an Activity, and every instance
     * shares the same file.
     */
    private val prefs: SharedPreferences =
        context.applicationContext.getSharedPreferences(PREFS, Context.MODE_PRIVATE)
    private val gson = Gson()

    fun loadVzUserId(): String? = prefs.getString(KEY_USER_ID, null)

    fun deleteVzUserId() = prefs.edit().remove(KEY_USER_ID).apply()

    fun saveVzUserId(vzUserId: String) = prefs.edit().putString(KEY_USER_ID, vzUserId).apply()

    fun saveInitReceivedTime(time: Long) = prefs.edit().putLong(KEY_INIT_TIME, time).apply()

    /**
     * contains tells a stored 0 apart from no value, so null means the init time was never saved.
     */
    fun loadInitReceivedTime(): Long? =
        if (prefs.contains(KEY_INIT_TIME)) prefs.getLong(KEY_INIT_TIME, 0L) else null

    fun loadAdId(): String? = prefs.getString(KEY_AD_ID, null)

    fun saveAdId(adId: String) = prefs.edit().putString(KEY_AD_ID, adId).apply()

    fun loadAdOptIn(): Boolean = prefs.getBoolean(KEY_AD_OPT_IN, false)

    fun saveAdOptIn(adOptIn: Boolean) = prefs.edit().putBoolean(KEY_AD_OPT_IN, adOptIn).apply()

    fun saveEmKitInitInfo(init: EmKitInit?) = saveJson(KEY_INIT_INFO, init)

    fun loadEmKitInitInfo(): EmKitInit? = loadJson(KEY_INIT_INFO, EmKitInit::class.java)

    fun loadApplicationData(): ApplicationData? = loadJson(KEY_APPLICATION_DATA, ApplicationData::class.java)

    fun saveApplicationData(data: ApplicationData?) = saveJson(KEY_APPLICATION_DATA, data)

    /**
     * Each call parses the stored init answer again; the result is null when init was never saved
     * or the stored JSON no longer parses.
     */
    fun loadSightingURL(): String? = loadEmKitInitInfo()?.sightingUrl

    fun loadBeaconsURL(): String? = loadEmKitInitInfo()?.beaconsUrl

    /** The device information last sent to the service. */
    fun loadDeviceInfo(): Device? = loadJson(KEY_DEVICE_INFO, Device::class.java)

    fun saveDeviceInfo(device: Device?) = saveJson(KEY_DEVICE_INFO, device)

    fun loadSessionToken(): String? = prefs.getString(KEY_SESSION_TOKEN, null)

    fun saveSessionToken(token: String) = prefs.edit().putString(KEY_SESSION_TOKEN, token).apply()

    fun deleteSessionToken() = prefs.edit().remove(KEY_SESSION_TOKEN).apply()

    /** The signed-in user's profile as JSON, kept with the session token. */
    fun loadProfile(): String? = prefs.getString(KEY_PROFILE, null)

    fun saveProfile(json: String) = prefs.edit().putString(KEY_PROFILE, json).apply()

    fun deleteProfile() = prefs.edit().remove(KEY_PROFILE).apply()

    fun loadDeviceToken(): String? = prefs.getString(KEY_DEVICE_TOKEN, null)

    fun saveDeviceToken(token: String) = prefs.edit().putString(KEY_DEVICE_TOKEN, token).apply()

    /** The push token last sent with the device information. */
    fun loadSentDeviceToken(): String? = prefs.getString(KEY_SENT_DEVICE_TOKEN, null)

    /**
     * A null token is stored as a removal, as SharedPreferences does for putString with null, so
     * loading it then returns null.
     */
    fun saveSentDeviceToken(token: String?) = prefs.edit().putString(KEY_SENT_DEVICE_TOKEN, token).apply()

    /**
     * This works like the init time: it returns null, not false, until the app has saved a flag.
     */
    fun loadAnonymousUser(): Boolean? =
        if (prefs.contains(KEY_ANONYMOUS)) prefs.getBoolean(KEY_ANONYMOUS, false) else null

    fun saveAnonymousUser(anonymous: Boolean) = prefs.edit().putBoolean(KEY_ANONYMOUS, anonymous).apply()

    /** The small icon of SDK notifications (a drawable resource id); EmkitEventBusManager reads it. */
    fun saveNotificationResource(resId: Int) = prefs.edit().putInt(KEY_NOTIFICATION_RESOURCE, resId).apply()

    /** A random key made once per installation, so the service can tell devices apart. */
    fun loadOrCreateDeviceKey(): String {
        // An existing key is returned as it is, so a key is made only on the first call for an
        // installation, or after its data is cleared.
        prefs.getString(KEY_DEVICE_KEY, null)?.let { return it }
        val key = java.util.UUID.randomUUID().toString()
        // apply updates the in-memory copy at once, so a second call before the disk write still
        // gets this key.
        prefs.edit().putString(KEY_DEVICE_KEY, key).apply()
        return key
    }

    private fun saveJson(key: String, value: Any?) {
        // A null value removes the key rather than storing "null", so loadJson then returns null.
        if (value == null) prefs.edit().remove(key).apply()
        else prefs.edit().putString(key, gson.toJson(value)).apply()
    }

    private fun <T> loadJson(key: String, type: Class<T>): T? {
        val json = prefs.getString(key, null) ?: return null
        return try {
            gson.fromJson(json, type)
        } catch (e: Exception) {
            null
        }
    }

    companion object {
        /**
         * These are public so the app can read the same file; VenueWalletManager also keeps its
         * wallet in this file, under the key venue_wallet.
         */
        const val PREFS = "emkit_info"
        const val KEY_USER_ID = "EmkitUserId"
        const val KEY_INIT_TIME = "EmkitInitReceivedTime"
        const val KEY_AD_ID = "EmkitAdId"
        const val KEY_AD_OPT_IN = "EmkitAdOptIn"
        const val KEY_INIT_INFO = "EmkitInitInfo"
        const val KEY_APPLICATION_DATA = "EmkitApplicationData"
        const val KEY_DEVICE_INFO = "EmkitDeviceInfo"
        const val KEY_SESSION_TOKEN = "EmkitSessionToken"
        const val KEY_PROFILE = "EmkitUserProfile"
        const val KEY_DEVICE_TOKEN = "EmkitDeviceToken"
        const val KEY_SENT_DEVICE_TOKEN = "EmkitSentDeviceToken"
        const val KEY_ANONYMOUS = "EmkitAnonymousUser"
        const val KEY_NOTIFICATION_RESOURCE = "EmkitNotificationResource"
        const val KEY_DEVICE_KEY = "EmkitDeviceKey"
    }
}
