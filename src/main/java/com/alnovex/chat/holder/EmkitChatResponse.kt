/*
 * Gson targets for one chatbot answer; any key absent from the JSON stays null, which is what the
 * fragment tests before showing a block.
 */
package com.alnovex.chat.holder

/**
 * The chatbot's answer to one message: its text, and the rows it found, either events
 * ([results]) or points of interest in the venue ([payload]).
 */
class EmkitChatResponse {
    var msg: String? = null
    var results: List<EmkitChatResult>? = null
    var payload: List<EmkitChatPoi>? = null
}

/** One event row of an answer; tapping it opens [self_url]. */
class EmkitChatResult {
    var entity_type: String? = null
    var venue_name: String? = null
    var self_url: String? = null
}

/** One point of interest of an answer; tapping it opens [self_url]. */
class EmkitChatPoi {
    var entity_type: String? = null
    var map_level_name: String? = null
    var self_url: String? = null
}
