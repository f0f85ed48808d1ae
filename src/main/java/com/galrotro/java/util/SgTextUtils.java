/*
 * Static text checks with no Android dependency; isEmpty looks only at the length, so a string of
 * spaces counts as non-empty.
 */
package com.galrotro.java.util;

/**
 * Text helpers that need no Android classes.
 */
public final class SgTextUtils {

    private SgTextUtils() {
    }

    /** True for null or a zero-length sequence. */
    public static boolean isEmpty(CharSequence text) {
        return text == null || text.length() == 0;
    }
}
