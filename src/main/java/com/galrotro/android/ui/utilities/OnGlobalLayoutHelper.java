/*
 * A static helper that runs an action once, after the view tree's next layout, when sizes are
 * known.
 */
package com.galrotro.android.ui.utilities;

import android.view.View;
import android.view.ViewTreeObserver;

/** Runs an action on a view's next global layout pass. */
public final class OnGlobalLayoutHelper {

    private OnGlobalLayoutHelper() {
        throw new AssertionError("No instances");
    }

    /** Runs the action once, on the next layout pass, then removes the listener. */
    public static void doOnce(final View view, final Runnable action) {
        view.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // The listener is removed before the action runs, so an action that triggers
                // another layout is not run again.
                view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                action.run();
            }
        });
    }
}
