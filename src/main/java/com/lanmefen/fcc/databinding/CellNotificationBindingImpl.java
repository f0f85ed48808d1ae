/*
 * Keeps one notification category row in step with its item through a two-bit dirty mask: 0x1 for
 * a new item and 0x2 for a full refresh. setItem and invalidateAll set bits and call
 * requestRebind. executeBindings takes and clears the bits under the lock, reads value and enabled
 * from the item, and pushes both to the text view and the switch adapter in one step. The line
 * view is found by id and left untouched.
 */
package com.lanmefen.fcc.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.lanmefen.fcc.R;

public class CellNotificationBindingImpl extends CellNotificationBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    // Index 3 is reserved for line, the only view found by id alone; the root, text and switch
    // take indices 0, 1 and 2.
    sViewsWithIds = new SparseIntArray();
    // views with an id that have no binding expressions of their own
    sViewsWithIds.put(R.id.line, 3);
  }

  // views
  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
  /**
   * All bits are set at construction, so hasPendingBindings reports true before the first pass.
   */
  private long mDirtyFlags = -1L;

  /**
   * Four views are mapped: root, text, switch and line.
   */
  public CellNotificationBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // just simple mapping to another constructor
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }

  private CellNotificationBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // our base constructor
    super(bindingComponent, root, 0
        , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
        , (android.view.View) bindings[3]
        , (com.lanmefen.fcc.widgets.CustomSwitch) bindings[2]);
    // Tags are reset to null once each view is held. setRootTag then records this binding on the
    // root.
    this.appCompatTextView2.setTag(null);
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.settingsSwitch.setTag(null);
    setRootTag(root);
    // request a first rebind pass
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    // Assigning 0x2 replaces any pending 0x1. Both fall inside the 0x3 mask, so no update is
    // skipped.
    synchronized (this) {
      // mark everything as dirty
      mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
    // 3 is this layout's id for item, and other ids return false. An object of another type makes
    // the cast throw ClassCastException.
    if (3 == variableId) {
      setItem((com.alnovex.initv2.model.NotificationCategoryObject) variable);
    } else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setItem(@Nullable com.alnovex.initv2.model.NotificationCategoryObject Item) {
    // The field is set before the dirty bit, so the pass that requestRebind triggers reads the new
    // item.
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
	boolean itemGetEnabledItem = false;
    String itemGetValueItem = null;

    // Copying and clearing under the lock lets a setItem arriving during the pass raise a new bit
    // and get its own pass.
    synchronized (this) {
      // take a copy of the dirty flags and clear them
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }

    // Read once after the flags are taken, so the text and the switch come from the same item.
    com.alnovex.initv2.model.NotificationCategoryObject item = mItem;

	    // Example: after setItem dirtyFlags is 0x1, and 0x1 & 0x3 is nonzero, so the item is read
	    // and both views are updated.
	    if ((dirtyFlags & 0x3L) != 0) {
	        // With a null item the text stays null and enabled stays false, so the row shows no
	        // text and the switch adapter receives false.
	        if (item != null) {
	            // read com.alnovex.initv2.model.NotificationCategoryObject.getValue()
	            itemGetValueItem = item.getValue();
	            // read com.alnovex.initv2.model.NotificationCategoryObject.isEnabled()
	            itemGetEnabledItem = item.isEnabled();
	        }
	    }
    // Schedule update of the needed views
	if ((dirtyFlags & 0x3L) != 0) {
        // Set the new text
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.appCompatTextView2, itemGetValueItem);
        // Set the switch to the new value
        com.lanmefen.fcc.utils.binding.adapters.SwitchAdapter.setSwitchValue(this.settingsSwitch, itemGetEnabledItem);
	}
  }
}
