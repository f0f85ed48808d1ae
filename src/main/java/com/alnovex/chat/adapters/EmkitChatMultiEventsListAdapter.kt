/*
 * Shows the event rows of one chatbot answer in a RecyclerView, one row per EmkitChatResult, with
 * venue_name as title and entity_type as kind. Each holder gets its click listener once, when it
 * is created, and hands the listener itself rather than a row.
 */
package com.alnovex.chat.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.alnovex.chat.R
import com.alnovex.chat.holder.EmkitChatResult

/**
 * The event rows of one chatbot answer: venue name and kind; a tap opens the row's page.
 */
class EmkitChatMultiEventsListAdapter(
    val context: Context,
    val emkitChatResults: List<EmkitChatResult>?
) : RecyclerView.Adapter<EmkitChatMultiEventsListAdapter.MyViewHolder>() {

    inner class MyViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        /**
         * The holder is the only thing the click listener receives, so this is its way back to the
         * adapter and its list.
         */
        val adapter: EmkitChatMultiEventsListAdapter get() = this@EmkitChatMultiEventsListAdapter
        val title: TextView = view.findViewById(R.id.emkit_chat_result_title)
        val type: TextView = view.findViewById(R.id.emkit_chat_result_type)

        init {
            view.setOnClickListener(EmkitChatMultiEventsClickListener(this))
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder =
        MyViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.emkit_chat_result_item, parent, false)
        )

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        // getItemCount is 0 while the list is null, so RecyclerView never binds a position then
        // and this `!!` is never reached with null.
        val item = emkitChatResults!![position]
        holder.title.text = item.venue_name ?: ""
        // Both texts are set on every bind, empty when absent, so a recycled row never keeps the
        // previous item's text.
        holder.type.text = item.entity_type ?: ""
    }

    override fun getItemCount(): Int = emkitChatResults?.size ?: 0
}
