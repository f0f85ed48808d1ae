/*
 * A static helper that focuses a view and asks the input method manager to show the keyboard for
 * it.
 */
package com.galrotro.android.ui.utilities;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/** Shows the soft keyboard for a view. */
public final class KeyboardUtils {

    private KeyboardUtils() {
        throw new AssertionError("No instances");
    }

    /** Focuses the view and opens the soft keyboard on it. */
    public static void showKeyboard(View view) {
        // Focus is requested first because the input method shows the keyboard only for the
        // focused view.
        view.requestFocus();
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
        }
    }
}
