/*
 * Lists search results in a RecyclerView. Each row is a SearchCellViewHolder that receives the
 * adapter's typeface, color, search text and tap listener.
 */
package com.lanmefen.fcc.presentation

import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.alnovex.emkitmanager.holder.SearchResultItem
import com.lanmefen.fcc.databinding.CellSearchItemBinding

class SearchAdapter(var typeface: Typeface?, var colorInt: Int?, var listener: ((deeplink: String?, forcePush: Boolean) -> Unit)?) : RecyclerView.Adapter<SearchCellViewHolder>() {
    var data: List<SearchResultItem>? = null
        set(value) {
            field = value
            notifyDataSetChanged()
        }
    /**
     * Changing this alone does not refresh rows; it is used at their next bind.
     */
    var searchText: String? = null


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SearchCellViewHolder {
        // The listener is captured per holder at creation, so replacing it later only reaches
        // holders created afterwards.
        return SearchCellViewHolder(CellSearchItemBinding.inflate(LayoutInflater.from(parent.context), parent, false), listener)
    }

    override fun getItemCount(): Int = data?.size ?: 0

    override fun onBindViewHolder(holder: SearchCellViewHolder, position: Int) {
        holder.bind(data?.get(position), searchText,  typeface, colorInt)
    }
}
