/*
 * Models one live-stats reply, with Gson mapping each JSON key of the same name onto a property.
 */
package com.lanmefen.fcc.model.live_stats

import com.google.gson.annotations.SerializedName

/**
 * Only liveStats is declared non-null, and success and liveStatsMessageTopic are mutable.
 */
data class LiveStatsResponse(@SerializedName("success") var success: Boolean?,
                             @SerializedName("liveStatsMessageTopic") var liveStatsMessageTopic: String?,
                             @SerializedName("homeTeam") val homeTeam: Team?,
                             @SerializedName("awayTeam") val awayTeam: Team?,
                             @SerializedName("liveStats") val liveStats: LiveStats)
