/*
 * Feeds a RecyclerView of schedule rows: each ScheduleModel in data chooses a game cell layout,
 * gets a matching holder, and is bound by position. The layout resource id doubles as the view
 * type, so getItemViewType and onCreateViewHolder share one set of constants. The five click
 * callbacks live on the adapter and are handed to each holder when it is created. They should
 * therefore be assigned before the list first lays out rows, because later reassignments reach
 * only holders created afterwards.
 */
package com.lanmefen.fcc.presentation.schedule.list

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.lanmefen.fcc.R
import com.lanmefen.fcc.databinding.CellScheduleGameAwayBinding
import com.lanmefen.fcc.databinding.CellScheduleGameHomeBinding
import com.lanmefen.fcc.databinding.CellScheduleGameNextBinding
import com.lanmefen.fcc.databinding.CellScheduleLegendBinding
import com.lanmefen.fcc.presentation.schedule.ScheduleModel

class ScheduleListAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    var onTicketClick: ((ScheduleModel) -> Unit)? = null
    var onTuneInClick: ((ScheduleModel) -> Unit)? = null
    var onPreviewClick: ((ScheduleModel) -> Unit)? = null
    var onRecapClick: ((ScheduleModel) -> Unit)? = null
    var onTravelClick: ((ScheduleModel) -> Unit)? = null

    companion object {
        /**
         * Layout resource ids are distinct ints, so they serve directly as view types and
         * onCreateViewHolder can inflate by them.
         */
        private const val HOME_GAME = R.layout.cell_schedule_game_home
        private const val AWAY_GAME = R.layout.cell_schedule_game_away
        private const val NEXT_GAME = R.layout.cell_schedule_game_next
        private const val LEGEND_LAYOUT = R.layout.cell_schedule_legend
    }

    /**
     * Replacing the list redraws every row, since notifyDataSetChanged gives no per-item diff;
     * null acts as an empty list through getItemCount.
     */
    var data: List<ScheduleModel>? = null
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    override fun getItemCount(): Int {
        return data?.size ?: 0
    }

    /**
     * The next-game flag wins over home or away, so an item with scheduleNextGame true and
     * scheduleIsHomeGame true gets NEXT_GAME; with no data the result falls back to AWAY_GAME.
     */
    override fun getItemViewType(position: Int): Int {
        if (data?.get(position)?.scheduleNextGame == true)
            return NEXT_GAME

        data?.get(position)?.scheduleIsHomeGame?.let {
            return if (it) HOME_GAME else AWAY_GAME
        }

        return AWAY_GAME
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            HOME_GAME -> {
                val binding = CellScheduleGameHomeBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )

                ScheduleHomeGameViewHolder(
                    binding,
                    onTicketClick,
                    onTuneInClick,
                    onPreviewClick,
                    onRecapClick
                )
            }
            NEXT_GAME -> {
                val binding = CellScheduleGameNextBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )

                ScheduleNextGameViewHolder(
                    binding,
                    onTicketClick,
                    onTuneInClick,
                    onPreviewClick,
                    onRecapClick,
                    onTravelClick
                )
            }
            LEGEND_LAYOUT -> {
                val binding = CellScheduleLegendBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )

                ScheduleLegendViewHolder(binding)
            }
            else -> {
                val binding = CellScheduleGameAwayBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )

                // Away rows take onTravelClick in the slot where home rows take onTicketClick, and
                // get no ticket callback at all.
                ScheduleAwayGameViewHolder(
                    binding,
                    onTravelClick,
                    onTuneInClick,
                    onPreviewClick,
                    onRecapClick
                )
            }
        }
    }

    /**
     * Only the three game holder types receive their model here; a legend holder is shown as
     * inflated.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is ScheduleAwayGameViewHolder) {
            holder.bind(data?.get(position))
        } else if (holder is ScheduleHomeGameViewHolder) {
            holder.bind(data?.get(position))
        } else if (holder is ScheduleNextGameViewHolder) {
            holder.bind(data?.get(position))
        }
    }
}
