/*
 * Holds one roster row bound to a player set by bind, and passes a tap on the row to the callback
 * with that player.
 */
package com.lanmefen.fcc.presentation.more.team.roster

import androidx.recyclerview.widget.RecyclerView

import com.lanmefen.fcc.databinding.CellRosterBinding

class CellRosterViewHolder(private val binding: CellRosterBinding, onClick: ((IPlayer) -> Unit)?)
    : RecyclerView.ViewHolder(binding.root) {

    init {
        binding.root.setOnClickListener {
            val player = binding.player
            // A row bound to null ignores taps, so the callback never gets a null player.
            if (player != null) {
                onClick?.invoke(player)
            }
        }
    }

    fun bind(player: IPlayer?) {
        binding.player = player
    }
}
