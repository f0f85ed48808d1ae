/*
 * Shows an ad cell's image by loading a MenuItem's icon2X URL into a private image view. setItem
 * records the item and sets dirty bit 0x1, and invalidateAll sets bit 0x2. When either bit is set,
 * executeBindings copies and clears the flags under the lock, reads getIcon2XUrl and passes it to
 * ImageBindingAdapter.loadURL.
 */
package com.lanmefen.fcc.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.lanmefen.fcc.model.MenuItem;

public class CellHomeAdBindingImpl extends CellHomeAdBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * Kept private here because the base class declares no view fields; only executeBindings
     * touches it.
     */
    @NonNull
    private final androidx.appcompat.widget.AppCompatImageView mboundView1;

    // Dirty Flags
    private  long mDirtyFlags = 0xffffffffffffffffL;

    public CellHomeAdBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Two slots: the ConstraintLayout root at 0 and the image at 1.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2
                , sIncludes, sViewsWithIds));
    }
    private CellHomeAdBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings){
        super(bindingComponent, root, 0
            );
        // initialize fields
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (androidx.appcompat.widget.AppCompatImageView) bindings[1];
        // Tags are cleared once mapBindings has used them to find the views.
        this.mboundView1.setTag(null);
        setRootTag(root);
        // Leaves the flags at exactly 0x2, so the first pass runs even before any item is set.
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
        // Only id 3 is handled; any other id returns false without touching state.
        if (3 == variableId) {
            setItem((MenuItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(@Nullable MenuItem Item) {
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, @Nullable Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String itemIcon2XUrl = null;
        // Snapshot of mItem so the null check and the read see the same item.
        com.lanmefen.fcc.model.MenuItem item = mItem;

        if ((dirtyFlags & 0x3L) != 0) {



                if (item != null) {
                    // read item.icon2XUrl
                    itemIcon2XUrl = item.getIcon2XUrl();
                }
        }
        // Example: the flags are 0x3 after setItem, and 0x3 & 0x3 is nonzero, so loadURL runs; a
        // null item still reaches it with a null URL.
        if ((dirtyFlags & 0x3L) != 0) {

            com.lanmefen.fcc.utils.binding.adapters.ImageBindingAdapter.loadURL(this.mboundView1, itemIcon2XUrl);
        }
    }
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): null
    flag mapping end*/
}
