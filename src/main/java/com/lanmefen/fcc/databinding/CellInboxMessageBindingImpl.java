/*
 * Fills an inbox message row from an EmkitMessageObject: title, type, message text and publish
 * time go to text views, and the read status decides whether the unread dot is visible. setItem
 * stores the item and sets dirty bit 0x1, and invalidateAll sets bit 0x2. Each request leads to
 * executeBindings, which copies and clears the flags under the lock, reads the item once and
 * writes every bound view. The arrow and line views are only located, never written.
 */
package com.lanmefen.fcc.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.alnovex.initv2.model.EmkitMessageObject;
import com.lanmefen.fcc.R;

public class CellInboxMessageBindingImpl extends CellInboxMessageBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // arrow and line have no bound values, so mapBindings finds them by id rather than by
        // binding tag and stores them at slots 6 and 7.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.arrow, 6);
        sViewsWithIds.put(R.id.line, 7);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    // Dirty Flags
    private  long mDirtyFlags = 0xffffffffffffffffL;

    public CellInboxMessageBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8
                , sIncludes, sViewsWithIds));
    }
    private CellInboxMessageBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings){
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatImageView) bindings[6]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            , (android.view.View) bindings[7]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            );
        // initialize fields
        this.categoryName.setTag(null);
        // Only the tag-located views have their tags cleared; arrow and line were found by id.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.shortMessage.setTag(null);
        this.time.setTag(null);
        this.title.setTag(null);
        this.unreadDot.setTag(null);
        setRootTag(root);
        // Sets the flags to exactly 0x2, so the first pass writes every view even with no item.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 3 is the only variable accepted; other ids return false and change nothing.
        if (3 == variableId) {
            setItem((EmkitMessageObject) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(@Nullable EmkitMessageObject Item) {
        this.mItem = Item;
        synchronized(this) {
            // OR keeps a pending 0x2 from invalidateAll.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, @Nullable Object object, int fieldId) {
        // No observable fields are tracked, so only setItem and invalidateAll schedule work.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String itemTitle = null;
        // Starts at 0, which equals View.VISIBLE; with a null item, itemIsReadStatus stays false,
        // so the dot is shown.
        int itemIsReadStatusViewINVISIBLEViewVISIBLE = 0;
        java.lang.String itemMessage = null;
        java.lang.String itemPublishedTime = null;
        // Local snapshot so every getter reads the same item even if setItem runs meanwhile.
        com.alnovex.initv2.model.EmkitMessageObject item = mItem;
        java.lang.String itemType = null;
        boolean itemIsReadStatus = false;

        if ((dirtyFlags & 0x3L) != 0) {



                if (item != null) {
                    // read item.title
                    itemTitle = item.getTitle();
                    // read item.type
                    itemType = item.getType();
                    // read item.isReadStatus
                    itemIsReadStatus = item.isReadStatus();
                    // read item.message
                    itemMessage = item.getMessage();
                    // read item.publishedTime
                    itemPublishedTime = item.getPublishedTime();
                }
                if((dirtyFlags & 0x3L) != 0) {
                    if(itemIsReadStatus) {
                            dirtyFlags |= 0x8L;
                    }
                    else {
                            dirtyFlags |= 0x4L;
                    }
                }


                // read messages hide the unread dot: item.isReadStatus ? View.INVISIBLE : View.VISIBLE
                itemIsReadStatusViewINVISIBLEViewVISIBLE = ((itemIsReadStatus) ? (android.view.View.INVISIBLE) : (android.view.View.VISIBLE));
        }
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.categoryName, itemType);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.shortMessage, itemMessage);
            // The time goes through the app's own setMessageDate adapter as the raw published-time
            // string, not through setText.
            com.lanmefen.fcc.utils.binding.adapters.TextViewBindingAdapter.setMessageDate(this.time, itemPublishedTime);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.title, itemTitle);
            // Example: a read item gives INVISIBLE, which hides the dot but keeps its space in the
            // layout.
            this.unreadDot.setVisibility(itemIsReadStatusViewINVISIBLEViewVISIBLE);
        }
    }
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): null
    flag mapping end*/
}
