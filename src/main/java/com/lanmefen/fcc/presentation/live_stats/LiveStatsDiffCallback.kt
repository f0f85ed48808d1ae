/*
 * Tells DiffUtil how the adapter's four fixed cells changed between two refreshes. Both lists
 * always have four entries and each position is the same item, so the only question is whether a
 * cell's content changed. That is decided by comparing the hash codes of the old and new data for
 * that cell.
 */
package com.lanmefen.fcc.presentation.live_stats

import androidx.recyclerview.widget.DiffUtil
import com.lanmefen.fcc.model.live_stats.cell_data.BenchCellData
import com.lanmefen.fcc.model.live_stats.cell_data.ResultCellData
import com.lanmefen.fcc.model.live_stats.cell_data.StartingLineupsCellData
import com.lanmefen.fcc.model.live_stats.cell_data.StatsCellData

class LiveStatsDiffCallback(
    val oldResultCellData: ResultCellData?,
    val oldStatsCellData: StatsCellData?,
    val oldStartingLineupsCellData: StartingLineupsCellData?,
    val oldBenchCellData: BenchCellData?,
    val newResultCellData: ResultCellData,
    val newStatsCellData: StatsCellData,
    val newStartingLineupsCellData: StartingLineupsCellData,
    val newBenchCellData: BenchCellData
) : DiffUtil.Callback() {
    override fun getOldListSize() = 4

    override fun getNewListSize() = 4

    /**
     * Positions map one to one, so DiffUtil reports only changes, never moves, insertions or
     * removals.
     */
    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int) = true

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        // This is keyed on the new position, which equals the old one because items never move.
        return when (newItemPosition) {
            // A null old value gives null on the left, which never equals an Int, so that cell
            // counts as changed.
            0 -> oldResultCellData?.hashCode() == newResultCellData.hashCode()
            1 -> oldStatsCellData?.hashCode() == newStatsCellData.hashCode()
            2 -> oldStartingLineupsCellData?.hashCode() == newStartingLineupsCellData.hashCode()
            else -> oldBenchCellData?.hashCode() == newBenchCellData.hashCode()
        }
    }
}
