/*
 * Displays one player statistics row and reports a tracking event with the player's stat name when
 * the row is tapped.
 */
package com.lanmefen.fcc.presentation.more.team.statistics.view_holders

import androidx.recyclerview.widget.RecyclerView

import com.lanmefen.fcc.databinding.CellFccStatisticPlayerBinding
import com.lanmefen.fcc.presentation.more.team.statistics.models.StatPlayerModel
import com.lanmefen.fcc.utils.analytics.Tracker
import com.lanmefen.fcc.utils.analytics.TrackerEvents

class FCCStatisticPlayerViewHolder(val binding: CellFccStatisticPlayerBinding) :
    RecyclerView.ViewHolder(binding.root) {

    /**
     * The click listener is attached once per holder and reads binding.player when the tap
     * happens, so it always tracks the most recently bound player, and nothing is tracked before
     * any bind.
     */
    init {
        binding.root.setOnClickListener {
            binding.player?.let { player ->
                Tracker.track(TrackerEvents.FCCTeamStatistic(player.statName))
            }

        }
    }

    fun bind(player: StatPlayerModel) {
        binding.player = player
        binding.executePendingBindings()
    }
}
