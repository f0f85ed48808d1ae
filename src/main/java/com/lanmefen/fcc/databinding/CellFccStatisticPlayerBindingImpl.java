/*
 * Shows one player's statistics row by pushing a StatPlayerModel into seven text views held in a
 * LinearLayout. The constructor collects the views and calls invalidateAll, setPlayer stores the
 * model and sets a dirty bit, and both request a rebind. executeBindings then takes and clears the
 * dirty bits under the object's lock, reads seven strings from the model and writes each into its
 * view.
 */
package com.lanmefen.fcc.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.lanmefen.fcc.presentation.more.team.statistics.models.StatPlayerModel;

public class CellFccStatisticPlayerBindingImpl extends CellFccStatisticPlayerBinding  {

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
    private final android.widget.LinearLayout mboundView0;

    // Dirty Flags
    private  long mDirtyFlags = 0xffffffffffffffffL;

    public CellFccStatisticPlayerBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Size 8 covers the root at index 0 plus seven text views at indices 1 to 7, which the
        // private constructor casts in the order the base constructor takes them.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8
                , sIncludes, sViewsWithIds));
    }
    private CellFccStatisticPlayerBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings){
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatTextView) bindings[7]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
            );
        // initialize fields
        this.A.setTag(null);
        this.g.setTag(null);
        this.gp.setTag(null);
        this.gs.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mins.setTag(null);
        this.playerName.setTag(null);
        this.pos.setTag(null);
        setRootTag(root);
        // Called last so the first bind sees every field assigned; it also replaces the all-ones
        // start value of mDirtyFlags with 0x2.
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
        // Only id 6 is handled and is routed to setPlayer; any other id returns false and changes
        // nothing.
        if (6 == variableId) {
            setPlayer((StatPlayerModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setPlayer(@Nullable StatPlayerModel Player) {
        this.mPlayer = Player;
        synchronized(this) {
            // OR keeps a pending 0x2 from invalidateAll, so both bits reach the next pass.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, @Nullable Object object, int fieldId) {
        // No observable fields are tracked (the local field count passed up is 0), so no field
        // change ever marks bindings dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reading and clearing under one lock means a concurrent setter either lands in this pass
        // or leaves its bit set for the next.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String playerStatA = null;
        java.lang.String playerStatName = null;
        java.lang.String playerStatMins = null;
        java.lang.String playerStatG = null;
        java.lang.String playerStatGS = null;
        java.lang.String playerStatGP = null;
        com.lanmefen.fcc.presentation.more.team.statistics.models.StatPlayerModel player = mPlayer;
        java.lang.String playerStatPos = null;

        // Example: after construction the flags are 0x2, and setPlayer makes them 0x3; 0x3 & 0x3
        // is nonzero, so the strings are read. A null player leaves all seven strings null, and
        // they are still written below.
        if ((dirtyFlags & 0x3L) != 0) {



                if (player != null) {
                    // read player.statA
                    playerStatA = player.getStatA();
                    // read player.statName
                    playerStatName = player.getStatName();
                    // read player.statMins
                    playerStatMins = player.getStatMins();
                    // read player.statG
                    playerStatG = player.getStatG();
                    // read player.statGS
                    playerStatGS = player.getStatGS();
                    // read player.statGP
                    playerStatGP = player.getStatGP();
                    // read player.statPos
                    playerStatPos = player.getStatPos();
                }
        }
        // Same mask as above, so views are written only in a pass where the strings were
        // refreshed; a pass with no bits set changes no view.
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.A, playerStatA);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.g, playerStatG);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.gp, playerStatGP);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.gs, playerStatGS);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mins, playerStatMins);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.playerName, playerStatName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.pos, playerStatPos);
        }
    }
    /* flag mapping
        flag 0 (0x1L): player
        flag 1 (0x2L): null
    flag mapping end*/
}
