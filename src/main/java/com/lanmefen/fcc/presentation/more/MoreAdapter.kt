/*
 * Shows titled sections as rows, each bound by a MoreSectionViewHolder into its own nested grid;
 * the listener and unread count set here reach every section.
 */
package com.lanmefen.fcc.presentation.more

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.lanmefen.fcc.databinding.CellMoreSectionBinding

internal class MoreAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Read only when a holder is created, so set it before the first layout.
     */
    var deepLinkListener: ((link: String, requiresAuth: Boolean) -> Unit)? = null

    var unreadMessageCount: Int = 0
        set(value) {
            field = value
            // Rebinds only row 2, and only if three or more rows exist; other rows keep the old
            // count.
            data.size.takeIf { it > 2 }?.let { notifyItemChanged(2) }
        }

    var data = listOf<MoreSectionItem>()
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    override fun getItemCount() = data.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return MoreSectionViewHolder(
            CellMoreSectionBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            ),
            deepLinkListener
        )
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is MoreSectionViewHolder) {
            holder.bind(data[position], unreadMessageCount)
        }
    }

}
