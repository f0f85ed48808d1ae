/*
 * Turns EmkitMaster's callback API into suspend functions. The EmkitMaster instance is taken once
 * from the given Context, and each success or failure callback resumes a continuation. Failures
 * are never thrown: they resume with an empty list or false, so an error looks the same as an
 * empty result. Only the search uses a cancellable continuation.
 */
package com.lanmefen.fcc.network.venue

import android.content.Context
import com.alnovex.emkitmanager.EmkitMaster
import com.alnovex.emkitmanager.emkit.holder.EmkitSearchNotifier
import com.alnovex.emkitmanager.holder.SearchResultItem
import com.alnovex.emkitmanager.holder.SearchResults
import com.alnovex.initv2.holder.NotificationCatNotifier
import com.alnovex.initv2.holder.NotificationCategoriesNotifier
import com.alnovex.initv2.model.NotificationCategory
import com.alnovex.initv2.model.NotificationCategoryObject
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.suspendCancellableCoroutine
import org.json.JSONObject
import timber.log.Timber

class VenueManager(context: Context) : VenueCore {
    private val emkit: EmkitMaster = EmkitMaster.getInstance(context)

    /**
     * This continuation is not cancellable: the caller stays suspended until the SDK calls one of
     * the two callbacks.
     */
    override suspend fun getNotificationsCategories(): List<NotificationCategoryObject> = suspendCoroutine { cont ->
        emkit.getNotificationCategories(object : NotificationCategoriesNotifier {
            override fun onSuccess(categories: MutableList<NotificationCategoryObject>) {
                cont.resume(categories)
            }

            override fun onFailure(body: String) {
               cont.resume(listOf())
            }
        })
    }

    override suspend fun updateNotificationsCategories(categories: List<NotificationCategory>): Boolean = suspendCoroutine { cont ->
        emkit.setNotificationCategories(categories.toMutableList(), object : NotificationCatNotifier {
            override fun onSuccess(response: JSONObject) {
                cont.resume(true)
            }

            override fun onFailure(message: String) {
                cont.resume(false)
            }
        })
    }

    override suspend fun getSearchResults(query: String): List<SearchResultItem> = suspendCancellableCoroutine { cont ->
        emkit.getSearchResults(query, 1, 50, object : EmkitSearchNotifier {
            override fun onSearchResultError() {
                if (cont.isActive) {
                    cont.resume(listOf())
                }
            }

            override fun onSearchResultSuccess(results: SearchResults?) {
                if (cont.isActive) {
                    // Logs the raw results at debug level before unwrapping them; a null results
                    // object or a null list resolves to an empty list.
                    Timber.d(results.toString())
                    cont.resume(results?.results ?: listOf())
                }
            }
        })
    }
}
