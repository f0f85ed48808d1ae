/*
 * This keeps a GCM registration token in the "emkit_info" shared preferences, tied to the app's
 * version code, and reports it to a caller-supplied handler. registerIfNeeded first reads the
 * cached token. If the token exists and was stored under the current version code, it is passed
 * back at once with isNewRegistration false. Otherwise an AsyncTask gets a new token from
 * InstanceID for the project number, stores it together with the version code, and reports it with
 * isNewRegistration true. The regid field is shared between the foreground check and the
 * background task.
 */
package com.alnovex.initv2

import android.content.Context
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.os.AsyncTask
import android.util.Log
import com.google.android.gms.gcm.GoogleCloudMessaging
import com.google.android.gms.iid.InstanceID
import com.lanmefen.utils.logs.Logger
import java.io.IOException

/**
 * This class takes care of messaging via GCM.
 * For registration with GCM, call [registerIfNeeded].
 */
class EmkitGCMClientManager(private val context: Context, private val projectNumber: String) {
    /**
     * This is obtained at construction and fetched again in the background task if it is null.
     */
    private var gcm: GoogleCloudMessaging? = null
    private var regid: String? = null


    init {
        this.gcm = GoogleCloudMessaging.getInstance(context)
    }

    /**
     * Check for the registered id and get it registered iff it is not registered else gives a
     * callback with the registered id.
     */
    fun registerIfNeeded(handler: RegistrationCompletedHandler) {
        try {

            // An empty result means either no token is stored or the app version has changed, and
            // both cases lead to a new registration.
            regid = getRegistrationId(context)

            if (regid!!.isEmpty()) {
                registerInBackground(handler)
            } else {
                Logger.i(TAG, regid!!)
                handler.onSuccess(regid, false)
            }
        } catch (e: Exception) {
            // Every exception from the check is reported with this one fixed message. This
            // includes a RuntimeException from getAppVersion.
            handler.onFailure("Error :No valid Google Play Services APK found.")
        }

    }

    private fun registerInBackground(handler: RegistrationCompletedHandler) {

        val task = object : AsyncTask<Void, Void, String?>() {
            // The token request blocks, which is why it runs in doInBackground rather than on the
            // caller's thread.
            override fun doInBackground(vararg params: Void?): String? {
                try {
                    Logger.i(TAG, "starting gcm registration in bg")
                    if (gcm == null) {
                        gcm = GoogleCloudMessaging.getInstance(context)
                    }

                    Logger.i(TAG, "starting gcm registration - instance created")
                    val instanceID = InstanceID.getInstance(context)
                    regid = instanceID.getToken(projectNumber, GoogleCloudMessaging.INSTANCE_ID_SCOPE, null)


                    Logger.i(TAG, "starting gcm registration id " + regid!!)
                    Logger.i(TAG, regid!!)
                    // Saving happens before returning, so the next registerIfNeeded finds the
                    // token and skips the network call.
                    storeRegistrationId(context, regid)
                } catch (e: IOException) {
                    // On IOException, onFailure is called from the background thread. Returning
                    // null then makes onPostExecute skip onSuccess.
                    handler.onFailure("Error :" + e.message)
                    return null
                }

                return regid
            }

            // onPostExecute runs on the main thread, so onSuccess is delivered there, flagged as a
            // new registration.
            override fun onPostExecute(regId: String?) {
                if (regId != null) {
                    handler.onSuccess(regId, true)
                }
            }
        }
        task.execute(null, null, null)
    }

    private fun getRegistrationId(context: Context): String {
        val prefs = getGCMPreferences(context)
        var registrationId = prefs.getString(PROPERTY_REG_ID, "")!!
        if (registrationId.isEmpty()) {
            Log.i(TAG, "Registration not found.")
            return ""
        }
        // The default of Int.MIN_VALUE makes a token saved without a version count as stale. For
        // example, a token stored under version 3 is rejected once the app is at version 4, and
        // registration runs again.
        val registeredVersion = prefs.getInt(PROPERTY_APP_VERSION, Int.MIN_VALUE)
        val currentVersion = getAppVersion(context)
        if (registeredVersion != currentVersion) {
            Log.i(TAG, "App version changed.")
            return ""
        }
        return registrationId
    }

    private fun storeRegistrationId(context: Context, regId: String?) {
        val prefs = getGCMPreferences(context)
        val appVersion = getAppVersion(context)
        Log.i(TAG, "Saving regId on app version $appVersion")
        val editor = prefs.edit()
        editor.putString(PROPERTY_REG_ID, regId)
        editor.putInt(PROPERTY_APP_VERSION, appVersion)
        // apply writes to disk asynchronously. The id and the version are committed together, so
        // getRegistrationId always compares a token with the version it was saved under.
        editor.apply()
    }

    private fun getGCMPreferences(context: Context): SharedPreferences {
        return context.getSharedPreferences("emkit_info", Context.MODE_PRIVATE)
    }

    /**
     * Subclasses must implement onSuccess. The default onFailure only logs the message under TAG.
     */
    abstract class RegistrationCompletedHandler {

        abstract fun onSuccess(registrationId: String?, isNewRegistration: Boolean)
        open fun onFailure(ex: String) {
            Log.e(TAG, ex)
        }
    }

    companion object {

        val TAG = "EmkitGCMClientManager"
        val EXTRA_MESSAGE = "message"
        val PROPERTY_REG_ID = "registration_id"
        private val PROPERTY_APP_VERSION = "appVersion"
        private val PLAY_SERVICES_RESOLUTION_REQUEST = 9000

        /**
         * This returns the installed package's versionCode, which is what marks a cached token as
         * current. A NameNotFoundException is rethrown unchecked.
         */
        private fun getAppVersion(context: Context): Int {
            try {
                val packageInfo = context.packageManager
                    .getPackageInfo(context.packageName, 0)
                return packageInfo.versionCode
            } catch (e: PackageManager.NameNotFoundException) {
                // should never happen
                throw RuntimeException("Could not get package name: $e")
            }

        }
    }
}
