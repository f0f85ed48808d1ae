/*
 * Mirrors the server's schedule feed into one device calendar owned by the sync account. Both
 * entry points do the same two steps: the framework's onPerformSync and the static updateCalendar
 * used by screens. First, load fetches and parses the feed over HTTP. Then write finds or creates
 * the account's calendar, updates or inserts each feed event by its sync id, and deletes the
 * calendar's events whose ids are no longer in the feed. updateCalendar adds retries, one new
 * thread per attempt, and reports through CalendarSyncListener.
 */
package com.belravel.nba.mobile.calendar.sync;

import android.accounts.Account;
import android.content.AbstractThreadedSyncAdapter;
import android.content.ContentProviderClient;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.SyncResult;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.CalendarContract;

import com.belravel.common.android.util.DLog;
import com.belravel.common.android.xml.Node;
import com.belravel.common.android.xml.NodeFactory;
import com.lanmefen.fcc.R;
import com.lanmefen.fcc.network.Backend;

import java.util.ArrayList;
import java.util.List;
import java.util.TimeZone;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Keeps the device calendar of the sync account in step with the team's schedule: it loads the
 * calendar feed (base_url + LOADING_PATH_CALENDAR_SYNC) and writes its events into a calendar of
 * that account through the calendar provider, as a sync adapter.
 * Feed: {@code <calendar name="..." color="#RRGGBB">} with {@code <event id="..." start="ms" end="ms">}
 * elements (start and end in milliseconds since 1970, UTC) whose children are title, location and
 * description.
 */
public class CalendarUpdateSyncAdapter extends AbstractThreadedSyncAdapter {
    /** Failed loads are tried again this many times. */
    static final int MAX_ATTEMPTS = 3;

    /**
     * A single client for every load, so connections and threads are shared between syncs.
     */
    private static final OkHttpClient CLIENT = new OkHttpClient();

    public CalendarUpdateSyncAdapter(Context context, boolean autoInitialize) {
        super(context, autoInitialize);
    }

    @Override
    public void onPerformSync(Account account, Bundle extras, String authority,
                              ContentProviderClient provider, SyncResult syncResult) {
        // Runs on the framework's sync thread, so no thread is started here, and existing events
        // are updated rather than cleared. A failed load or write counts as an I/O error, which
        // the sync manager treats as a soft error to retry later.
        if (!write(getContext(), account, load(getContext()), false)) {
            syncResult.stats.numIoExceptions++;
        }
    }

    /**
     * Updates the account's calendar on a worker thread and tells the listener (if any), on the
     * main thread, whether it worked. attempt counts the tries so far (0 for a first call); replaceAll removes the
     * calendar's events before writing the feed's (a new subscription).
     */
    public static void updateCalendar(final Context context, final Account account, final CalendarSyncListener listener,
                                      final int attempt, final boolean replaceAll) {
        final Context app = context.getApplicationContext();
        // Each attempt runs on a new thread, so the caller never waits for the network or the
        // calendar provider.
        new Thread(() -> {
            Node feed = load(app);
            // Attempts start at 0, and MAX_ATTEMPTS is 3. A failing load therefore runs on
            // attempts 0, 1 and 2 with no pause between them. After the third failure, 2 + 1 < 3
            // is false, and write receives null and returns false.
            if (feed == null && attempt + 1 < MAX_ATTEMPTS) {
                // This thread ends without calling the listener, so the listener hears exactly
                // once, from the last attempt.
                updateCalendar(app, account, listener, attempt + 1, replaceAll);
                return;
            }
            boolean success = write(app, account, feed, replaceAll);
            if (listener != null) {
                // on the main thread: the screens show their popups from the listener
                new Handler(Looper.getMainLooper()).post(() -> listener.onCalendarSyncComplete(success));
            }
        }, "CalendarUpdate").start();
    }

    /** The calendar feed, or null when it can't be loaded. */
    static Node load(Context context) {
        String url = Backend.INSTANCE.url(context.getString(R.string.base_url)
                + context.getString(R.string.LOADING_PATH_CALENDAR_SYNC));
        // try-with-resources closes the response. A non-2xx code, a missing body, or any exception
        // from the call or the parsing gives null, so callers treat every failure alike.
        try (Response response = CLIENT.newCall(new Request.Builder().url(url).build()).execute()) {
            if (!response.isSuccessful() || response.body() == null) {
                DLog.v("CalendarSync", "HTTP " + response.code() + " for " + url);
                return null;
            }
            return NodeFactory.nodeFromBytes(response.body().bytes());
        } catch (Exception e) {
            DLog.e("Error loading " + url, e);
            return null;
        }
    }

    /** Writes the feed's events into the account's calendar; false when that fails. */
    static boolean write(Context context, Account account, Node feed, boolean replaceAll) {
        // A failed load arrives as a null feed and becomes a false result here.
        if (feed == null || account == null) {
            return false;
        }
        try {
            ContentResolver resolver = context.getContentResolver();
            // Looks the calendar up by account name and type, and creates it from the feed's name
            // attribute if none exists.
            long calendarId = calendarId(resolver, account, feed);
            if (calendarId < 0) {
                return false;
            }
            // The sync-adapter parameters let these writes set _SYNC_ID and change the account's
            // calendar; without them the provider treats the caller as an ordinary app.
            Uri events = asSyncAdapter(CalendarContract.Events.CONTENT_URI, account);
            if (replaceAll) {
                // For a new subscription every event of this calendar is removed, so each feed
                // event is then inserted fresh.
                resolver.delete(events, CalendarContract.Events.CALENDAR_ID + "=?",
                        new String[] {String.valueOf(calendarId)});
            }
            List<String> ids = new ArrayList<>();
            StringBuilder keep = new StringBuilder();
            for (Node event : feed.getChildrenWithName("event")) {
                ids.add(event.getAttributeWithName("id"));
                // Builds one placeholder per feed event for the NOT IN clause below; three events
                // give ?,?,?.
                keep.append(keep.length() == 0 ? "?" : ",?");
                ContentValues values = new ContentValues();
                values.put(CalendarContract.Events.CALENDAR_ID, calendarId);
                values.put(CalendarContract.Events._SYNC_ID, event.getAttributeWithName("id"));
                values.put(CalendarContract.Events.TITLE, event.getTextForChild("title"));
                values.put(CalendarContract.Events.EVENT_LOCATION, event.getTextForChild("location"));
                values.put(CalendarContract.Events.DESCRIPTION, event.getTextForChild("description"));
                // start and end must be numeric text. A missing or bad value throws
                // NumberFormatException, a RuntimeException caught below, and the write returns
                // false. Events already written stay, and no deletion runs.
                values.put(CalendarContract.Events.DTSTART, Long.parseLong(event.getAttributeWithName("start")));
                values.put(CalendarContract.Events.DTEND, Long.parseLong(event.getAttributeWithName("end")));
                // The times are absolute milliseconds, so the default zone is stored only as the
                // event's time zone.
                values.put(CalendarContract.Events.EVENT_TIMEZONE, TimeZone.getDefault().getID());
                // Tries an update by calendar id and sync id first. The event is inserted only
                // when no row matched, so a rerun updates rows in place instead of duplicating
                // them.
                int updated = resolver.update(events, values,
                        CalendarContract.Events.CALENDAR_ID + "=? AND " + CalendarContract.Events._SYNC_ID + "=?",
                        new String[] {String.valueOf(calendarId), event.getAttributeWithName("id")});
                // A null insert URI means the provider refused the row, and the rest of the feed
                // is not written.
                if (updated == 0 && resolver.insert(events, values) == null) {
                    return false;
                }
            }
            // events no longer in the feed are removed from the calendar
            String where = CalendarContract.Events.CALENDAR_ID + "=?";
            // With an empty feed the clause stays CALENDAR_ID alone, and every event of the
            // calendar is deleted.
            if (!ids.isEmpty()) {
                where += " AND " + CalendarContract.Events._SYNC_ID + " NOT IN (" + keep + ")";
            }
            // The calendar id must come first to match the first ? in where. Ids [a, b] become
            // [calendarId, a, b] for CALENDAR_ID=? AND _SYNC_ID NOT IN (?,?).
            ids.add(0, String.valueOf(calendarId));
            resolver.delete(events, where, ids.toArray(new String[0]));
            return true;
        } catch (RuntimeException e) {
            DLog.e("Error writing the calendar", e);
            return false;
        }
    }

    /** The id of the account's calendar, made when there is none; -1 when the provider refuses. */
    private static long calendarId(ContentResolver resolver, Account account, Node feed) {
        Uri calendars = asSyncAdapter(CalendarContract.Calendars.CONTENT_URI, account);
        try (Cursor c = resolver.query(calendars, new String[] {CalendarContract.Calendars._ID},
                CalendarContract.Calendars.ACCOUNT_NAME + "=? AND " + CalendarContract.Calendars.ACCOUNT_TYPE + "=?",
                new String[] {account.name, account.type}, null)) {
            // The query may return null when the provider is unavailable; if the account has
            // several calendars, the first row is used.
            if (c != null && c.moveToFirst()) {
                return c.getLong(0);
            }
        }
        ContentValues values = new ContentValues();
        values.put(CalendarContract.Calendars.ACCOUNT_NAME, account.name);
        values.put(CalendarContract.Calendars.ACCOUNT_TYPE, account.type);
        values.put(CalendarContract.Calendars.NAME, feed.getAttributeWithName("name"));
        values.put(CalendarContract.Calendars.CALENDAR_DISPLAY_NAME, feed.getAttributeWithName("name"));
        // Gives the user read-only access to this calendar's events; changes come only through
        // this adapter.
        values.put(CalendarContract.Calendars.CALENDAR_ACCESS_LEVEL, CalendarContract.Calendars.CAL_ACCESS_READ);
        values.put(CalendarContract.Calendars.OWNER_ACCOUNT, account.name);
        // SYNC_EVENTS and VISIBLE set to 1 keep the calendar's events synced and shown in calendar
        // apps.
        values.put(CalendarContract.Calendars.SYNC_EVENTS, 1);
        values.put(CalendarContract.Calendars.VISIBLE, 1);
        Uri made = resolver.insert(calendars, values);
        // The insert URI ends in the new row's id; a URI ending in /calendars/7 gives 7.
        return made == null ? -1 : Long.parseLong(made.getLastPathSegment());
    }

    private static Uri asSyncAdapter(Uri uri, Account account) {
        // Every query, insert, update and delete on calendars and events goes through a URI built
        // here, so it acts as this account's sync adapter.
        return uri.buildUpon()
                .appendQueryParameter(CalendarContract.CALLER_IS_SYNCADAPTER, "true")
                .appendQueryParameter(CalendarContract.Calendars.ACCOUNT_NAME, account.name)
                .appendQueryParameter(CalendarContract.Calendars.ACCOUNT_TYPE, account.type)
                .build();
    }
}
