/*
 * Wraps an RxJava 2 source in an RxJava 1 Observable.create, which subscribes to the source anew
 * for each RxJava 1 subscriber.
 */
package com.galrotro.android.rx.util

import rx.Emitter
import rx.subscriptions.Subscriptions

/**
 * Bridges an RxJava 2 Observable to RxJava 1: values, errors and completion pass through, and
 * unsubscribing the RxJava 1 side disposes the RxJava 2 subscription. Values are buffered under
 * backpressure.
 */
fun <T : Any> io.reactivex.Observable<T>.toV1(): rx.Observable<T> =
    rx.Observable.create({ emitter ->
        val disposable = subscribe(
            { emitter.onNext(it) },
            { emitter.onError(it) },
            { emitter.onCompleted() }
        )
        // Registered after subscribe returns, so a synchronous source has already emitted
        // everything before unsubscription can reach it.
        emitter.setSubscription(Subscriptions.create { disposable.dispose() })
    }, Emitter.BackpressureMode.BUFFER)
