/*
 * Keeps a more-section cell in step with its item through a bit set of pending changes: 0x1 marks
 * a new item and 0x2 a full refresh. setItem and invalidateAll raise bits and call requestRebind.
 * executeBindings later copies and clears the bits under the object's lock, and when either bit is
 * set it writes the item's title into the title view. The RecyclerView is only located by id;
 * nothing here binds data to it.
 */
package com.lanmefen.fcc.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.lanmefen.fcc.R;
import com.lanmefen.fcc.presentation.more.MoreSectionItem;

public class CellMoreSectionBindingImpl extends CellMoreSectionBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    // Index 2 of the bindings array is reserved for section_items, which mapBindings finds by id
    // alone; the root and title take indices 0 and 1.
    sViewsWithIds = new SparseIntArray();
    // views with an id that have no binding expressions of their own
    sViewsWithIds.put(R.id.section_items, 2);
  }

  // views
  @NonNull
  private final android.widget.LinearLayout mboundView0;
  /**
   * Starts with every bit set, so hasPendingBindings reports true even before the constructor's
   * invalidateAll narrows the value to 0x2.
   */
  private long mDirtyFlags = -1L;

  /**
   * 3 is the number of views mapBindings collects: root, title and section_items.
   */
  public CellMoreSectionBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // just simple mapping to another constructor
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }

  private CellMoreSectionBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // our base constructor
    super(bindingComponent, root, 0
        , (androidx.recyclerview.widget.RecyclerView) bindings[2]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[1]);
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    // Tags are reset to null once the views are held. setRootTag then records this binding on the
    // root view.
    this.mboundView0.setTag(null);
    this.title.setTag(null);
    setRootTag(root);
    // request a first rebind pass
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    // Assigning rather than OR-ing drops any earlier 0x1. Both bits fall inside the 0x3 mask
    // tested by executeBindings, so no update is skipped.
    synchronized (this) {
      // mark everything as dirty
      mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      // Any nonzero value counts as pending, including the initial -1.
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
    // 3 is this layout's id for item. Any other id returns false, and an object of the wrong type
    // makes the cast throw ClassCastException.
    if (3 == variableId) {
      setItem((com.lanmefen.fcc.presentation.more.MoreSectionItem) variable);
    } else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setItem(@Nullable com.lanmefen.fcc.presentation.more.MoreSectionItem Item) {
    // The field is written before the dirty bit, so the pass that requestRebind schedules reads
    // the new item. notifyPropertyChanged(3) informs observers of this binding.
    this.mItem = Item;
    synchronized (this) {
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
    String androidMoreapplicationresourcesTextStringRConstantsMoreSectionCorrectLibRconstantsAppbarTitleString = null;

    // Copying and zeroing under the lock means a setItem arriving mid-pass raises a fresh bit and
    // gets its own pass instead of being lost.
    synchronized (this) {
      // take a copy of the dirty flags and clear them
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }

    // Read once after the flags are taken, so a single pass works on one item even if setItem runs
    // meanwhile.
    MoreSectionItem item = mItem;

    // Example: after setItem alone dirtyFlags is 0x1, and 0x1 & 0x3 = 0x1, so the title is read.
    // After invalidateAll it is 0x2, which also passes.
    if ((dirtyFlags & 0x3L) != 0) {
      // A null item leaves the text null, so the title is cleared instead of keeping the previous
      // title.
      if (item != null) {
        androidMoreapplicationresourcesTextStringRConstantsMoreSectionCorrectLibRconstantsAppbarTitleString = item.getTitle();
      }
    }
    // Schedule update of the needed views
    if ((dirtyFlags & 0x3L) != 0) {
      // Set the new text for the title
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.title, androidMoreapplicationresourcesTextStringRConstantsMoreSectionCorrectLibRconstantsAppbarTitleString);
    }
  }
}
