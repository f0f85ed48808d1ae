package com.lanmefen.utils.analytics.network

import com.lanmefen.utils.analytics.model.LogEvent

import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * The EMKit cards analytics endpoint (base: EndPoints.getDomainFor(VzModuleType.CARDS)).
 */
interface AnalyticsApiInterface {

    /** Posts one event as JSON; the answer is not read. */
    @POST("analytics/logEvent")
    fun getLogEvent(@Body logEvent: LogEvent): Call<Any>
}
