/*
 * Serves the contacts authority from three in-memory SQLite tables, one for each URI path. Each
 * query's projection, selection, arguments and sort order go straight to SQLite, so callers see
 * only the columns the tables declare. install creates the provider, which runs onCreate and
 * builds the tables; person then writes rows directly into the database without going through
 * insert.
 */
package com.lanmefen.fcc.galrotro

import android.content.ContentProvider
import android.content.ContentValues
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.net.Uri
import android.provider.ContactsContract
import org.robolectric.Robolectric

/**
 * The device's contacts provider for a test (Robolectric has none): an in-memory database with
 * the contacts, e-mail and phone rows a test adds, answering the contacts provider's URIs with
 * the columns of ContactsContract (an e-mail row's own display name, Email.DISPLAY_NAME, is
 * its data4 column; the test gives it the person's name).
 */
class FakeContactsProvider : ContentProvider() {
    /**
     * Set in onCreate, which install's create() runs before any query or person call; any earlier
     * use throws because the lateinit is not yet set.
     */
    private lateinit var db: SQLiteDatabase

    override fun onCreate(): Boolean {
        // create(null) opens an in-memory database, so each installed provider starts empty.
        db = SQLiteDatabase.create(null)
        db.execSQL("CREATE TABLE contacts (_id INTEGER PRIMARY KEY, display_name TEXT, photo_uri TEXT)")
        db.execSQL("CREATE TABLE emails (contact_id INTEGER, display_name TEXT, photo_uri TEXT, data1 TEXT, data4 TEXT)")
        db.execSQL("CREATE TABLE phones (contact_id INTEGER, display_name TEXT, photo_uri TEXT, data1 TEXT, data4 TEXT)")
        return true
    }

    /**
     * Only exact paths match; a row URI that ends in an id, such as the one insert returns, throws
     * IllegalArgumentException.
     */
    private fun table(uri: Uri) = when (uri.path) {
        "/contacts" -> "contacts"
        "/data/emails" -> "emails"
        "/data/phones" -> "phones"
        else -> throw IllegalArgumentException("no table for $uri")
    }

    override fun query(uri: Uri, projection: Array<String>?, selection: String?, args: Array<String>?, sortOrder: String?): Cursor =
        db.query(table(uri), projection, selection, args, null, null, sortOrder)

    override fun insert(uri: Uri, values: ContentValues?): Uri? {
        // db.insert returns the new row id, or -1 on failure, and that number is appended without
        // a check.
        val row = db.insert(table(uri), null, values)
        return Uri.withAppendedPath(uri, row.toString())
    }

    override fun getType(uri: Uri): String? = null
    /**
     * Deletes and updates change nothing and report zero rows.
     */
    override fun delete(uri: Uri, selection: String?, args: Array<String>?) = 0
    override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<String>?) = 0

    /** Adds a person with any number of e-mail addresses and phone numbers. */
    fun person(id: Long, name: String, emails: List<String> = emptyList(), phones: List<String> = emptyList()) {
        // _id is the primary key, and db.insert returns -1 on a duplicate id instead of throwing,
        // so the first contact row stays while the new e-mail and phone rows are still added.
        db.insert("contacts", null, ContentValues().apply { put("_id", id); put("display_name", name) })
        for (e in emails) db.insert("emails", null, ContentValues().apply {
            put("contact_id", id); put("display_name", name); put("data1", e); put("data4", name)
        })
        for (p in phones) db.insert("phones", null, ContentValues().apply {
            // data4 keeps only the digits, so "(513) 555-0100" becomes "5135550100" and a
            // digit-only term can match it.
            put("contact_id", id); put("display_name", name); put("data1", p); put("data4", p.filter { it.isDigit() })
        })
    }

    companion object {
        /**
         * Robolectric registers the created provider under ContactsContract.AUTHORITY, so content
         * resolver calls for the contacts URIs reach it.
         */
        fun install(): FakeContactsProvider =
            Robolectric.buildContentProvider(FakeContactsProvider::class.java).create(ContactsContract.AUTHORITY).get()
    }
}
