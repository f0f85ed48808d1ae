/*
 * Feeds a RecyclerView with a mixed list of statistic rows, choosing a cell layout for each item
 * by its runtime type. getItemViewType returns the layout resource id itself as the view type,
 * onCreateViewHolder inflates the matching binding from that id, and onBindViewHolder checks both
 * the item type and the holder type before binding. Assigning data redraws the whole list.
 */
package com.lanmefen.fcc.presentation.more.team.statistics

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.lanmefen.fcc.R
import com.lanmefen.fcc.databinding.CellFccConferenceNameBinding
import com.lanmefen.fcc.databinding.CellFccStatisticHeaderBinding
import com.lanmefen.fcc.databinding.CellFccStatisticLeaderBinding
import com.lanmefen.fcc.databinding.CellFccStatisticPlayerBinding
import com.lanmefen.fcc.presentation.more.team.statistics.models.StatHeaderModel
import com.lanmefen.fcc.presentation.more.team.statistics.models.StatLeaderModel
import com.lanmefen.fcc.presentation.more.team.statistics.models.StatModel
import com.lanmefen.fcc.presentation.more.team.statistics.models.StatPlayerModel
import com.lanmefen.fcc.presentation.more.team.statistics.models.StatSectionName
import com.lanmefen.fcc.presentation.more.team.statistics.view_holders.FCCStatisticHeaderViewHolder
import com.lanmefen.fcc.presentation.more.team.statistics.view_holders.FCCStatisticLeaderViewHolder
import com.lanmefen.fcc.presentation.more.team.statistics.view_holders.FCCStatisticPlayerViewHolder
import com.lanmefen.fcc.presentation.more.team.statistics.view_holders.FCCStatisticSectionNameViewHolder

/**
 * RecyclerView.Adapter for the Player Stats Screen.
 */
class FCCStatisticAdapter :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Null means nothing is loaded; the item count is then zero, so the position lookups below are
     * never reached. Every assignment redraws all rows rather than computing a diff.
     */
    var data: List<StatModel>? = null
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    override fun getItemCount(): Int = data?.size ?: 0

    /**
     * The layout id doubles as the view type, so no separate constants are needed. For example, a
     * StatLeaderModel at position 4 yields R.layout.cell_fcc_statistic_leader, which
     * StatisticsFragment also reads to give that row one grid span. Any other type,
     * StatPlayerModel included, falls through to the player layout.
     */
    override fun getItemViewType(position: Int): Int {
        val item = data?.get(position)

        return when (item) {
            is StatSectionName -> R.layout.cell_fcc_conference_name
            is StatHeaderModel -> R.layout.cell_fcc_statistic_header
            is StatLeaderModel -> R.layout.cell_fcc_statistic_leader
            else -> R.layout.cell_fcc_statistic_player
        }
    }

    /**
     * Inflate section name, header, leader or player cell depending on type.
     */
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder = when (viewType) {
        // These branches mirror getItemViewType, so a new item type needs a case in both places or
        // it gets a player cell. Each binding inflates with attachToRoot false because
        // RecyclerView attaches the view itself.
        R.layout.cell_fcc_conference_name ->
            FCCStatisticSectionNameViewHolder(CellFccConferenceNameBinding.inflate(LayoutInflater.from(parent.context), parent, false))

        R.layout.cell_fcc_statistic_header ->
            FCCStatisticHeaderViewHolder(CellFccStatisticHeaderBinding.inflate(LayoutInflater.from(parent.context), parent, false))

        R.layout.cell_fcc_statistic_leader -> {
            FCCStatisticLeaderViewHolder(CellFccStatisticLeaderBinding.inflate(LayoutInflater.from(parent.context), parent, false))
        }

        else ->
            FCCStatisticPlayerViewHolder(CellFccStatisticPlayerBinding.inflate(LayoutInflater.from(parent.context), parent, false))
    }

    /**
     * Verify ViewHolder type.
     * Bind StatSectionName, StatPlayerModel and StatLeaderModel depending on type.
     */
    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int
    ) {
        // Binding only happens when the item type and the holder type agree. StatHeaderModel items
        // have no branch here, so header cells show only what their layout holds.
        when (val item = data?.get(position)) {
            is StatSectionName -> {
                if (holder is FCCStatisticSectionNameViewHolder) holder.bind(item)
            }
            is StatPlayerModel -> if (holder is FCCStatisticPlayerViewHolder) holder.bind(item)
            is StatLeaderModel -> if (holder is FCCStatisticLeaderViewHolder) holder.bind(item)
        }
    }

}
