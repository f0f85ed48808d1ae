/*
 * Loads a MenuItem's icon URL into the one image view of a banner menu cell. setMenuItem records
 * the item and sets dirty bit 0x1, and invalidateAll sets bit 0x2. Either bit makes
 * executeBindings copy and clear the flags under the lock, read getIconUrl and hand it to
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

public class CellGameBannerMenuItemBindingImpl extends CellGameBannerMenuItemBinding  {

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

    // Dirty Flags
    private  long mDirtyFlags = 0xffffffffffffffffL;

    public CellGameBannerMenuItemBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Two slots: the ConstraintLayout root at index 0 and the image at index 1.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2
                , sIncludes, sViewsWithIds));
    }
    private CellGameBannerMenuItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings){
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            );
        // initialize fields
        this.image.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // After this call the flags hold exactly 0x2, so the first pass loads the icon even before
        // any item is set.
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
        // Id 4 is the only variable this layout accepts; other ids return false.
        if (4 == variableId) {
            setMenuItem((MenuItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setMenuItem(@Nullable MenuItem MenuItem) {
        this.mMenuItem = MenuItem;
        synchronized(this) {
            // OR keeps any pending 0x2 set by invalidateAll.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, @Nullable Object object, int fieldId) {
        // Nothing observable is tracked, so only the setters and invalidateAll schedule work.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String menuItemIconUrl = null;
        // Local copy so the null check and the read use the same item even if setMenuItem runs
        // meanwhile.
        com.lanmefen.fcc.model.MenuItem menuItem = mMenuItem;

        if ((dirtyFlags & 0x3L) != 0) {



                if (menuItem != null) {
                    // read menuItem.iconUrl
                    menuItemIconUrl = menuItem.getIconUrl();
                }
        }
        // With a null item the URL stays null and is still passed to loadURL.
        if ((dirtyFlags & 0x3L) != 0) {

            com.lanmefen.fcc.utils.binding.adapters.ImageBindingAdapter.loadURL(this.image, menuItemIconUrl);
        }
    }
    /* flag mapping
        flag 0 (0x1L): menuItem
        flag 1 (0x2L): null
    flag mapping end*/
}
