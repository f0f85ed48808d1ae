/*
 * The contract for a feed item that holds a list: its contents as one Parcelable plus two layout
 * switches.
 */
package com.galrotro.android.buzzfeed.model

import android.os.Parcelable

/**
 * A feed item that is itself a list of items, of the feed's data types [D] and style types [S].
 */
interface BuzzfeedContentList<D, S> : BuzzfeedContent {
    /**
     * The whole list as a single Parcelable, so the item can be saved or passed as one value.
     */
    val data: Parcelable

    /** Whether the list loads its next page by itself when scrolled to its end. */
    fun shouldAutoPaginate(): Boolean

    fun isVerticalList(): Boolean
}
