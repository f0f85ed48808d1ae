/*
 * Runs Android runtime permission requests for location or storage through a short-lived activity.
 * The static companion entry points write the request kind, the options and the listener into
 * shared companion fields and then start this activity, whose onCreate reads those fields and
 * picks a path by SDK level. Each path either reports at once, calls requestPermissions directly,
 * or first shows a rationale dialog. onRequestPermissionsResult may chain a second
 * background-location request on R and later. Otherwise it calls returnResults, which re-reads
 * every permission that was asked for, sends the map to the listener and finishes.
 */
package com.lanmefen.utils.android

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import androidx.annotation.RequiresApi
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import com.lanmefen.utils.LanmefenContextProvider

/**
 * Each launch handles one request and takes all of its input from the companion fields, not from
 * intent extras, so those fields must be set before the activity starts.
 */
class AndroidPermissions : AppCompatActivity() {

    companion object {
        /**
         * These codes only tell the prompts apart. onRequestPermissionsResult checks for
         * FOREGROUND_REQUEST_CODE alone, and every other code goes straight to returnResults.
         */
        private const val FOREGROUND_REQUEST_CODE = 1423
        private const val BACKGROUND_REQUEST_CODE = 2314
        private const val EXTERNAL_STORAGE_REQUEST_CODE = 1424

        /**
         * These are the defaults until setRationale replaces them. Nothing resets them, so a
         * custom rationale stays in force for every later request.
         */
        private var rationaleTitle: String = "Background Location"
        private var rationaleText: String =
            "We need to access your location all the time in order to enable our location based features"
        /**
         * When these are null, the dialog falls back to the promptDescription passed by the caller
         * for OK and to "Not Now" for the negative button.
         */
        private var rationaleOkButton: String? = null
        private var rationaleNoButton: String? = null

        /**
         * These fields are shared between the companion entry points and the activity instance.
         * Each entry point sets one of askLocation and askStorage and clears the other.
         */
        private var requestBackgroundPermissions: Boolean = false
        private var requestStorageWritePermission: Boolean = false
        private var askLocation: Boolean = false
        private var askStorage: Boolean = false
        /**
         * Each request replaces this listener, and it stays referenced after the report.
         */
        private var permissionsListener: PermissionsListener? = null


        /**
         * Same body as setRationale. Returns the companion so a request call can be chained after
         * it.
         */
        @Deprecated(message = "Deprecated in favor of the more generalized setRationale()")
        @JvmStatic
        fun setLocationRationale(rationale: PermissionRationale): Companion {
            rationaleTitle = rationale.title
            rationaleText = rationale.text
            rationaleOkButton = rationale.okButton
            rationaleNoButton = rationale.noButton

            return this
        }

        /**
         * Returns the companion for chaining, for example
         * setRationale(r).requestLocationAccess(activity, listener, true).
         */
        @JvmStatic
        fun setRationale(rationale: PermissionRationale): Companion {
            rationaleTitle = rationale.title
            rationaleText = rationale.text
            rationaleOkButton = rationale.okButton
            rationaleNoButton = rationale.noButton

            return this
        }

        @JvmStatic
        fun requestLocationAccess(
            activity: Activity,
            listener: PermissionsListener,
            background: Boolean = false
        ) {
            askStorage = false
            askLocation = true

            // Below M, permissions are granted at install time, so this reports FINE as granted at
            // once. It returns without storing the listener or starting the activity.
            if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.M) {
                listener.onResult(mapOf(Manifest.permission.ACCESS_FINE_LOCATION to PackageManager.PERMISSION_GRANTED))
                return
            }

            // These must be written before startActivity because onCreate reads them when the new
            // activity is created.
            requestBackgroundPermissions = background
            permissionsListener = listener
            val intent = Intent(activity, AndroidPermissions::class.java)
            activity.startActivity(intent)
        }

        @JvmStatic
        fun requestStorageAccess(
            activity: AppCompatActivity,
            listener: PermissionsListener,
            write: Boolean = false
        ) {
            askLocation = false
            askStorage = true

            // Below M this reports only READ as granted, even when write was requested, and the
            // activity is never started.
            if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.M) {
                listener.onResult(mapOf(Manifest.permission.READ_EXTERNAL_STORAGE to PackageManager.PERMISSION_GRANTED))
                return
            }

            requestStorageWritePermission = write
            permissionsListener = listener
            val intent = Intent(activity, AndroidPermissions::class.java)
            activity.startActivity(intent)
        }

        @JvmStatic
        fun hasAccessTo(permission: String): Boolean {
            // If the context is null, let yields null, which is not equal to PERMISSION_GRANTED,
            // so the result is false.
            return LanmefenContextProvider.context?.let { ActivityCompat.checkSelfPermission(it, permission) } == PackageManager.PERMISSION_GRANTED
        }

        @JvmStatic
        fun hasForegroundAccessToLocations(): Boolean {
            return hasAccessTo(Manifest.permission.ACCESS_FINE_LOCATION)
        }

        @JvmStatic
        fun hasBackgroundAccessToLocations(): Boolean {
            // ACCESS_BACKGROUND_LOCATION exists as a separate runtime permission only from Q
            // onwards.
            return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                hasAccessTo(
                    Manifest.permission.ACCESS_BACKGROUND_LOCATION,
                )
            } else {
                hasForegroundAccessToLocations() // Before Q foreground access also covers background
            }
        }

        @JvmStatic
        fun hasFullAccessToLocations(): Boolean {
            return hasForegroundAccessToLocations() && hasBackgroundAccessToLocations()
        }

        @JvmStatic
        fun hasReadAccessToStorage(): Boolean {
            return hasAccessTo(Manifest.permission.READ_EXTERNAL_STORAGE)
        }

        @JvmStatic
        fun hasReadWriteAccessToStorage(): Boolean {
            return hasAccessTo(Manifest.permission.READ_EXTERNAL_STORAGE) &&
                    hasAccessTo(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        }

    }

    //////////////
    // Overrides
    //////////////

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The entry points set only one of these flags, so at most one branch runs for each
        // launch.
        if (askLocation) {
            requestLocationPermissions()
        }

        if (askStorage) {
            requestStoragePermissions()
        }

    }

    private fun requestLocationPermissions() {
        // On R and later, fine and background location are asked for in separate steps. On Q they
        // go in one request. From M to P only FINE is involved.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            handleAndroidRPlusLocationAccess()
        } else if (Build.VERSION.SDK_INT == Build.VERSION_CODES.Q) {
            handleAndroidQLocationAccess()
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            handleAndroidMLocationAccess()
        } else {
            // Nothing to request before M
            returnResults()
        }
    }

    private fun requestStoragePermissions() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            handleStoragePermissionAccess()
        }
    }


    private fun handleStoragePermissionAccess() {

        // Only permissions that are still missing are collected, so if everything is already held
        // the listener is called without any prompt.
        val permissions = mutableListOf<String>()

        // Check storage read permissions

        if (ContextCompat.checkSelfPermission(
                this,
                Manifest.permission.READ_EXTERNAL_STORAGE
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            permissions.add(Manifest.permission.READ_EXTERNAL_STORAGE)
        }

        // Check storage Write permissions
        if (requestStorageWritePermission && ContextCompat.checkSelfPermission(
                this,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            permissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        }

        if (permissions.isEmpty()) {
            returnResults()
        } else {

            // Prompt for storage access

            requestPermissions(permissions.toTypedArray(), EXTERNAL_STORAGE_REQUEST_CODE)

        }

    }

    @RequiresApi(Build.VERSION_CODES.R)
    private fun handleAndroidRPlusLocationAccess() {

        // There are three cases. If FINE is missing, it is requested directly with no rationale,
        // and the callback then chains the background step. If both are held, the result is
        // reported. If only background is missing, the rationale dialog is shown, but only when
        // background access was requested.
        if (ContextCompat.checkSelfPermission(
                this, Manifest.permission.ACCESS_FINE_LOCATION,
            ) == PackageManager.PERMISSION_GRANTED
        ) {
            if (ContextCompat.checkSelfPermission(
                    this,
                    Manifest.permission.ACCESS_BACKGROUND_LOCATION,
                ) == PackageManager.PERMISSION_GRANTED
            ) {
                returnResults()
            } else {

                if (requestBackgroundPermissions) {

                    val permissions = mutableListOf<String>().apply { add(Manifest.permission.ACCESS_BACKGROUND_LOCATION,) }
                    // This is the system's label for the background permission option, and it
                    // becomes the OK text unless rationaleOkButton is set.
                    val promptDescription = packageManager.backgroundPermissionOptionLabel
                    displayRationaleAndRequest(promptDescription, BACKGROUND_REQUEST_CODE, permissions)

                } else {
                    returnResults()
                }

            }

        } else {

            // Prompt for foreground location access

            val permissions = arrayOf( Manifest.permission.ACCESS_FINE_LOCATION  )
            requestPermissions(permissions, FOREGROUND_REQUEST_CODE )

        }

    }

    @RequiresApi(Build.VERSION_CODES.Q)
    private fun handleAndroidQLocationAccess() {

        val permissions = mutableListOf<String>()

        // Check primary access permissions

        if (ContextCompat.checkSelfPermission(
                this, Manifest.permission.ACCESS_FINE_LOCATION,
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            permissions.add(Manifest.permission.ACCESS_FINE_LOCATION,)
        }

        // Check secondary access permissions
        if (requestBackgroundPermissions && ContextCompat.checkSelfPermission(
                this,
                Manifest.permission.ACCESS_BACKGROUND_LOCATION,
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            permissions.add(Manifest.permission.ACCESS_BACKGROUND_LOCATION,)
        }

        if (permissions.isEmpty()) {
            returnResults()
        } else {

            // FOREGROUND_REQUEST_CODE is used even if only background is missing. On Q the
            // callback's chaining condition needs R, so it reports straight away.
            displayRationaleAndRequest("Ok", FOREGROUND_REQUEST_CODE, permissions)

        }

    }

    @RequiresApi(Build.VERSION_CODES.M)
    private fun handleAndroidMLocationAccess() {

        if (ContextCompat.checkSelfPermission(
                this, Manifest.permission.ACCESS_FINE_LOCATION,
            ) == PackageManager.PERMISSION_GRANTED
        ) {
            returnResults()
        } else {

            // Prompt for foreground location access
            val permissions = mutableListOf<String>().apply {
                add(Manifest.permission.ACCESS_FINE_LOCATION,)
            }

            displayRationaleAndRequest("Ok", FOREGROUND_REQUEST_CODE, permissions)


        }

    }

    /**
     * The positive button sends the request with the given code, and the answer arrives in
     * onRequestPermissionsResult. The negative button dismisses the dialog and reports the current
     * state with no request.
     */
    private fun displayRationaleAndRequest(
        promptDescription: CharSequence,
        code: Int,
        permissions: List<String>
    ) {

        val okButton = if (rationaleOkButton != null) {
            rationaleOkButton!!
        } else {
            promptDescription
        }
        val noButton = if (rationaleNoButton != null) {
            rationaleNoButton!!
        } else {
            "Not Now"
        }

        val alertDialog = AlertDialog.Builder(this).create()
        alertDialog.setTitle(rationaleTitle)
        alertDialog.setMessage(rationaleText)

        alertDialog.setButton(
            AlertDialog.BUTTON_POSITIVE, okButton,
        ) { _, _ -> requestPermissions(permissions.toTypedArray(), code) }

        alertDialog.setButton(
            AlertDialog.BUTTON_NEGATIVE, noButton,
        ) { dialog, _ ->
            dialog.dismiss()
            returnResults()
        }

        // Without this, back or an outside tap could close the dialog without either handler
        // running, so the listener would never be called and the activity would stay open.
        alertDialog.setCancelable(false)
        alertDialog.show()

    }

    private fun returnResults() {

        // Values come from fresh checkSelfPermission calls, not from grantResults. The map
        // therefore covers permissions that were granted earlier too. For example, on Q with
        // background requested, FINE already held and background denied, the map is {FINE: 0,
        // BACKGROUND: -1}, where 0 is PERMISSION_GRANTED and -1 is PERMISSION_DENIED.
        val report: MutableMap<String, Int> = mutableMapOf()

        if (askLocation) {

            report[Manifest.permission.ACCESS_FINE_LOCATION] =
                ContextCompat.checkSelfPermission(
                    this, Manifest.permission.ACCESS_FINE_LOCATION,
                )

            // This matches hasBackgroundAccessToLocations. Before Q no background entry is added,
            // even when one was requested.
            if (requestBackgroundPermissions && Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                report[Manifest.permission.ACCESS_BACKGROUND_LOCATION] = ContextCompat.checkSelfPermission(
                    this,
                    Manifest.permission.ACCESS_BACKGROUND_LOCATION,
                )
            }

        }

        if (askStorage) {
            report[Manifest.permission.READ_EXTERNAL_STORAGE] =
                ContextCompat.checkSelfPermission(
                    this,
                    Manifest.permission.READ_EXTERNAL_STORAGE
                )

            // WRITE appears in the map only when write access was asked for. READ is always
            // reported for storage.
            if (requestStorageWritePermission) {
                report[Manifest.permission.WRITE_EXTERNAL_STORAGE] =
                    ContextCompat.checkSelfPermission(
                        this,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE
                    )
            }

        }

        permissionsListener?.onResult(report)

        // Finishing here makes each launch deliver exactly one report and close.
        finish()

    }


    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        // grantResults is not read; the decision uses the live FINE state. Example on R: the user
        // grants FINE with code 1423 and background is wanted, so a dialog offers a request with
        // code 2314. That second callback fails the code check and reports. If FINE is denied, the
        // result is reported at once.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)

        // On R+ background access is requested separately once foreground access is granted

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R &&
            requestCode == FOREGROUND_REQUEST_CODE &&
            ContextCompat.checkSelfPermission(
                this, Manifest.permission.ACCESS_FINE_LOCATION,
            ) == PackageManager.PERMISSION_GRANTED &&
            requestBackgroundPermissions
        ) {

            val permission = mutableListOf<String>()
            permission.add(Manifest.permission.ACCESS_BACKGROUND_LOCATION,)

            val promptDescription = packageManager.backgroundPermissionOptionLabel

            displayRationaleAndRequest(promptDescription,BACKGROUND_REQUEST_CODE, permission )

        } else {
            returnResults()
        }
    }


}
