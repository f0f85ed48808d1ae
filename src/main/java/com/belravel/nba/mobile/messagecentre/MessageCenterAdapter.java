/*
 * Holds the message list for the message centre and binds each message to a row with title, alert
 * text and receive time. addMessages and deleteMessage re-sort by Message's natural order, while
 * setMessageList replaces the list unsorted. A tap marks the message seen and read in
 * MessageCache, then either hands a third-party message to the integration manager and starts the
 * returned intent, or resolves the payload's action URL. After taps and deletes,
 * checkIfAllMessagesAreRead posts MessageAllRead when no unseen message remains.
 */
package com.belravel.nba.mobile.messagecentre;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lanmefen.fcc.R;
import com.belravel.common.android.bus.events.MessageAllRead;
import com.belravel.common.android.data.Message;
import com.belravel.common.android.thirdparty.YinzThirdPartyIntegrationManager;
import com.belravel.common.android.util.RxBus;
import com.belravel.nba.mobile.util.urlresolver.YCUrlResolver;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 *
 * Adapter to display message list in a recycler view. Use {@link MessageCache.retrieveMessageList} to get the messages and
 * pass it using {@link setMessageList}. Use {@link MessageCache.markAsRead}  to mark {@link Message} as read.
 */

class MessageCenterAdapter extends RecyclerView.Adapter<MessageCenterAdapter.MessageViewHolder> {

    /**
     * Starts empty; getAllItems hands out this same object, while setMessageList swaps in a new
     * one, so a list fetched earlier stops tracking the adapter.
     */
    private List<Message> mMessageList = new ArrayList<>();
    private Context mContext;

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // Context for marking read, starting intents and resolving URLs; while it is null,
        // third-party intents are not started.
        mContext = recyclerView.getContext();
    }

    @Override
    public MessageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View rootView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_message, parent, false);

        return new MessageViewHolder(rootView);
    }

    @Override
    public void onBindViewHolder(MessageViewHolder holder, int position) {
        final Message message = mMessageList.get(position);
        if(message.isSeen()){
        holder.itemView.setBackgroundColor(Color.parseColor("#F1F1F1"));}
      holder.bind(message);

    }

    @Override
    public int getItemCount() {
        return mMessageList == null ? 0 : mMessageList.size();
    }

    /**
     * Adds messages to {@link MessageCenterAdapter} and sorts the list
     */
    void addMessages(List<Message> messages) {
        // Appends then sorts by Message's compareTo, so the caller's order does not matter;
        // duplicates are not filtered out.
        mMessageList.addAll(messages);
        Collections.sort(mMessageList);
        notifyDataSetChanged();
    }

    void clearMessages() {
        mMessageList.clear();
        notifyDataSetChanged();
    }

    Message getItemAt(int index) {
        // An index at or past the end returns null instead of throwing.
        if(index < getItemCount()) {
            return mMessageList.get(index);
        }

        else
            return null;
    }

    List<Message> getAllItems() {
        // Returns the live list, not a copy, so callers iterate and see the adapter's own
        // contents.
        return mMessageList;
    }

    void deleteMessage(int position) {
        if(position < getItemCount()) {
            mMessageList.remove(position);
            // Re-sorts and refreshes all rows, then checks the remaining messages; removing the
            // last unseen message, or the only message, posts MessageAllRead.
            Collections.sort(mMessageList);
            notifyDataSetChanged();
            checkIfAllMessagesAreRead();
        }
    }
    void setMessageList(List<Message> messageList){
        // Copied but not sorted, unlike addMessages.
        mMessageList = new ArrayList<>(messageList);
        notifyDataSetChanged();
    }

    /**
     * View holder to display information for an individual {@link Message} object,
     * and responds to click of items.
     */
    class MessageViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private TextView mAlertTextView;
        private TextView mTimeTextView;
        private TextView mDescriptionTextView;

        MessageViewHolder(View itemView) {
            super(itemView);

            itemView.setOnClickListener(this);
            mAlertTextView = itemView.findViewById(R.id.alert);
            mTimeTextView = itemView.findViewById(R.id.time);
            mDescriptionTextView = itemView.findViewById(R.id.description);
        }

        @Override
        public void onClick(View v) {
            final int position = getAdapterPosition();
            if (position == RecyclerView.NO_POSITION) {
                return;
            }
            final Message message = mMessageList.get(position);
            // Sets seen locally before storing, so the rebind below shows the gray background
            // without reloading from the cache.
            message.setSeen(true);
            MessageCache.markAsRead(mContext, message);
            notifyDataSetChanged();
            // Runs before navigation, so MessageAllRead is posted even when the tap then leaves
            // the screen.
            checkIfAllMessagesAreRead();

            if(message.isThirdPartyMessage()) {
                // Pass click event to third party SDKs, if the message came from a third party SDK
                Intent startIntent = YinzThirdPartyIntegrationManager.thirdPartyNotificationClicked(message);

                // Start intent
                if(startIntent != null && mContext != null) {
                    mContext.startActivity(startIntent);
                }
            } else {
                try {
                    // Invalid JSON or a missing action key throws JSONException, which is caught
                    // and printed, leaving the message read with no navigation.
                    if (message.getPayload() != null) {
                        // Resolve action url
                        JSONObject jsonObject = new JSONObject(message.getPayload());
                        String actionUrl = jsonObject.getString("action");
                        YCUrlResolver.get().resolveUrl(actionUrl, mContext);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

        }

        void bind(Message message) {

            if(message.isSeen()){
                itemView.setBackgroundColor(Color.parseColor("#F1F1F1"));
            }else{
                itemView.setBackgroundColor(Color.parseColor("#ffffff"));
            }
            // Set text for alert, time, and description
            mAlertTextView.setText(message.getTitle());

            mDescriptionTextView.setText(message.getAlert());
            // Shows the absolute time through Date.toString, in the device's default time zone.
            mTimeTextView.setText(new Date(message.getReceiveTime()).toString());
            mDescriptionTextView.setVisibility(View.VISIBLE);
        }
    }

    // Check if all messages are read, and post an event if so.
    void checkIfAllMessagesAreRead() {
        // Starts true and is cleared by any unseen message, so an empty list counts as all read
        // and deleting the only message posts the event.
        boolean areAllMessagesRead = true;
        for(Message message : mMessageList) {
            if(!message.isSeen()) {
                areAllMessagesRead = false;
            }
        }
        // Notify subscribers that all messages are read
        if(areAllMessagesRead) {
            RxBus.getInstance().post(new MessageAllRead(MessageCenterAdapter.class.getSimpleName()));
        }
    }
}
