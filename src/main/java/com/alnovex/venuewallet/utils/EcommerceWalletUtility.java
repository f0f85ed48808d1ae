/*
 * Reads feed date strings by trying a fixed pattern list, then rewrites, shifts or compares the
 * results; each call builds its own SimpleDateFormat, so no formatter is shared between threads.
 * Values without a zone are read and written in the device's zone, and the screen-view log
 * forwards to the analytics manager only when an activity is given.
 */
package com.alnovex.venuewallet.utils;

import android.app.Activity;

import com.lanmefen.utils.analytics.VzAnalyticsManager;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Dates of the wallet feeds ("yyyy-MM-dd'T'HH:mm:ss", with or without milliseconds and a zone;
 * without a zone the device's) and the wallet screens' screen-view log.
 */
public class EcommerceWalletUtility {

    private static final String FEED_PATTERN = "yyyy-MM-dd'T'HH:mm:ss";
    /**
     * Order matters: parse reads a matching prefix and ignores the rest, so the zoned and
     * millisecond patterns come first; with the plain pattern first, a zoned value would be read
     * in the device's zone and lose its offset.
     */
    private static final String[] PATTERNS = {
            "yyyy-MM-dd'T'HH:mm:ss.SSSXXX", "yyyy-MM-dd'T'HH:mm:ss.SSSXX", "yyyy-MM-dd'T'HH:mm:ss.SSSX",
            "yyyy-MM-dd'T'HH:mm:ssXXX", "yyyy-MM-dd'T'HH:mm:ssXX", "yyyy-MM-dd'T'HH:mm:ssX",
            "yyyy-MM-dd'T'HH:mm:ss.SSS", FEED_PATTERN};

    /** The feed date read as an instant; null when it is no feed date. */
    public static Date changeDate(String date) {
        if (date == null) return null;
        for (String pattern : PATTERNS) {
            try {
                SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.US);
                // Strict reading rejects out-of-range fields, such as a thirteenth month, instead
                // of rolling them into the next year.
                format.setLenient(false);
                return format.parse(date);
            } catch (ParseException ignored) {
            }
        }
        return null;
    }

    /** The feed date written with pattern in the device's zone; "" when it is no feed date. */
    public static String changeDate(String date, String pattern) {
        Date parsed = changeDate(date);
        return parsed == null ? "" : new SimpleDateFormat(pattern, Locale.US).format(parsed);
    }

    /** Now, written with pattern. */
    public static String getCurrentDateTime(String pattern) {
        return new SimpleDateFormat(pattern, Locale.US).format(new Date());
    }

    /** The feed date moved by offsetSeconds, as a feed date; the date itself when unreadable. */
    public static String changeEventDateFormat(String date, int offsetSeconds) {
        Date parsed = changeDate(date);
        if (parsed == null) return date;
        // The offset is widened to long before multiplying, so large offsets don't overflow int;
        // the result carries no zone.
        return new SimpleDateFormat(FEED_PATTERN, Locale.US).format(new Date(parsed.getTime() + offsetSeconds * 1000L));
    }

    /** The date of dates nearest to date; null for no dates. */
    public static Date getNearestDate(List<Date> dates, Date date) {
        Date nearest = null;
        for (Date d : dates) {
            if (d == null) continue;
            // date must not be null; null entries are skipped and ties keep the earlier entry,
            // e.g. distances of 60 and 30 ms pick the second.
            if (nearest == null || Math.abs(d.getTime() - date.getTime()) < Math.abs(nearest.getTime() - date.getTime())) {
                nearest = d;
            }
        }
        return nearest;
    }

    public static void logScreenViewEvent(Activity activity, String screenName) {
        if (activity != null) VzAnalyticsManager.logScreenFwk(activity, screenName);
    }
}
