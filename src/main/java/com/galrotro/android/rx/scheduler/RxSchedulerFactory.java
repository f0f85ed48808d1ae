package com.galrotro.android.rx.scheduler;

import rx.Scheduler;

/** The RxJava 1 schedulers the SDK runs its work on. */
public interface RxSchedulerFactory {
    /** Network calls. */
    Scheduler api();

    /** The UI thread. */
    Scheduler main();

    /** CPU work. */
    Scheduler computation();
}
