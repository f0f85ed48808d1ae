/*
 * Turns a left swipe on a RecyclerView row into a strip of drawn buttons and routes taps on those
 * buttons to their listeners. While a row is dragged, onChildDraw asks the subclass once per
 * position for its buttons, caches them in buttonsBuffer and paints them in the uncovered space.
 * onSwiped then makes that row current through swipedPos and buttons. The touch listener passes
 * taps on the open row to the GestureDetector, and any other touch queues the row for
 * recoverSwipedItem, which rebinds it with notifyItemChanged.
 */
package com.lanmefen.fcc.utils.helpers

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.drawable.Drawable
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import java.util.LinkedList

/**
 * Once attachSwipe is called, swiping a row to the left uncovers the buttons a subclass gives for
 * it in instantiateUnderlayButton; a tap on one calls its listener with the row's adapter
 * position. A touch outside the open row, or a swipe of another row, closes the open row again.
 */
abstract class SwipeHelper(context: Context, private val recyclerView: RecyclerView) :
    ItemTouchHelper.SimpleCallback(0, ItemTouchHelper.LEFT) {

    /**
     * Example: 80 dp at a density of 2.625 gives 210 px per button.
     */
    private val buttonWidth = (BUTTON_WIDTH_DP * context.resources.displayMetrics.density).toInt()
    private var buttons: MutableList<UnderlayButton> = ArrayList()
    /**
     * The adapter position of the row left open, or a negative value when none is; the touch
     * listener does nothing while it is negative.
     */
    private var swipedPos = -1
    private var swipeThreshold = 0.5f
    /**
     * Holds the buttons made during drags, keyed by adapter position. Dragging the same row again
     * reuses them until onSwiped clears the map.
     */
    private val buttonsBuffer: MutableMap<Int, MutableList<UnderlayButton>> = HashMap()
    /**
     * Holds positions of rows to snap back. The add override drops duplicates, so a row is rebound
     * at most once per recovery pass.
     */
    private val recoverQueue: LinkedList<Int> = object : LinkedList<Int>() {
        override fun add(element: Int): Boolean {
            return if (contains(element)) false else super.add(element)
        }
    }

    /**
     * Taps arrive only after a double tap is ruled out. The first button whose last drawn area
     * contains the point handles the tap.
     */
    private val gestureDetector = GestureDetector(context, object : GestureDetector.SimpleOnGestureListener() {
        override fun onSingleTapConfirmed(e: MotionEvent): Boolean {
            for (button in buttons) {
                if (button.onClick(e.x, e.y)) break
            }
            return true
        }
    })

    @SuppressLint("ClickableViewAccessibility")
    private val onTouchListener = View.OnTouchListener { _, e ->
        if (swipedPos < 0) return@OnTouchListener false
        val swipedViewHolder = recyclerView.findViewHolderForAdapterPosition(swipedPos)
            ?: return@OnTouchListener false
        val swipedItem = swipedViewHolder.itemView
        val rect = Rect()
        swipedItem.getGlobalVisibleRect(rect)
        val point = IntArray(2).also { recyclerView.getLocationOnScreen(it) }
        val x = e.rawX.toInt()
        val y = e.rawY.toInt()

        if (e.action == MotionEvent.ACTION_DOWN || e.action == MotionEvent.ACTION_UP || e.action == MotionEvent.ACTION_MOVE) {
            // Only the vertical band of the open row is tested, so a touch beside its buttons also
            // reaches the detector, which then finds no button.
            if (rect.top < y && rect.bottom > y) {
                // The detector works in the recycler's coordinates, like the button regions.
                val local = MotionEvent.obtain(e)
                local.setLocation((x - point[0]).toFloat(), (y - point[1]).toFloat())
                gestureDetector.onTouchEvent(local)
                local.recycle()
            } else {
                recoverQueue.add(swipedPos)
                swipedPos = -1
                recoverSwipedItem()
            }
        }
        // Returning false leaves the event to the RecyclerView, so scrolling and ItemTouchHelper's
        // own swipe tracking keep working.
        false
    }

    init {
        recyclerView.setOnTouchListener(onTouchListener)
    }

    /**
     * Starts handling swipes on the recycler view given to the constructor.
     */
    fun attachSwipe() {
        ItemTouchHelper(this).attachToRecyclerView(recyclerView)
    }

    override fun onMove(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder, target: RecyclerView.ViewHolder): Boolean {
        return false
    }

    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
        val pos = viewHolder.adapterPosition
        // The previous row is queued only if it differs from the new one. A queued -1 is skipped
        // by recoverSwipedItem.
        if (swipedPos != pos) recoverQueue.add(swipedPos)
        swipedPos = pos
        buttons = buttonsBuffer[swipedPos] ?: ArrayList()
        // Other rows' cached buttons are dropped, so the next drag asks the subclass again; the
        // current row's list lives on in buttons.
        buttonsBuffer.clear()
        // Example: two buttons of 210 px give 210, and no buttons give 0.
        swipeThreshold = 0.5f * buttons.size * buttonWidth
        recoverSwipedItem()
    }

    override fun getSwipeThreshold(viewHolder: RecyclerView.ViewHolder): Float {
        return swipeThreshold
    }

    /**
     * A tenth of the default fling speed is enough to count as a swipe.
     */
    override fun getSwipeEscapeVelocity(defaultValue: Float): Float {
        return 0.1f * defaultValue
    }

    override fun getSwipeVelocityThreshold(defaultValue: Float): Float {
        return 5.0f * defaultValue
    }

    override fun onChildDraw(
        c: Canvas,
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder,
        dX: Float,
        dY: Float,
        actionState: Int,
        isCurrentlyActive: Boolean
    ) {
        val pos = viewHolder.adapterPosition
        var translationX = dX
        val itemView = viewHolder.itemView

        // A holder without an adapter position only records that negative position, which also
        // switches the touch listener off.
        if (pos < 0) {
            swipedPos = pos
            return
        }

        if (actionState == ItemTouchHelper.ACTION_STATE_SWIPE && dX < 0) {
            var buffer = buttonsBuffer[pos]
            if (buffer == null) {
                buffer = ArrayList()
                instantiateUnderlayButton(viewHolder, buffer)
                buttonsBuffer[pos] = buffer
            }
            // The row never slides further than the total width of its buttons.
            translationX = dX * buffer.size * buttonWidth / itemView.width
            // Example: a 1080 px row with two 210 px buttons, dragged fully to dX -1080, is drawn
            // at -420, and each button fills 210 px.
            drawButtons(c, itemView, buffer, pos, translationX)
        }

        super.onChildDraw(c, recyclerView, viewHolder, translationX, dY, actionState, isCurrentlyActive)
    }

    @Synchronized
    private fun recoverSwipedItem() {
        while (!recoverQueue.isEmpty()) {
            // Each non-negative position is rebound so the adapter redraws that row.
            val pos = recoverQueue.poll() ?: continue
            if (pos > -1) {
                recyclerView.adapter?.notifyItemChanged(pos)
            }
        }
    }

    private fun drawButtons(c: Canvas, itemView: View, buffer: List<UnderlayButton>, pos: Int, dX: Float) {
        var right = itemView.right.toFloat()
        // dX is negative here, so each button gets an equal positive share of the uncovered width.
        // The buttons are laid out from the right edge leftwards, with the first one rightmost.
        val dButtonWidth = -1 * dX / buffer.size

        for (button in buffer) {
            val left = right - dButtonWidth
            button.onDraw(c, RectF(left, itemView.top.toFloat(), right, itemView.bottom.toFloat()), pos)
            right = left
        }
    }

    abstract fun instantiateUnderlayButton(viewHolder: RecyclerView.ViewHolder?, underlayButtons: MutableList<UnderlayButton>?)

    /**
     * One button under a row: the icon centred on the colour, and the listener called on a tap.
     */
    class UnderlayButton(
        private val image: Drawable?,
        private val color: Int,
        private val clickListener: UnderlayButtonClickListener
    ) {
        private var pos = 0
        private var clickRegion: RectF? = null

        fun onClick(x: Float, y: Float): Boolean {
            // The region is null until the button has been drawn once, so a tap before that is not
            // handled.
            if (clickRegion?.contains(x, y) == true) {
                clickListener.onClick(pos)
                return true
            }
            return false
        }

        fun onDraw(c: Canvas, rect: RectF, pos: Int) {
            val p = Paint()
            p.color = color
            c.drawRect(rect, p)

            image?.let {
                val width = it.intrinsicWidth
                val height = it.intrinsicHeight
                val left = (rect.centerX() - width / 2f).toInt()
                val top = (rect.centerY() - height / 2f).toInt()
                it.setBounds(left, top, left + width, top + height)
                c.save()
                // Clipping keeps the icon inside the button while the strip is still narrower than
                // the icon.
                c.clipRect(rect)
                it.draw(c)
                c.restore()
            }

            clickRegion = rect
            this.pos = pos
        }
    }

    fun interface UnderlayButtonClickListener {
        fun onClick(pos: Int)
    }

    companion object {
        const val BUTTON_WIDTH_DP = 80
    }
}
