/*
 * Builds an RxJava 1 transformer that resubscribes to a failing source after delays that grow with
 * the square of the attempt number. Each error reaching retryWhen is zipped with the next number
 * from a range and turned into a timer of interval times that number squared. The source is
 * resubscribed when the timer fires. Once the range runs out the zip completes, and no more
 * retries happen.
 */
package com.galrotro.android.rx.util;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Scheduler;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

@SuppressWarnings({"WeakerAccess", "unused"})
@Deprecated
public class RxponentialBackoffV1 {

    public static final String TAG = RxponentialBackoffV1.class.getSimpleName();

    private RxponentialBackoffV1() {
        throw new RuntimeException("No instances");
    }

    // Uses Schedulers.immediate() for both the timers and the resubscription.
    public static <T> Observable.Transformer<T, T> backoff(final long interval, final TimeUnit units, final int retryAttempts) {
        return backoff(interval, units, retryAttempts, Schedulers.immediate());
    }

    public static <T> Observable.Transformer<T, T> backoff(final long interval, final TimeUnit units, final int retryAttempts, Scheduler scheduler) {
        return observable -> observable
            .retryWhen(retryFunc(interval, units, retryAttempts, scheduler), scheduler);
    }

    private static Func1<? super Observable<? extends Throwable>, ? extends Observable<?>> retryFunc(final long interval,
                                                                                                     final TimeUnit units,
                                                                                                     final int attempts,
                                                                                                     final Scheduler scheduler) {
        return observable ->
            observable
                .zipWith(Observable.range(1, attempts <= 0 ? Integer.MAX_VALUE : attempts), (throwable, attemptNumber) -> attemptNumber)
                .flatMap(integer -> {
                    // The product is computed in long; with interval 100 and attempt 3 the wait is
                    // 100 * 3 * 3 = 900 units, and a negative product from overflow is clamped to
                    // Long.MAX_VALUE.
                    final long l = interval * ((long) integer) * integer;
                    return Observable.timer(l < 0 ? Long.MAX_VALUE : l, units, scheduler);
                });
    }
}
