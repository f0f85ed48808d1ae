/*
 * Shows the user's inbox messages in a RecyclerView, fetching them from CoreConfig.inboxCore on
 * the IO dispatcher and applying results on the main thread. Swipe-to-delete, item taps and a
 * new-notification broadcast all feed back into the shared messageList. updateList then hands that
 * list to InboxAdapter. When the list is empty, updateList inserts a placeholder message with id
 * -987 and type "empty_cell_type" so the adapter always has a row.
 */
package com.lanmefen.fcc.presentation.more.inbox

import android.content.IntentFilter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.alnovex.initv2.model.EmkitErrorCode
import com.alnovex.initv2.model.EmkitMessageObject
import com.alnovex.initv2.model.EmkitMessageObjectData
import com.lanmefen.fcc.R
import com.lanmefen.fcc.network.CoreConfig
import com.lanmefen.fcc.network.ErrorResponse
import com.lanmefen.fcc.network.SuccessResponse
import com.lanmefen.fcc.network.inbox.MessageSwipe
import com.lanmefen.fcc.presentation.base.FCCBaseToolbarTitleFragment
import com.lanmefen.fcc.utils.analytics.Tracker
import com.lanmefen.fcc.utils.analytics.TrackerEvents

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class InboxFragment : FCCBaseToolbarTitleFragment() {
    var inboxAdapter: InboxAdapter = InboxAdapter()
    /**
     * On each broadcast this refetches after 1500 ms instead of immediately, giving the new
     * message time to become available before the request runs.
     */
    private val newNotificationReceiver = NewNotificationReceiver {
        getMessages(delayMillis = 1500)
    }
    /**
     * The single list shared by fetch, delete, tap and updateList. On a successful fetch it is
     * replaced wholesale; every other path mutates it in place.
     */
    var messageList: ArrayList<EmkitMessageObject> = ArrayList()

    override fun createFragmentView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View = inflater.inflate(R.layout.fragment_inbox,container,false)

    override fun tag(): String = InboxFragment::class.java.simpleName

    override fun getToolbarTitle(): String = ""

    override fun showToolbarLogo(): Boolean = true

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        Tracker.track(TrackerEvents.FCCProfileInbox())
        requireView().findViewById<RecyclerView>(R.id.recycler)?.apply {
            adapter = inboxAdapter
        }
        // getMessages calls hideProgress on every response path, so the spinner cannot be left
        // showing.
        showProgress()
        getMessages()

        activity?.apply {
            MessageSwipe(this, requireView().findViewById(R.id.recycler),object : MessageSwipe.MessageClickButtonListener {
                override fun onDeleteClick(item: EmkitMessageObject) {
                    // The delete request runs in the background, while the local removal below
                    // happens at once without waiting for it or checking its result.
                    launch(Dispatchers.IO) {
                        CoreConfig.inboxCore?.deleteMessage(item?.id?.toString() ?: "")
                        item?.let { Tracker.track(TrackerEvents.FCCProfileInboxItemDelete(it.title)) }
                    }
                    messageList.remove(item)
                    updateList()
                }

            }).attachSwipe()

            // This registration is paired with the unregisterReceiver call in onDestroyView; both
            // happen on the activity.
            registerReceiver(newNotificationReceiver, IntentFilter("com.lanmefen.fcc.new_notification_received"))

            inboxAdapter.onClick = {
                launch(Dispatchers.IO) {
                    if(it == null) return@launch
                    // The read flag is set on the shared object, so notifyItemChanged finds its
                    // position by identity in messageList and redraws that row.
                    it.readStatus = true

                    withContext(Dispatchers.Main){
                        inboxAdapter.notifyItemChanged(messageList.indexOf(it))
                    }

                    Tracker.track(TrackerEvents.FCCProfileInboxItem(it.title))
                    withContext(Dispatchers.Main){
                        handleDeepLink(it.deeplinkUrl,false)
                    }
                }
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        activity?.unregisterReceiver(newNotificationReceiver)
    }

    private fun getMessages(delayMillis: Long = 0){
        launch(Dispatchers.IO) {
            delay(delayMillis)
            // Digits and colons are not pattern letters, so this yields today's month/day/year
            // followed by a literal "00:00:00", the start of the current day.
            val format = SimpleDateFormat("MM/dd/yyyy 00:00:00", Locale.US)
            val startDate = format.format(Date())
            val response = CoreConfig.inboxCore?.getMessageDetails(startDate)
            withContext(Dispatchers.Main) {
                hideProgress()
                if (response is SuccessResponse) {
                    messageList = (response.responseData as EmkitMessageObjectData?)?.content ?: ArrayList()
                    updateList()
                } else if (response is ErrorResponse) {
                    // Only the No_Content error refreshes the view, showing whatever messageList
                    // holds, or the placeholder if it is empty. Any other error leaves the list
                    // unchanged.
                    if (response.message.equals(EmkitErrorCode.No_Content.typeCode.toString(), ignoreCase = true)) {
                        updateList()
                    }
                }
            }
        }
    }

    fun updateList() {
        if (messageList.isNullOrEmpty()) {
            val emptyMessage = EmkitMessageObject().apply {
                id = -987
                type = "empty_cell_type"
            }
            messageList.add(emptyMessage)
        } else {
            // The placeholder is recognised by both its sentinel id and its type, so a real
            // message that only shares one of them is not removed.
            val id = messageList.indexOfFirst { it.id == -987 && it.type == "empty_cell_type" }
            if (id > 0) messageList.removeAt(id)
        }
        inboxAdapter.data = messageList
    }
}
