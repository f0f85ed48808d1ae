/*
 * Holds the inbox placeholder row; the adapter binds no data to it.
 */
package com.lanmefen.fcc.presentation.more.inbox

import android.view.View

import androidx.recyclerview.widget.RecyclerView

class CellInboxEmptyViewHolder(view: View) : RecyclerView.ViewHolder(view)
