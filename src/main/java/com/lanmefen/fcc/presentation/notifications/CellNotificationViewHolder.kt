/*
 * Row for one notification category with an on/off switch and a separator line below it. The
 * switch listener reports the bound item, its new value and the row's adapter position to the
 * callback supplied at construction.
 */
package com.lanmefen.fcc.presentation.notifications

import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.alnovex.initv2.model.NotificationCategoryObject
import com.lanmefen.fcc.databinding.CellNotificationBinding

class CellNotificationViewHolder(
    val binding: CellNotificationBinding,
    val onChange: ((item: NotificationCategoryObject, value: Boolean, position: Int) -> Unit)?
) : RecyclerView.ViewHolder(binding.root) {

    init {
        // Switch changes are ignored while no item is bound or when the callback is null.
        binding.settingsSwitch.setOnCheckedChangeListener { _, isChecked ->
            binding.item?.let { onChange?.invoke(it, isChecked, adapterPosition) }
        }
    }

    fun bind(item: NotificationCategoryObject?, lastPosition: Boolean) {
        binding.item = item
        // The last notification row hides its separator with INVISIBLE rather than GONE, so the
        // row keeps the same height.
        if (lastPosition) {
            binding.line.visibility = View.INVISIBLE
        } else {
            binding.line.visibility = View.VISIBLE
        }
        binding.executePendingBindings()
    }
}
