/*
 * Passes the x and y position of each confirmed single tap to listener; a null event is skipped
 * but still reported as handled.
 */
package com.lanmefen.fcc.widgets.calendar

import android.view.GestureDetector
import android.view.MotionEvent

class CalendarGestureListener(
    val listener: (x: Float, y: Float) -> Unit
) : GestureDetector.SimpleOnGestureListener() {

    override fun onSingleTapConfirmed(e: MotionEvent?): Boolean {
        e?.let {
            listener(it.x, it.y)
        }
        return true
    }
}
