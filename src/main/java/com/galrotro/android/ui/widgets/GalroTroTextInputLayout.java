/*
 * Subclasses Material's TextInputLayout and adds no behaviour. All three constructors pass their
 * arguments straight through, so the hint and error handling, XML attributes and default styles
 * all come from TextInputLayout.
 */
package com.galrotro.android.ui.widgets;

import android.content.Context;
import android.util.AttributeSet;

import com.google.android.material.textfield.TextInputLayout;

/** The SDK's text-field frame (hint and error). */
public class GalroTroTextInputLayout extends TextInputLayout {

    public GalroTroTextInputLayout(final Context context) {
        super(context);
    }

    public GalroTroTextInputLayout(final Context context, final AttributeSet attrs) {
        super(context, attrs);
    }

    public GalroTroTextInputLayout(final Context context, final AttributeSet attrs, final int defStyle) {
        super(context, attrs, defStyle);
    }
}
