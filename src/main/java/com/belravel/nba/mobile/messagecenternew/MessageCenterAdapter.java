/*
 * Binds each message from a list handed in through setMessageList into an expandable row with a
 * tag label, icon, relative time, optional image and a selection checkbox. Row styling follows the
 * message's seen flag, and the label and icon come from its tag strings through setTag and
 * setNotificationIcon. The checkbox shows only while the static edit flag on MessageCenterActivity
 * is set. Selection lives on the Message objects themselves, so selectAllMessages,
 * deSelectAllMessages and the checkbox listener all write the flag that the next bind reads.
 * Tapping a row passes the message to MessageCache.markAsRead, rebinds every row and opens the
 * payload's action URL through YCUrlResolver.
 */
package com.belravel.nba.mobile.messagecenternew;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;
import com.lanmefen.fcc.R;
import com.belravel.nba.mobile.util.urlresolver.YCUrlResolver;

import java.util.ArrayList;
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
     * mTag and mIcon are fields, reset on each call to setTag and setNotificationIcon, so a
     * message with no usable tag gets no label and no icon.
     */
    private String mediaUrl,mTag;
    /**
     * Null until setMessageList is first called; getItemCount treats that as zero rows, but
     * selectAllMessages and deSelectAllMessages need it to be set first.
     */
    private List<Message> mMessageList;
    /**
     * Captured when the adapter is attached to a RecyclerView and used by row clicks to resolve
     * action URLs; it stays null before attachment.
     */
    private Context mContext;
    /**
     * Receives each seen message every time its row is bound, so the same message can be added
     * many times as rows scroll back into view.
     */
    private List<Message> mSeenMessageList = new ArrayList<>();
    private int mIcon;

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // Takes the RecyclerView's context so that later row clicks have one to navigate with.
        mContext = recyclerView.getContext();
    }

    @Override
    public MessageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates with attachToRoot false because the RecyclerView adds the row itself; the
        // parent still supplies the layout params.
        View rootView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_message_new, parent, false);

        return new MessageViewHolder(rootView);
    }

    @Override
    public void onBindViewHolder(MessageViewHolder holder, int position) {
        // Rows are recycled, so the seen and unseen branches below both set background and
        // typeface to overwrite what the previous message left.
        final Message message = mMessageList.get(position);
        // Measured against the current clock with a minimum resolution of 0 and abbreviated, so a
        // message received 3 hours ago is shown as a short span in hours rather than a date.
        String sReceiveTime = DateUtils.getRelativeTimeSpanString(message.getReceiveTime(),
                System.currentTimeMillis(), 0L, DateUtils.FORMAT_ABBREV_RELATIVE).toString();
        String abc = message.getAttachedMediaURL();

        // Seen rows get a gray background and normal description text, while unseen rows get white
        // with bold text.
        if (message.isSeen()) {

            holder.itemView.setBackgroundColor(Color.parseColor("#F1F1F1"));
            mSeenMessageList.add(message);
            holder.mAlertDescTextView.setTypeface(null, Typeface.NORMAL);

        } else {
            holder.itemView.setBackgroundColor(Color.parseColor("#ffffff"));
            holder.mAlertDescTextView.setTypeface(null, Typeface.BOLD);
        }

        // setTag and setNotificationIcon each let the last non-null tag decide: for tags
        // [END_GAME, TEAM_NEWS] the label is Team News and the icon is the news icon.
        holder.mAlertTagTextView.setText(setTag(message.getTags()));
        holder.mAlertDescTextView.setText(message.getAlert());
        holder.mTimeTextView.setText(sReceiveTime);
            holder.mExpandedAlertTagTextView.setText(setTag(message.getTags()));
            holder.mNotificationIcon.setImageResource(setNotificationIcon(message.getTags()));
            holder.mExpandedAlertDescTextView.setText(message.getAlert());
            holder.mExpandedTimeTextView.setText(sReceiveTime);
        // Loads only for a non-empty URL, filling both the collapsed and the expanded image views
        // from the same address.
        if (!TextUtils.isEmpty(abc)) {
            Picasso.get().load(abc).into(holder.mAlertImage);
            Picasso.get().load(abc).into(holder.mExpandedAlertImage);
        }
            // With a media URL the expand control and collapsed image show and the expanded image
            // hides; without one every expand or collapse control and image is hidden and only the
            // collapsed block stays visible.
            if (message.getAttachedMediaURL()!=null) {
                holder.mExpandItem.setVisibility(View.VISIBLE);
                holder.mAlertImage.setVisibility(View.VISIBLE);
                holder.mExpandedAlertImage.setVisibility(View.GONE);
            }else {
                holder.mExpandItem.setVisibility(View.GONE);
                holder.mCollapseItem.setVisibility(View.GONE);
                holder.mAlertImage.setVisibility(View.GONE);
                holder.mExpandedAlertImage.setVisibility(View.GONE);
                holder.mNotification.setVisibility(View.VISIBLE);
                holder.mExpandedNotification.setVisibility(View.GONE);
            }
        if (MessageCenterActivity.showEditButton) {
            holder.mSelectBox.setVisibility(View.VISIBLE);
            // The listener is replaced before setChecked runs, so the check change below updates
            // this message rather than the one the recycled holder showed before.
            holder.mSelectBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                    if (b) {
                        message.setSelected(true);
                    } else {
                        message.setSelected(false);
                    }
                }
            });
            // The box mirrors the message's selected flag, which selectAllMessages and
            // deSelectAllMessages set before rebinding all rows.
            if (message.isSelected()) {
                holder.mSelectBox.setChecked(true);
                holder.mSelectBox.setTag(mMessageList.get(position));
            } else {
                holder.mSelectBox.setChecked(false);
            }
        } else {
            holder.mSelectBox.setVisibility(View.VISIBLE);
            holder.mSelectBox.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        return mMessageList == null ? 0 : mMessageList.size();
    }

    /**
     * Pass latest list of messages to {@link MessageCenterAdapter}
     */
    void setMessageList(List<Message> messages) {
        // Copies the list so later changes to the caller's list do not shift rows; the Message
        // objects are shared, though, so their selected flags change for both.
        mMessageList = new ArrayList<>(messages);
        notifyDataSetChanged();
    }

    /**
     * Marks every message selected and rebinds, so each visible checkbox shows checked;
     * setMessageList must have run first.
     */
    void selectAllMessages(){
        for(Message m: mMessageList){
            m.setSelected(true);
        }
        notifyDataSetChanged();
    }

    void deSelectAllMessages(){
        for(Message m: mMessageList){
            m.setSelected(false);
        }
        notifyDataSetChanged();
    }

    /**
     * View holder to display information for an individual {@link Message} object,
     * and responds to click of items.
     */
    class MessageViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private View mDivider;
        private LinearLayout mNotificationAlertLayout, mExpandedNotification, mNotification;
        private ImageView mNotificationIcon, mAlertImage, mExpandItem, mCollapseItem, mExpandedAlertImage;
        private AppCompatCheckBox mSelectBox;
        private TextView mAlertTagTextView, mTimeTextView, mAlertDescTextView, mExpandedAlertTagTextView,
                mExpandedTimeTextView, mExpandedAlertDescTextView;

        /**
         * Looks up each child view once per holder so binds avoid repeated lookups; the whole row
         * is the click target.
         */
        MessageViewHolder(View itemView) {
            super(itemView);

            itemView.setOnClickListener(this);
            mNotificationAlertLayout = itemView.findViewById(R.id.notification_alert);
            mExpandedNotification = itemView.findViewById(R.id.expanded_notification_alert);
            mNotification = itemView.findViewById(R.id.collapsed_notification_alert);
            mSelectBox = itemView.findViewById(R.id.select_item);
            mNotificationIcon = itemView.findViewById(R.id.notification_icon);
            mAlertTagTextView = itemView.findViewById(R.id.collapsed_notification_alert_tag);
            mTimeTextView = itemView.findViewById(R.id.collapsed_notification_alert_time);
            mAlertDescTextView = itemView.findViewById(R.id.collapsed_notification_alert_desc);
            mAlertImage = itemView.findViewById(R.id.collapsed_notification_image);
            mExpandItem = itemView.findViewById(R.id.expand_item);
                mExpandedAlertTagTextView = itemView.findViewById(R.id.expanded_notification_alert_tag);
                mExpandedTimeTextView = itemView.findViewById(R.id.expanded_notification_alert_time);
                mExpandedAlertDescTextView = itemView.findViewById(R.id.expanded_notification_alert_desc);
                mExpandedAlertImage = itemView.findViewById(R.id.expanded_notification_image);
            mCollapseItem = itemView.findViewById(R.id.collapse_item);
            mDivider = itemView.findViewById(R.id.divider_line);
        }

        @Override
        public void onClick(View v) {
            // NO_POSITION is returned while the adapter is updating, so the click is dropped
            // rather than reading a wrong index.
            int position = getAdapterPosition();
            if (position == RecyclerView.NO_POSITION) {
                return;
            }
            final Message message = mMessageList.get(position);
            MessageCache.markAsRead(v.getContext(), message);
            // Rebinds all rows so any change markAsRead made to the tapped message shows at once.
            notifyDataSetChanged();

            try {
                // No payload means no navigation; a payload that is not valid JSON or lacks an
                // action string throws JSONException, which is caught and printed after the
                // message was already marked.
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

    /**
     * Returns the label for the last non-null tag: END_GAME only as an exact match, NEWS and
     * OFFERS as substrings, and any other tag verbatim, so [SPECIAL_OFFERS] gives Promotional
     * Offer.
     */
    private String setTag(List<String> tag) {
        mTag = null;
        if (tag != null && !tag.isEmpty()) {
            for (String str : tag) {
                if (str != null) {
                    if (str.equals("END_GAME")) {
                        mTag = "Game End";
                    } else if (str.contains("NEWS")) {
                        mTag = "Team News";
                    } else if (str.contains("OFFERS")) {
                        mTag = "Promotional Offer";
                    } else {
                        mTag = str;
                    }
                }
            }
        }
        return mTag;
    }

    /**
     * Picks a drawable for the last non-null tag, checking exact game events first, then
     * substrings in a fixed order, with the news icon for anything else; for [LIVE_TICKETS] the
     * tickets check wins because it runs before LIVE.
     */
    private int setNotificationIcon(List<String> icon) {
        mIcon = 0;
        if (icon != null && !icon.isEmpty()) {
            for (String str : icon) {
                if (str != null) {
                    if (str.equals("START_GAME") || str.equals("END_QUARTER") || str.equals("END_GAME")) {
                        mIcon = R.drawable.icon_basketball;
                    } else if (str.contains("TICKETS")) {
                        mIcon = R.drawable.icon_tickets;
                    } else if (str.contains("PROMOTIONS") || str.contains("SSO_EXCLUSIVES")) {
                        mIcon = R.drawable.icon_promotions;
                    } else if (str.contains("LIVE")) {
                        mIcon = R.drawable.icon_live;
                    }else if (str.contains("WINGSTOP")) {
                        mIcon = R.drawable.icon_compose;
                    } else {
                        mIcon = R.drawable.icon_news;
                    }
                }
            }
        }
        return mIcon;
    }
}
