/*
 * Binds a StatLeaderModel to the leader cell, showing a photo, the leader's name and a statistic's
 * name and value. setPlayer stores the model, sets dirty bit 0x1 and asks for a rebind.
 * executeBindings then takes and clears the flags, reads the model's four strings and writes them
 * to the views. invalidateAll sets bit 0x2, which forces the same pass even when no new model has
 * been set.
 */
package com.lanmefen.fcc.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class CellFccStatisticLeaderBindingImpl extends CellFccStatisticLeaderBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public CellFccStatisticLeaderBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills five slots: slot 0 is the root LinearLayout and slots 1 to 4 are the
        // tagged views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private CellFccStatisticLeaderBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Tracing the base constructor's parameter order gives photo from slot 2, playerName from
        // slot 3, statName from slot 1 and statValue from slot 4.
        super(bindingComponent, root, 0, (androidx.appcompat.widget.AppCompatImageView) bindings[2], (androidx.appcompat.widget.AppCompatTextView) bindings[3], (androidx.appcompat.widget.AppCompatTextView) bindings[1], (androidx.appcompat.widget.AppCompatTextView) bindings[4]);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clearing the lookup tags leaves each view's tag free.
        this.mboundView0.setTag(null);
        this.photo.setTag(null);
        this.playerName.setTag(null);
        this.statName.setTag(null);
        this.statValue.setTag(null);
        // Associates this binding with the root, so binding the same view again returns this
        // instance.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x2 is the full-refresh bit; mask 0x3 in executeBindings covers both it and the
            // player bit.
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only id 6 belongs to this layout; any other id leaves the binding unchanged and returns
        // false.
        if (6 == variableId) {
            setPlayer((com.lanmefen.fcc.presentation.more.team.statistics.models.StatLeaderModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setPlayer(@Nullable com.lanmefen.fcc.presentation.more.team.statistics.models.StatLeaderModel Player) {
        // The field is written before bit 0x1 is set, so the bind that clears the bit sees this
        // value.
        this.mPlayer = Player;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed fields, so changes made inside a StatLeaderModel show up only after
        // setPlayer or invalidateAll.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Clearing under the lock lets a concurrent setPlayer set a fresh bit for the next
            // pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        com.lanmefen.fcc.presentation.more.team.statistics.models.StatLeaderModel player = mPlayer;
        java.lang.String playerStatName = null;
        java.lang.String playerStatValue = null;
        java.lang.String playerStatImage = null;
        java.lang.String playerStatLeaderName = null;

        if ((dirtyFlags & 0x3L) != 0) {



                // A null player leaves all four strings null, so every text view gets null and
                // loadPlayerURL receives a null URL.
                if (player != null) {
                    // read player.statName
                    playerStatName = player.getStatName();
                    // read player.statValue
                    playerStatValue = player.getStatValue();
                    // read player.statImage
                    playerStatImage = player.getStatImage();
                    // read player.statLeaderName
                    playerStatLeaderName = player.getStatLeaderName();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // The photo goes through loadPlayerURL, not the loadURL used for team logos in the
            // standings row.
            com.lanmefen.fcc.utils.binding.adapters.ImageBindingAdapter.loadPlayerURL(this.photo, playerStatImage);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.playerName, playerStatLeaderName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.statName, playerStatName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.statValue, playerStatValue);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): player
        flag 1 (0x2L): null
    flag mapping end*/
}
