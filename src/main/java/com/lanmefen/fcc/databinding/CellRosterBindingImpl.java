/*
 * Binds one roster player to a row layout: setPlayer stores the player and marks it dirty, and a
 * later rebind pass reads the player's text fields and image address and pushes them into six
 * child views. The dirty state is one long bitmask guarded by this object's monitor. Bit 0x1 means
 * the player changed and bit 0x2 means a full refresh; executeBindings takes both and clears them
 * in one step. The constructor maps seven views from the inflated root, clears their tags and then
 * schedules a first full bind.
 */
package com.lanmefen.fcc.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.lanmefen.fcc.presentation.more.team.roster.IPlayer;

public class CellRosterBindingImpl extends CellRosterBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    @NonNull
    private final ConstraintLayout mboundView0;

    public CellRosterBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings collects seven bound views, the root at index 0 and six children, from the
        // root; there are no included layouts or id-only views here, so both static tables are
        // null.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private CellRosterBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The zero local field count means no observable fields are watched, which is why
        // onFieldChange can simply return false.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
            );
        // Tags are cleared once the views are mapped, so the bound views keep no leftover binding
        // markers.
        this.height.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.name.setTag(null);
        this.number.setTag(null);
        this.photo.setTag(null);
        this.position.setTag(null);
        this.weight.setTag(null);
        setRootTag(root);
        // Setting the full-refresh bit here makes the first executeBindings run even if no player
        // is ever set, which fills the views with the null-player defaults.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning rather than OR-ing drops any other pending bits; this loses nothing
                // because 0x2 alone already passes the 0x3 test in executeBindings.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including the all-ones start value that remains until
            // invalidateAll runs.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 6 is this layout's player variable; any other id leaves state untouched and returns
        // false.
        if (6 == variableId) {
            // A null variable passes the cast, but a non-IPlayer object throws ClassCastException.
            setPlayer((IPlayer) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setPlayer(@Nullable IPlayer Player) {
        this.mPlayer = Player;
        synchronized(this) {
            // The field is written before the flag is raised, so a pass that sees bit 0x1 also
            // sees the new player.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags are copied and cleared under the lock, so a setter that runs during this pass
        // raises fresh bits and causes another pass instead of being wiped.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String playerPosition = null;
        java.lang.String playerHT = null;
        java.lang.String playerImageUrl = null;
        java.lang.String playerFullName = null;
        IPlayer player = mPlayer;
        java.lang.String playerWT = null;
        java.lang.String playerNumber = null;
        java.lang.String plusStringValueHtMInchesF = null;
        java.lang.String plusStringValueWtLbsF = null;

        // Either bit 0x1 (new player) or bit 0x2 (full refresh) triggers the recompute; with both
        // clear no view is touched.
        if ((dirtyFlags & 0x3L) != 0) {



                // With a null player every read stays null, and the text views get null text.
                if (player != null) {
                    // read player.position
                    playerPosition = player.getPosition();
                    // read player.HT
                    playerHT = player.getHT();
                    // read player.imageUrl
                    playerImageUrl = player.getImageUrl();
                    // read player.fullName
                    playerFullName = player.getFullName();
                    // read player.WT
                    playerWT = player.getWT();
                    // read player.number
                    playerNumber = player.getNumber();
                }


                // Concatenation turns null into literal text: a null player or height gives "HT:
                // null", and a height of "6-2" gives "HT: 6-2"; weight follows the same rule.
                plusStringValueHtMInchesF = "HT: " + playerHT;
                plusStringValueWtLbsF = "WT: " + playerWT;
            }
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.height, plusStringValueHtMInchesF);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.name, playerFullName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.number, playerNumber);
            // The photo goes through the app's own image adapter with a URL that may be null.
            com.lanmefen.fcc.utils.binding.adapters.ImageBindingAdapter.loadPlayerURL(this.photo, playerImageUrl);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.position, playerPosition);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.weight, plusStringValueWtLbsF);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): player
        flag 1 (0x2L): null
    flag mapping end*/
}
