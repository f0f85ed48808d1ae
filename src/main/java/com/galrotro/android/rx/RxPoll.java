package com.galrotro.android.rx;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Scheduler;
import rx.schedulers.Schedulers;

/**
 * Class that provides Transformers for polling an RxJava stream.
 */
@Deprecated
@SuppressWarnings("WeakerAccess")
public final class RxPoll {

    private RxPoll() {
        throw new AssertionError("No Instances!");
    }

    /**
     * Will repeat the Observable <code>count</code> more times as soon as possible after it completes
     * on the current thread.
     *
     * @param count the number of times to repeat the Observable
     */
    public static <T> Observable.Transformer<T, T> poll(final int count) {
        return poll(count, Schedulers.immediate());
    }


    /**
     * Will repeat the Observable <code>count</code> more times as soon as possible after it completes
     * on the provided {@link Scheduler}.
     *
     *
     * @param count     the number of times to repeat the Observable
     * @param scheduler Scheduler to use backoff
     */
    public static <T> Observable.Transformer<T, T> poll(final int count, final Scheduler scheduler) {
        // Zipping completions with range(1, count) allows exactly count resubscriptions. Count 0
        // runs the source once, and a negative count makes range throw IllegalArgumentException.
        return source -> source
                .repeatWhen(completed -> completed
                        .zipWith(Observable.range(1, count), (res, idx) -> idx), scheduler);
    }

    /**
     * Will repeat the Observable <code>count</code> more times, the n-th repeat waiting for a timer of
     * n times the <code>delay</code> in the <code>unit</code> provided.
     * <p/>
     * This time operator will run the timers on the current thread
     *
     * @param count number of times to repeat the Observable
     * @param delay delay between executions
     * @param unit  time units for delay calculation
     */
    public static <T> Observable.Transformer<T, T> poll(final int count, final long delay, TimeUnit unit) {
        return poll(count, delay, unit, Schedulers.immediate());
    }

    /**
     * Will repeat the Observable <code>count</code> more times, the n-th repeat waiting for a timer of
     * n times the <code>delay</code> in the <code>unit</code> provided.
     * <p/>
     * This time operator will run the timers on the provided {@link Scheduler}
     *
     * @param count     number of times to repeat the Observable
     * @param delay     delay between executions
     * @param unit      time units for delay calculation
     * @param scheduler Scheduler to use backoff
     */
    public static <T> Observable.Transformer<T, T> poll(final int count, final long delay, TimeUnit unit, final Scheduler scheduler) {
        // All timers start when the stream is subscribed, not after each completion. For delay 2 s
        // and count 3, repeats happen no earlier than 2, 4 and 6 s after the first subscription.
        return source -> source
                .repeatWhen(completed -> completed
                        .zipWith(Observable.range(1, count)
                                .flatMap(idx -> Observable.timer(delay * idx, unit, scheduler)), (res, idx) -> idx));
    }

}
