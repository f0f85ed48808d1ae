/*
 * Displays one stat leader row by handing the model to the data-bound cell layout.
 */
package com.lanmefen.fcc.presentation.more.team.statistics.view_holders

import androidx.recyclerview.widget.RecyclerView

import com.lanmefen.fcc.databinding.CellFccStatisticLeaderBinding
import com.lanmefen.fcc.presentation.more.team.statistics.models.StatLeaderModel

class FCCStatisticLeaderViewHolder(val binding: CellFccStatisticLeaderBinding) :
    RecyclerView.ViewHolder(binding.root) {
    /**
     * A null leader is accepted and passed straight to the binding, which then renders whatever
     * the layout shows for a missing player.
     */
    fun bind(leader: StatLeaderModel?) {
        binding.player = leader
        binding.executePendingBindings()
    }
}
