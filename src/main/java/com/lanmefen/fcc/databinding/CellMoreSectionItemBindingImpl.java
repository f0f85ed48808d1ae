/*
 * Binds a MenuItem and a counter to the icon cell using dirty bits: 0x1 means the item changed,
 * 0x2 the counter changed and 0x4 a full refresh. During a pass, executeBindings derives two more
 * bit pairs: 0x8/0x10 for whether a 2x icon URL exists, and 0x20/0x40 for whether the item key is
 * Inbox. It uses them to pick the image URL and decide whether the image shows a counter. The
 * counter is turned into text under a separate mask, so the icon and the number refresh
 * independently.
 */
package com.lanmefen.fcc.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.lanmefen.fcc.model.MenuItem;
import com.lanmefen.fcc.utils.binding.adapters.ImageBindingAdapter;

public class CellMoreSectionItemBindingImpl extends CellMoreSectionItemBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    // No views are found by id alone, so mapBindings fills only the two tagged positions.
    sViewsWithIds = null;
  }

  /**
   * Starts with all bits set, so the binding reports pending work until the first pass.
   */
  private long mDirtyFlags = -1L;

  /**
   * 2 is the view count: the container at index 0 and the image at index 1.
   */
  public CellMoreSectionItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // just simple mapping to another constructor
    this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
  }

  private CellMoreSectionItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // our base constructor
    super(bindingComponent, root, 0
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
        , (com.lanmefen.fcc.widgets.CounterImageView) bindings[1]);
    this.container.setTag(null);
    this.image.setTag(null);
    setRootTag(root);
    // request a first rebind pass
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    // 0x4 falls inside both masks 0x5 and 0x6, so one refresh redraws both the icon and the
    // number.
    synchronized (this) {
      // mark everything as dirty
      mDirtyFlags = 0x4L;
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
    // Ids 3 and 2 map to item and counter, and any other id returns false. A non-Integer counter
    // makes the cast throw ClassCastException.
    if (3 == variableId) {
      setItem((MenuItem) variable);
    } else if (2 == variableId) {
      setCounter((Integer) variable);
    } else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setItem(@Nullable MenuItem Item) {
    this.mItem = Item;
    synchronized (this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(3);
    super.requestRebind();
  }

  @Override
  public void setCounter(@Nullable Integer Counter) {
    this.mCounter = Counter;
    synchronized (this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(2);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    boolean icon2xUrlMissing = false;
    boolean isInbox = false;
    String androidxDatabindingViewDataBindingSafeUnboxCounterInt = null;

    synchronized (this) {
      // take a copy of the dirty flags and clear them
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }

    MenuItem i = mItem;

    String keyI1Str = null;
    String icon_2x_urlI1StrIconUrlStr = null;
    String icon_urlI1StrStr = null;

    // Runs when the item changed or on a full refresh. Example: dirtyFlags 0x1 gives 0x1 & 0x5 =
    // 0x1, so the URLs and key are read again.
    if ((dirtyFlags & 0x5L) != 0) {
      if (i != null) {
        icon_2x_urlI1StrIconUrlStr = i.getIcon2XUrl();
        keyI1Str = i.getKey();
      }
      // A null item also counts as a missing 2x URL. Its plain URL then stays null, so loadURL
      // receives null.
      icon2xUrlMissing = icon_2x_urlI1StrIconUrlStr == null;
      if (icon2xUrlMissing) {
        dirtyFlags |= 0x10L;
      } else {
        dirtyFlags |= 0x8L;
      }
      // The comparison ignores case, so inbox or INBOX also enables the counter. A null key keeps
      // isInbox false.
      if (keyI1Str != null) {
        isInbox = keyI1Str.equalsIgnoreCase("Inbox");
      }
      // The derived bits only steer later steps of this pass; they are never written back into
      // mDirtyFlags.
      dirtyFlags |= isInbox ? 0x40L : 0x20L;
    }

    if ((dirtyFlags & 0x6L) != 0) {
      // safeUnbox maps a null counter to 0, so the text becomes "0" rather than "null".
      androidxDatabindingViewDataBindingSafeUnboxCounterInt = String.valueOf(ViewDataBinding.safeUnbox(mCounter));
    }

    // the plain icon url is only needed when there is no 2x icon url
    if ((dirtyFlags & 0x10L) != 0 && i != null) {
      icon_urlI1StrStr = i.getIconUrl();
    }

    // Schedule update of the needed views
    if ((dirtyFlags & 0x5L) != 0) {
      // Example: a null 2x URL with a set iconUrl loads the plain URL. A non-null 2x URL is used
      // whatever iconUrl holds.
      String imageUrl = icon2xUrlMissing ? icon_urlI1StrStr : icon_2x_urlI1StrIconUrlStr;
      ImageBindingAdapter.loadURL(image, imageUrl);
      // Whether the counter shows depends only on the key. The number itself is set below, when
      // 0x2 or 0x4 is dirty.
      image.needCounter(isInbox);
    }
    if ((dirtyFlags & 0x6L) != 0) {
      image.setNumber(androidxDatabindingViewDataBindingSafeUnboxCounterInt);
    }
  }
}
