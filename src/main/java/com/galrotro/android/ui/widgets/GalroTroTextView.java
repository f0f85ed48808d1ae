/*
 * Subclasses AppCompatTextView and adds no behaviour. The three constructors forward their
 * arguments unchanged, so code and XML inflation create it exactly as they would the parent.
 */
package com.galrotro.android.ui.widgets;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/** The SDK's text view. */
public class GalroTroTextView extends AppCompatTextView {

    public GalroTroTextView(final Context context) {
        super(context);
    }

    public GalroTroTextView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
    }

    public GalroTroTextView(final Context context, final AttributeSet attrs, final int defStyle) {
        super(context, attrs, defStyle);
    }
}
