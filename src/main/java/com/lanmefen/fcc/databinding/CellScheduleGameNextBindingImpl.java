/*
 * Binds one schedule cell to a ScheduleModel. setItem stores the model, marks flag 0x1 and
 * requests a rebind; executeBindings then reads every schedule value from the model, works out
 * three visibilities and writes text, logos and visibilities to the views. mapBindings fills a
 * sixteen-slot array once in the constructor. The dirty flags, read and written only under the
 * object's lock, decide whether a rebind has work to do, and invalidateAll uses flag 0x2, so
 * either a new item or a full invalidation passes the 0x3 test and rewrites every view together.
 */
package com.lanmefen.fcc.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.lanmefen.fcc.R;

public class CellScheduleGameNextBindingImpl extends CellScheduleGameNextBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Only the five views that receive no values are found by id, in slots 11 to 15; slots 1
        // to 10 hold the views that receive data, found through the binding tags the layout gives
        // them.
        sViewsWithIds.put(R.id.bg, 11);
        sViewsWithIds.put(R.id.left_button, 12);
        sViewsWithIds.put(R.id.middle_button, 13);
        sViewsWithIds.put(R.id.next_match, 14);
        sViewsWithIds.put(R.id.preview_recap_button, 15);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // variables
    // values
    // listeners
    // Inverse Binding Event Handlers

    public CellScheduleGameNextBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 16 is the array length: the root in slot 0, ten bound views in slots 1 to 10 and the
        // five id views in slots 11 to 15.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private CellScheduleGameNextBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The superclass's view order differs from slot order; for example, its first view is slot
        // 7 and its third is slot 11 (R.id.bg), so each index must stay paired with its cast type.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[7]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[8]
            , (android.widget.ImageView) bindings[11]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[10]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[12]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[13]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[14]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            , (android.widget.ImageView) bindings[6]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[15]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[9]
            );
        // The ten data views and the root have their binding tags cleared now that mapBindings has
        // found them.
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
        this.tuneInButton.setTag(null);
        setRootTag(root);
        // listeners
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Flag 0x2 is the null flag in the mapping at the end; it differs from the item
                // flag 0x1, but the 0x3 mask in executeBindings catches both.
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
        // Only BR.item is accepted: the cast throws ClassCastException if the value is not a
        // ScheduleModel, and any other id returns false with nothing stored.
        if (com.lanmefen.fcc.BR.item == variableId) {
            setItem((com.lanmefen.fcc.presentation.schedule.ScheduleModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setItem(@Nullable com.lanmefen.fcc.presentation.schedule.ScheduleModel Item) {
        // The field is written before the flag is raised, so the pass that the flag triggers reads
        // this item.
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // notifyPropertyChanged tells observers of this binding that item changed, and
        // requestRebind schedules executeBindings instead of binding at once.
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
            // Because the flags are taken and zeroed under the lock, a setItem that arrives during
            // binding raises a fresh flag and causes another pass instead of being lost.
            mDirtyFlags = 0;
        }
        java.lang.String itemScheduleHomeScore = null;
        java.lang.String itemScheduleAwayScore = null;
        boolean itemScheduleExtraLogoShow = false;
        java.lang.String itemScheduleHomeLogo = null;
        java.lang.String itemScheduleInfo = null;
        java.lang.String itemScheduleAwayLogo = null;
        // mItem is read once into a local, so every value below comes from the same item
        // reference.
        com.lanmefen.fcc.presentation.schedule.ScheduleModel item = mItem;
        java.lang.String itemScheduleDisplayDate = null;
        boolean itemScheduleGameHasEnded = false;
        boolean itemScheduleInfoScheduleInfoIsEmpty = false;
        java.lang.String itemSchedulePlace = null;
        java.lang.String itemScheduleOpponent = null;
        int androidxDatabindingViewDataBindingSafeUnboxItemScheduleExtraLogoShowViewVISIBLEViewGONE = 0;
        int androidxDatabindingViewDataBindingSafeUnboxItemScheduleGameHasEndedViewGONEViewVISIBLE = 0;
        // With a null item, every string stays null and both booleans stay false, which gives
        // partnerLogo GONE, tuneInButton VISIBLE and info GONE.
        int androidxDatabindingViewDataBindingSafeUnboxItemScheduleInfoScheduleInfoIsEmptyViewGONEViewVISIBLE = 0;

        // A new item (0x1) or an invalidation (0x2) recomputes all values; with neither flag set,
        // nothing is read and no view is written.
        if ((dirtyFlags & 0x3L) != 0) {



                if (item != null) {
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
                    // read item.schedulePlace
                    itemSchedulePlace = item.getSchedulePlace();
                    // read item.scheduleOpponent
                    itemScheduleOpponent = item.getScheduleOpponent();
                    // read item.scheduleAwayLogo
                    itemScheduleAwayLogo = item.getScheduleAwayLogo();
                }
            if((dirtyFlags & 0x3L) != 0) {
                if(itemScheduleExtraLogoShow) {
                        // These local bits record which branch each condition took: 0x4/0x8 for
                        // the partner logo, 0x10/0x20 for game end and 0x40/0x80 for info. They
                        // exist only in this call and are never written back to mDirtyFlags.
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(itemScheduleGameHasEnded) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }


                // read !TextUtils.isEmpty(item.scheduleInfo)
                itemScheduleInfoScheduleInfoIsEmpty = !android.text.TextUtils.isEmpty(itemScheduleInfo);
            if((dirtyFlags & 0x3L) != 0) {
                // The tested variable is true when the info text has characters, as the negation
                // above shows, so a text like Today gives 0x40 while a null or empty text gives
                // 0x80.
                if(itemScheduleInfoScheduleInfoIsEmpty) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x80L;
                }
            }


                // read androidx.databinding.ViewDataBinding.safeUnbox(item.scheduleExtraLogoShow) ? View.VISIBLE : View.GONE
                androidxDatabindingViewDataBindingSafeUnboxItemScheduleExtraLogoShowViewVISIBLEViewGONE = ((androidx.databinding.ViewDataBinding.safeUnbox(itemScheduleExtraLogoShow)) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                // read androidx.databinding.ViewDataBinding.safeUnbox(item.scheduleGameHasEnded) ? View.GONE : View.VISIBLE
                androidxDatabindingViewDataBindingSafeUnboxItemScheduleGameHasEndedViewGONEViewVISIBLE = ((androidx.databinding.ViewDataBinding.safeUnbox(itemScheduleGameHasEnded)) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
                // read androidx.databinding.ViewDataBinding.safeUnbox(!TextUtils.isEmpty(item.scheduleInfo)) ? 0 : 8
                androidxDatabindingViewDataBindingSafeUnboxItemScheduleInfoScheduleInfoIsEmptyViewGONEViewVISIBLE = ((androidx.databinding.ViewDataBinding.safeUnbox(itemScheduleInfoScheduleInfoIsEmpty)) ? (0) : (8));
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {
            // api target 1

            com.lanmefen.fcc.utils.binding.adapters.ImageBindingAdapter.loadLogoURL(this.awayLogo, itemScheduleAwayLogo);
            // TextViewBindingAdapter.setText skips the update when the new text equals the current
            // one, so rebinding the same item leaves these texts untouched.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.awayScore, itemScheduleAwayScore);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.date, itemScheduleDisplayDate);
            com.lanmefen.fcc.utils.binding.adapters.ImageBindingAdapter.loadLogoURL(this.homeLogo, itemScheduleHomeLogo);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.homeScore, itemScheduleHomeScore);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.info, itemScheduleInfo);
            // info gets 0 (View.VISIBLE) when its text has characters and 8 (View.GONE) otherwise,
            // so a null or empty info hides the view.
            this.info.setVisibility(androidxDatabindingViewDataBindingSafeUnboxItemScheduleInfoScheduleInfoIsEmptyViewGONEViewVISIBLE);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.opponentName, itemScheduleOpponent);
            // partnerLogo shows only when scheduleExtraLogoShow is true; safeUnbox on an already
            // primitive boolean returns it unchanged.
            this.partnerLogo.setVisibility(androidxDatabindingViewDataBindingSafeUnboxItemScheduleExtraLogoShowViewVISIBLEViewGONE);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.place, itemSchedulePlace);
            // tuneInButton works the other way: it hides once scheduleGameHasEnded is true, so a
            // game not marked as ended keeps it visible.
            this.tuneInButton.setVisibility(androidxDatabindingViewDataBindingSafeUnboxItemScheduleGameHasEndedViewGONEViewVISIBLE);
        }
    }
    // Listener Stub Implementations
    // callback impls
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): null
        flag 2 (0x4L): androidx.databinding.ViewDataBinding.safeUnbox(item.scheduleExtraLogoShow) ? View.VISIBLE : View.GONE
        flag 3 (0x8L): androidx.databinding.ViewDataBinding.safeUnbox(item.scheduleExtraLogoShow) ? View.VISIBLE : View.GONE
        flag 4 (0x10L): androidx.databinding.ViewDataBinding.safeUnbox(item.scheduleGameHasEnded) ? View.GONE : View.VISIBLE
        flag 5 (0x20L): androidx.databinding.ViewDataBinding.safeUnbox(item.scheduleGameHasEnded) ? View.GONE : View.VISIBLE
        flag 6 (0x40L): androidx.databinding.ViewDataBinding.safeUnbox(!TextUtils.isEmpty(item.scheduleInfo)) ? 0 : 8
        flag 7 (0x80L): androidx.databinding.ViewDataBinding.safeUnbox(!TextUtils.isEmpty(item.scheduleInfo)) ? 0 : 8
    flag mapping end*/
    //end
}
