/*
 * Adapts a device Contact to the recipient list's UserViewModel. It keeps the display name and
 * image apart from the contact, so callers can still reach the full contact through getContact.
 */
package com.galrotro.android.social;

import android.net.Uri;

import com.galrotro.android.social.contacts.Contact;
import com.galrotro.android.transfer.UserViewModel;

/** A device contact offered as a recipient. */
public class ContactUserViewModel implements UserViewModel {
    private final String name;
    private final Contact contact;
    private final Uri imageUri;

    public ContactUserViewModel(String name, Contact contact, Uri imageUri) {
        this.name = name;
        this.contact = contact;
        this.imageUri = imageUri;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public Uri getImageUri() {
        return imageUri;
    }

    public Contact getContact() {
        return contact;
    }

    /** By name, ignoring case; a missing name sorts last. */
    @Override
    public int compareTo(UserViewModel other) {
        String a = getName();
        String b = other.getName();
        if (a == null || b == null) {
            // Example: comparing a null name with "Ann" returns 1, so the nameless entry sorts
            // after it; two null names compare equal.
            return a == b ? 0 : (a == null ? 1 : -1);
        }
        return a.compareToIgnoreCase(b);
    }
}
