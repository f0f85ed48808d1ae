/*
 * Gson targets for the chatbot config; each property name is the JSON key it is read from.
 */
package com.alnovex.chat.holder

import com.google.gson.JsonElement

/**
 * The chat part of the app's `assets/appConfig.json`: `{"chatbotConfig": {...}}`.
 */
class EmkitChatBotMain {
    var chatbotConfig: EmkitChatBotConfig? = null
}

/**
 * Keys of the chatbot account. `satisfi_company_id` is kept as the raw JSON value (a number), as
 * it is sent on unchanged.
 */
class EmkitChatBotConfig {
    /**
     * A missing key leaves the property null.
     */
    var satisfi_company_id: JsonElement? = null
    var satisfi_company_token: String? = null
    var satisfi_ext_bot_id: String? = null
    var my_conv_id: String? = null
    var request_token: String? = null
}
