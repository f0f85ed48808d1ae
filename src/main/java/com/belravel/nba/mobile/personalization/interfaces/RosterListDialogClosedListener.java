/*
 * A single callback that passes the DialogInterface that closed, so the listener can tell which
 * dialog ended.
 */
package com.belravel.nba.mobile.personalization.interfaces;

import android.content.DialogInterface;

/** Told when the favourite-player picker closes. */
public interface RosterListDialogClosedListener {
    void handleDialogClose(DialogInterface dialog);
}
