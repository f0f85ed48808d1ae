/*
 * Contract for reading the device contacts as RxJava 1 streams, either by a free-text search
 * scoped by SearchType or by a single content URI.
 */
package com.galrotro.android.social.contacts;

import android.net.Uri;

import androidx.annotation.NonNull;

import java.util.List;

import rx.Observable;

/** Looks people up in the device contacts. */
public interface ContactsDatabase {
    /** What a query text is matched against. */
    enum SearchType {
        EMAIL,
        PHONE,
        NAME,
        EMAIL_OR_NAME,
        ALL
    }

    /** The contacts matching the query, merged per contact and sorted. */
    @NonNull
    Observable<List<Contact>> queryForMatching(@NonNull String query, @NonNull SearchType searchType);

    /** The contact of a contact content URI (e.g. one the contact picker returned). */
    @NonNull
    Observable<Contact> queryByUri(Uri contentUri);
}
