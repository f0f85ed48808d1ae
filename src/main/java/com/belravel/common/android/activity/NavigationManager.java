/*
 * Keeps weak references to live screens, added on create and removed on destroy, so the registry
 * never holds a destroyed screen in memory. The newest entry still alive and not finishing counts
 * as the top, and all list access is synchronized on the class.
 */
package com.belravel.common.android.activity;

import android.app.Activity;
import android.content.Intent;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * The league screens' back stack: screens register when created and leave when destroyed, so the
 * top one can be closed or replaced from code that holds no reference to it.
 */
public final class NavigationManager {
    private static final List<WeakReference<Activity>> STACK = new ArrayList<>();

    private NavigationManager() {
    }

    public static synchronized void activityCreated(Activity activity) {
        STACK.add(new WeakReference<>(activity));
    }

    public static synchronized void activityDestroyed(Activity activity) {
        // Walks backwards so removing an entry doesn't shift the ones not yet visited; cleared
        // references are dropped in the same pass.
        for (int i = STACK.size() - 1; i >= 0; i--) {
            Activity held = STACK.get(i).get();
            if (held == null || held == activity) {
                STACK.remove(i);
            }
        }
    }

    /** The topmost registered screen that isn't finishing, or null. */
    public static synchronized Activity topActivity() {
        for (int i = STACK.size() - 1; i >= 0; i--) {
            Activity held = STACK.get(i).get();
            if (held != null && !held.isFinishing()) {
                return held;
            }
        }
        return null;
    }

    /** Closes the top screen, going back to the one below it. */
    public static void popActivity() {
        Activity top = topActivity();
        if (top != null) {
            top.finish();
        }
    }

    /** Starts the intent's screen in place of this one. */
    public static void replaceTopActivity(Activity current, Intent intent) {
        // current need not be registered; the new screen is started before the old one finishes.
        current.startActivity(intent);
        current.finish();
    }
}
