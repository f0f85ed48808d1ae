/*
 * Keeps the application context in a process-wide static filled when the system creates the
 * provider, and answers every content request with nothing.
 */
package com.lanmefen.utils

import android.content.ContentProvider
import android.content.ContentValues
import android.content.Context
import android.database.Cursor
import android.net.Uri

/**
 * Gives the utilities SDK the application context without an init call: the system creates this
 * provider (declared in the manifest) before Application.onCreate, and onCreate keeps the
 * application context in [context]. It serves no data.
 */
class LanmefenContextProvider : ContentProvider() {

    companion object {
        /** The application context, or null before the provider has been created. */
        var context: Context? = null
    }

    override fun onCreate(): Boolean {
        // applicationContext, not the provider's own context, so the static holds a context that
        // lives as long as the process.
        Companion.context = getContext()?.applicationContext
        // True reports the provider as loaded; nothing else is set up.
        return true
    }

    /**
     * Query, insert, update and delete return null or 0, so a client of this authority finds no
     * rows and changes none.
     */
    override fun query(uri: Uri, projection: Array<out String>?, selection: String?,
                       selectionArgs: Array<out String>?, sortOrder: String?): Cursor? = null

    override fun getType(uri: Uri): String? = null

    override fun insert(uri: Uri, values: ContentValues?): Uri? = null

    override fun delete(uri: Uri, selection: String?, selectionArgs: Array<out String>?): Int = 0

    override fun update(uri: Uri, values: ContentValues?, selection: String?,
                        selectionArgs: Array<out String>?): Int = 0
}
