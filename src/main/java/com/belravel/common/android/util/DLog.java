/*
 * Thin wrappers over android.util.Log: the one-argument forms use the fixed tag, and the
 * two-string verbose form takes its own tag.
 */
package com.belravel.common.android.util;

import android.util.Log;

/** Debug log with one fixed tag. */
public final class DLog {
    private static final String TAG = "belravel";

    private DLog() {
    }

    public static void v(String message) {
        Log.v(TAG, message);
    }

    /**
     * Logs under the caller's tag instead of the fixed one.
     */
    public static void v(String tag, String message) {
        Log.v(tag, message);
    }

    public static void e(String message, Throwable error) {
        Log.e(TAG, message, error);
    }
}
