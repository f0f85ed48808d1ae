/*
 * Subclasses AppCompatEditText and adds no behaviour. Each of the three constructors passes its
 * arguments straight to the superclass, so XML inflation with attributes and a default style works
 * as it does for the parent.
 */
package com.galrotro.android.ui.widgets;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/** The SDK's text field. */
public class GalroTroEditText extends AppCompatEditText {

    public GalroTroEditText(final Context context) {
        super(context);
    }

    public GalroTroEditText(final Context context, final AttributeSet attrs) {
        super(context, attrs);
    }

    public GalroTroEditText(final Context context, final AttributeSet attrs, final int defStyle) {
        super(context, attrs, defStyle);
    }
}
