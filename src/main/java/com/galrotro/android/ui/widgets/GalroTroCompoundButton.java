package com.galrotro.android.ui.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.CompoundButton;

import com.galrotro.android.ui.R;

/**
 * Uses sgButtonStyle, the same default as GalroTroButton, and extends the platform CompoundButton
 * rather than an AppCompat one.
 */
public class GalroTroCompoundButton extends CompoundButton {
    public GalroTroCompoundButton(final Context context) {
        this(context, null, R.attr.sgButtonStyle);
    }

    public GalroTroCompoundButton(final Context context, final AttributeSet attrs) {
        this(context, attrs, R.attr.sgButtonStyle);
    }

    public GalroTroCompoundButton(final Context context, final AttributeSet attrs, final int defStyle) {
        super(context, attrs, defStyle);
    }
}
