/*
 * Binds a ScheduleModel to the away-game schedule row: setItem stores the model and flags it
 * dirty, and executeBindings later reads all of the model's fields in one pass. That pass writes
 * texts, logo images and visibilities into thirteen child views. The dirty state is one long
 * guarded by this object's monitor, where 0x1 means the item changed and 0x2 means a full refresh.
 * Higher bits are set only on a local copy during a pass and are never stored back. Visibilities
 * use 0 (View.VISIBLE) and 8 (View.GONE), and the travel and tune-in buttons share one value that
 * depends on whether the game has ended.
 */
package com.lanmefen.fcc.databinding;

import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.lanmefen.fcc.presentation.schedule.ScheduleModel;

public class CellScheduleGameAwayBindingImpl extends CellScheduleGameAwayBinding {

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

    public CellScheduleGameAwayBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // There are fourteen bound views: the root at index 0 and thirteen children at indexes 1
        // to 13.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }

    private CellScheduleGameAwayBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Index order fills the superclass fields in parameter order: bindings[7] becomes
        // awayLogo, [8] awayScore, [1] date, [2] homeLogo, [3] homeScore, [13] info, [4]
        // opponentName, [6] partnerLogo, [5] place, [12] previewButton, [10] recapButton, [9]
        // travelButton and [11] tuneInButton.
        super(bindingComponent, root,
                0,
                (android.widget.ImageView) bindings[7],//destination for awayLogo
                (androidx.appcompat.widget.AppCompatTextView) bindings[8],
                (androidx.appcompat.widget.AppCompatTextView) bindings[1],
                (android.widget.ImageView) bindings[2],//destination for homeLogo
                (androidx.appcompat.widget.AppCompatTextView) bindings[3],
                (androidx.appcompat.widget.AppCompatTextView) bindings[13],
                (androidx.appcompat.widget.AppCompatTextView) bindings[4],
                (android.widget.ImageView) bindings[6],//destination for partnerLogo
                (androidx.appcompat.widget.AppCompatTextView) bindings[5],
                (androidx.appcompat.widget.AppCompatTextView) bindings[12],
                (androidx.appcompat.widget.AppCompatTextView) bindings[10],
                (androidx.appcompat.widget.AppCompatTextView) bindings[9],
                (androidx.appcompat.widget.AppCompatTextView) bindings[11]
        );
        // Tags are cleared once mapping is done, so no bound view keeps its binding marker.
        this.awayLogo.setTag(null);
        this.awayScore.setTag(null);
        this.date.setTag(null);
        this.homeLogo.setTag(null);
        this.homeScore.setTag(null);
        this.info.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.opponentName.setTag(null);
        this.partnerLogo.setTag(null);
        this.place.setTag(null);
        this.previewButton.setTag(null);
        this.recapButton.setTag(null);
        this.travelButton.setTag(null);
        this.tuneInButton.setTag(null);
        setRootTag(root);
        // The first full bind is scheduled here, so a row shows its null-item defaults even if
        // setItem is never called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Plain assignment replaces any pending bits, which is enough because 0x2 on its own
            // passes every 0x3 check in executeBindings.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit means pending, including the all-ones start value before invalidateAll
            // runs.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Id 3 is this layout's item variable; for other ids nothing changes and false is
        // returned.
        if (3 == variableId) {
            setItem((ScheduleModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setItem(@Nullable ScheduleModel Item) {
        // The model is stored before bit 0x1 is raised, so the next pass reads the new item.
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
        synchronized (this) {
            // Taking and clearing the flags under the lock means a setItem during this pass raises
            // new bits and triggers another pass rather than being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.lanmefen.fcc.presentation.schedule.ScheduleModel item = mItem;
        java.lang.String itemScheduleAwayScore = null;
        java.lang.String itemScheduleHomeScore = null;
        java.lang.String itemScheduleHomeLogo = null;
        java.lang.String itemScheduleAwayLogo = null;
        java.lang.String itemScheduleInfo = null;
        java.lang.String itemScheduleDisplayDate = null;
        java.lang.String itemSchedulePlace = null;
        java.lang.String itemScheduleOpponent = null;
        boolean itemHidePreviewButton = false;
        boolean itemScheduleExtraLogoShow = false;
        boolean itemScheduleGameHasEnded = false;
        boolean itemHideRecapButton = false;
        boolean itemScheduleInfoEmpty = false;
        int previewButtonVisibility = 0;
        int partnerLogoVisibility = 0;
        int infoVisibility = 0;
        int gameEndedVisibility = 0;
        int recapButtonVisibility = 0;

        // Either bit 0x1 (item set) or bit 0x2 (full refresh) triggers the recompute; if both are
        // clear the views are left as they are.
        if ((dirtyFlags & 0x3L) != 0) {

            // A null item leaves the strings null and the booleans false, which gives a visible
            // preview button, recap button, travel button and tune-in button, a gone partner logo,
            // and a gone info view because its text is empty.
            if (item != null) {
                // read item.hidePreviewButton
                itemHidePreviewButton = item.getHidePreviewButton();
                // read item.scheduleAwayScore
                itemScheduleAwayScore = item.getScheduleAwayScore();
                // read item.scheduleExtraLogoShow
                itemScheduleExtraLogoShow = item.getScheduleExtraLogoShow();
                // read item.scheduleHomeScore
                itemScheduleHomeScore = item.getScheduleHomeScore();
                // read item.scheduleHomeLogo
                itemScheduleHomeLogo = item.getScheduleHomeLogo();
                // read item.scheduleInfo
                itemScheduleInfo = item.getScheduleInfo();
                // read item.scheduleDisplayDate
                itemScheduleDisplayDate = item.getScheduleDisplayDate();
                // read item.scheduleGameHasEnded
                itemScheduleGameHasEnded = item.getScheduleGameHasEnded();
                // read item.hideRecapButton
                itemHideRecapButton = item.getHideRecapButton();
                // read item.schedulePlace
                itemSchedulePlace = item.getSchedulePlace();
                // read item.scheduleOpponent
                itemScheduleOpponent = item.getScheduleOpponent();
                // read item.scheduleAwayLogo
                itemScheduleAwayLogo = item.getScheduleAwayLogo();
            }
            // Each branch records which way one condition went by OR-ing a pair of bits into the
            // local copy only: 0x4/0x8 for preview, 0x10/0x20 for partner logo, 0x400/0x800 for
            // game ended and 0x40/0x80 for recap; the write step still keys only on 0x3.
            if ((dirtyFlags & 0x3L) != 0) {
                if(itemHidePreviewButton) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }
            if ((dirtyFlags & 0x3L) != 0) {
                if(itemScheduleExtraLogoShow) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }
            if ((dirtyFlags & 0x3L) != 0) {
                if(itemScheduleGameHasEnded) {
                        dirtyFlags |= 0x800L;
                }
                else {
                        dirtyFlags |= 0x400L;
                }
            }
            if ((dirtyFlags & 0x3L) != 0) {
                if(itemHideRecapButton) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }
            // read (item.hidePreviewButton ? 8 : 0)
            previewButtonVisibility = itemHidePreviewButton ? 8 : 0;
            // read (item.scheduleExtraLogoShow ? 0 : 8)
            partnerLogoVisibility = itemScheduleExtraLogoShow ? 0 : 8;
            // TextUtils.isEmpty treats null and "" alike, so a missing or empty info string gives
            // 8 (GONE), while any non-empty text gives 0.
            itemScheduleInfoEmpty = TextUtils.isEmpty(itemScheduleInfo);
            // read (item.scheduleGameHasEnded ? 8 : 0)
            gameEndedVisibility = itemScheduleGameHasEnded ? 8 : 0;
            // read (item.hideRecapButton ? 8 : 0)
            recapButtonVisibility = itemHideRecapButton ? 8 : 0;
            // The info condition records its outcome in the local copy the same way, with 0x100
            // for non-empty and 0x200 for empty.
            if ((dirtyFlags & 0x3L) != 0) {
                if(itemScheduleInfoEmpty) {
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x100L;
                }
            }
            // read (TextUtils.isEmpty(item.scheduleInfo) ? 8 : 0)
            infoVisibility = itemScheduleInfoEmpty ? 8 : 0;
        }

        // The views are written only when the recompute ran, so the values that reach them always
        // come from one consistent read of the item.
        if ((dirtyFlags & 0x3L) != 0) {

            // Both team logos load through the app's own image adapter, and the URL may be null.
            com.lanmefen.fcc.utils.binding.adapters.ImageBindingAdapter.loadLogoURL(this.awayLogo, itemScheduleAwayLogo);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.awayScore, itemScheduleAwayScore);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.date, itemScheduleDisplayDate);
            com.lanmefen.fcc.utils.binding.adapters.ImageBindingAdapter.loadLogoURL(this.homeLogo, itemScheduleHomeLogo);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.homeScore, itemScheduleHomeScore);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.info, itemScheduleInfo);
            // The visibility is set right after the text, so a gone info view still holds the
            // latest string.
            this.info.setVisibility(infoVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.opponentName, itemScheduleOpponent);
            // Partner logo visibility is the opposite of the other flags: scheduleExtraLogoShow
            // true gives 0 (shown), and false gives 8.
            this.partnerLogo.setVisibility(partnerLogoVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.place, itemSchedulePlace);
            this.previewButton.setVisibility(previewButtonVisibility);
            this.recapButton.setVisibility(recapButtonVisibility);
            // Travel and tune-in share gameEndedVisibility: an ended game hides both with 8, and a
            // game that has not ended shows both with 0.
            this.travelButton.setVisibility(gameEndedVisibility);
            this.tuneInButton.setVisibility(gameEndedVisibility);
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): null
    flag mapping end*/
}
