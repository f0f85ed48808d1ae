/*
 * Holds one settings row bound to a string. Tapping the row passes the row's text to the optional
 * onClick.
 */
package com.lanmefen.fcc.presentation.settings

import androidx.recyclerview.widget.RecyclerView
import com.lanmefen.fcc.databinding.CellSettingsBinding

class CellSettingsViewHolder(val binding: CellSettingsBinding, private val onClick: ((String) -> Unit)?) : RecyclerView.ViewHolder(binding.root) {
    init {
        binding.settingsSwitch.setOnCheckedChangeListener { _, _ ->
        }

        binding.root.setOnClickListener {
            // The text is read at tap time, so a recycled holder reports its current row. An unset
            // text gives "".
            onClick?.invoke(binding.text.orEmpty())
        }
    }

    fun bind(string: String) {
        binding.text = string
    }
}
