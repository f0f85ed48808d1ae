/*
 * Feeds a list of MenuItem into BaseCellViewHolder rows and passes the same click callback to
 * every holder. Assigning data replaces the list and redraws every row. A null list shows zero
 * rows.
 */
package com.lanmefen.fcc.presentation

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.lanmefen.fcc.databinding.CellBaseMenuItemBinding
import com.lanmefen.fcc.model.MenuItem

class BaseMenuItemCellAdapter(private val onClick: ((MenuItem) -> Unit)?) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    var data: List<MenuItem>? = null
        set(value) {
            field = value
            // Redraws all rows on every assignment, even when the new list equals the old one.
            notifyDataSetChanged()
        }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return BaseCellViewHolder(
            CellBaseMenuItemBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            ),
            onClick
        )
    }

    override fun getItemCount(): Int = data?.size ?: 0

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

        // Any other holder type is left unbound, though onCreateViewHolder only creates
        // BaseCellViewHolder.
        when (holder) {
            is BaseCellViewHolder -> holder.bind(data?.get(position))
        }
    }
}
