/*
 * A frame that centres an indeterminate ProgressBar at its natural size inside 24 dp of padding.
 */
package com.galrotro.android.support.ui.view;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

/** A support list row that shows a spinner while the contact methods load. */
public class SupportLoadingView extends FrameLayout {

    public SupportLoadingView(Context context) {
        super(context);
        int padding = Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 24,
                getResources().getDisplayMetrics()));
        setPadding(padding, padding, padding, padding);
        // WRAP_CONTENT with Gravity.CENTER keeps the spinner at its own size in the middle,
        // however wide the row is.
        addView(new ProgressBar(context), new LayoutParams(LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }
}
