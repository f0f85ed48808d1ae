/*
 * Resolves a font name to a Typeface and caches it, then applies it in a style to a view tree.
 * applyTypeface is the entry point: load resolves the name, and apply walks the views. The cache
 * is static and keyed by font name, so it is shared by every context and lasts as long as the
 * process.
 */
package com.belravel.common.android.util;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The app's typefaces. A font is looked up by name in the app's assets ("fonts/NAME"); the app
 * ships none, so the platform's typeface of that family is used instead.
 */
public final class FontService {
    /**
     * Holds both typefaces loaded from assets and family fallbacks, so each name is tried in
     * assets only once.
     */
    private static final Map<String, Typeface> LOADED = new ConcurrentHashMap<>();

    private FontService() {
    }

    /** The primary text face in its regular weight. */
    public static Typeface primaryRegular() {
        return Typeface.DEFAULT;
    }

    /** Sets the named font in this style on the view, or on every text view inside it. */
    public static void applyTypeface(Context context, String font, View view, int style) {
        // create derives the requested style from the loaded base face, and setTypeface then gets
        // that same style again.
        Typeface typeface = Typeface.create(load(context, font), style);
        apply(view, typeface, style);
    }

    private static void apply(View view, Typeface typeface, int style) {
        // TextView is checked first, so a Button, which is a TextView, gets the face directly.
        if (view instanceof TextView) {
            ((TextView) view).setTypeface(typeface, style);
        } else if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            // Recurses depth-first into every child; views that are neither text views nor groups
            // are skipped.
            for (int i = 0; i < group.getChildCount(); i++) {
                apply(group.getChildAt(i), typeface, style);
            }
        }
    }

    private static Typeface load(Context context, String font) {
        // A null or empty name returns the default face and is not cached.
        if (font == null || font.isEmpty()) {
            return Typeface.DEFAULT;
        }
        Typeface known = LOADED.get(font);
        if (known != null) {
            return known;
        }
        Typeface typeface;
        try {
            typeface = Typeface.createFromAsset(context.getAssets(), "fonts/" + font);
        } catch (RuntimeException e) {
            // A missing or unreadable asset throws, and the name is then used as a family name;
            // the platform picks its default for a name it does not know.
            typeface = Typeface.create(font, Typeface.NORMAL);
        }
        LOADED.put(font, typeface);
        return typeface;
    }
}
