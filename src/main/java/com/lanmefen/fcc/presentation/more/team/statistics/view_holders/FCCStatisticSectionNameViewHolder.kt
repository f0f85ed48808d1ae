/*
 * Shows a section title cell in the statistics list by copying the section's name into the bound
 * layout.
 */
package com.lanmefen.fcc.presentation.more.team.statistics.view_holders

import androidx.recyclerview.widget.RecyclerView

import com.lanmefen.fcc.databinding.CellFccConferenceNameBinding
import com.lanmefen.fcc.presentation.more.team.statistics.models.StatSectionName

class FCCStatisticSectionNameViewHolder(val binding: CellFccConferenceNameBinding) : RecyclerView.ViewHolder(binding.root) {
    /**
     * Only the name string is bound, not the model, and pending bindings are executed at once so a
     * recycled cell never shows the previous title.
     */
    fun bind(name: StatSectionName) {
        binding.name = name.statName
        binding.executePendingBindings()
    }
}
