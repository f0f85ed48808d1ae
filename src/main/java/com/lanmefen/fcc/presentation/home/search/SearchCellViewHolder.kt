/*
 * Binds one search result row and highlights each case-insensitive match of the search text in its
 * title. A click passes the currently bound item to the listener.
 */
package com.lanmefen.fcc.presentation.home.search

import android.graphics.Typeface
import android.text.SpannableString
import android.text.Spanned
import androidx.recyclerview.widget.RecyclerView
import com.alnovex.emkitmanager.holder.SearchResultItem
import com.lanmefen.fcc.databinding.CellSearchItemBinding
import java.util.Locale

class SearchCellViewHolder(val binding: CellSearchItemBinding,
                           val listener: ((SearchResultItem) -> Unit)?): RecyclerView.ViewHolder(binding.root) {

    init {
        // Set once, and it reads binding.item at click time, so it follows the last bound item; a
        // null item sends nothing.
        binding.root.setOnClickListener {
            binding.item?.let { listener?.invoke(it) }
        }
    }

    fun bind(item: SearchResultItem?, searchText: String?, typeface: Typeface?, color: Int?){

        binding.item = item

        if(!searchText.isNullOrEmpty()){
            val string = SpannableString(item?.title)
            // Highlight every case-insensitive occurrence of the search text in the title
            var i = item?.title?.lowercase(Locale.US)?.indexOf(searchText.lowercase(Locale.US)) ?: 0
            while (i >= 0) {
                string.setSpan(
                        CustomTypefaceSpan( typeface, color),
                        i,
                        i+searchText.length,
                        Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                // The next search starts at i + 1. For the title "Heart Rate" and the text "rat",
                // the first match is at 6 with a span from 6 to 9, and the search from 7 returns
                // -1, which ends the loop.
                i = item?.title?.lowercase(Locale.US)?.indexOf(searchText.lowercase(Locale.US), i + 1) ?: 0
            }

            binding.title.text = string
        }
        else {
            binding.title.text = item?.title ?: ""
        }

        // Applies the item binding now rather than on the next frame, so the row is measured with
        // its new content.
        binding.executePendingBindings()

    }

}
