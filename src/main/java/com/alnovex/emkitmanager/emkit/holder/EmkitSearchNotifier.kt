/*
 * A search request ends in one of two callbacks: a bare error, or a page of results that may be
 * null.
 */
package com.alnovex.emkitmanager.emkit.holder

import com.alnovex.emkitmanager.holder.SearchResults

interface EmkitSearchNotifier {
    fun onSearchResultError()
    fun onSearchResultSuccess(results: SearchResults?)
}
