/*
 * Draws a full-screen tutorial overlay: a coloured layer with a stroked, see-through circle
 * centred on a target view, plus an optional arrow drawable and wrapped label text. The label sits
 * either below the circle or above and to its left. Styling is read once from XML attributes at
 * construction. show(target) waits for a layout pass with a nonzero height, renders everything
 * once into an offscreen bitmap through drawTutorial, then makes the view visible. onDraw only
 * copies that cached bitmap, and each drawing helper saves and restores the canvas so its
 * translations don't leak.
 */
package com.lanmefen.fcc.widgets

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.drawable.Drawable
import android.os.Build
import android.text.Layout
import android.text.StaticLayout
import android.text.TextPaint
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import android.view.ViewTreeObserver

import androidx.core.content.res.ResourcesCompat
import androidx.core.graphics.drawable.updateBounds

import com.lanmefen.fcc.R

import kotlin.math.max
import kotlin.math.roundToInt

class TutorialView constructor(context: Context, attributeSet: AttributeSet? = null) :
    View(context, attributeSet) {

    /**
     * Match the labelPosition attribute ints; any other value takes the non-CENTER path in
     * drawTutorial and ALIGN_NORMAL in drawLabel.
     */
    object Position {
        const val CENTER = 1
        const val BOTTOM = 2
    }

    /**
     * Circle radius in pixels; without the attribute it is 57 raw pixels, since getDimension
     * returns its default unscaled.
     */
    private val radius: Float
    private val arrow: Drawable?

    private val labelPosition: Int

    private val label: String

    /**
     * Null until show() completes, so onDraw draws nothing before then.
     */
    private var bitmap: Bitmap? = null

    private val bgPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val strokePaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val transparentPaint = Paint(Paint.ANTI_ALIAS_FLAG)

    private val labelPaint = TextPaint(Paint.ANTI_ALIAS_FLAG)

    init {
        val arr = context.obtainStyledAttributes(attributeSet, R.styleable.TutorialView)
        radius = arr.getDimension(R.styleable.TutorialView_radius, 57f)
        arrow = arr.getDrawable(R.styleable.TutorialView_arrow)
        // Default 0 is a fully transparent colour, so no dimming unless the attribute is set.
        val backgroundColor = arr.getColor(R.styleable.TutorialView_background_color, 0)
        val stroke = arr.getColor(R.styleable.TutorialView_stroke_color, 0)
        val strokeWidth = arr.getDimension(R.styleable.TutorialView_stroke_width, 5f)
        val textColor = arr.getColor(R.styleable.TutorialView_text_color, Color.BLACK)
        label = arr.getString(R.styleable.TutorialView_label) ?: ""
        val textSize = arr.getDimension(R.styleable.TutorialView_text_size, 20f)
        val typeface = ResourcesCompat.getFont(
            context,
            arr.getResourceId(R.styleable.TutorialView_labelTypeface, R.font.lato)
        )
        labelPosition = arr.getInt(R.styleable.TutorialView_labelPosition, Position.CENTER)
        arr.recycle()

        bgPaint.color = backgroundColor
        bgPaint.style = Paint.Style.FILL

        strokePaint.color = stroke
        strokePaint.style = Paint.Style.STROKE
        strokePaint.strokeWidth = strokeWidth

        // CLEAR mode punches a see-through hole into the overlay bitmap
        transparentPaint.color = Color.TRANSPARENT
        transparentPaint.xfermode = PorterDuffXfermode(PorterDuff.Mode.CLEAR)

        labelPaint.color = textColor
        labelPaint.textSize = textSize
        typeface?.let {
            labelPaint.typeface = it
        }

        systemUiVisibility = SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN

    }

    /**
     * All overlay drawing happened once in show(); this only copies the cached bitmap at the
     * origin.
     */
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        bitmap?.let {
            canvas.drawBitmap(it, 0f, 0f, null)
        }
    }

    /**
     * cx and cy are the circle centre in this view's pixels; the full-canvas fill must come before
     * the circle so CLEAR can erase it.
     */
    private fun drawTutorial(c: Canvas, cx: Int, cy: Int) {
        c.drawRect(0f, 0f, c.width.toFloat(), c.height.toFloat(), bgPaint)
        drawTransparentCircle(c, cx.toFloat(), cy.toFloat())

        c.save()
        // Origin moves to the horizontal middle, 13dp below the circle's bottom (cy=400,
        // radius=57, density 2 gives y=483). The arrow is centred on that x, then the label goes
        // one arrow height plus 13dp lower.
        if (labelPosition == Position.CENTER) {
            c.translate(
                measuredWidth.toFloat() / 2f,
                cy.toFloat() + radius + TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP,
                    13f,
                    resources.displayMetrics
                )
            )

            arrow?.updateBounds(-arrow.intrinsicWidth / 2, 0, arrow.intrinsicWidth / 2, arrow.intrinsicHeight)
            arrow?.draw(c)

            c.translate(
                0f,
                (arrow?.intrinsicHeight?.toFloat() ?: 0f) +
                        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 13f, resources.displayMetrics)
            )

            drawLabel(c, measuredWidth)
        } else {
            // The arrow's bottom-right corner lands 20dp right of and below the circle's top-left
            // bounding corner, overlapping it. With cx=300, radius=57, arrow width 100 and density
            // 2: x = 300-57-100+40 = 183.
            c.translate(
                (cx.toFloat() - radius - (arrow?.intrinsicWidth ?: 0) + TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP,
                    20f,
                    resources.displayMetrics
                ).toInt()),
                (cy.toFloat() - radius - (arrow?.intrinsicHeight ?: 0) + TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP,
                    20f,
                    resources.displayMetrics
                ).toInt())
            )
            arrow?.updateBounds(0, 0, arrow.intrinsicWidth, arrow.intrinsicHeight)
            arrow?.draw(c)

            // Width is the space left of the circle minus the arrow width; a negative result is
            // clamped to 0 in drawLabel.
            drawLabel(c, (cx.toFloat() - radius - (arrow?.intrinsicWidth ?: 0)).roundToInt())
        }

        c.restore()
    }

    private fun drawLabel(c: Canvas, width: Int) {
        c.save()
        // Both branches choose the same alignment from labelPosition; only the layout API differs
        // by platform level.
        val staticLayout = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            StaticLayout.Builder
                .obtain(label, 0, label.length, labelPaint, max(width, 0))
                .setAlignment(
                    when (labelPosition) {
                        Position.BOTTOM -> {
                            Layout.Alignment.ALIGN_OPPOSITE
                        }
                        Position.CENTER -> {
                            Layout.Alignment.ALIGN_CENTER
                        }
                        else -> {
                            Layout.Alignment.ALIGN_NORMAL
                        }
                    }
                )
                .build()
        } else {
            StaticLayout(
                label,
                labelPaint,
                max(width, 0),
                when (labelPosition) {
                    Position.BOTTOM -> {
                        Layout.Alignment.ALIGN_OPPOSITE
                    }
                    Position.CENTER -> {
                        Layout.Alignment.ALIGN_CENTER
                    }
                    else -> {
                        Layout.Alignment.ALIGN_NORMAL
                    }
                },
                1f, 1f, true
            )
        }
        // Layout width equals the width passed in, so in CENTER mode shifting by half centres the
        // text on the origin. Otherwise the text is shifted left by its width and up by its height
        // less 10dp, ending at the arrow's top-left.
        if (labelPosition == Position.CENTER) {
            c.translate(-staticLayout.width / 2f, 0f)
        } else {
            c.translate(
                -staticLayout.width.toFloat(),
                -staticLayout.height.toFloat() +
                        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10f, resources.displayMetrics)
            )
        }

        staticLayout.draw(c)
        c.restore()
    }

    /**
     * The stroke is centred on the edge, so the CLEAR fill of the same radius erases its inner
     * half. A 5px stroke leaves a ring of about 2.5px outside the hole.
     */
    private fun drawTransparentCircle(c: Canvas, cx: Float, cy: Float) {
        c.drawCircle(cx, cy, radius, strokePaint)
        c.drawCircle(cx, cy, radius, transparentPaint)
    }

    /**
     * view is the target whose centre the circle marks. The listener removes itself on the first
     * pass where this view has a nonzero height, so the bitmap is built once.
     */
    fun show(view: View) {
        val viewTreeObserver = viewTreeObserver
        viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                if (measuredHeight > 0) {
                    viewTreeObserver.removeOnGlobalLayoutListener(this)

                    // ARGB_8888 keeps an alpha channel, which the CLEAR hole needs to stay
                    // see-through.
                    val bitmap = Bitmap.createBitmap(measuredWidth, measuredHeight, Bitmap.Config.ARGB_8888)
                    val canvas = Canvas(bitmap)
                    // Target centre in window coordinates, with y reduced by the status bar height
                    // to reach this view's space. A target at y=500, 100px tall, with a 72px bar
                    // gives cy=478.
                    IntArray(2).let {
                        view.getLocationInWindow(it)
                        drawTutorial(
                            canvas,
                            it[0] + view.measuredWidth / 2,
                            it[1] + view.measuredHeight / 2 - statusBarHeight
                        )
                    }

                    this@TutorialView.bitmap = bitmap
                    // Schedules onDraw so the new bitmap appears.
                    postInvalidate()
                    visibility = VISIBLE
                }
            }
        })
    }

    /**
     * Computed on first use inside show(). It prefers the system dimen and falls back to 24dp
     * (25dp before M), rounded up.
     */
    private val statusBarHeight: Int by lazy {
        val resourceId = resources.getIdentifier("status_bar_height", "dimen", "android")
        if (resourceId > 0) {
            resources.getDimensionPixelSize(resourceId)
        } else {
            val dp = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) 24 else 25
            Math.ceil(TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP, dp.toFloat(), context.resources.displayMetrics
                ).toDouble()).toInt()
        }
    }
}
