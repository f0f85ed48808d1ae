/*
 * Holds a menu item row that shows its item through data binding and reports taps along with the
 * bound item.
 */
package com.lanmefen.fcc.presentation.home

import androidx.recyclerview.widget.RecyclerView

import com.lanmefen.fcc.databinding.CellHomeAdBinding
import com.lanmefen.fcc.model.MenuItem

class CellHomeAdViewHolder(val binding: CellHomeAdBinding, var onClick: ((item: MenuItem) -> Unit)?) :
    RecyclerView.ViewHolder(binding.root) {
    init {
        binding.root.setOnClickListener {
            // The item is read when the tap happens, so a recycled holder reports its latest item,
            // and a tap before any bind does nothing.
            binding.item?.let { onClick?.invoke(it) }
        }
    }

    fun bind(item: MenuItem) {
        binding.item = item
        binding.executePendingBindings()
    }
}
