/*
 * Wraps a link's text, tests it for the yc scheme, and reads query parameters by parsing the text
 * with android.net.Uri on each call.
 */
package com.belravel.common.android.util;

import android.net.Uri;

import java.io.Serializable;

/**
 * An in-app link ("yc://feature/NAME?param=value"), which the URL resolver turns into a screen.
 * Kept as its text so it can travel in an Intent.
 */
public class YCUrl implements Serializable {
    public static final String SCHEME = "yc";

    private final String url;

    public YCUrl(String url) {
        this.url = url;
    }

    /** True when the text is an in-app link rather than a web address. */
    public boolean isYCLink() {
        return url != null && url.regionMatches(true, 0, SCHEME + "://", 0, SCHEME.length() + 3);
    }

    /** The named query parameter (decoded), or null. */
    public String getQueryParameter(String name) {
        if (url == null) {
            return null;
        }
        try {
            return Uri.parse(url).getQueryParameter(name);
        } catch (UnsupportedOperationException e) {
            return null;
        }
    }

    @Override
    public String toString() {
        return url;
    }
}
