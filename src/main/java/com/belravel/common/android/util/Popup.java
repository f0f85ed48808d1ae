/*
 * Static helpers that build and show an AlertDialog at once on the given context. Button actions
 * go through run, so a null Runnable gives a button that only closes the dialog, which the
 * platform closes on every button press anyway.
 */
package com.belravel.common.android.util;

import android.app.AlertDialog;
import android.content.Context;

import com.lanmefen.fcc.R;

/** Alert dialogs: a message with an OK button, or a message with up to three action buttons. */
public final class Popup {
    private Popup() {
    }

    /**
     * The OK button has no listener, so pressing it only closes the dialog.
     */
    public static void popup(Context context, String title, String message) {
        new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(R.string.ok, null)
                .show();
    }

    /** Two buttons: the first runs its action as the positive answer, the second as the negative. */
    public static void actionPopup(Context context, String title, String message,
                                   Runnable positive, String positiveLabel,
                                   Runnable negative, String negativeLabel) {
        // Each label is paired with the Runnable just before it; with a null action, that button
        // only closes the dialog.
        new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(positiveLabel, (dialog, which) -> run(positive))
                .setNegativeButton(negativeLabel, (dialog, which) -> run(negative))
                .show();
    }

    /** Three buttons: positive, neutral and negative, in that order. */
    public static void actionPopup(Context context, String title, String message,
                                   Runnable positive, String positiveLabel,
                                   Runnable neutral, String neutralLabel,
                                   Runnable negative, String negativeLabel) {
        // The three Runnables follow the same label pairing as the two-button form, with the
        // neutral action between positive and negative.
        new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(positiveLabel, (dialog, which) -> run(positive))
                .setNeutralButton(neutralLabel, (dialog, which) -> run(neutral))
                .setNegativeButton(negativeLabel, (dialog, which) -> run(negative))
                .show();
    }

    /** Tells the user the server could not be reached or refused the request. */
    public static void serverError(Context context) {
        // Both strings come from app resources, so the text follows the device's language
        // settings.
        popup(context, context.getString(R.string.server_error_title), context.getString(R.string.server_error_message));
    }

    /**
     * A null action does nothing, which the button handlers rely on.
     */
    private static void run(Runnable action) {
        if (action != null) {
            action.run();
        }
    }
}
