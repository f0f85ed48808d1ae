/*
 * Shows a live-stats screen as a fixed list of four cells: result, stats, starting lineups and
 * bench, each backed by its own data object held in this adapter. Callers push all four at once
 * through refreshData. It diffs the held data against the new data with LiveStatsDiffCallback,
 * stores the new values, then dispatches the updates so only changed cells rebind. Each position
 * is its own view type, so onCreateViewHolder picks a layout and holder by position, and
 * onBindViewHolder routes the stored data by holder class.
 */
package com.lanmefen.fcc.presentation.live_stats

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.lanmefen.fcc.R
import com.lanmefen.fcc.model.live_stats.cell_data.BenchCellData
import com.lanmefen.fcc.model.live_stats.cell_data.ResultCellData
import com.lanmefen.fcc.model.live_stats.cell_data.StartingLineupsCellData
import com.lanmefen.fcc.model.live_stats.cell_data.StatsCellData
import com.lanmefen.fcc.presentation.live_stats.view_holder.CellBenchViewHolder
import com.lanmefen.fcc.presentation.live_stats.view_holder.CellResultViewHolder
import com.lanmefen.fcc.presentation.live_stats.view_holder.CellStartingLineupsViewHolder
import com.lanmefen.fcc.presentation.live_stats.view_holder.CellStatsViewHolder

class LiveStatsAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Each code equals the cell's adapter position, because getItemViewType returns the position
     * itself.
     */
    private enum class CellType(val code: Int) {
        Result(0), Stats(1), StartingLineups(2), Bench(3),
    }

    /**
     * These stay null until the first refreshData call, so holders bound before then receive null.
     */
    private var resultCellData: ResultCellData? = null
    private var statsCellData: StatsCellData? = null
    private var startingLineupsCellData: StartingLineupsCellData? = null
    private var benchCellData: BenchCellData? = null

    /**
     * This is read only when the result holder is created, so setting it later does not reach a
     * holder that already exists.
     */
    var onBackClick: (() -> Unit)? = null

    fun refreshData(
        resultCellData: ResultCellData,
        statsCellData: StatsCellData,
        startingLineupsCellData: StartingLineupsCellData,
        benchCellData: BenchCellData
    ) {
        // The diff is computed while the fields still hold the old data. The new values are
        // assigned before dispatchUpdatesTo, so the rebinds it triggers read the new data. On the
        // first call all old values are null, so all four cells count as changed.
        DiffUtil.calculateDiff(
            LiveStatsDiffCallback(
                oldResultCellData = this.resultCellData,
                oldStatsCellData = this.statsCellData,
                oldStartingLineupsCellData = this.startingLineupsCellData,
                oldBenchCellData = this.benchCellData,
                newResultCellData = resultCellData,
                newStatsCellData = statsCellData,
                newStartingLineupsCellData = startingLineupsCellData,
                newBenchCellData = benchCellData
            )
        ).also {
            this.resultCellData = resultCellData
            this.statsCellData = statsCellData
            this.startingLineupsCellData = startingLineupsCellData
            this.benchCellData = benchCellData
            it.dispatchUpdatesTo(this)
        }
    }

    /**
     * There are always four cells, even before any data has arrived.
     */
    override fun getItemCount() = 4

    /**
     * Giving each position its own view type keeps a holder from being recycled into a different
     * cell.
     */
    override fun getItemViewType(position: Int): Int = position

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            CellType.Result.code -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.cell_live_stats_result, parent, false)
                CellResultViewHolder(view, onBackClick = onBackClick)
            }
            CellType.Stats.code -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.cell_live_stats, parent, false)
                CellStatsViewHolder(view)
            }
            CellType.StartingLineups.code -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.cell_starting_lineups, parent, false)
                CellStartingLineupsViewHolder(view)
            }
            else -> {
                // Any view type other than 0 to 2 falls through to the bench layout. With
                // positions 0 to 3, that is only position 3.
                val view = LayoutInflater.from(parent.context).inflate(R.layout.cell_bench, parent, false)
                CellBenchViewHolder(view)
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The when has no else branch, so a holder of any other class is left unbound.
        when (holder) {
            is CellResultViewHolder -> holder.onBind(resultCellData)
            is CellStatsViewHolder -> holder.onBind(statsCellData)
            is CellStartingLineupsViewHolder -> holder.onBind(startingLineupsCellData)
            is CellBenchViewHolder -> holder.onBind(benchCellData)
        }
    }
}
