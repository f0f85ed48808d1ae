/*
 * A check box that works like AppCompatCheckBox, except that its default look comes from the theme
 * attribute sgCheckBoxStyle unless a caller passes another style attribute.
 */
package com.galrotro.android.ui.widgets;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatCheckBox;

import com.galrotro.android.ui.R;

public class GalroTroCheckBox extends AppCompatCheckBox {

    public GalroTroCheckBox(final Context context) {
        this(context, null, R.attr.sgCheckBoxStyle);
    }

    public GalroTroCheckBox(final Context context, final AttributeSet attrs) {
        this(context, attrs, R.attr.sgCheckBoxStyle);
    }

    /**
     * The two shorter constructors delegate here, so shared setup added here reaches every
     * construction path.
     */
    public GalroTroCheckBox(final Context context, final AttributeSet attrs, final int defStyle) {
        super(context, attrs, defStyle);
    }
}
