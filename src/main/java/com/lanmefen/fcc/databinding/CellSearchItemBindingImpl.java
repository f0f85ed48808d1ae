/*
 * Binds one SearchResultItem to a search cell: setItem stores it and raises dirty bit 0x1,
 * invalidateAll sets bit 0x2, and executeBindings pushes the item to the image view and its entity
 * type to the tileType text. mDirtyFlags is read and written under synchronized(this) by every
 * method that touches it. The title view is looked up by id and never written by this binding.
 */
package com.lanmefen.fcc.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.lanmefen.fcc.R;

public class CellSearchItemBindingImpl extends CellSearchItemBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // The title has no binding tag, so it is found through R.id.title and placed in slot 3 of
        // the bindings array.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.title, 3);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public CellSearchItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: slot 0 is the root, 1 is image, 2 is tileType and 3 is title.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private CellSearchItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            );
        // Only the views that were tagged are cleared; title is skipped because it was found by
        // id.
        this.image.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tileType.setTag(null);
        setRootTag(root);
        // Runs last, after every view field is set, so that the first pass binds a null item.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces any pending 0x1 with 0x2, and both pass the 0x3 test.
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
        // Id 3 matches the id that setItem sends to notifyPropertyChanged; any other id returns
        // false.
        if (3 == variableId) {
            setItem((com.alnovex.emkitmanager.holder.SearchResultItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(@Nullable com.alnovex.emkitmanager.holder.SearchResultItem Item) {
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking a copy and zeroing the mask under the lock means a setItem that arrives
            // during this pass schedules another one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String itemEntityType = null;
        com.alnovex.emkitmanager.holder.SearchResultItem item = mItem;

        if ((dirtyFlags & 0x3L) != 0) {



                // A null item leaves itemEntityType null.
                if (item != null) {
                    // read item.entityType
                    itemEntityType = item.getEntityType();
                }


        }
        if ((dirtyFlags & 0x3L) != 0) {

            // Receives the whole item, which can be null, instead of one field of it.
            com.lanmefen.fcc.utils.binding.adapters.ImageBindingAdapter.setSearchItemIcon(this.image, item);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tileType, itemEntityType);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): null
    flag mapping end*/
}
