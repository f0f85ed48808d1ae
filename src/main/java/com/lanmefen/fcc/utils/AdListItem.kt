package com.lanmefen.fcc.utils

import com.lanmefen.fcc.model.IListItem

class AdListItem(private val id: Int): IListItem {
    override fun getItemId(): String {
       return "adId$id"
    }
}
