/*
 * A button that works like AppCompatButton, except that its default look comes from the theme
 * attribute sgButtonStyle unless a caller passes another style attribute.
 */
package com.galrotro.android.ui.widgets;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;

import com.galrotro.android.ui.R;

public class GalroTroButton extends AppCompatButton {

    public GalroTroButton(final Context context) {
        this(context, null, R.attr.sgButtonStyle);
    }

    public GalroTroButton(final Context context, final AttributeSet attrs) {
        this(context, attrs, R.attr.sgButtonStyle);
    }

    /**
     * The two shorter constructors delegate here, so shared setup added here reaches every
     * construction path.
     */
    public GalroTroButton(final Context context, final AttributeSet attrs, final int defStyle) {
        super(context, attrs, defStyle);
    }
}
