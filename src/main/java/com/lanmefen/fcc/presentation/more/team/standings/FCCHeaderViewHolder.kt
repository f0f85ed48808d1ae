/*
 * Wraps the column-header row, which has no bind step, so the adapter leaves it untouched.
 */
package com.lanmefen.fcc.presentation.more.team.standings

import androidx.recyclerview.widget.RecyclerView

import com.lanmefen.fcc.databinding.CellFccStandingHeaderBinding

class FCCHeaderViewHolder(binding: CellFccStandingHeaderBinding) : RecyclerView.ViewHolder(binding.root)
