/*
 * Shows a list of players in a RecyclerView and rebinds every row whenever the list is replaced.
 * Each created holder gets a tap handler that records the player's name with the tracker, then
 * passes a player deep link to the outer callback.
 */
package com.lanmefen.fcc.presentation.more.team.roster

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.lanmefen.fcc.databinding.CellRosterBinding
import com.lanmefen.fcc.utils.analytics.Tracker
import com.lanmefen.fcc.utils.analytics.TrackerEvents

class RosterAdapter(private val onClick: ((String, Boolean, Boolean) -> Unit)?) : RecyclerView.Adapter<CellRosterViewHolder>() {

    var data: List<IPlayer>? = null
        set(value) {
            field = value
            // Refreshes every row because no diff is computed; setting null leaves zero rows
            // through getItemCount.
            notifyDataSetChanged()
        }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CellRosterViewHolder {
        val binding = CellRosterBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return CellRosterViewHolder(binding) { player ->
            Tracker.track(TrackerEvents.FCCTeamPlayer(player.fullName))
            onClick?.invoke("fccapp://player/${player.id}", false, true)
        }
    }

    override fun getItemCount(): Int {
        return data?.size ?: 0
    }

    override fun onBindViewHolder(holder: CellRosterViewHolder, position: Int) {
        holder.bind(data?.get(position))
    }
}
