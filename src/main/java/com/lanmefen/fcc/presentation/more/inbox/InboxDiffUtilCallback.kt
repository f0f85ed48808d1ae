/*
 * Tells DiffUtil how two inbox lists differ, treating a null list as empty.
 */
package com.lanmefen.fcc.presentation.more.inbox

import androidx.recyclerview.widget.DiffUtil

import com.alnovex.initv2.model.EmkitMessageObject

class InboxDiffUtilCallback(var oldList: ArrayList<EmkitMessageObject>?, var newList: ArrayList<EmkitMessageObject>?): DiffUtil.Callback() {
    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        // Rows match by id, so a message keeps its row when its other fields change.
        return newList?.get(newItemPosition)?.id == oldList?.get(oldItemPosition)?.id
    }

    override fun getOldListSize(): Int {
        return oldList?.size ?: 0
    }

    override fun getNewListSize(): Int {
        return newList?.size ?: 0
    }

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        // Only instantPushId and read status count as content, so changes to other fields don't
        // make the row rebind.
        if (newList?.get(newItemPosition)?.instantPushId == oldList?.get(oldItemPosition)?.instantPushId &&
            newList?.get(newItemPosition)?.isReadStatus == oldList?.get(oldItemPosition)?.isReadStatus
        ) {
            return true
        }
        return false
    }
}
