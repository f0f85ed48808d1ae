/*
 * Mutable holder of one device contact, ordered by name case-insensitively with ties broken by id.
 */
package com.galrotro.android.social.contacts;

import android.net.Uri;

import java.util.ArrayList;
import java.util.List;

/** A person of the device contacts: id, name, photo and the e-mail addresses and phone numbers. */
public class Contact implements Comparable<Contact> {
    public long id;
    public String name;
    public Uri imageUri;
    public final List<String> emails = new ArrayList<>();
    public final List<String> phones = new ArrayList<>();

    public Contact() {
    }

    /** By name (ignoring case; no name last), then by id. */
    @Override
    public int compareTo(Contact other) {
        if (name == null || other.name == null) {
            // Reached when either name is null; two null names fall through to the id comparison.
            if (name != other.name) {
                return name == null ? 1 : -1;
            }
        } else {
            int byName = name.compareToIgnoreCase(other.name);
            if (byName != 0) {
                return byName;
            }
        }
        // Equal names such as Ann and ann are ordered by id, so two contacts compare equal only
        // when their ids also match.
        return Long.compare(id, other.id);
    }
}
