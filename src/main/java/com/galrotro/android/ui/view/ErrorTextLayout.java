/*
 * Stacks children vertically and adds one red TextView for an error message, but only the first
 * time setError runs. The error line therefore sits below the children that existed at that
 * moment; children added later with addView go below it. getError reads the same TextView, so it
 * returns null until setError has been called once.
 */
package com.galrotro.android.ui.view;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A vertical layout that shows an error line below its content; {@link #setError} with empty
 * text hides it.
 */
public class ErrorTextLayout extends LinearLayout {

    private TextView errorText;

    public ErrorTextLayout(Context context) {
        this(context, null);
    }

    public ErrorTextLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ErrorTextLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(VERTICAL);
    }

    public void setError(CharSequence error) {
        // The TextView is built on the first call only, and every later call reuses it.
        if (errorText == null) {
            errorText = new TextView(getContext());
            errorText.setTextColor(Color.RED);
            addView(errorText);
        }
        errorText.setText(error);
        // Null or empty text hides the line with GONE, so the line takes no space in the layout.
        errorText.setVisibility(TextUtils.isEmpty(error) ? View.GONE : View.VISIBLE);
    }

    public CharSequence getError() {
        return errorText == null ? null : errorText.getText();
    }
}
