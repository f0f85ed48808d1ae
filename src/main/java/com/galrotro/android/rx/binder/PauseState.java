/*
 * The two states RxBinder2 watches; reaching PAUSED cuts a subscriber off.
 */
package com.galrotro.android.rx.binder;

/** Whether the screen that owns a binding is in front (RESUMED) or not (PAUSED). */
public enum PauseState {
    RESUMED,
    PAUSED
}
