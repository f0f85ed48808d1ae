/*
 * Feeds the inbox list: assigning data diffs the old list against the new one and posts only the
 * changes. A marker item picks the placeholder cell, and all other items get message cells whose
 * taps go to onClick.
 */
package com.lanmefen.fcc.presentation.more.inbox

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView

import com.alnovex.initv2.model.EmkitMessageObject
import com.lanmefen.fcc.R
import com.lanmefen.fcc.databinding.CellInboxMessageBinding

class InboxAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    var data: ArrayList<EmkitMessageObject>? = null
        set(value) {
            val result: DiffUtil.DiffResult?
            val callback = InboxDiffUtilCallback(field, value)
            // The diff is taken before field is refilled below, because the callback holds that
            // same list as its old list.
            result = DiffUtil.calculateDiff(callback)

            if (field == null) {
                // One list instance is kept and refilled on each assignment, and a null value
                // leaves it empty.
                field = ArrayList()
            }
            field?.clear()
            field?.addAll(value ?: ArrayList())
            result.dispatchUpdatesTo(this@InboxAdapter)
        }
    var onClick: ((EmkitMessageObject) -> Unit)? = null

    override fun getItemViewType(position: Int): Int {
        data?.get(position)?.let {
            // This type and id pair marks the placeholder row, and layout ids serve as view types.
            if (it.type == "empty_cell_type" && it.id == -987){
                return R.layout.cell_inbox_empty
            }
        }
        return R.layout.cell_inbox_message
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        if (viewType == R.layout.cell_inbox_empty) {
            val inflatedView =
                LayoutInflater.from(parent.context).inflate(R.layout.cell_inbox_empty, parent, false)
            return CellInboxEmptyViewHolder(inflatedView)
        }
        else {
            val binding = CellInboxMessageBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            // onClick is read at tap time, so a listener set after the holder is created still
            // applies.
            return CellInboxMessageItemViewHolder(binding) { messageObject ->
                onClick?.invoke(messageObject)
            }
        }
    }

    override fun getItemCount(): Int {
        return data?.size ?: 0
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Placeholder rows have nothing to bind.
        if (holder is CellInboxMessageItemViewHolder) {
            holder.bind(data?.get(position))
        }
    }
}
