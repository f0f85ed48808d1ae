/*
 * Fetches depth chart data from a URL built from the base URL and depth path string resources.
 * Default and geo parameters are added, and the response is parsed into DepthChartData.
 */
package com.belravel.nba.mobile.depth.redesigndepthchart.repository

import android.app.Application
import com.lanmefen.fcc.R
import com.belravel.common.android.network.CoroutineNetworkingManager
import com.belravel.nba.mobile.depth.data.DepthChartData

class RedesignDepthChartRepository(private val application: Application) {
    suspend fun fetchDepthChartData(): DepthChartData {
        val networkBuilder = CoroutineNetworkingManager.Builder(application.getString(R.string.base_url) + application.getString(R.string.LOADING_PATH_DEPTH))
                .setDefaultParamaters(true)
                .setGeoParamaters(true)
                .build()
        // Suspends until the fetch finishes. Nothing here catches an exception that
        // fetchDataFromUrl throws.
        val depthChartData: DepthChartData = networkBuilder.fetchDataFromUrl(DepthChartData::class.java)
        return depthChartData
    }
}
