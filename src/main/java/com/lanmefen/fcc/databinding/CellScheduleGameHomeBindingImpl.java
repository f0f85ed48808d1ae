/*
 * Keeps the home schedule cell's views in step with one ScheduleModel. setItem stores the model
 * and raises bit 0x1 in mDirtyFlags, invalidateAll sets bit 0x2, and requestRebind leads to
 * executeBindings, which copies the model's texts, logo URLs and visibility flags onto thirteen
 * child views. mDirtyFlags is shared by every method here and is read and written only inside
 * synchronized(this). The constructor ends with invalidateAll, so the first pass runs even if no
 * item is ever set, and the views then show the null-item state.
 */
package com.lanmefen.fcc.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class CellScheduleGameHomeBindingImpl extends CellScheduleGameHomeBinding  {

    /**
     * Null because this layout pulls in no included layouts.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Null because no view is located by id alone, so every bound view must be found by its
     * binding tag.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    /**
     * mapBindings fills a 14-slot array: slot 0 is the root ConstraintLayout and slots 1 to 13 are
     * the child views that the private constructor casts and passes up.
     */
    public CellScheduleGameHomeBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private CellScheduleGameHomeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 passed as the local field count means nothing observable is watched, which is why
        // onFieldChange has no cases. Each cast throws ClassCastException if the layout's view
        // types no longer match.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[7]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[8]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[12]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[13]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            , (android.widget.ImageView) bindings[6]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[9]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[10]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[11]
            );
        // Clears the tags that mapBindings used to find each view, so that app code can use setTag
        // on these views.
        this.awayLogo.setTag(null);
        this.awayScore.setTag(null);
        this.buyTicketsButton.setTag(null);
        this.date.setTag(null);
        this.homeLogo.setTag(null);
        this.homeScore.setTag(null);
        this.info.setTag(null);
        // The root is not handed to the superclass, so it is kept here only so that its tag can be
        // cleared like the others.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.opponentName.setTag(null);
        this.partnerLogo.setTag(null);
        this.place.setTag(null);
        this.previewButton.setTag(null);
        this.recapButton.setTag(null);
        this.tuneInButton.setTag(null);
        // Links this binding to the root view so that later lookups on that view return this same
        // object.
        setRootTag(root);
        // Must stay the last step, after every view field is assigned, because the pass it
        // schedules writes to all of them.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns instead of OR-ing, so any pending 0x1 is replaced by 0x2. Either bit
                // passes the 0x3 test in executeBindings, so nothing is lost.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // True from construction until the first executeBindings, and again after each setItem
        // until the next pass clears the mask.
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
        // Id 3 is the same id that setItem passes to notifyPropertyChanged. Any other id returns
        // false and leaves the binding unchanged.
        if (3 == variableId) {
            setItem((com.lanmefen.fcc.presentation.schedule.ScheduleModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(@Nullable com.lanmefen.fcc.presentation.schedule.ScheduleModel Item) {
        // Null is accepted. A null item leaves every text null and resets the visibilities to the
        // defaults traced in executeBindings.
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies listeners of the item property using the same id that setVariable accepts.
        notifyPropertyChanged(3);
        // Schedules executeBindings instead of running it now, so several setItem calls in a row
        // collapse into one pass.
        super.requestRebind();
    }

    /**
     * Never reports a change, because the constructor registered no observable fields.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes a copy of the mask and zeroes it under the lock. A setItem that arrives during
        // this pass sets a fresh bit and asks for another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These defaults become the bound values when item is null: the texts stay null and the
        // flags stay false.
        java.lang.String itemScheduleHomeScore = null;
        boolean itemHidePreviewButton = false;
        java.lang.String itemScheduleAwayScore = null;
        boolean itemScheduleExtraLogoShow = false;
        java.lang.String itemScheduleHomeLogo = null;
        java.lang.String itemScheduleInfo = null;
        java.lang.String itemScheduleAwayLogo = null;
        // Reads mItem once, so the whole pass uses a single model even if setItem replaces it
        // meanwhile.
        com.lanmefen.fcc.presentation.schedule.ScheduleModel item = mItem;
        java.lang.String itemScheduleDisplayDate = null;
        boolean itemScheduleGameHasEnded = false;
        boolean itemHideRecapButton = false;
        boolean itemScheduleInfoScheduleInfoIsEmpty = false;
        java.lang.String itemSchedulePlace = null;
        java.lang.String itemScheduleOpponent = null;

        // With neither the item bit nor the full-refresh bit set, nothing is read and no view is
        // touched.
        if ((dirtyFlags & 0x3L) != 0) {



                // With a null item every getter is skipped, so the pass still runs but binds the
                // defaults.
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
            if((dirtyFlags & 0x3L) != 0) {
                if(itemHidePreviewButton) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(itemScheduleExtraLogoShow) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(itemScheduleGameHasEnded) {
                        dirtyFlags |= 0x800L;
                }
                else {
                        dirtyFlags |= 0x400L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(itemHideRecapButton) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }


                // read !TextUtils.isEmpty(item.scheduleInfo)
                itemScheduleInfoScheduleInfoIsEmpty = !android.text.TextUtils.isEmpty(itemScheduleInfo);
            // itemScheduleInfoScheduleInfoIsEmpty holds true when scheduleInfo has text, despite
            // its name. Null or "" give false, which later hides the info view.
            if((dirtyFlags & 0x3L) != 0) {
                if(itemScheduleInfoScheduleInfoIsEmpty) {
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x200L;
                }
            }
        }

        // These start at 0, but the block below always overwrites them whenever the apply block
        // that reads them runs.
        int androidxDatabindingViewDataBindingSafeUnboxItemHidePreviewButtonViewGONEViewVISIBLE = 0;
        int androidxDatabindingViewDataBindingSafeUnboxItemScheduleExtraLogoShowViewVISIBLEViewGONE = 0;
        int androidxDatabindingViewDataBindingSafeUnboxItemScheduleInfoScheduleInfoIsEmptyViewGONEViewVISIBLE = 0;
        int androidxDatabindingViewDataBindingSafeUnboxItemScheduleGameHasEndedViewGONEViewVISIBLE = 0;
        int androidxDatabindingViewDataBindingSafeUnboxItemHideRecapButtonViewGONEViewVISIBLE = 0;

        // Worked example: hidePreviewButton false, scheduleExtraLogoShow false, scheduleInfo "",
        // gameHasEnded true, hideRecapButton false. This gives preview VISIBLE, partner logo GONE,
        // info 8 (GONE), the buy-tickets and tune-in buttons GONE, and recap VISIBLE.
        if ((dirtyFlags & 0x3L) != 0) {


                // read androidx.databinding.ViewDataBinding.safeUnbox(item.hidePreviewButton) ? View.GONE : View.VISIBLE
                androidxDatabindingViewDataBindingSafeUnboxItemHidePreviewButtonViewGONEViewVISIBLE = ((androidx.databinding.ViewDataBinding.safeUnbox(itemHidePreviewButton)) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
                // read androidx.databinding.ViewDataBinding.safeUnbox(item.scheduleExtraLogoShow) ? View.VISIBLE : View.GONE
                androidxDatabindingViewDataBindingSafeUnboxItemScheduleExtraLogoShowViewVISIBLEViewGONE = ((androidx.databinding.ViewDataBinding.safeUnbox(itemScheduleExtraLogoShow)) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                // read androidx.databinding.ViewDataBinding.safeUnbox(!TextUtils.isEmpty(item.scheduleInfo)) ? 0 : 8
                androidxDatabindingViewDataBindingSafeUnboxItemScheduleInfoScheduleInfoIsEmptyViewGONEViewVISIBLE = ((androidx.databinding.ViewDataBinding.safeUnbox(itemScheduleInfoScheduleInfoIsEmpty)) ? (0) : (8));
                // read androidx.databinding.ViewDataBinding.safeUnbox(item.scheduleGameHasEnded) ? View.GONE : View.VISIBLE
                androidxDatabindingViewDataBindingSafeUnboxItemScheduleGameHasEndedViewGONEViewVISIBLE = ((androidx.databinding.ViewDataBinding.safeUnbox(itemScheduleGameHasEnded)) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
                // read androidx.databinding.ViewDataBinding.safeUnbox(item.hideRecapButton) ? View.GONE : View.VISIBLE
                androidxDatabindingViewDataBindingSafeUnboxItemHideRecapButtonViewGONEViewVISIBLE = ((androidx.databinding.ViewDataBinding.safeUnbox(itemHideRecapButton)) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }
        // Every view is rewritten together whenever either bit is set; no single field is compared
        // against its earlier value.
        if ((dirtyFlags & 0x3L) != 0) {

            com.lanmefen.fcc.utils.binding.adapters.ImageBindingAdapter.loadLogoURL(this.awayLogo, itemScheduleAwayLogo);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.awayScore, itemScheduleAwayScore);
            // One value drives both buyTicketsButton and tuneInButton, so both hide together once
            // the game has ended.
            this.buyTicketsButton.setVisibility(androidxDatabindingViewDataBindingSafeUnboxItemScheduleGameHasEndedViewGONEViewVISIBLE);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.date, itemScheduleDisplayDate);
            com.lanmefen.fcc.utils.binding.adapters.ImageBindingAdapter.loadLogoURL(this.homeLogo, itemScheduleHomeLogo);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.homeScore, itemScheduleHomeScore);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.info, itemScheduleInfo);
            // Hides info when its text is null or empty, even though setText has just been given
            // that same value.
            this.info.setVisibility(androidxDatabindingViewDataBindingSafeUnboxItemScheduleInfoScheduleInfoIsEmptyViewGONEViewVISIBLE);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.opponentName, itemScheduleOpponent);
            // Runs the opposite way to the other flags: partnerLogo is shown only when
            // scheduleExtraLogoShow is true, and a null item hides it.
            this.partnerLogo.setVisibility(androidxDatabindingViewDataBindingSafeUnboxItemScheduleExtraLogoShowViewVISIBLEViewGONE);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.place, itemSchedulePlace);
            this.previewButton.setVisibility(androidxDatabindingViewDataBindingSafeUnboxItemHidePreviewButtonViewGONEViewVISIBLE);
            this.recapButton.setVisibility(androidxDatabindingViewDataBindingSafeUnboxItemHideRecapButtonViewGONEViewVISIBLE);
            this.tuneInButton.setVisibility(androidxDatabindingViewDataBindingSafeUnboxItemScheduleGameHasEndedViewGONEViewVISIBLE);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
