/*
 * When a row of the multi-events list is tapped, this logs an analytics event built from that
 * row's item and then opens the item's self_url with an ACTION_VIEW intent. The user id comes from
 * the EmkitChatMaster singleton. The row's item is found by using the holder's layoutPosition as
 * an index into the adapter's emkitChatResults.
 */
package com.alnovex.chat.adapters

import android.content.Intent
import android.net.Uri
import android.util.Log
import android.view.View
import com.alnovex.chat.EmkitChatMaster
import com.lanmefen.utils.analytics.VzAnalyticsManager
import com.lanmefen.utils.analytics.model.LogEvent

internal class EmkitChatMultiEventsClickListener(private val holder: EmkitChatMultiEventsListAdapter.MyViewHolder) : View.OnClickListener {

    /**
     * The event is sent before the intent is built, so the tap is logged even when opening the URL
     * then fails.
     */
    override fun onClick(view: View) {
        try {

            // EMKIT Start

            val logEvent = LogEvent()

            // Provide Emp2UserId
            logEvent.emp2UserId = EmkitChatMaster.getInstance(holder.adapter.context).emp2UserId

            // Define Event Category
            logEvent.eventCategory = "Satisfi ChatBot"


            // Define Event Type
            logEvent.eventType =  holder.adapter.emkitChatResults!![holder.layoutPosition].entity_type

            // Define Event Value
            logEvent.eventValue =  holder.adapter.emkitChatResults!![holder.layoutPosition].venue_name

            // Define Screen Reference
            logEvent.setScreenReference("")

            // Define Session ID
            logEvent.sessionId = ""

            // Send Event
            VzAnalyticsManager.logEventFwk(logEvent)

            // EMKIT End


            val browserIntent = Intent(Intent.ACTION_VIEW, Uri.parse(holder.adapter.emkitChatResults!![holder.layoutPosition].self_url))
            holder.adapter.context.startActivity(browserIntent)

        } catch (e: Exception) {
            // Any exception here is only logged at debug level, and the tap has no visible effect.
            // This covers a null results list, a position out of range, and no activity able to
            // handle the URL.
            Log.d("Exception", "Exception$e")
        }

    }
}
