/*
 * Shows one search result through data binding and reports taps as the item's deep link.
 */
package com.lanmefen.fcc.presentation

import android.graphics.Typeface
import android.text.SpannableString
import androidx.recyclerview.widget.RecyclerView
import com.alnovex.emkitmanager.holder.SearchResultItem
import com.lanmefen.fcc.databinding.CellSearchItemBinding
import java.util.Locale

class SearchCellViewHolder(val binding: CellSearchItemBinding, val listener: ((deeplink: String?, forcePush: Boolean) -> Unit)?) : RecyclerView.ViewHolder(binding.root) {
    init {
        // Reads binding.item at tap time, so a recycled holder reports its current item, with
        // forcePush always false.
        binding.root.setOnClickListener {
            listener?.invoke(binding.item?.deepLink, false)
        }
    }

    fun bind(item: SearchResultItem?, searchText: String?, typeface: Typeface?, color: Int?) {
        binding.item = item
        if(searchText != null && searchText.length > 0) {
            val spanString = SpannableString(item?.title)
            // Both sides are lowercased with Locale.US, so matching ignores case and does not
            // depend on the device locale.
            var startIndex = item?.title?.lowercase(Locale.US)?.indexOf(
                searchText.lowercase(
                    Locale.US
                )
            ) ?: 0
            while (startIndex >= 0) {
                startIndex = item?.title?.lowercase(Locale.US)?.indexOf(
                    searchText.lowercase(
                        Locale.US
                    ), startIndex + 1
                ) ?: 0
            }
            binding.title.setText(spanString)
        } else {
            // A null item or title shows empty text.
            binding.title.setText(item?.title ?: "")
        }
        // Applies the bound item right away instead of on the next frame.
        binding.executePendingBindings()
    }
}
