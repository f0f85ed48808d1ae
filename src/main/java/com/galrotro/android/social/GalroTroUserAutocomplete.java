/*
 * Fetches user suggestions from the remote API once a network connection is confirmed, waiting up
 * to five seconds for that check. The suggestions are flattened into one list, friends first and
 * then strangers, and each is wrapped as a view model. The list keeps the server's order and is
 * delivered on the main scheduler.
 */
package com.galrotro.android.social;

import com.galrotro.android.contract.CoreGalroTroApi;
import com.galrotro.android.contract.NetworkStatusService;
import com.galrotro.android.rx.scheduler.RxSchedulerFactory;
import com.galrotro.android.rx.util.KotlinRxUtilsKt;
import com.galrotro.android.transfer.UserViewModel;

import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Observable;

public class GalroTroUserAutocomplete implements UserAutocomplete {

    final NetworkStatusService networkStatus;
    final CoreGalroTroApi api;
    final RxSchedulerFactory rxSched;

    /**
     * Together with TIMEOUT_DURATION this is passed to connectedWithTimeout, giving a five-second
     * wait for connectivity.
     */
    private static final TimeUnit TIMEOUT_UNITS = TimeUnit.SECONDS;
    private static final long TIMEOUT_DURATION = 5;

    GalroTroUserAutocomplete(CoreGalroTroApi api,
                             RxSchedulerFactory rxSched,
                             NetworkStatusService networkStatus) {
        this.api = api;
        this.rxSched = rxSched;
        this.networkStatus = networkStatus;
    }

    @Override
    public Observable<List<UserViewModel>> lookup(String query) {
        // The connectivity check is converted to the RxJava 1 type with toV1. Each value it emits
        // only triggers one API call, which runs on the api scheduler. concatWith keeps every
        // friend before every stranger, and null users are skipped. Unlike the contacts
        // autocomplete, toList keeps the arrival order and does not sort.
        return KotlinRxUtilsKt.toV1(networkStatus.connectedWithTimeout(TIMEOUT_DURATION, TIMEOUT_UNITS).toObservable())
                .observeOn(rxSched.api())
                .flatMap(networkStatus -> api.userSuggestions(query).toObservable())
                .map(suggestionsResponse -> suggestionsResponse.suggestions)
                .flatMap(suggestions ->
                        Observable.
                                from(suggestions.friends).
                                concatWith(Observable.from(suggestions.strangers))
                )
                .filter(user -> user != null)
                .map(GalroTroUserViewModel::new)
                .cast(UserViewModel.class)
                .toList()
                .observeOn(rxSched.main());
    }
}
