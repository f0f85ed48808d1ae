/*
 * Each query string maps to an RxJava 1 stream of suggestion lists for the recipient picker.
 */
package com.galrotro.android.social;

import com.galrotro.android.transfer.UserViewModel;

import java.util.List;

import rx.Observable;

/** Suggests people to send tickets to for what the user has typed. */
public interface UserAutocomplete {
    Observable<List<UserViewModel>> lookup(String query);
}
