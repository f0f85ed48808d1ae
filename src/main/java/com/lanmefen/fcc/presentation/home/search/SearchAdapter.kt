/*
 * Lists search results, and each row highlights the current search text using the given typeface
 * and color.
 */
package com.lanmefen.fcc.presentation.home.search

import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.alnovex.emkitmanager.holder.SearchResultItem
import com.lanmefen.fcc.databinding.CellSearchItemBinding

class SearchAdapter(var typeface: Typeface?,
                    var colorInt: Int?,
                    var listener: ((SearchResultItem) -> Unit)?): RecyclerView.Adapter<SearchCellViewHolder>() {

    /**
     * Every assignment, including null, refreshes the whole list, and null gives zero rows.
     */
    var data: MutableList<SearchResultItem>? = null
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    /**
     * Setting this alone triggers no refresh and only affects rows bound afterwards.
     */
    var searchText: String? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SearchCellViewHolder {
        val binding = CellSearchItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        // The listener is captured when the holder is created, so replacing it later does not
        // reach existing holders.
        return SearchCellViewHolder(binding, listener)
    }

    override fun getItemCount(): Int{
        return data?.size ?: 0
    }

    override fun onBindViewHolder(holder: SearchCellViewHolder, position: Int) {
        holder.bind(data?.get(position), searchText, typeface, colorInt)
    }

}
