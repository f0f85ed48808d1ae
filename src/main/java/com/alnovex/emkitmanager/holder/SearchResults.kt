/*
 * results is null, not an empty list, when the answer has no results key.
 */
package com.alnovex.emkitmanager.holder

/**
 * One page of search hits.
 */
class SearchResults {
    var results: List<SearchResultItem>? = null
}
