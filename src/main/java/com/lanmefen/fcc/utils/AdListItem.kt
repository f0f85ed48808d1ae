/*
 * Builds a list-item id by prefixing the numeric id with "adId", e.g. 7 gives "adId7".
 */
package com.lanmefen.fcc.utils

import com.lanmefen.fcc.model.IListItem

class AdListItem(private val id: Int): IListItem {
    override val itemId: String get() {
       return "adId$id"
    }
}
