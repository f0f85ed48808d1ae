/*
 * Holds the top row of the standings list and writes the conference name into its binding,
 * applying it immediately.
 */
package com.lanmefen.fcc.presentation.more.team.standings

import androidx.recyclerview.widget.RecyclerView

import com.lanmefen.fcc.databinding.CellFccConferenceNameBinding

class FCCConferenceNameViewHolder( val binding: CellFccConferenceNameBinding) :
        RecyclerView.ViewHolder(binding.root) {
    fun bind(name: String) {
        binding.name = name
        binding.executePendingBindings()
    }
}
