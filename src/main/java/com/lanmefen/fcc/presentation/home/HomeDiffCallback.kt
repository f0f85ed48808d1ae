/*
 * Compares two home lists for DiffUtil, treating a null list as empty.
 */
package com.lanmefen.fcc.presentation.home

import androidx.recyclerview.widget.DiffUtil

import com.lanmefen.fcc.model.IListItem

class HomeDiffCallback(private val oldList: List<IListItem>?, private val newList: List<IListItem>?) : DiffUtil.Callback() {

    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        // Both checks use equals, so an item whose contents change is reported as removed and
        // reinserted rather than changed.
        return oldList?.get(oldItemPosition)?.equals(newList?.get(newItemPosition)) ?: false
    }

    override fun getOldListSize(): Int {
        return oldList?.size ?: 0
    }

    override fun getNewListSize(): Int {
        return newList?.size ?: 0
    }

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        return oldList?.get(oldItemPosition)?.equals(newList?.get(newItemPosition)) ?: false
    }
}
