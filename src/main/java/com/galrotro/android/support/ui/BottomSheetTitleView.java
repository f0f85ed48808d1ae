/*
 * A text view that holds a pending title and shows it only when onChanged runs, with fixed padding
 * and the brand display text appearance.
 */
package com.galrotro.android.support.ui;

import android.content.Context;
import android.util.TypedValue;

import androidx.appcompat.widget.AppCompatTextView;

import com.galrotro.android.ui.R;

/** The title line at the top of a bottom sheet. */
public class BottomSheetTitleView extends AppCompatTextView {

    private String titleText;

    public BottomSheetTitleView(Context context) {
        super(context);
        // 16 dp is converted for the screen density and rounded, so at density 2 this is 32 px on
        // every side.
        int padding = Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16,
                getResources().getDisplayMetrics()));
        setPadding(padding, padding, padding, padding);
        setTextAppearance(context, R.style.SgBrandTextAppearance_Display3);
    }

    public void setTitleText(String titleText) {
        this.titleText = titleText;
    }

    /** Shows the title set since the last bind. */
    public void onChanged() {
        setText(titleText);
    }
}
