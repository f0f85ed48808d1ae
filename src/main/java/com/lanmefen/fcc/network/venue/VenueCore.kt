/*
 * Suspend contract for venue search and for reading or saving notification categories; the update
 * reports success as a Boolean.
 */
package com.lanmefen.fcc.network.venue

import com.alnovex.emkitmanager.holder.SearchResultItem
import com.alnovex.initv2.model.NotificationCategory
import com.alnovex.initv2.model.NotificationCategoryObject

interface VenueCore {
    suspend fun getSearchResults(query: String): List<SearchResultItem>
    suspend fun getNotificationsCategories(): List<NotificationCategoryObject>
    suspend fun updateNotificationsCategories(categories: List<NotificationCategory>): Boolean
}
