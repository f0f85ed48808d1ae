/*
 * Hosts a map, a get-directions button and a loading shimmer in a layout that is always full width
 * and 300dp tall, and is placed and bounded by frame data from MapWidgetView. Touches on the
 * layout are not delivered to its children; simulateClick picks the target view and replays the
 * event there. previousViewTouched and previousEvent keep the target and the last event from one
 * call to the next.
 */
package com.galrotro.android.dayofevent.widgets.directions.view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.children
import com.facebook.shimmer.ShimmerFrameLayout
import com.mapbox.mapboxsdk.maps.MapView
import com.galrotro.android.dayofevent.widgets.directions.R
import com.galrotro.android.mapbox.MapboxInitializer
import com.galrotro.android.ui.utilities.dpToPx
import com.galrotro.android.ui.utilities.transitionGroupCompat
import com.galrotro.android.ui.widgets.GalroTroButton

class MapWidgetHoverView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(
    context,
    attrs,
    defStyleAttr,
) {
    init {
        // Mapbox is initialized before inflation because the inflated layout contains the MapView.
        MapboxInitializer.init(context)
        transitionGroupCompat = true
        inflate(
            context,
            R.layout.sg_map_widget_hover_view,
            this
        )

    }
    val mapView: MapView
        get() = findViewById(R.id.map)

    /**
     * Any width and height from the parent or XML are overwritten, so the size is always
     * match-parent by 300dp in pixels.
     */
    override fun setLayoutParams(params: ViewGroup.LayoutParams) {
        params.width = ViewGroup.LayoutParams.MATCH_PARENT
        params.height = 300.dpToPx(context)
        super.setLayoutParams(params)
    }

    fun updateFramePosition(frameData: MapWidgetView.Frame.Data?) {
        // Null frame data leaves position and bounds unchanged; each property below is reassigned
        // only when it differs.
        frameData ?: return

        if (y != frameData.y) {
            y = frameData.y
        }

        if (x != frameData.x) {
            x = frameData.x
        }

        if (maxWidth != frameData.width) {
            maxWidth = frameData.width
        }

        if (maxHeight != frameData.height) {
            maxHeight = frameData.height
        }
    }

    fun frameDataMatches(data: MapWidgetView.Frame.Data?): Boolean {
        return data != null &&
            y == data.y &&
            x == data.x &&
            maxWidth == data.width &&
            maxHeight == data.height
    }

    fun onLoadingStart() {
        findViewById<ShimmerFrameLayout>(R.id.shimmer_frame).makeVisible()
    }

    fun onLoadingFinish() {
        findViewById<ShimmerFrameLayout>(R.id.shimmer_frame).makeGoneAndStop()
    }

    /**
     * The disabled state only hides and stops the shimmer.
     */
    fun setDisabledState() {
        onLoadingFinish()
    }

    private var previousViewTouched: View? = null
    private var previousEvent: MotionEvent? = null

    // All touches are intercepted and forwarded through simulateClick instead.
    override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean {
        return true
    }

    fun simulateClick(event: MotionEvent?, onActualClick: () -> Unit) {
        // first throws if no map child is tagged "attrView".
        val attr = mapView.children.first {
            it.tag == "attrView"
        }

        // The button is checked first, so it wins where it overlaps the attribution view. Touches
        // outside both stay with the previous target, falling back to the card when there is none.
        val found = when {
            event.touchWithinBounds(findViewById<GalroTroButton>(R.id.get_directions)) -> {
                findViewById<GalroTroButton>(R.id.get_directions)
            }

            event.touchWithinBounds(
                attr,
                2.dpToPx(context)
            ) -> attr

            else -> previousViewTouched ?: findViewById<CardView>(R.id.card_view)
        }

        if (found != previousViewTouched) {
            previousViewTouched?.isPressed = false
        }

        // The attribution view gets its own performClick, and every other target runs
        // onActualClick.
        val click: () -> Unit = if (found.tag == "attrView") { { attr.performClick() } } else onActualClick

        found.doSimulateClick(event, previousEvent, click) {
            previousEvent = it
        }

        // A null event clears the target so the next touch starts fresh.
        previousViewTouched = if (event != null) found else null
    }
}
