/*
 * When a row of the POI list is tapped, this records an analytics event and then opens the row's
 * self_url with an ACTION_VIEW intent. The row's item is payload[layoutPosition] from the adapter.
 * Its entity_type becomes the event type and its map_level_name becomes the event value.
 */
package com.alnovex.chat.adapters

import android.content.Intent
import android.net.Uri
import android.util.Log
import android.view.View
import com.alnovex.chat.EmkitChatMaster
import com.lanmefen.utils.analytics.VzAnalyticsManager
import com.lanmefen.utils.analytics.model.LogEvent

internal class EmkitChatPoiClickListener(private val holder: EmkitChatPoiListAdapter.MyViewHolder) : View.OnClickListener {

    /**
     * Logging comes first, so the event is sent even if the URL cannot be opened afterwards.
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
            logEvent.eventType =  holder.adapter.payload!![holder.layoutPosition].entity_type

            // Define Event Value
            logEvent.eventValue =  holder.adapter.payload!![holder.layoutPosition].map_level_name

            // Define Screen Reference
            logEvent.setScreenReference("")

            // Define Session ID
            logEvent.sessionId = ""

            // Send Event
            VzAnalyticsManager.logEventFwk(logEvent)

            // EMKIT End


            val browserIntent = Intent(Intent.ACTION_VIEW, Uri.parse(holder.adapter.payload!![holder.layoutPosition].self_url))
            holder.adapter.context.startActivity(browserIntent)

        } catch (e: Exception) {
            // Exceptions are only logged, so the click is silently dropped. These include a null
            // payload, a stale position, an unparseable URL and no matching activity.
            Log.d("Exception", "Exception$e")
        }

    }
}
