/*
 * Copies a possibly null list, inserting AdListItem entries between runs of items when separator
 * exceeds 1; a null list gives an empty result.
 */
package com.lanmefen.fcc.utils.helpers

import com.lanmefen.fcc.model.IListItem
import com.lanmefen.fcc.utils.AdListItem

fun addAdItemToList(list: List<IListItem>?, separator:Int): List<IListItem> {
    val mutableList = mutableListOf<IListItem>()
    list?.let { mutableList.addAll(it) }
    if(separator > 1) {
        // Inserts an ad item after every `separator` original items
        val size = mutableList.size
        var counted = 0
        var pos = 0
        var index = 0
        while (counted < size) {
            if(pos == separator) {
                // With separator 2 and five items the result is a b Ad c d Ad e, each ad given its
                // own index; no ad follows the last run.
                mutableList.add(index, AdListItem(index))
            } else counted += 1
            index += 1
            pos += 1
            pos %= (separator+1)
        }
    }
    return mutableList
}
