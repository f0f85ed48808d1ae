/*
 * Declares the menu lookups the app can request. Each method suspends and returns a Response
 * wrapping a list of MenuItem. MenuManager implements every method by mapping it to one fixed menu
 * id.
 */
package com.lanmefen.fcc.network.menu

import com.lanmefen.fcc.model.MenuItem
import com.lanmefen.fcc.network.Response

interface MenuCore {
    suspend fun getFCCincinnatiMenuItems(): Response<List<MenuItem>>
    suspend fun getMatchDayMenuItems(): Response<List<MenuItem>>
    suspend fun getWestEndMenuItems(): Response<List<MenuItem>>
    suspend fun getProfileMenuItems(): Response<List<MenuItem>>
    suspend fun getCommunityMenuItems(): Response<List<MenuItem>>
    suspend fun getAcademyMenuItems(): Response<List<MenuItem>>
    suspend fun getFollowUsMenuItems(): Response<List<MenuItem>>
    suspend fun getMajorLeagueMenuItems(): Response<List<MenuItem>>
    /**
     * Banners and the QB button are also delivered as menu item lists rather than as types of
     * their own.
     */
    suspend fun getHomeAd(): Response<List<MenuItem>>
    suspend fun getStadiumMenuItems(): Response<List<MenuItem>>
    suspend fun getTicketsMenuItems(): Response<List<MenuItem>>
    suspend fun getMatchDayDisableItems(): Response<List<MenuItem>>
    suspend fun getGameBannerMenuItems(): Response<List<MenuItem>>
    suspend fun getQBButton(): Response<List<MenuItem>>
}
