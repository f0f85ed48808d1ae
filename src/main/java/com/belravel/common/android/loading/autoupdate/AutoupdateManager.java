/*
 * Holds one shared period: AUTOUPDATE_PERIOD starts at DEFAULT_PERIOD, 30 seconds, and any code
 * can overwrite it, since the field is public, static and not final.
 */
package com.belravel.common.android.loading.autoupdate;

/**
 * How often the league screens reload their live data by themselves. The application settings
 * screen sets the period: {@link #DEFAULT_PERIOD} when auto refresh is on, 0 (off) otherwise.
 */
public final class AutoupdateManager {
    /** Milliseconds between automatic reloads when auto refresh is on. */
    public static final long DEFAULT_PERIOD = 30000L;
    /** The period in force, in milliseconds; 0 means no automatic reload. */
    public static long AUTOUPDATE_PERIOD = DEFAULT_PERIOD;

    private AutoupdateManager() {
    }
}
