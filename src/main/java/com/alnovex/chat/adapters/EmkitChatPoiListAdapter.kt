/*
 * Shows the points of interest of one chatbot answer in a RecyclerView, one row per EmkitChatPoi,
 * with map_level_name as title and entity_type as kind. It reuses the row layout of the event
 * list, and each holder gets its click listener once, when created.
 */
package com.alnovex.chat.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.alnovex.chat.R
import com.alnovex.chat.holder.EmkitChatPoi

/**
 * The points of interest of one chatbot answer: map level name and kind; a tap opens the row's
 * page.
 */
class EmkitChatPoiListAdapter(
    val context: Context,
    val payload: List<EmkitChatPoi>?
) : RecyclerView.Adapter<EmkitChatPoiListAdapter.MyViewHolder>() {

    inner class MyViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        /**
         * Gives the click listener, which only receives the holder, a way back to this adapter and
         * its payload.
         */
        val adapter: EmkitChatPoiListAdapter get() = this@EmkitChatPoiListAdapter
        val title: TextView = view.findViewById(R.id.emkit_chat_result_title)
        val type: TextView = view.findViewById(R.id.emkit_chat_result_type)

        init {
            view.setOnClickListener(EmkitChatPoiClickListener(this))
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder =
        MyViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.emkit_chat_result_item, parent, false)
        )

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        // With a null payload the count is 0, so no bind happens and this `!!` is never reached
        // with null.
        val item = payload!![position]
        holder.title.text = item.map_level_name ?: ""
        // Set on every bind, empty when absent, so a recycled row never shows an earlier point's
        // text.
        holder.type.text = item.entity_type ?: ""
    }

    override fun getItemCount(): Int = payload?.size ?: 0
}
