/*
 * Autocompletes users from the device's contacts, but only when read-contacts permission is
 * granted. It searches the contacts database across all match types and keeps only contacts that
 * have at least one email or phone. Each kept contact is wrapped as a view model, and the results
 * are emitted as one naturally sorted list. The work is subscribed on the computation scheduler,
 * and the list is delivered on the main scheduler.
 */
package com.galrotro.android.social;

import com.galrotro.android.contract.PermissionChecker;
import com.galrotro.android.rx.scheduler.RxSchedulerFactory;
import com.galrotro.android.social.contacts.Contact;
import com.galrotro.android.social.contacts.ContactsDatabase;
import com.galrotro.android.transfer.UserViewModel;

import java.util.List;

import rx.Observable;
import rx.functions.Func1;

public class ContactsDatabaseUserAutocomplete implements UserAutocomplete {

    private final ContactsDatabase database;
    private final PermissionChecker permissionChecker;
    private final RxSchedulerFactory rxSched;

    ContactsDatabaseUserAutocomplete(PermissionChecker permissionChecker,
                                     ContactsDatabase database,
                                     RxSchedulerFactory sched) {
        this.permissionChecker = permissionChecker;
        this.database = database;
        this.rxSched = sched;
    }

    @Override
    public Observable<List<UserViewModel>> lookup(String query) {
        // Permission is checked when lookup is called, not when the result is subscribed to.
        // Without permission the chain starts empty, so toSortedList emits a single empty list
        // instead of failing. The query is passed through unchanged after the permission signal.
        return hasPermissionOrEmpty()
                .map(hasPermission -> query)
                .flatMap(q -> database.queryForMatching(q, ContactsDatabase.SearchType.ALL))
                .flatMap(Observable::from)
                .filter(hasEmailOrPhone())
                .map(toUserViewModel())
                .cast(UserViewModel.class)
                .toSortedList()
                .subscribeOn(rxSched.computation())
                .observeOn(rxSched.main());
    }

    private Func1<Contact, Boolean> hasEmailOrPhone() {
        // A null list and an empty list both count as missing. A contact is dropped only when it
        // has neither an email nor a phone.
        return contact -> (contact.emails != null && !contact.emails.isEmpty()) || (contact.phones != null && !contact.phones.isEmpty());
    }

    Func1<Contact, ContactUserViewModel> toUserViewModel() {
        // The contact's name and image URI are passed separately alongside the whole contact.
        return contact -> new ContactUserViewModel(contact.name, contact, contact.imageUri);
    }

    private Observable<Boolean> hasPermissionOrEmpty() {
        // Returns an empty observable, not false, so the downstream query never runs without
        // permission.
        return permissionChecker.hasContactsReadPermission()
                ? Observable.just(true)
                : Observable.empty();
    }
}
