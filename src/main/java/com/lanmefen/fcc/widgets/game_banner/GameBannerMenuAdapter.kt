/*
 * Feeds a list of MenuItem into a RecyclerView: each row gets its own binding and holder, all
 * sharing the one click callback, and every row is redrawn whenever the list is replaced.
 */
package com.lanmefen.fcc.widgets.game_banner

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.lanmefen.fcc.databinding.CellGameBannerMenuItemBinding
import com.lanmefen.fcc.model.MenuItem

class GameBannerMenuAdapter(
        private val onClick: ((item: MenuItem) -> Unit)?
): RecyclerView.Adapter<CellGameBannerMenuItemViewHolder>(){

    var data: List<MenuItem> = emptyList()
        set(value) {
            field = value
            // Any replacement, even with an equal list, redraws every row because there is no
            // diffing.
            notifyDataSetChanged()
        }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CellGameBannerMenuItemViewHolder {
        val binding = CellGameBannerMenuItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return CellGameBannerMenuItemViewHolder(binding, onClick)
    }

    override fun onBindViewHolder(holder: CellGameBannerMenuItemViewHolder, position: Int) {
        holder.bind(data[position])
    }

    override fun getItemCount(): Int {
        return data.size
    }
}
