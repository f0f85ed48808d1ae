/*
 * Sets up the app process once at start: it registers itself on the default EventBus, starts
 * Firebase, builds the shared GalroTro client with its OAuth redirect, and starts the Emkit, core,
 * analytics, maps and ads components. It then restores any password-reset block that outlasted the
 * previous process. The companion holds that block as a flag plus a one-shot timer. The timer
 * clears both the flag and the stored end time when it runs out. An UnAuthorizedError posted on
 * the bus sends the user to FCCMainActivity with a logout request.
 */
package com.lanmefen.fcc

import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.net.Uri
import android.os.CountDownTimer

import androidx.multidex.MultiDexApplication

import com.facebook.CallbackManager
import com.google.android.gms.ads.MobileAds
import com.google.firebase.FirebaseApp
import com.galrotro.android.sdk.GalroTro
import com.galrotro.android.sdk.api.GalroTroBuilder
import com.alnovex.emkitmanager.EmkitMaster
import com.alnovex.emkitmanager.utils.EmkitForegroundMaster
import com.alnovex.emvenue.model.TMMemberDetails
import com.alnovex.initv2.model.UnAuthorizedError
import com.alnovex.mapsmanager.utils.VzMapsConfig
import com.lanmefen.fcc.network.CoreConfig
import com.lanmefen.fcc.presentation.FCCMainActivity
import com.lanmefen.utils.analytics.VzAnalyticsManager

import java.util.Calendar
import java.util.TimeZone

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

import timber.log.Timber

class FCCincinnatiApplication : MultiDexApplication() {
    companion object {
        var isPWResetBlocked = false
        /**
         * Assigned only by blockPWResetButton, so reading it before any block has started throws
         * UninitializedPropertyAccessException.
         */
        lateinit var passwordResetTimer: CountDownTimer
        /**
         * Set in onCreate, so any use before the Application is created throws.
         */
        lateinit var galroTro: GalroTro
        val facebookCallbackManager: CallbackManager by lazy { CallbackManager.Factory.create() }

        // Blocks the password reset button until the timer runs out, then clears the stored end time
        fun blockPWResetButton(context: Context, endTime: Long) {
            isPWResetBlocked = true
            // Here endTime is a duration in milliseconds, not a clock time. With the interval
            // equal to the duration, only onFinish does any work, and it runs once after endTime
            // ms.
            passwordResetTimer = object : CountDownTimer(endTime, endTime) {
                override fun onTick(millisUntilFinished: Long) {}
                override fun onFinish() {
                    val prefs: SharedPreferences = context.getSharedPreferences("emkit_info", Context.MODE_PRIVATE)
                    val editor: SharedPreferences.Editor = prefs.edit()
                    editor.putLong("pw_reset_block_endtime", 0L)
                    editor.apply()
                    isPWResetBlocked = false
                    passwordResetTimer.cancel()
                }
            }
            passwordResetTimer.start()
        }
    }

    override fun onCreate() {
        super.onCreate()
        // Registering the Application object lets both @Subscribe handlers below receive events
        // posted anywhere in the process for its whole lifetime.
        EventBus.getDefault().register(this)
        FirebaseApp.initializeApp(applicationContext)

        galroTro = GalroTroBuilder(this)
                .setClientId("YOUR_GALROTRO_CLIENT_ID")
                .setInstanceName("fccincinnati")
                .setRedirectUri(Uri.parse("sg-fccincinnati://oauth"))
                .build()

        EmkitForegroundMaster.init(this)

        EmkitMaster.getInstance(this).startSchedulingJobs()
        CoreConfig.initialize(applicationContext)
        Timber.plant(Timber.DebugTree())
        VzAnalyticsManager.enableFireBase(this)
        VzMapsConfig.setLegacyMaps(false)

        MobileAds.initialize(this)

        val sharedPrefs = getSharedPreferences("emkit_info", Context.MODE_PRIVATE)
        val pwResetBlockEndTime = sharedPrefs.getLong("pw_reset_block_endtime", 0L)
        // 0 means no block was stored, so only positive values are checked.
        if(pwResetBlockEndTime > 0) {
            val calendar = Calendar.getInstance(TimeZone.getTimeZone("UTC"))
            // timeInMillis is epoch time and does not depend on the zone. For example, a stored
            // end of 1,000,060,000 against a current 1,000,000,000 gives 60,000, so the button
            // stays blocked for one more minute.
            val timeLeft = pwResetBlockEndTime - calendar.timeInMillis
            if(timeLeft > 0) {
                blockPWResetButton(applicationContext, timeLeft)
            } else {
                // An end time that has already passed is reset to 0, so later launches skip this
                // check.
                val editor = sharedPrefs.edit()
                editor.putLong("pw_reset_block_endtime", 0L)
                editor.apply()
            }
        }
    }

    @Subscribe
    fun onEvent(unAuthorizedError: UnAuthorizedError) {
        val redirectToInitIntent = Intent(this, FCCMainActivity::class.java)
        redirectToInitIntent.putExtra("request_name", "logout_and_redirect")
        // NEW_TASK is needed because an Application context is not an Activity. SINGLE_TOP reuses
        // FCCMainActivity if it is already on top, and the request is then delivered through
        // onNewIntent.
        redirectToInitIntent.flags = Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_NEW_TASK
        startActivity(redirectToInitIntent)
    }

    @Subscribe
    fun onEvent(tmMemberDetails: TMMemberDetails) {
    }
}
