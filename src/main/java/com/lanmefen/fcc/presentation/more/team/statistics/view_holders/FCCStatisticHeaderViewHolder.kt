/*
 * Holds the statistics header cell; it has no bind method because the header shows no per-item
 * data.
 */
package com.lanmefen.fcc.presentation.more.team.statistics.view_holders

import androidx.recyclerview.widget.RecyclerView

import com.lanmefen.fcc.databinding.CellFccStatisticHeaderBinding

class FCCStatisticHeaderViewHolder(binding: CellFccStatisticHeaderBinding) : RecyclerView.ViewHolder(binding.root)
