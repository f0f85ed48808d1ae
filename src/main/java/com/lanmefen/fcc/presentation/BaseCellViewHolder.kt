/*
 * Holds one data-bound menu row: bind stores the item in the binding and tags the row with its
 * title, and a click forwards whichever item is bound at that moment to onClick.
 */
package com.lanmefen.fcc.presentation

import androidx.recyclerview.widget.RecyclerView
import com.lanmefen.fcc.databinding.CellBaseMenuItemBinding
import com.lanmefen.fcc.model.MenuItem

class BaseCellViewHolder(
    val binding: CellBaseMenuItemBinding,
    private val onClick: ((MenuItem) -> Unit)?
) : RecyclerView.ViewHolder(binding.root) {

    init {
        itemView.setOnClickListener {
            // Clicks on a row bound to null are ignored.
            binding.item?.let { onClick?.invoke(it) }
        }
    }

    fun bind(item: MenuItem?) {

        itemView.tag = item?.title

        binding.item = item
        binding.executePendingBindings()
    }
}
