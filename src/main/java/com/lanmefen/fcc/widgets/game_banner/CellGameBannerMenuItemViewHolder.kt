/*
 * Shows one menu item through data binding and passes taps on its image to an optional callback.
 */
package com.lanmefen.fcc.widgets.game_banner

import androidx.recyclerview.widget.RecyclerView

import com.lanmefen.fcc.databinding.CellGameBannerMenuItemBinding
import com.lanmefen.fcc.model.MenuItem

class CellGameBannerMenuItemViewHolder(
        private val binding: CellGameBannerMenuItemBinding,
        private val onClick: ((item: MenuItem) -> Unit)?
): RecyclerView.ViewHolder(binding.root) {

    init {
        // Reads the item at tap time, so a recycled holder reports the item from its latest bind.
        binding.image.setOnClickListener { binding.menuItem?.let { onClick?.invoke(it) } }
    }

    fun bind(menuItem: MenuItem){
        binding.menuItem = menuItem
        binding.executePendingBindings()
    }
}
