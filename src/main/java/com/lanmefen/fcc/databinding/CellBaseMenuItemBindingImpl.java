/*
 * Concrete binding for cell_base_menu_item that copies the bound MenuItem's iconUrl into the image
 * view through ImageBindingAdapter.loadURL. Pending work is tracked in the mDirtyFlags bit mask.
 * setItem and invalidateAll set bits and request a rebind. executeBindings later reads and clears
 * the mask under the object lock, then reapplies the icon when either bit is set.
 */
package com.lanmefen.fcc.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.lanmefen.fcc.model.MenuItem;
import com.lanmefen.fcc.utils.binding.adapters.ImageBindingAdapter;

public class CellBaseMenuItemBindingImpl extends CellBaseMenuItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // There are no included layouts and no id-only views, so mapBindings finds every view from
        // its binding tag alone.
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final ConstraintLayout mboundView0;

    public CellBaseMenuItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Two slots are mapped: index 0 is the root ConstraintLayout and index 1 is the image.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private CellBaseMenuItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (AppCompatImageView) bindings[1]
            );
        this.image.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks everything dirty so the first executeBindings loads the icon even if setItem is
        // never called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 forces a full rebind. It is assigned rather than or-ed, which drops any
                // other pending bit; since 0x2 alone already runs every binding here, no update is
                // lost.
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
        // Accepts only the id that setItem also passes to notifyPropertyChanged. Any other id
        // returns false, telling the caller this variable is not part of the layout.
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
            // The bit is set under the same lock that executeBindings uses to read and clear the
            // mask, so a change made from another thread is not lost.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String itemIconUrl = null;
        MenuItem item = mItem;

        // Mask 0x3 covers both the item bit and the invalidate bit. For example, after one setItem
        // on an already bound cell the flags are 0x1, and 0x1 & 0x3 = 1, so the icon is reloaded.
        // A null item leaves itemIconUrl null, and that null is still passed to loadURL.
        if ((dirtyFlags & 0x3L) != 0) {
                if (item != null) {
                    // read item.iconUrl
                    itemIconUrl = item.getIconUrl();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            ImageBindingAdapter.loadURL(this.image, itemIconUrl);
        }
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): null
        flag mapping end*/
}
