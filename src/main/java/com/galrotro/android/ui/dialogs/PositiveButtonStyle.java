/*
 * A closed set of positive-button looks. The private constructor admits only nested subclasses,
 * and each one carries the layout resource to inflate.
 */
package com.galrotro.android.ui.dialogs;

import androidx.annotation.LayoutRes;

import com.galrotro.android.ui.R;

/** The look of a dialog's positive button: the layout its GalroTroButton is inflated from. */
public abstract class PositiveButtonStyle {

    private final int layoutRes;

    private PositiveButtonStyle(@LayoutRes int layoutRes) {
        this.layoutRes = layoutRes;
    }

    @LayoutRes
    public int getLayoutRes() {
        return layoutRes;
    }

    /** A filled blue button. */
    public static final class Blue extends PositiveButtonStyle {

        /**
         * The only instance, since the private constructor allows no other.
         */
        public static final Blue INSTANCE = new Blue();

        private Blue() {
            super(R.layout.sg_view_positive_button_blue);
        }
    }
}
