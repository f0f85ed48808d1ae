/*
 * Binds one team row of the standings list, working out the shown rank from the adapter position.
 */
package com.lanmefen.fcc.presentation.more.team.standings

import androidx.recyclerview.widget.RecyclerView

import com.lanmefen.fcc.databinding.CellFccStandingItemBinding
import com.lanmefen.fcc.model.standing.ConferenceTeam

class FCCStandingTeamViewHolder( val binding: CellFccStandingItemBinding) :
        RecyclerView.ViewHolder(binding.root) {
    fun bind(team: ConferenceTeam?, position : Int) {
        // Rank is shown up to 7; the 7th row draws a separator line
        val i = position - 1
        // From position 9 on, i is 8 or more and the rank text is blank.
        binding.pos = if (i > 7) "" else i.toString()
        binding.team = team
        binding.showLine = i == 7
        binding.executePendingBindings()
    }
}
