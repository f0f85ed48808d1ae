package com.galrotro.android.rx.scheduler;

import io.reactivex.Scheduler;

/** The RxJava 2 schedulers the SDK runs its work on. */
public interface RxSchedulerFactory2 {
    /** Blocking I/O. */
    Scheduler io();

    /** The calling thread, after the work queued on it. */
    Scheduler trampoline();
}
