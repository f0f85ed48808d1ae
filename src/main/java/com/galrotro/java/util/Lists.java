/*
 * Static list checks with no Android dependency; isNullOrEmpty treats null and a zero-size list
 * alike, so callers need no separate null test.
 */
package com.galrotro.java.util;

import java.util.List;

/** List helpers that need no Android classes. */
public final class Lists {

    private Lists() {
    }

    /** True for null or an empty list. */
    public static boolean isNullOrEmpty(List<?> list) {
        return list == null || list.isEmpty();
    }
}
