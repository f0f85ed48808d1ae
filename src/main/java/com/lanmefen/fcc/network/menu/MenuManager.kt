/*
 * Fetches menu item lists by id from the venue SDK and keeps them in a process-wide cache. Each
 * public method passes one build-time menu id to getMenuItems. That method answers from the
 * companion-object cache when it can; otherwise it asks EmkitMaster, stores non-empty results and
 * resumes the caller with a SuccessResponse or an ErrorResponse.
 */
package com.lanmefen.fcc.network.menu

import android.content.Context
import com.alnovex.emkitmanager.EmkitMaster
import com.alnovex.emvenue.holder.MenuListNotifier
import com.alnovex.emvenue.model.EmVenueMenuResponse
import com.alnovex.mapsmanager.holder.Maps
import com.lanmefen.fcc.BuildConfig
import com.lanmefen.fcc.model.MenuItem
import com.lanmefen.fcc.network.ErrorResponse
import com.lanmefen.fcc.network.Response
import com.lanmefen.fcc.network.SuccessResponse
import com.lanmefen.fcc.utils.extensions.getMenuItems
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

class MenuManager(context: Context) : MenuCore {

    // region fields
    private val emkitMaster = EmkitMaster.getInstance(context)

    /**
     * Companion fields are shared by every MenuManager instance, so a list fetched through one
     * instance serves all the others.
     */
    companion object {
        // Keyed by the menu id string; an entry is written only after a fetch returns a non-empty
        // list.
        var cachedMenuItems: HashMap<String, List<MenuItem>> = HashMap()
        var cachedMaps: Maps? = null
    }
    // endregion

    // region public (overridden) methods
    override suspend fun getFCCincinnatiMenuItems(): Response<List<MenuItem>> =
        getMenuItems(BuildConfig.MENU_ID_MORE_FC_CINCINNATI.toString())

    override suspend fun getMatchDayMenuItems(): Response<List<MenuItem>> =
        getMenuItems(BuildConfig.MENU_ID_MORE_MATCH_DAY.toString())

    override suspend fun getWestEndMenuItems(): Response<List<MenuItem>> =
        getMenuItems(BuildConfig.MENU_ID_MORE_NIPPERT_STADIUM.toString())

    override suspend fun getProfileMenuItems(): Response<List<MenuItem>> =
        getMenuItems(BuildConfig.MENU_ID_MORE_PROFILE.toString())

    override suspend fun getCommunityMenuItems(): Response<List<MenuItem>> =
        getMenuItems(BuildConfig.MENU_ID_MORE_COMMUNITY.toString())

    override suspend fun getAcademyMenuItems(): Response<List<MenuItem>> =
        getMenuItems(BuildConfig.MENU_ID_MORE_ACADEMY.toString())

    override suspend fun getFollowUsMenuItems(): Response<List<MenuItem>> =
        getMenuItems(BuildConfig.MENU_ID_MORE_FOLLOW_FC_CINCINNATI.toString())

    override suspend fun getMajorLeagueMenuItems(): Response<List<MenuItem>> =
        getMenuItems(BuildConfig.MENU_ID_MORE_MAJOR_LEAGUE_SOCCER.toString())

    override suspend fun getHomeAd(): Response<List<MenuItem>> =
        getMenuItems(BuildConfig.MENU_ID_HOME_AD_BANNDER.toString())

    override suspend fun getStadiumMenuItems(): Response<List<MenuItem>> =
        getMenuItems(BuildConfig.MENU_ID_MORE_FC_STADIUM.toString())

    override suspend fun getTicketsMenuItems(): Response<List<MenuItem>> =
        getMenuItems(BuildConfig.MENU_ID_TICKETS_HOME.toString())

    override suspend fun getMatchDayDisableItems(): Response<List<MenuItem>> =
        getMenuItems(BuildConfig.MENU_ID_MATCHDAY_BANNER_BLOCK.toString())

    override suspend fun getGameBannerMenuItems(): Response<List<MenuItem>> =
        getMenuItems(BuildConfig.MENU_ID_HOME_GAME_DAY.toString())

    override suspend fun getQBButton(): Response<List<MenuItem>> =
        getMenuItems(BuildConfig.MENU_ID_QB.toString())
    // endregion

    // region private methods
    private suspend fun getMenuItems(menuId: String, cached: Boolean = true): Response<List<MenuItem>> =
        suspendCoroutine { continuation ->
            val menuList = cachedMenuItems[menuId]
            // A cache hit needs cached to be true and a non-empty stored list. For example, a
            // second getMatchDayMenuItems call returns the list stored by the first without
            // calling the SDK.
            if (cached && menuList != null && menuList.isNotEmpty()) {
                continuation.resume(SuccessResponse(menuList))
            } else {
                // suspendCoroutine is not cancellable, so the caller stays suspended until the SDK
                // invokes one of these notifier methods.
                emkitMaster.getMenuListById(menuId, object : MenuListNotifier {
                    override fun onMenuListSuccess(menuResponse: EmVenueMenuResponse?) {
                        // A null response, a null menuList or an empty menuList all count as
                        // success with an empty list. Nothing is cached in that case, so the next
                        // call asks the SDK again.
                        if (menuResponse != null && menuResponse.menuList != null && menuResponse.menuList.size > 0) {
                            menuResponse.getMenuItems().also {
                                // A fresh fetch replaces any earlier entry under the same id
                                // before the caller is resumed.
                                cachedMenuItems[menuId] = it
                                continuation.resume(SuccessResponse(it))
                            }

                        } else {
                            continuation.resume(SuccessResponse(listOf<MenuItem>()))
                        }
                    }

                    override fun onMenuListFailure() {
                        // Failure resolves to an ErrorResponse instead of throwing, and it leaves
                        // the cache untouched.
                        continuation.resume(ErrorResponse<List<MenuItem>>(""))
                    }
                })
            }
        }
    // endregion
}
