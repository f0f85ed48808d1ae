/*
 * This sends one chat message to the chat API. It builds a JSON request body from the user's text,
 * the keys in EmkitChatMaster's parsed config and the stored user id, and posts it with the
 * Retrofit service. The reply arrives later through EmkitChatResponseCallback, which forwards it
 * to the notifier. A single shared instance is kept, bound to the EmkitChatMaster singleton.
 */
package com.alnovex.chat.utils

import android.content.Context
import com.alnovex.chat.EmkitChatMaster
import com.alnovex.chat.notifier.EmkitChatResponseNotifier
import com.alnovex.chat.retrofit.EmkitChatApiUtils
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject

/**
 * Utility class which is used to create the request and perform chat API request for the chats
 * entered
 */
class EmkitChatAPIService private constructor() {
    /**
     * Only the Context constructor sets this field, and it is the only constructor that
     * getInstance calls.
     */
    private lateinit var chatMaster: EmkitChatMaster

    private constructor(context: Context) : this() {
        this.chatMaster = EmkitChatMaster.getInstance(context)
    }

    fun getChatResponse(
        requestString: String,
        chatResponseNotifier: EmkitChatResponseNotifier
    ) {
        val mAPIService = EmkitChatApiUtils.getApiService()
        // The config getter parses the JSON again on every read, so it is read once here and
        // reused.
        val configFile = chatMaster.configFile
        // Only msg goes through JSONObject.quote, so quotes and newlines in the user's text stay
        // valid, for example He said "hi" becomes "He said \"hi\"". The other values are inserted
        // raw, and the company id is written without quotes. A null config or chatbotConfig throws
        // at the !! before any request is made. A null user id is written as the text null.
        val body = """{"payload":
                          {"type":"REQUEST_VERBOSE",
                          "msg":${JSONObject.quote(requestString)},
                          "keys":{
                            "satisfi_company_id":${configFile?.chatbotConfig!!.satisfi_company_id},
                            "satisfi_company_token":"${configFile!!.chatbotConfig!!.satisfi_company_token}",
                            "satisfi_ext_bot_id":"${configFile.chatbotConfig!!.satisfi_ext_bot_id}",
                            "my_user_id":"${chatMaster.emp2UserId}",
                            "my_conv_id":"${configFile.chatbotConfig!!.my_conv_id}"
                            }
                          }
                        }""".toRequestBody(
            "application/json; charset=utf-8".toMediaTypeOrNull()
        )

        // If request_token is missing, an empty string is sent instead.
        val requestToken =
            configFile.chatbotConfig?.request_token ?: ""
        // The call is queued and runs off the caller's thread, so this method returns before any
        // reply arrives.
        mAPIService.getChatResponse(requestToken, body)
            .enqueue(EmkitChatResponseCallback(chatResponseNotifier))

    }

    companion object {
        private var ourInstance: EmkitChatAPIService? = null
        /**
         * The instance is created lazily on the first call. Later calls ignore their context and
         * return the same instance.
         */
        fun getInstance(context: Context): EmkitChatAPIService? {
            if (ourInstance == null)

                ourInstance = EmkitChatAPIService(context)
            return ourInstance
        }
    }
}
