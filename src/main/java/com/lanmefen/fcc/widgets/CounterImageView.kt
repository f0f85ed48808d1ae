/*
 * Draws a numeric badge over an image. The badge is a colored ring behind a white circle, centered
 * at 70% of the width and 22% of the height, with the count text in the middle. Styled attributes
 * set the initial state in init. setNumber replaces the stored text and schedules a redraw, and
 * onDraw parses that text on every pass, drawing only when the counter is enabled and the value is
 * positive.
 */
package com.lanmefen.fcc.widgets

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.text.TextPaint
import android.text.TextUtils
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import com.lanmefen.fcc.R

class CounterImageView(
    context: Context,
    attrs: AttributeSet?,
    defStyle: Int
) : AppCompatImageView(context, attrs, defStyle) {
    /**
     * Kept as text so setNumber(String) can store it directly; onDraw parses it, and unparsable
     * text counts as zero, so nothing is drawn.
     */
    private var textNumber = "0"

    /**
     * Holds a color resource ID, not a color value; init resolves it through ContextCompat for the
     * text and ring paints.
     */
    private var counterColor = R.color.transparent
    private var mNeedCounter = false
    /**
     * Read as an integer and treated as dp: onDraw multiplies it by display density, so 8 on a
     * density-2 screen gives a 16 px radius.
     */
    private var mMinRadius = 0F
    private var mStrokeWidth = 0
    private var mTextPaint: TextPaint? = null
    private var mStrokePaint: Paint? = null
    private var mCirclePaint: Paint? = null

    init {
        if (attrs != null) {
            val showCounter = context.obtainStyledAttributes(
                attrs,
                R.styleable.CounterImageView
            )
            // Indices are positions within the CounterImageView styleable; each second argument is
            // the default when the attribute is absent.
            mNeedCounter = showCounter.getBoolean(2, false)
            mMinRadius = showCounter.getInt(1, 8).toFloat()
            mStrokeWidth = showCounter.getDimensionPixelSize(4, 1)
            textNumber = showCounter.getInt(3, 0).toString()
            counterColor = showCounter.getResourceId(0, R.color.transparent)
            showCounter.recycle()

        }
        mTextPaint = TextPaint(Paint.ANTI_ALIAS_FLAG)
        mTextPaint!!.color = ContextCompat.getColor(context, counterColor)
        // 10 sp converted to pixels with scaledDensity, so the badge text follows the user's font
        // scale.
        mTextPaint!!.textSize = 10 * resources.displayMetrics.scaledDensity
        mStrokePaint = Paint(Paint.ANTI_ALIAS_FLAG)
        mStrokePaint!!.color = ContextCompat.getColor(context, counterColor)
        mCirclePaint = Paint(Paint.ANTI_ALIAS_FLAG)
        mCirclePaint!!.color = Color.parseColor("#ffffff")

    }

    constructor(context: Context, attrs: AttributeSet) : this(context, attrs, 0)
    constructor(context: Context) : this(context, null, 0)


    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        val viewWidth = measuredWidth.toFloat()
        val viewHeight = measuredHeight.toFloat()
        val density = resources.displayMetrics.density

        if (mNeedCounter && !TextUtils.isEmpty(textNumber)) {

            var count: Int = 0
            try {
                count = Integer.parseInt(textNumber)
            } catch (e: Exception) {
            }

            // Zero, negative and unparsable counts draw no badge.
            if (count > 0) {
                // Counts above 99 are shown capped, without overwriting the stored number
                var text = textNumber
                if (count > 99)
                    text = "99+"

                val textBounds = Rect()
                mTextPaint!!.getTextBounds(text, 0, text.length, textBounds)
                var w: Float = mTextPaint!!.measureText(text)

                var h = textBounds.height().toFloat()
                // The larger of text height and advance width is compared with the circle
                // diameter; for example, 8 at density 2 gives 32 px, so a 36 px wide "99+" drops
                // the text to 8 sp and is measured again.
                var tmpSize = Math.max(h, w)
                if (tmpSize > mMinRadius * density * 2) {
                    mTextPaint!!.textSize = 8 * resources.displayMetrics.scaledDensity
                    mTextPaint!!.getTextBounds(text, 0, text.length, textBounds)
                    w = mTextPaint!!.measureText(text)
                    h = textBounds.height().toFloat()
                }
                // The ring circle is larger by mStrokeWidth and drawn first, so the white circle
                // over it leaves only that border visible.
                canvas.drawCircle(
                    0.7f * viewWidth,
                    0.22f * viewHeight,
                    mMinRadius * density + mStrokeWidth,
                    mStrokePaint!!
                )
                canvas.drawCircle(
                    0.7f * viewWidth,
                    0.22f * viewHeight,
                    mMinRadius * density,
                    mCirclePaint!!
                )

                // x shifts left by half the advance width and the baseline drops by half the
                // bounds height, centering the text on the circle center.
                canvas.drawText(
                    text,
                    0.7f * viewWidth - w / 2,
                    0.22f * viewHeight + h / 2,
                    mTextPaint!!
                )
            }
        }
    }

    fun setNumber(number: String) {
        textNumber = number
        postInvalidate()
    }

    fun setNumber(number: Int) {
        textNumber = number.toString()
        postInvalidate()
    }

    fun needCounter(value: Boolean) {
        mNeedCounter = value
    }
}
