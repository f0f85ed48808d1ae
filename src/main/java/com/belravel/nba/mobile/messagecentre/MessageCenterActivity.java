/*
 * Shows stored and third-party messages in one list, loading stored ones from MessageCache into
 * MessageCenterAdapter and merging third-party ones as the integration manager delivers them. The
 * activity registers itself as notification listener in onCreate and on each pull-to-refresh, and
 * unregisters in onDestroy. messageList holds the stored messages last read from the cache, while
 * the adapter holds those plus any third-party messages, so deletes route by message kind: swiped
 * stored messages leave messageList and the cache, swiped third-party ones go to the manager. When
 * loading, clearing or deleting leaves nothing to show, the RecyclerView is hidden and the
 * no-message text shown.
 */
package com.belravel.nba.mobile.messagecentre;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanmefen.fcc.R;
import com.belravel.common.android.bus.events.MessageAllRead;
import com.belravel.common.android.bus.events.NewMessage;
import com.belravel.common.android.data.Message;
import com.belravel.common.android.interfaces.YCThirdPartyNotificationListener;
import com.belravel.common.android.thirdparty.YinzThirdPartyIntegrationManager;
import com.belravel.common.android.ui.menu.YinzMenuActivity;
import com.belravel.common.android.util.DLog;
import com.belravel.common.android.util.RxBus;

import java.util.ArrayList;
import java.util.List;

import rx.Subscription;

public class MessageCenterActivity extends YinzMenuActivity implements YCThirdPartyNotificationListener {

    private static final String TAG = MessageCenterActivity.class.getSimpleName();

    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;

    @BindView(R.id.no_message)
    TextView mTextView;

    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout mSwipeRefreshLayout;

    /**
     * Stored messages as last returned by getMessages; swipe deletes remove from it and write it
     * back to the cache.
     */
    private List<Message> messageList;
    private MessageCenterAdapter mMessageCenterAdapter;

    private Subscription sub;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message_center);

        // Binding must run before init, which uses mRecyclerView and mTextView.
        ButterKnife.bind(this);

        // titlebar comes from the superclass; its right frame is hidden only when it exists.
        if(titlebar.rightFrame != null ) {
            titlebar.rightFrame.setVisibility(View.GONE);
        }
        init();
        YinzThirdPartyIntegrationManager.getInstance().addNotificationListener(this);

        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Stops the spinner right away, since getMessages reloads and returns its list
                // directly.
                mSwipeRefreshLayout.setRefreshing(false);
                if(mMessageCenterAdapter != null){
                    // Clearing first keeps addMessages in getMessages from adding the stored
                    // messages a second time; third-party rows are dropped too and getMessages
                    // does not re-add them.
                    mMessageCenterAdapter.clearMessages();
                    messageList = getMessages(mMessageCenterAdapter);
                }
                YinzThirdPartyIntegrationManager.getInstance().addNotificationListener(MessageCenterActivity.this);
            }

        });

    }

    @Override
    protected void onDestroy() {
        // Unregistered before super.onDestroy so the manager stops calling back into a finished
        // activity.
        YinzThirdPartyIntegrationManager.getInstance().removeNotificationListener(this);
        super.onDestroy();
    }

    /**
     * Setup recycler view
     */
    protected void init() {
        // Messages are loaded into the adapter before it is attached, and the swipe helper is
        // attached last.
        mMessageCenterAdapter = new MessageCenterAdapter();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        messageList =  getMessages(mMessageCenterAdapter);
        mRecyclerView.setAdapter(mMessageCenterAdapter);
        new ItemTouchHelper(helperCallBack()).attachToRecyclerView(mRecyclerView);

    }


    /**
     * Reads the cache, writes it back sorted, appends it to the adapter (which sorts again) and
     * toggles the empty view. Both sizes are checked because the adapter can also hold third-party
     * messages: with an empty cache and two third-party rows, the list stays visible. The returned
     * list is the one the caller keeps as messageList.
     */
    private List<Message> getMessages(MessageCenterAdapter  mMessageCenterAdapter){
        List<Message> cachedMessages = MessageCache.retrieveMessageList(this);
        MessageCache.sortAndStoreMessageList(this, cachedMessages);
        mMessageCenterAdapter.addMessages(cachedMessages);
        postHideSpinner();
        if(cachedMessages.size() == 0 && mMessageCenterAdapter.getAllItems().size() == 0){
            mRecyclerView.setVisibility(View.GONE);
            mTextView.setVisibility(View.VISIBLE);
        }else{
            mRecyclerView.setVisibility(View.VISIBLE);
            mTextView.setVisibility(View.GONE);
        }
        return cachedMessages;

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.messages, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if(id == R.id.clear_all)
        {
            String msg;
            // Checks both the cached list and the adapter, so third-party messages alone
            // are also cleared.
            if(messageList.size() > 0 || mMessageCenterAdapter.getAllItems().size() > 0) {
                // Stored messages are dropped from memory and from the cache before the adapter is
                // touched.
                messageList.clear();
                MessageCache.clearMessageList(this);

                // Delete all third party notifications
                deleteAllThirdPartyMessages();

                // Third-party messages were deleted above while the adapter still listed them; the
                // adapter is emptied only now because deleteAllThirdPartyMessages reads its items.
                mMessageCenterAdapter.clearMessages();
                mMessageCenterAdapter.setMessageList(new ArrayList<>());
                // Both lists were emptied just above, so this branch shows the empty view and
                // posts MessageAllRead.
                if(messageList.size() == 0 && mMessageCenterAdapter.getAllItems().size() == 0){
                    mRecyclerView.setVisibility(View.GONE);
                    mTextView.setVisibility(View.VISIBLE);
                    // Notify subscribers all messages are read
                    RxBus.getInstance().post(new MessageAllRead(MessageCenterAdapter.class.getSimpleName()));
                }
                // messageList is empty here, so this adds nothing and only re-sorts and refreshes.
                mMessageCenterAdapter.addMessages(messageList);
                msg = this.getString(R.string.message_center_delete_all_toast);
        }
        else
        {
            // With nothing in either list nothing is deleted and a different toast is shown.
            msg = this.getString(R.string.message_center_no_message_toast);
        }
            // Notify user
            Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();

            // Returns true so the clear-all item is consumed rather than passed to the superclass.
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Method to create an intent for this activity
     */
    public static Intent buildIntent(Context context) {
        return new Intent(context, MessageCenterActivity.class);
    }

    /**
     * Swipe callback that deletes a message when it is swiped left or right
     */
    public ItemTouchHelper.Callback helperCallBack() {
        // Drag directions are 0, so only left and right swipes are handled, and both delete.
        return new ItemTouchHelper.SimpleCallback(0, ItemTouchHelper.RIGHT | ItemTouchHelper.LEFT) {

            /**
             * Fired on move
             */
            @Override
            public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {

                // Not used in this case, but here to override the super class impl
                return false;
            }


            /**
             * Fired on swipe
             */
            @Override
            public void onSwiped(RecyclerView.ViewHolder holder, int direction) {
                Log.v(TAG, "ItemTouchHelper - messageList " + messageList.size());
               // The position is read at swipe time and resolved against the adapter's sorted list
               // in deleteNotification.
               deleteNotification(holder.getAdapterPosition());
            }
        };
    }

    /**
     * Method to delete a notification and refresh the adapter
     * @param adapterPosition the index of the recycler view
     */
    private void deleteNotification(int adapterPosition) {
        // Get message
        Message message = mMessageCenterAdapter.getItemAt(adapterPosition);

        // Remove from cache
        if(message.isThirdPartyMessage()) {
            YinzThirdPartyIntegrationManager.deleteThirdPartyMessage(message);
        } else {
            // Stored messages leave messageList, which is then written back to the cache.
            deleteMessageFromCache(message);
        }

        // Delete in adapter
        mMessageCenterAdapter.deleteMessage(adapterPosition);

        // Check if layouts should show
        if(mMessageCenterAdapter.getItemCount() == 0){
            mRecyclerView.setVisibility(View.GONE);
            mTextView.setVisibility(View.VISIBLE);
        }
    }

    private void deleteMessageFromCache(Message m) {
        // remove matches by Message.equals; on a match the shortened list is sorted and stored,
        // otherwise the cache is left unchanged and an error is logged.
        if(messageList.remove(m)){
            MessageCache.sortAndStoreMessageList(MessageCenterActivity.this, messageList);
        }
        else{
            Log.e(TAG,"Failed deleting message");
        }
    }

    private void deleteAllThirdPartyMessages() {
        // Iterates the adapter's live list, which the caller clears only after this returns.
        List<Message> messages = mMessageCenterAdapter.getAllItems();
        for(Message m : messages) {
            if(m.isThirdPartyMessage()) {
                YinzThirdPartyIntegrationManager.deleteThirdPartyMessage(m);
            }
        }
    }

    /**
     * Callback on third party notification
     *
     */
    @Override
    public void thirdPartyMessagesAvailable(List<Message> messages) {
        // Dedupe and the NewMessage post run on the calling thread; only the adapter update is
        // posted to the UI thread.
        DLog.v(TAG, "Got " + messages.size() + " new third party messages!");
        final List<Message> newMessages = new ArrayList<>();
        boolean hasNewThirdPartyMessages = false;
        for(Message m : messages) {

            // Each message is compared only with items already in the adapter, not with others in
            // the same batch.
            if(!isDuplicateThirdPartyNotification(m)) {
                newMessages.add(m);
            }
            // Update notification badge if any of the third party messages is unread
            if(!m.isSeen()) {
                // Set for any unseen message in the batch, duplicates included, so a repeated
                // unseen message still posts NewMessage.
                hasNewThirdPartyMessages = true;
            }
        }
        // Update adapter
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // An empty batch still reaches the adapter and only re-sorts; the empty view is
                // swapped out only when something was added.
                mMessageCenterAdapter.addMessages(newMessages);
                if(newMessages.size() > 0){
                    mRecyclerView.setVisibility(View.VISIBLE);
                    mTextView.setVisibility(View.GONE);
                }
            }
        });
        // Notify subscribers of new messages
        if(hasNewThirdPartyMessages) {
            RxBus.getInstance().post(new NewMessage(MessageCenterActivity.class.getSimpleName()));
        }
    }

    /**
     * True as soon as the manager reports a match against any adapter item, so with an empty
     * adapter nothing counts as a duplicate.
     */
    private boolean isDuplicateThirdPartyNotification(Message thirdPartyNotification) {
        List<Message> allItems = mMessageCenterAdapter.getAllItems();

        for(Message message : allItems) {
            if (YinzThirdPartyIntegrationManager.isDuplicateThirdPartyMessage(thirdPartyNotification, message)) {
                return true;
            }
        }
        return false;
    }


    @Override
    public String getAnalyticsMajorString() {
        return getString(R.string.analytics_res_major_messagecenter);
    }

    @Override
    public Object getAnalyticsExtraDataObject() {
        // Uses the major analytics string as the extra data object as well.
        return getAnalyticsMajorString();
    }

    @Override
    protected int getAnalyticsMajorResource() {
        // Same string resource as getAnalyticsMajorString, given as a resource id.
        return R.string.analytics_res_major_messagecenter;
    }
}
