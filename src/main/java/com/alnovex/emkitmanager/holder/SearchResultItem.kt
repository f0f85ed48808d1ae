/*
 * A plain holder filled by Gson from one hit; any field the service omits stays null.
 */
package com.alnovex.emkitmanager.holder

/**
 * One hit of the EMKit global search, as the service sends it.
 */
class SearchResultItem {
    var entityType: String? = null
    var entityId: String? = null
    var title: String? = null
    var deepLink: String? = null
    var imageUrl: String? = null
    var thumbnail: String? = null
}
