/*
 * Shows the stored messages in a list with an edit mode, a bottom sheet for marking or deleting
 * selected messages, and swipe-left deletion behind a confirmation dialog. messageList is the
 * in-memory copy loaded from MessageCache. Each change is made on it, written back through
 * sortAndStoreMessageList or clearMessageList, and handed to the adapter again. The title bar, the
 * in-layout bar and the sheet all send clicks to the one onClick, which dispatches on view ID.
 * While resumed, the activity listens for MessageCacheChangedEvent and reloads the list from the
 * cache.
 */
package com.belravel.nba.mobile.messagecenternew;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.lanmefen.fcc.R;
import com.belravel.common.android.ui.menu.YinzMenuActivity;
import com.belravel.common.android.util.RxBus;

import java.util.Iterator;
import java.util.List;

import rx.Subscription;

public class MessageCenterActivity extends YinzMenuActivity implements View.OnClickListener {

    public Context mContext;
    /**
     * Static so it can be read without a reference to the activity; edit sets it, done clears it,
     * and onResume resets it.
     */
    public static boolean showEditButton = false;
    /**
     * Assigned by ButterKnife.bind through MessageCenterActivity_ViewBinding, which is why these
     * fields are not private.
     */
    @BindView(R.id.extra_options_bar)
    RelativeLayout mExtraEditOptionsView;

    @BindView(R.id.mark_button)
    TextView mMarkButton;

    @BindView(R.id.delete_button)
    TextView mDeleteButton;

    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;

    @BindView(R.id.no_message)
    TextView mTextView;

    private MessageCenterAdapter mMessageCenterAdapter;
    private TextView editButton, doneButton;
    private List<Message> messageList;
    private BottomSheetDialog mBottomSheetDialog;
    private TextView mMarkOneButton, mMarkAllButton, mDeleteOneButton, mDeleteAllButton, mCancelButton;
    private View sheetView;

    private Subscription sub;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message_center_new);
        mContext = this;
        // Binding looks views up in the window, so it has to follow setContentView.
        ButterKnife.bind(this);
        mMarkButton.setOnClickListener(this);
        mDeleteButton.setOnClickListener(this);
        mBottomSheetDialog = new BottomSheetDialog(this);
        sheetView = getLayoutInflater().inflate(R.layout.fragment_bottom_sheet, null);
        // setContentView places the sheet inside the dialog's own container. The next step clears
        // that container's color so only the inflated layout's background is visible.
        mBottomSheetDialog.setContentView(sheetView);
        ((View) sheetView.getParent()).setBackgroundColor(getResources().getColor(android.R.color.transparent));
        mMarkOneButton = sheetView.findViewById(R.id.mark_one_button);
        mMarkAllButton = sheetView.findViewById(R.id.mark_all_button);
        mDeleteOneButton = sheetView.findViewById(R.id.delete_one_button);
        mDeleteAllButton = sheetView.findViewById(R.id.delete_all_button);
        // This ID comes from the Facebook SDK's R class, and onClick matches it by the same
        // constant.
        mCancelButton = sheetView.findViewById(com.facebook.R.id.cancel_button);
        mMarkOneButton.setOnClickListener(this);
        mMarkAllButton.setOnClickListener(this);
        mDeleteOneButton.setOnClickListener(this);
        mDeleteAllButton.setOnClickListener(this);
        mCancelButton.setOnClickListener(this);
        init();
    }

    protected void init() {
        messageList = MessageCache.retrieveMessageList(this);
        mMessageCenterAdapter = new MessageCenterAdapter();
        mMessageCenterAdapter.setMessageList(messageList);
        postHideSpinner();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(mMessageCenterAdapter);


        // With no messages, the list is hidden and the empty-state text is shown instead.
        if (messageList.size() == 0) {
            mRecyclerView.setVisibility(View.GONE);
            mTextView.setVisibility(View.VISIBLE);

        }


        ItemTouchHelper itemTouchHelper = new ItemTouchHelper(helperCallBack());
        itemTouchHelper.attachToRecyclerView(mRecyclerView);

    }


       /**
        * Hook of the base menu activity, from which inflate and titlebar come. The edit and done
        * buttons replace the left title-bar views and route their clicks to onClick.
        */
       @Override
    protected void populateTitlebar() {
        View titlebarEditItem = inflate.inflate(R.layout.message_center_titlebar, titlebar, false);
        editButton = titlebarEditItem.findViewById(R.id.edit_button);
        doneButton = titlebarEditItem.findViewById(R.id.done_button);
        titlebar.hideAllLeftViews();
        titlebar.addView(titlebarEditItem);
        editButton.setOnClickListener(this);
        doneButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.edit_button:
                showEditButton = true;
                // Selections are cleared on entering and leaving edit mode so none carry over from
                // one edit session to the next.
                mMessageCenterAdapter.deSelectAllMessages();
                editButton.setVisibility(View.GONE);
                doneButton.setVisibility(View.VISIBLE);
                mExtraEditOptionsView.setVisibility(View.VISIBLE);
                mMarkButton.setVisibility(View.VISIBLE);
                mDeleteButton.setVisibility(View.VISIBLE);
                break;

            // Done reverses edit: it hides the edit bar and its buttons and shows the edit button
            // again.
            case R.id.done_button:
                showEditButton = false;
                mMessageCenterAdapter.deSelectAllMessages();
                editButton.setVisibility(View.VISIBLE);
                doneButton.setVisibility(View.GONE);
                mExtraEditOptionsView.setVisibility(View.GONE);
                mMarkButton.setVisibility(View.GONE);
                mDeleteButton.setVisibility(View.GONE);
                break;

            case R.id.mark_button:
                // The same sheet serves both mark and delete; each opening hides the other pair of
                // buttons and sets the labels.
                mBottomSheetDialog.show();
                mMarkOneButton.setVisibility(View.VISIBLE);
                mMarkAllButton.setVisibility(View.VISIBLE);
                mDeleteOneButton.setVisibility(View.GONE);
                mDeleteAllButton.setVisibility(View.GONE);
                mMarkOneButton.setText("Mark as Read");
                mMarkAllButton.setText("Mark All");
                mCancelButton.setText("Cancel");
                break;

            case R.id.mark_one_button:
                markSelectedAsRead();
                mBottomSheetDialog.dismiss();
                break;

            case R.id.mark_all_button:
                // Mark all selects every message and reuses markSelectedAsRead, which also clears
                // the selections again.
                mMessageCenterAdapter.selectAllMessages();
                markSelectedAsRead();
                mBottomSheetDialog.dismiss();
                break;

            case R.id.delete_button:
                mBottomSheetDialog.show();
                mMarkOneButton.setVisibility(View.GONE);
                mMarkAllButton.setVisibility(View.GONE);
                mDeleteOneButton.setVisibility(View.VISIBLE);
                mDeleteAllButton.setVisibility(View.VISIBLE);
                mDeleteOneButton.setText("Delete");
                mDeleteAllButton.setText("Delete All");
                mCancelButton.setText("Cancel");
                break;

            case com.facebook.R.id.cancel_button:
                mBottomSheetDialog.dismiss();
                break;

            case R.id.delete_one_button:
                // The iterator's remove is used because removing from the list inside a for-each
                // loop throws ConcurrentModificationException.
                Iterator<Message> i = messageList.iterator();
                while (i.hasNext()) {
                    Message m = i.next();
                    if (m.isSelected()) {
                        i.remove();
                    }
                }
                MessageCache.sortAndStoreMessageList(this, messageList);
                mMessageCenterAdapter.setMessageList(messageList);
                mBottomSheetDialog.dismiss();
                break;

            case R.id.delete_all_button:
                deleteAll();
                mBottomSheetDialog.dismiss();
                break;
        }
    }

    public static Intent buildIntent(Context context) {
        return new Intent(context, MessageCenterActivity.class);
    }


    /**
     * One Paint is shared by every onChildDraw call, so drawing a frame does not allocate a new
     * one.
     */
    private Paint p = new Paint();

    public ItemTouchHelper.Callback helperCallBack() {
        // No drag directions, and left swipes only.
        return new ItemTouchHelper.SimpleCallback(0, ItemTouchHelper.LEFT) {
            @Override
            public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
                return false;
            }

            // The swipe itself does not delete the row. OK deletes it at its current adapter
            // position, while Cancel or dismissing the dialog redraws the row in place.
            @Override
            public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
                AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(mContext);

                alertDialogBuilder.setTitle("Delete message?");
                alertDialogBuilder.setPositiveButton(R.string.ok,
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface arg0, int which) {
                                // The position is read when OK is pressed, not at swipe time, so
                                // any shift in between is taken into account.
                                deleteNotification(viewHolder.getAdapterPosition());
                            }
                        });

                alertDialogBuilder.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Puts the swiped row back in place.
                        mMessageCenterAdapter.notifyItemChanged(viewHolder.getAdapterPosition());
                    }
                });


                alertDialogBuilder.setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        // Puts the swiped row back in place.
                        mMessageCenterAdapter.notifyItemChanged(viewHolder.getAdapterPosition());
                    }
                });

                AlertDialog alertDialog = alertDialogBuilder.create();
                alertDialog.show();


            }

            // While a row is swiped left, this draws a red band behind it and a trash icon. The
            // row itself moves only dX/3, which is what super receives, and the band's left edge
            // uses the same dX/3, so the band fills exactly the uncovered strip.
            @Override
            public void onChildDraw(Canvas c, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, float dX, float dY, int actionState, boolean isCurrentlyActive) {
                if (actionState == ItemTouchHelper.ACTION_STATE_SWIPE) {
                    View itemView = viewHolder.itemView;
                    float height = (float) itemView.getBottom() - (float) itemView.getTop();
                    float width = height / 3;

                    if (dX < 0) {
                        p.setColor(Color.parseColor("#D32F2F"));
                        RectF background = new RectF((float) itemView.getRight() + dX / 3, (float) itemView.getTop(), (float) itemView.getRight(), (float) itemView.getBottom());
                        c.drawRect(background, p);
                        Bitmap icon = BitmapFactory.decodeResource(getResources(), R.drawable.icon_trash);
                        // The icon is a square one third of the row height. For a 150px row, width
                        // is 50, so the icon spans right-100 to right-50 across and top+50 to
                        // bottom-50 down, centred vertically.
                        RectF icon_dest = new RectF((float) itemView.getRight() - 2 * width, (float) itemView.getTop() + width, (float) itemView.getRight() - width, (float) itemView.getBottom() - width);
                        c.drawBitmap(icon, null, icon_dest, p);

                    }
                }
                super.onChildDraw(c, recyclerView, viewHolder, dX / 3, dY, actionState, isCurrentlyActive);
            }

        };

    }

    /**
     * Removes by index and saves the list re-sorted, then animates the row out before handing the
     * list to the adapter.
     */
    private void deleteNotification(int position) {
        if (messageList.get(position) != null) {
            messageList.remove(position);
            MessageCache.sortAndStoreMessageList(this, messageList);
            mMessageCenterAdapter.notifyItemRemoved(position);
            mMessageCenterAdapter.setMessageList(messageList);
        }
    }

    private void deleteAll() {
        messageList.clear();
        // Putting null removes the key, so a later retrieveMessageList returns an empty list.
        MessageCache.clearMessageList(this);
        mMessageCenterAdapter.setMessageList(messageList);
        mRecyclerView.setVisibility(View.GONE);
        mTextView.setVisibility(View.VISIBLE);
    }

    /**
     * Selected messages become seen and unselected; the save then sorts messageList in place.
     */
    void markSelectedAsRead() {
        for (Message m : messageList) {
            if (m.isSelected()) {
                m.setSeen(true);
                m.setSelected(false);
            }
        }
        mMessageCenterAdapter.setMessageList(messageList);
        MessageCache.sortAndStoreMessageList(this, messageList);
    }

    @Override
    protected void onResume() {
        super.onResume();
        showEditButton = false;
        // Registered in onResume and unsubscribed in onPause, so cache changes reload the list
        // only while the activity is in the foreground. Each reload replaces messageList with a
        // fresh list from the cache.
        sub = RxBus.getInstance().register(MessageCacheChangedEvent.class, mce -> {
            if (mMessageCenterAdapter != null) {
                messageList = MessageCache.retrieveMessageList(this);
                mMessageCenterAdapter.setMessageList(messageList);
            }
        });
    }

    @Override
    protected void onPause() {
        super.onPause();

        if (sub != null) {
            sub.unsubscribe();
        }
    }



}
