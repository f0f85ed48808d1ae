/*
 * Maps drawable names to resource ids through getIdentifier, keeping every id found in a
 * process-wide map so each name is resolved only once.
 */
package com.belravel.common.android.util;

import android.content.Context;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** Drawable resource ids looked up by name (art a feed names), remembered once found. */
public final class ResourceCache {
    private static final Map<String, Integer> DRAWABLES = new ConcurrentHashMap<>();

    private ResourceCache() {
    }

    /** The id of the drawable with this name, or 0 when the app has none. */
    public static int retrieveDrawableResourceId(Context context, String name) {
        Integer known = DRAWABLES.get(name);
        if (known != null) {
            return known;
        }
        int id = context.getResources().getIdentifier(name, "drawable", context.getPackageName());
        // A miss (0) is not stored, so an unknown name pays for getIdentifier again on every call.
        if (id != 0) {
            DRAWABLES.put(name, id);
        }
        return id;
    }
}
