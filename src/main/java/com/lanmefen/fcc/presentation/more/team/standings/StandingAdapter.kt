/*
 * Feeds a RecyclerView with a standings table: row 0 shows the conference name, row 1 a column
 * header, and each later row one team from data. getItemViewType returns layout resource IDs as
 * view types, and onCreateViewHolder matches them to pick the binding and holder. onBindViewHolder
 * maps a list position back to a data index by subtracting the two leading rows. Setting data
 * redraws every row, while setting confName refreshes only row 0.
 */
package com.lanmefen.fcc.presentation.more.team.standings

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.lanmefen.fcc.R
import com.lanmefen.fcc.databinding.CellFccConferenceNameBinding
import com.lanmefen.fcc.databinding.CellFccStandingHeaderBinding
import com.lanmefen.fcc.databinding.CellFccStandingItemBinding
import com.lanmefen.fcc.model.standing.ConferenceTeam

class StandingAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Null is allowed; the list then shows only the two leading rows.
     */
    var data: List<ConferenceTeam>? = null
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    var confName: String = ""
        set(value) {
            field = value
            notifyItemChanged(0)
        }

    // Two leading rows: conference name and column header
    override fun getItemCount(): Int {
        // With 15 teams this gives 17 rows; with null data, 2.
        return (data?.size ?: 0) + 2
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            R.layout.cell_fcc_conference_name -> {
                val binding = CellFccConferenceNameBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                FCCConferenceNameViewHolder(binding)
            }
            R.layout.cell_fcc_standing_header -> {
                val binding = CellFccStandingHeaderBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                FCCHeaderViewHolder(binding)
            }
            else -> {
                val binding = CellFccStandingItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                FCCStandingTeamViewHolder(binding)
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The header holder needs no binding, so it matches neither branch.
        if (holder is FCCConferenceNameViewHolder) {
            holder.bind(confName)
        } else if(holder is FCCStandingTeamViewHolder) {
            // Position 2 reads data[0]; with null data the team is null and the row binds with no
            // team.
            holder.bind(data?.get(position - 2), position)
        }
    }

    override fun getItemViewType(position: Int): Int {
        return when (position) {
            0 -> R.layout.cell_fcc_conference_name
            1 -> R.layout.cell_fcc_standing_header
            else -> R.layout.cell_fcc_standing_item
        }
    }
}
