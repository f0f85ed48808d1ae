package com.galrotro.android.rx;

import androidx.annotation.NonNull;

import com.jakewharton.rxrelay.BehaviorRelay;
import com.jakewharton.rxrelay.PublishRelay;
import com.galrotro.api.model.request.RequestState;

import rx.Observable;
import rx.Scheduler;
import rx.Single;

/**
 * Function that takes a {@link Single} and transforms it into a Request
 *
 * @param <T> request returned value
 */
@Deprecated
public class RequestImpl<T>
        implements Request<T> {
    /**
     * The timestamp only signals a run; its value is never read.
     */
    private final PublishRelay<Long> trigger = PublishRelay.create();
    private final BehaviorRelay<T> result = BehaviorRelay.create();
    /**
     * Publisher relays receive values on requestScheduler. initPublishers forwards them onto
     * publishScheduler, so the public relays emit there.
     */
    private final BehaviorRelay<T> resultPublisher = BehaviorRelay.create();
    private final BehaviorRelay<Throwable> errors = BehaviorRelay.create();
    private final BehaviorRelay<Throwable> errorsPublisher = BehaviorRelay.create();
    /**
     * Starts at NONE so a subscriber sees a state before the first execute.
     */
    private final BehaviorRelay<RequestState> requestState = BehaviorRelay.create(RequestState.NONE);
    private final BehaviorRelay<RequestState> requestStatePublisher = BehaviorRelay.create();
    private final Single<T> source;
    private final Scheduler requestScheduler;
    private final Scheduler publishScheduler;

    public RequestImpl(final Single<T> source, final Scheduler requestScheduler, final Scheduler publishScheduler) {
        this.source = source;
        this.requestScheduler = requestScheduler;
        this.publishScheduler = publishScheduler;

        initPublishers();
        initStream();
    }

    private void initPublishers() {
        requestStatePublisher
                .onBackpressureBuffer()
                .observeOn(publishScheduler)
                .subscribe(requestState);

        errorsPublisher
                .onBackpressureBuffer()
                .observeOn(publishScheduler)
                .subscribe(errors);

        resultPublisher
                .onBackpressureBuffer()
                .observeOn(publishScheduler)
                .subscribe(result);
    }

    @Override
    public void execute() {
        // A new call while a request is in flight makes switchMap drop the earlier request, and
        // its result is never published.
        trigger.call(System.currentTimeMillis());
    }

    @NonNull
    @Override
    public Observable<T> result() {
        return result
                .asObservable();
    }

    @NonNull
    @Override
    public Observable<Throwable> errors() {
        return errors
                .asObservable();
    }

    @NonNull
    @Override
    public Observable<RequestState> requestState() {
        return requestState
                .asObservable();
    }

    /**
     * Errors are turned into empty streams, so the trigger chain never terminates and later
     * execute calls still run.
     */
    private void initStream() {
        /*
         * On every trigger, set request state to PENDING and switch to
         * a new stream that will (on the requestScheduler) execute the
         * request, publish state changes of the request to the
         * requestStatePublisher, and publish errors / value.
         */
        trigger
                .switchMap(trigger -> Observable
                        .just(trigger)

                        // PENDING before queuing request on requestScheduler
                        .doOnNext(next -> requestStatePublisher.call(RequestState.PENDING))

                        // If in-flight (running on requestScheduler) we get a new trigger, publish the last request
                        .onBackpressureLatest()

                        // Run on the requestScheduler
                        .observeOn(requestScheduler)

                        // IN_FLIGHT on the requestScheduler
                        .doOnNext(next -> requestStatePublisher.call(RequestState.IN_FLIGHT))


                        .flatMap(next -> source
                                .toObservable()
                                .doOnNext(meta -> {
                                    // COMPLETE or ERROR based on pass/fail
                                    requestStatePublisher.call(RequestState.COMPLETE);
                                })
                                .doOnError(throwable -> {
                                    // COMPLETE or ERROR based on pass/fail
                                    requestStatePublisher.call(RequestState.ERROR);
                                    errorsPublisher.call(throwable);
                                })

                                // Don't publish error on meta stream here, handled above
                                .onErrorResumeNext(Observable.empty())
                        ))

                // Just release the value
                .doOnNext(resultPublisher)

                .subscribe()
        ;
    }

    @Override
    public boolean hasResult() {
        // Stays true after any success, even if a later request failed, because result keeps its
        // last value.
        return result.hasValue();
    }
}
