/*
 * Adapter for the notification settings list: one switch row per category, followed by a single
 * save cell at the end. Callbacks and the save cell height are read when holders are created or
 * bound, so set them before the list is shown. Setting notificationsList rebinds everything, while
 * the update methods refresh only the switch rows or the save cell.
 */
package com.lanmefen.fcc.presentation.notifications

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.alnovex.initv2.model.NotificationCategoryObject
import com.lanmefen.fcc.R
import com.lanmefen.fcc.databinding.CellNotificationBinding
import com.lanmefen.fcc.databinding.CellNotificationsSaveBinding

class NotificationAdapter() : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Only a real change triggers a rebind of the save cell, so assigning the same value again
     * does not replay the fade animation.
     */
    var showSaveButton: Boolean? = null
        set(value) {
            if (field != value) {
                field = value
                notifyItemChanged(itemCount - 1)
            }
        }

    var onSaveClicked: (() -> Unit)? = null
    var onValueChanged: ((item: NotificationCategoryObject, value: Boolean, position: Int) -> Unit)? = null

    var saveCellHeight: Int = 100

    /**
     * Null means no rows at all. An empty list still gives one row, which is the save cell.
     */
    var notificationsList: List<NotificationCategoryObject>? = null
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    fun updateMainSwitch() {
        if (itemCount > 0) {
            notifyItemChanged(0)
        }
    }

    /**
     * Refreshes every switch row but not the save cell: with 3 categories itemCount is 4, so
     * positions 0 to 2 are rebound.
     */
    fun updateSwitchValues() {
        if (itemCount > 0) {
            notifyItemRangeChanged(0, itemCount - 1)
        }
    }

    fun hideSaveButton() {
        notifyItemChanged(itemCount - 1)
    }

    /**
     * Each holder captures the callback values current at inflation, so later reassigning
     * onValueChanged or onSaveClicked does not reach holders that already exist.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == R.layout.cell_notification) {
            CellNotificationViewHolder(
                CellNotificationBinding.inflate(LayoutInflater.from(parent.context), parent, false),
                onValueChanged
            )
        } else {
            CellNotificationsSaveViewHolder(
                CellNotificationsSaveBinding.inflate(LayoutInflater.from(parent.context), parent, false),
                onSaveClicked
            )
        }
    }

    /**
     * The view type is the layout resource id, and only the final position is the save cell.
     */
    override fun getItemViewType(position: Int): Int {
        return if (position == itemCount - 1) {
            R.layout.cell_notifications_save
        } else {
            R.layout.cell_notification
        }
    }

    // One extra cell at the end holds the save button
    override fun getItemCount(): Int = notificationsList?.let { it.size + 1} ?: 0

    /**
     * position == itemCount - 2 marks the last category row: with 3 categories this is position 2,
     * whose separator is hidden.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is CellNotificationViewHolder -> holder.bind(notificationsList?.get(position), position == itemCount - 2)
            is CellNotificationsSaveViewHolder -> holder.bind(saveCellHeight, showSaveButton)
        }
    }
}
