/*
 * Singleton list entry for the rating prompt whose id is a fixed constant.
 */
package com.lanmefen.fcc.presentation.home.rating

import com.lanmefen.fcc.model.IListItem

object RatingTile: IListItem {
    override
    val itemId: String get() {
        return "APP_RATING_ENCOURAGEMENT"
    }
}
