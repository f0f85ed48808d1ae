/*
 * Adapts one section's menu entries into MoreSectionItemViewHolder cells and passes each the
 * section name, listener and unread count. For a five-entry section it also sets each image's
 * horizontal bias, so that the cells sit toward each other. MoreSectionViewHolder lays those five
 * cells out as a row of three and a centred row of two.
 */
package com.lanmefen.fcc.presentation.more

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.lanmefen.fcc.databinding.CellMoreSectionItemBinding
import com.lanmefen.fcc.model.MenuItem

internal class MoreSectionAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    var deepLinkListener: ((link: String, requiresAuth: Boolean) -> Unit)? = null

    /**
     * Passed to each bind; setting it alone does not refresh cells already shown.
     */
    var unreadMessageCount: Int = 0

    /**
     * This is read only when a holder is created; the view type follows it, so holders created for
     * an earlier section are not reused for this one.
     */
    var section: String = ""

    var data = listOf<MenuItem>()
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    override fun getItemCount() = data.size

    override fun getItemViewType(position: Int) = section.hashCode()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return MoreSectionItemViewHolder(
            CellMoreSectionItemBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            ),
            deepLinkListener,
            section
        )
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is MoreSectionItemViewHolder) {
            holder.bind(data[position], unreadMessageCount)
            // With five entries, positions 0 and 3 go to the end, 2 and 4 to the start, and 1 to
            // the centre.
            if (itemCount == 5) {
                when (position % 3) {
                    0 -> {
                        holder.moveToEnd()
                    }
                    2 -> {
                        holder.moveToStart()
                    }
                    1 -> {
                        if (position <= 3) {
                            holder.moveToCenter()
                        } else {
                            holder.moveToStart()
                        }
                    }
                    else -> {
                        holder.moveToCenter()
                    }
                }
            } else {
                // Every other count centres, so a recycled cell never keeps a bias from a
                // five-entry section.
                holder.moveToCenter()
            }
        }
    }

}
