/*
 * Searches the Android contacts provider by email address, phone number and display name, turning
 * cursor rows into Contact objects. queryForMatching chooses which queries to run for a search
 * type and merges their results. It then folds all rows that share a contact id into one Contact
 * and emits them as a sorted list. Contacts found by name get follow-up queries that fill in their
 * emails and phones. queryByUri reads one contact from the first row of any content URI.
 */
package com.galrotro.android.social.contacts;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.BaseColumns;
import android.provider.ContactsContract;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.galrotro.android.rx.RxUtils;
import com.galrotro.java.util.SgTextUtils;

import java.util.Collections;
import java.util.List;

import rx.Observable;
import rx.functions.Func1;

public class AndroidContactsDatabase implements ContactsDatabase {

    @NonNull final Context context;

    /**
     * The column order matters: toPhoneContact reads id, name, photo URI and number by index 0 to
     * 3.
     */
    private static final String[] PHONE_PROJECTION = new String[]{
            ContactsContract.CommonDataKinds.Phone.CONTACT_ID,
            ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME,
            ContactsContract.CommonDataKinds.Phone.PHOTO_URI,
            ContactsContract.CommonDataKinds.Phone.NUMBER,
    };
    /**
     * The column order matters: toEmailContact reads id, name, photo URI and address by index 0 to
     * 3.
     */
    private static final String[] EMAIL_PROJECTION = new String[]{
            ContactsContract.CommonDataKinds.Email.CONTACT_ID,
            ContactsContract.CommonDataKinds.Email.DISPLAY_NAME,
            ContactsContract.CommonDataKinds.Email.PHOTO_URI,
            ContactsContract.CommonDataKinds.Email.ADDRESS,
    };
    /**
     * toBaseContact reads id, name and photo URI by index 0 to 2. Queried against the Contacts
     * URI, _ID is the contact id that addEmails and addPhones filter on.
     */
    private static final String[] BASE_PROJECTION = new String[]{
            BaseColumns._ID,
            ContactsContract.CommonDataKinds.Contactables.DISPLAY_NAME,
            ContactsContract.CommonDataKinds.Contactables.PHOTO_URI,
    };

    public AndroidContactsDatabase(@NonNull Context context) {
        this.context = context;
    }

    @NonNull
    @Override
    public Observable<List<Contact>> queryForMatching(@NonNull String query, @NonNull SearchType searchType) {
        // A null or empty query skips the provider entirely and emits one empty list.
        if (TextUtils.isEmpty(query)) {
            return Observable.just(Collections.emptyList());
        }

        // Each source emits rows for one contact possibly many times. mergeByContactId folds them
        // per id before the list is sorted by Contact's natural ordering.
        return queryProvider(query, searchType)
                .compose(mergeByContactId())
                .toSortedList();
    }

    @NonNull
    @Override
    public Observable<Contact> queryByUri(Uri contentUri) {
        // fromCallable defers the query until subscription and delivers any exception as an error.
        return Observable.fromCallable(() -> {
            // A null projection returns every column, so columns are found by name below rather
            // than by index.
            Cursor contactJson = context.getContentResolver().query(contentUri, null, null, null, null);
            try {
                if (contactJson != null && contactJson.moveToFirst()) {
                    int nameColumn = contactJson.getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME);
                    // DATA1 holds whatever the row's data kind stores, such as a phone number or
                    // an email address. Either way it is added to emails.
                    int emailPhoneColumn = contactJson.getColumnIndex(ContactsContract.CommonDataKinds.Phone.DATA1);
                    // photo thumbnail column, absent on some result types
                    int emailColumn = contactJson.getColumnIndex(ContactsContract.CommonDataKinds.Contactables.PHOTO_THUMBNAIL_URI);

                    String contactName = contactJson.getString(nameColumn);
                    String contactEmailOrPhone = contactJson.getString(emailPhoneColumn);
                    String contactEmailColumn = null;

                    // getColumnIndex returns -1 when the column is absent, leaving the photo
                    // unset.
                    if (emailColumn > -1) {
                        contactEmailColumn = contactJson.getString(emailColumn);
                    }

                    Uri photoUri = SgTextUtils.isEmpty(contactEmailColumn) ? null : Uri.parse(contactEmailColumn);

                    Contact contact = new Contact();
                    contact.name = contactName;
                    contact.emails.add(contactEmailOrPhone);
                    contact.imageUri = photoUri;

                    return contact;
                } else {
                    // A null or empty cursor surfaces as an error on the returned observable.
                    throw new IllegalArgumentException("Data could not be parsed");
                }
            } finally {
                // Runs on both the success and the throw path, so the cursor is closed either way.
                if (contactJson != null) {
                    contactJson.close();
                }
            }
        });
    }

    private Observable<Contact> queryProvider(@NonNull String query, @NonNull SearchType searchType) {
        // ALL and any other unlisted type run all three queries. merge interleaves their rows in
        // no fixed order, and a contact found by several queries is folded into one later.
        switch (searchType) {
            case EMAIL:
                return queryByEmail(query);
            case PHONE:
                return queryByPhone(query);
            case NAME:
                return queryByName(query);
            case EMAIL_OR_NAME:
                return Observable.merge(queryByEmail(query), queryByName(query));
            case ALL:
            default:
                return Observable.merge(queryByEmail(query), queryByPhone(query), queryByName(query));
        }
    }

    @NonNull
    private Observable<Contact> queryByEmail(@NonNull final String rawQuery) {
        // Whitespace is removed and the query wrapped for a substring LIKE match. For example, "
        // ann @x " becomes "%ann@x%".
        final String query = "%" + rawQuery.replaceAll("[\\s]", "") + "%";

        return RxUtils.abstractCursorQuery(
                () -> context.getContentResolver().query(
                        getEmailContentUri(),
                        EMAIL_PROJECTION,
                        ContactsContract.CommonDataKinds.Email.ADDRESS + " LIKE ?",
                        new String[]{query},
                        ContactsContract.CommonDataKinds.Email.CONTACT_ID
                ),
                cursor -> toEmailContact(cursor))
                .flatMap(Observable::from)
                .distinct(emailContact -> emailContact.emails.get(0));
    }

    @NonNull
    private Observable<Contact> queryByPhone(@NonNull final String rawQuery) {
        // Punctuation, including "+", and whitespace are stripped before matching against the
        // normalized number. For example, "+1 (555) 123-4" becomes "%15551234%".
        final String query = "%" + rawQuery.replaceAll("[\\p{Punct}+\\s]", "") + "%";

        return RxUtils.abstractCursorQuery(
                () -> context.getContentResolver().query(
                        getPhoneContentUri(),
                        PHONE_PROJECTION,
                        ContactsContract.CommonDataKinds.Phone.NORMALIZED_NUMBER + " LIKE ?",
                        new String[]{query},
                        ContactsContract.CommonDataKinds.Phone.CONTACT_ID
                ),
                cursor -> toPhoneContact(cursor))
                .flatMap(Observable::from)
                .distinct(emailContact -> emailContact.phones.get(0));
    }

    @NonNull
    private Observable<Contact> queryByName(@NonNull final String rawQuery) {
        // The name is matched as typed, with no characters stripped. Results are ordered by
        // display name.
        final String query = "%" + rawQuery + "%";

        return RxUtils.abstractCursorQuery(
                () -> context.getContentResolver().query(
                        getContactsContentUri(),
                        BASE_PROJECTION,
                        ContactsContract.CommonDataKinds.Contactables.DISPLAY_NAME + " LIKE ?",
                        new String[]{query},
                        ContactsContract.CommonDataKinds.Contactables.DISPLAY_NAME
                        ),
                cursor -> toBaseContact(cursor))
                .flatMap(Observable::from)
                .flatMap(addEmails())
                .flatMap(addPhones());
    }

    private Func1<Contact, Observable<Contact>> addPhones() {
        // The row mapper appends each number to the shared contact as a side effect. The final map
        // replaces the emitted rows with that contact, so the contact comes out once per emitted
        // result, not once per number.
        return contact -> RxUtils.abstractCursorQuery(
                () -> context.getContentResolver().query(
                        getPhoneContentUri(),
                        new String[]{ContactsContract.CommonDataKinds.Phone.NUMBER},
                        ContactsContract.CommonDataKinds.Phone.CONTACT_ID + "=?",
                        new String[]{String.valueOf(contact.id)},
                        ContactsContract.CommonDataKinds.Phone.CONTACT_ID
                ),
                cursor -> {
                    contact.phones.add(cursor.getString(0));
                    return contact;
                })
                .map(rows -> contact);
    }

    private Func1<Contact, Observable<Contact>> addEmails() {
        // Mirrors addPhones: each address row is appended to the same contact, and the rows are
        // then replaced by that contact.
        return contact -> RxUtils.abstractCursorQuery(
                () -> context.getContentResolver().query(
                        getEmailContentUri(),
                        new String[]{ContactsContract.CommonDataKinds.Email.ADDRESS},
                        ContactsContract.CommonDataKinds.Email.CONTACT_ID + "=?",
                        new String[]{String.valueOf(contact.id)},
                        ContactsContract.CommonDataKinds.Phone.CONTACT_ID
                ),
                cursor -> {
                    contact.emails.add(cursor.getString(0));
                    return contact;
                })
                .map(rows -> contact);
    }

    private Uri getEmailContentUri() {
        // The same remove_duplicate_entries=true query parameter is added to all three provider
        // URIs.
        return ContactsContract.CommonDataKinds.Email.CONTENT_URI.buildUpon()
                .appendQueryParameter("remove_duplicate_entries", Boolean.TRUE.toString())
                .build();
    }

    private Uri getPhoneContentUri() {
        return ContactsContract.CommonDataKinds.Phone.CONTENT_URI.buildUpon()
                .appendQueryParameter("remove_duplicate_entries", Boolean.TRUE.toString())
                .build();
    }

    private Uri getContactsContentUri() {
        return ContactsContract.Contacts.CONTENT_URI.buildUpon()
                .appendQueryParameter("remove_duplicate_entries", Boolean.TRUE.toString())
                .build();
    }

    @NonNull
    private Contact toEmailContact(@NonNull Cursor cursor) {
        // These indices follow EMAIL_PROJECTION; reordering that array would break this mapping.
        long id = cursor.getLong(0);
        String name = cursor.getString(1);
        String photoUriString = cursor.getString(2);
        // A null or empty photo string leaves imageUri null instead of parsing an empty URI.
        Uri photoUri = SgTextUtils.isEmpty(photoUriString) ? null : Uri.parse(photoUriString);
        String emailAddress = cursor.getString(3);

        Contact contact = new Contact();
        contact.id = id;
        contact.name = name;
        contact.imageUri = photoUri;
        contact.emails.add(emailAddress);

        return contact;
    }

    @NonNull
    private Contact toPhoneContact(@NonNull Cursor cursor) {
        // These indices follow PHONE_PROJECTION.
        long id = cursor.getLong(0);
        String name = cursor.getString(1);
        String photoUriString = cursor.getString(2);
        Uri photoUri = SgTextUtils.isEmpty(photoUriString) ? null : Uri.parse(photoUriString);
        String phone = cursor.getString(3);

        Contact contact = new Contact();
        contact.id = id;
        contact.name = name;
        contact.imageUri = photoUri;
        contact.phones.add(phone);

        return contact;
    }

    @NonNull
    private Contact toBaseContact(@NonNull Cursor cursor) {
        // These indices follow BASE_PROJECTION. Emails and phones are filled in later by addEmails
        // and addPhones.
        long id = cursor.getLong(0);
        String name = cursor.getString(1);
        String photoUriString = cursor.getString(2);
        Uri photoUri = SgTextUtils.isEmpty(photoUriString) ? null : Uri.parse(photoUriString);

        Contact contact = new Contact();
        contact.id = id;
        contact.name = name;
        contact.imageUri = photoUri;

        return contact;
    }

    private Observable.Transformer<Contact, Contact> mergeByContactId() {
        // Rows are grouped by id and folded into a new seed Contact. Emails and phones are unioned
        // without repeats, in arrival order, and the first non-null image and first non-empty name
        // win. For example, rows (7, email a), (7, phone 1) and (7, email a, name Ann) fold into
        // contact 7 with emails [a], phones [1] and name Ann. Each group emits only when the
        // source completes.
        return observable -> observable
                .groupBy(contact -> contact.id)
                .flatMap(contactGroup -> contactGroup
                        .collect(Contact::new, (rootContact, newContact) -> {
                            // The seed starts without this group's id, so it is copied from every
                            // row; all rows in a group share it.
                            rootContact.id = newContact.id;

                            for (String email : newContact.emails) {
                                if (!rootContact.emails.contains(email)) {
                                    rootContact.emails.add(email);
                                }
                            }

                            for (String phone : newContact.phones) {
                                if (!rootContact.phones.contains(phone)) {
                                    rootContact.phones.add(phone);
                                }
                            }

                            if (rootContact.imageUri == null) {
                                rootContact.imageUri = newContact.imageUri;
                            }

                            if (SgTextUtils.isEmpty(rootContact.name)) {
                                rootContact.name = newContact.name;
                            }
                        }));
    }
}
