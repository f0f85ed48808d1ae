/*
 * Declares a request that runs on each execute call and reports through three streams: its values,
 * its failures and its RequestState. hasResult reports whether a value is already available.
 */
package com.galrotro.android.rx;

import androidx.annotation.NonNull;

import com.galrotro.api.model.request.RequestState;

import rx.Observable;

/**
 * A repeatable request: {@link #execute()} runs it, and its result, errors and state are published.
 *
 * @param <T> request returned value
 */
public interface Request<T> {

    void execute();

    @NonNull
    Observable<T> result();

    @NonNull
    Observable<Throwable> errors();

    @NonNull
    Observable<RequestState> requestState();

    boolean hasResult();
}
