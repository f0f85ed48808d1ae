/*
 * Fills a story cell from a VenueStory: the picture is loaded into the image, the content type
 * chooses the icon in storyType, and the title goes into the text view. setItem stores the item,
 * raises dirty bit 0x1 and requests a rebind. executeBindings takes and clears the flags, reads
 * the three strings once and passes them to the adapters. The constructor calls invalidateAll, so
 * a new cell binds once even before any item is set.
 */
package com.lanmefen.fcc.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.lanmefen.fcc.model.VenueStory;

public class CellStoryBindingImpl extends CellStoryBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // With no id map, all four views are found through their binding tags: the root at slot 0
        // and the image, storyType and title at slots 1 to 3. The constructor clears those tags
        // once the views are resolved.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // variables
    // values
    // listeners
    // Inverse Binding Event Handlers

    public CellStoryBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private CellStoryBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            );
        this.image.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.storyType.setTag(null);
        this.title.setTag(null);
        setRootTag(root);
        // listeners
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This is a separate bit from the item's 0x1, but both fall inside the 0x3 mask
                // that executeBindings tests.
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
        // Any other id is refused with false. A value for BR.item that is not a VenueStory fails
        // the cast.
        if (com.lanmefen.fcc.BR.item == variableId) {
            setItem((VenueStory) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setItem(@Nullable VenueStory Item) {
        this.mItem = Item;
        synchronized(this) {
            // The bit is ORed in, so a pending bit 0x2 raised by invalidateAll is kept.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(com.lanmefen.fcc.BR.item);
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The three strings start as null and stay null when there is no item, so a null item
        // still calls every adapter, each with null.
        java.lang.String itemPicture = null;
        java.lang.String itemContentType = null;
        java.lang.String itemTitle = null;
        VenueStory item = mItem;

        if ((dirtyFlags & 0x3L) != 0) {



                if (item != null) {
                    // read item.picture
                    itemPicture = item.getPicture();
                    // read item.contentType
                    itemContentType = item.getContentType();
                    // read item.title
                    itemTitle = item.getTitle();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {
            // api target 1

            com.lanmefen.fcc.utils.binding.adapters.ImageBindingAdapter.loadURL(this.image, itemPicture);
            // Example: an item with a title, a picture and a content type produces three adapter
            // calls, one with each value. The calls run on every rebind, whether or not the values
            // changed.
            com.lanmefen.fcc.utils.binding.adapters.ImageBindingAdapter.loadStroryIcon(this.storyType, itemContentType);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.title, itemTitle);
        }
    }
    // Listener Stub Implementations
    // callback impls
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): null
    flag mapping end*/
    //end
}
