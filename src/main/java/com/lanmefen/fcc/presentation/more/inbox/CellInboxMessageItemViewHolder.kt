/*
 * Shows one inbox message through data binding and reports taps on the row with that message.
 */
package com.lanmefen.fcc.presentation.more.inbox

import androidx.recyclerview.widget.RecyclerView

import com.alnovex.initv2.model.EmkitMessageObject
import com.lanmefen.fcc.databinding.CellInboxMessageBinding

class CellInboxMessageItemViewHolder(
    private val binding: CellInboxMessageBinding,
    var onClick: ((EmkitMessageObject) -> Unit)?
) : RecyclerView.ViewHolder(binding.root) {

    init {
        itemView.setOnClickListener {
            // The item is read at tap time, so a recycled row reports its current message, and a
            // null item sends nothing.
            binding.item?.let { this.onClick?.invoke(it) }
        }
    }

    fun bind(messageObject: EmkitMessageObject?) {
        itemView.tag = messageObject
        binding.item = messageObject
        binding.executePendingBindings()
    }
}
