/*
 * A ContentProvider for the calendar authority that backs two CalendarContract tables with an
 * in-memory SQLite database. Every call takes its table name from the first path segment of the
 * URI and passes the projection, selection, arguments and sort straight to SQLite. install()
 * builds and registers one instance for the running test. eventTitles reads the events table
 * directly, so assertions see exactly what the app's code wrote through the resolver.
 */
package com.lanmefen.fcc.league.calendar

import android.content.ContentProvider
import android.content.ContentUris
import android.content.ContentValues
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.net.Uri
import android.provider.CalendarContract
import org.robolectric.Robolectric

/**
 * The device's calendar provider for the tests (Robolectric has none): the calendars and events
 * tables of CalendarContract, kept in an in-memory database.
 */
class DeviceCalendar : ContentProvider() {
    /**
     * Set in onCreate; any use before then throws UninitializedPropertyAccessException.
     */
    private lateinit var db: SQLiteDatabase

    override fun onCreate(): Boolean {
        // create(null) opens an in-memory database that lives only as long as this provider, so
        // each test starts with empty tables.
        db = SQLiteDatabase.create(null)
        // Only the columns listed here exist; SQLiteDatabase.insert returns -1 for values that
        // name any other column.
        db.execSQL("CREATE TABLE calendars (_id INTEGER PRIMARY KEY AUTOINCREMENT, account_name TEXT, account_type TEXT, name TEXT," +
            " calendar_displayName TEXT, calendar_access_level INTEGER, ownerAccount TEXT, sync_events INTEGER, visible INTEGER)")
        db.execSQL("CREATE TABLE events (_id INTEGER PRIMARY KEY AUTOINCREMENT, calendar_id INTEGER, _sync_id TEXT, title TEXT," +
            " eventLocation TEXT, description TEXT, dtstart INTEGER, dtend INTEGER, eventTimezone TEXT)")
        return true
    }

    /**
     * A URI ending in events/5 gives "events"; a URI with no path segments throws
     * NoSuchElementException.
     */
    private fun table(uri: Uri) = uri.pathSegments.first()

    override fun query(uri: Uri, projection: Array<String>?, selection: String?, args: Array<String>?, sort: String?): Cursor =
        db.query(table(uri), projection, selection, args, null, null, sort)

    override fun insert(uri: Uri, values: ContentValues?): Uri =
        ContentUris.withAppendedId(Uri.parse("content://${CalendarContract.AUTHORITY}/${table(uri)}"), db.insert(table(uri), null, values))

    override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<String>?): Int =
        db.update(table(uri), values, selection, args)

    override fun delete(uri: Uri, selection: String?, args: Array<String>?): Int = db.delete(table(uri), selection, args)

    override fun getType(uri: Uri): String? = null

    companion object {
        /**
         * create(authority) registers the instance with Robolectric, so ContentResolver calls for
         * the calendar authority reach it.
         */
        fun install(): DeviceCalendar = Robolectric.buildContentProvider(DeviceCalendar::class.java).create(CalendarContract.AUTHORITY).get()

        /** The titles of the events in the device calendar. */
        fun DeviceCalendar.eventTitles(): List<String> = db.rawQuery("SELECT title FROM events ORDER BY dtstart", null).use { c ->
            generateSequence { if (c.moveToNext()) c.getString(0) else null }.toList()
        }
    }
}
