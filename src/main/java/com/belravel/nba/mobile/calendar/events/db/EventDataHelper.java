/*
 * One SQLite database on the device, opened through a single process-wide helper bound to the
 * application context, holds one row per venue event id. The calendar screen writes rows through
 * the Observable from getUpdateEventListObservable. The detail screen reads one row back with
 * getEvent, which rebuilds a VenueEvent holding only the stored columns.
 */
package com.belravel.nba.mobile.calendar.events.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.belravel.nba.mobile.calendar.events.VenueEvent;

import java.util.GregorianCalendar;
import java.util.List;

import rx.Observable;

/**
 * The device's store of the venue events the calendar has shown, keyed by event id, so the event
 * screen can show an event without the feed.
 */
public class EventDataHelper extends SQLiteOpenHelper {
    private static final String DATABASE = "venue_events.db";
    private static final String TABLE = "events";
    /**
     * Created lazily under the class lock in get, then shared by every caller, so all reads and
     * writes go through one open helper.
     */
    private static EventDataHelper instance;

    private EventDataHelper(Context context) {
        // The application context keeps the shared helper from holding an activity; onUpgrade runs
        // only when the version number 1 is raised.
        super(context.getApplicationContext(), DATABASE, null, 1);
    }

    private static synchronized EventDataHelper get(Context context) {
        if (instance == null) {
            instance = new EventDataHelper(context);
        }
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE " + TABLE + " (id TEXT PRIMARY KEY, title TEXT, date INTEGER, time_formatted TEXT,"
                + " sub_venue TEXT, image_url TEXT, url TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /**
     * Stores these events (a new copy replaces the stored one) when subscribed. Emits true when
     * events were stored, false for a null or empty list.
     */
    public static Observable<Boolean> getUpdateEventListObservable(Context context, List<VenueEvent> events) {
        if (events == null || events.isEmpty()) {
            // Emits false at once without opening the database.
            return Observable.just(false);
        }
        final EventDataHelper helper = get(context);
        // Nothing is written until subscription; the loop then runs on whatever scheduler the
        // subscriber uses.
        return Observable.fromCallable(() -> {
            SQLiteDatabase db = helper.getWritableDatabase();
            for (VenueEvent event : events) {
                ContentValues values = new ContentValues();
                values.put("id", event.id);
                values.put("title", event.title);
                values.put("date", event.date_cal == null ? null : event.date_cal.getTimeInMillis());
                values.put("time_formatted", event.time_formatted);
                values.put("sub_venue", event.subVenue);
                values.put("image_url", event.image_url);
                values.put("url", event.url);
                // CONFLICT_REPLACE deletes any row with the same id and inserts the new one, so an
                // event shown again overwrites its earlier copy.
                db.insertWithOnConflict(TABLE, null, values, SQLiteDatabase.CONFLICT_REPLACE);
            }
            return true;
        });
    }

    /** The stored event with this id, or null. */
    public static VenueEvent getEvent(Context context, String id) {
        // try-with-resources closes the cursor on every return path, including the not-found one.
        try (Cursor cursor = get(context).getReadableDatabase().query(TABLE, null, "id = ?", new String[]{id},
                null, null, null)) {
            if (!cursor.moveToFirst()) {
                return null;
            }
            GregorianCalendar date = null;
            // date holds epoch milliseconds or NULL. A NULL gives a VenueEvent whose date and
            // date_cal are both null.
            if (!cursor.isNull(cursor.getColumnIndexOrThrow("date"))) {
                date = new GregorianCalendar();
                date.setTimeInMillis(cursor.getLong(cursor.getColumnIndexOrThrow("date")));
            }
            // Type, detail type, home flag, results and opponent are not stored, so they keep
            // their defaults: null enums, false, null strings and an empty opponent.
            VenueEvent event = new VenueEvent(date);
            event.id = id;
            event.title = cursor.getString(cursor.getColumnIndexOrThrow("title"));
            event.time_formatted = cursor.getString(cursor.getColumnIndexOrThrow("time_formatted"));
            event.subVenue = cursor.getString(cursor.getColumnIndexOrThrow("sub_venue"));
            event.image_url = cursor.getString(cursor.getColumnIndexOrThrow("image_url"));
            event.url = cursor.getString(cursor.getColumnIndexOrThrow("url"));
            return event;
        }
    }
}
