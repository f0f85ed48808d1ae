package com.alnovex.chat

import android.content.Context
import com.google.gson.Gson
import com.alnovex.chat.fragment.EmkitChatFragment
import com.alnovex.chat.holder.EmkitChatBotMain
import com.alnovex.chat.notifier.EmkitChatNotifier
import java.io.IOException

/**
 * Class that acts as masters and keeps the global configuration of EMKIT Chat and provides
 * [EmkitChatFragment]
 */
class EmkitChatMaster private constructor(context: Context) {
    /**
     * Platform User Identifier, set through [getChatView].
     */
    var emp2UserId: String? = null
        private set
    private val configResponse: String?
    val configFile: EmkitChatBotMain?
        get() = if (configResponse != null)
            /**
             * Parsed anew from the cached JSON string on every read, so each access returns a
             * separate object. It is null when the asset could not be read.
             */
            Gson().fromJson(configResponse, EmkitChatBotMain::class.java)
        else
            null

    fun getChatView(emp2userId: String?, notifier: EmkitChatNotifier) {
        // A null id keeps the id set earlier rather than clearing it.
        if (emp2userId != null) this.emp2UserId = emp2userId
        try {
            notifier.onSuccess(EmkitChatFragment())
        } catch (e: Exception) {
            notifier.onFailure()
        }

    }

    companion object {
        private var venueChatMaster: EmkitChatMaster? = null

        /**
         * Creates a new instance of EMKIT Chat. Should be called only once, calling multiple times will have no effect.
         *
         * @param context [Context] of the host app.
         * @return  same instance of EMKIT Chat.
         */
        @JvmStatic
        fun getInstance(context: Context) : EmkitChatMaster {
            // Only the context from the first call is used, so the config asset is read just once
            // per process.
            if (venueChatMaster == null) {
                venueChatMaster = EmkitChatMaster(context)
            }

            return venueChatMaster!!
        }

        private fun loadJSONFromAsset(context: Context): String? {
            var json: String? = null
            try {
                val `is` = context.assets.open("appConfig.json")

                // The buffer is sized from available() and filled by one read call.
                val size = `is`.available()

                val buffer = ByteArray(size)

                `is`.read(buffer)

                `is`.close()

                json = String(buffer, charset("UTF-8"))
            } catch (ex: IOException) {
                ex.printStackTrace()
                // Any read failure leaves configResponse null, which makes configFile null as
                // well.
                return null
            }

            return json
        }
    }

    init {
        configResponse =
            loadJSONFromAsset(context)
    }
}
