/*
 * Holder for the legend cell. It keeps the inflated root, binds no data and has no click handlers.
 */
package com.lanmefen.fcc.presentation.schedule.list

import androidx.recyclerview.widget.RecyclerView
import com.lanmefen.fcc.databinding.CellScheduleLegendBinding

class ScheduleLegendViewHolder(binding : CellScheduleLegendBinding) : RecyclerView.ViewHolder(binding.root)
