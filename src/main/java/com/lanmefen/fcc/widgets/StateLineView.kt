/*
 * Draws a horizontal bar split into two slanted parts, sized by the digits in two value strings,
 * with the left value, a title and the right value as text above it. Setting the values or the
 * title rebuilds both bar paths in calculateBarSize. onMeasure rebuilds them again once the size
 * is known, because the geometry reads measuredWidth and measuredHeight. onDraw only replays the
 * stored paths and texts, so every change to values or size must pass through calculateBarSize
 * first. XML attributes configure the paints once in init.
 */
package com.lanmefen.fcc.widgets

import android.content.Context
import android.content.res.TypedArray
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.Rect
import android.graphics.RectF
import android.text.TextPaint
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import com.lanmefen.fcc.R
import java.util.Locale
import kotlin.math.max
import kotlin.math.roundToInt

/**
 * Displays a tendency [leftValue] vs [rightValue] of a state fluctuation with a label [title]
 */
class StateLineView constructor(context: Context, attrs: AttributeSet? = null) :
    View(context, attrs) {

    private var leftValue = ""
        set(value) {
            field = value
            // The width is cached for onDraw, which places the title right after the left text. A
            // blank value is measured as the word "Text", so the title keeps its offset even when
            // no left text is drawn.
            leftTextWidth = leftTextPaint.measureText(if (value.isNullOrBlank()) "Text" else value)
        }
    private var leftTextWidth = 0f
    private var leftPath = Path()
    private val leftTextPaint: TextPaint = TextPaint(Paint.ANTI_ALIAS_FLAG).apply {
        textSize = resources.getDimension(R.dimen.default_value_text_size)
        // Both value paints start from the same colour resource, and setupColors is how the two
        // sides get distinct colours.
        color = ContextCompat.getColor(context, R.color.default_right_text)
        if (!isInEditMode) typeface =
            ResourcesCompat.getFont(context, R.font.presence_sdk_averta_semibold)
    }

    private var rightValue = ""
        set(value) {
            field = value
            rightTextWidth =
                rightTextPaint.measureText(if (value.isNullOrBlank()) "Text" else value)
        }
    private var rightTextWidth = 0f
    private var rightPath = Path()
    private val rightTextPaint: TextPaint = TextPaint(Paint.ANTI_ALIAS_FLAG).apply {
        textSize = resources.getDimension(R.dimen.default_value_text_size)
        color = ContextCompat.getColor(context, R.color.default_right_text)
        if (!isInEditMode) typeface =
            ResourcesCompat.getFont(context, R.font.presence_sdk_averta_semibold)
    }

    var title = ""
        set(value) {
            // Upper-casing depends on useAllCapsTitle at the moment of assignment, which is why
            // init reads that flag before setting the title.
            field = if (useAllCapsTitle) {
                value.uppercase(Locale.US)
            } else {
                value
            }
            calculateBarSize()
            postInvalidate()
        }
    private var useAllCapsTitle = false
    private val titlePaint: TextPaint = TextPaint(Paint.ANTI_ALIAS_FLAG).apply {
        textSize = resources.getDimension(R.dimen.default_title_text_size)
        color = ContextCompat.getColor(context, R.color.default_title_text)
        if (!isInEditMode) typeface =
            ResourcesCompat.getFont(context, R.font.lato)
    }
    private val titleSpace = resources.getDimension(R.dimen.default_space_title)
    private val barHeight = resources.getDimension(R.dimen.default_bar_height)
    private var totalValue = 0f
    private var textHeight = 0f

    /**
     * This block must stay below all property declarations. Assigning title runs calculateBarSize,
     * which reads the paints, paths and dimensions declared above, and those would still be unset
     * if the block came earlier.
     */
    init {
        attrs?.let {
            val styledAttrs: TypedArray = context.obtainStyledAttributes(it, R.styleable.StateLineView)

            useAllCapsTitle = styledAttrs.getBoolean(0, false)

            // The title paint still has its default size and font here, so the geometry computed
            // by this assignment is provisional until onMeasure recomputes it.
            title = styledAttrs.getString(2) ?: ""
            titlePaint.textSize = styledAttrs.getDimension(
                5, resources.getDimension(
                    R.dimen.default_title_text_size
                )
            )
            if (!isInEditMode) titlePaint.typeface = ResourcesCompat.getFont(
                context,
                styledAttrs.getResourceId(4, R.font.lato)
            )
            titlePaint.color = styledAttrs.getColor(
                3,
                ContextCompat.getColor(context, R.color.default_title_text)
            )

            leftTextPaint.textSize = styledAttrs.getDimension(
                7,
                resources.getDimension(R.dimen.default_value_text_size)
            )
            if (!isInEditMode) leftTextPaint.typeface = ResourcesCompat.getFont(
                context,
                styledAttrs.getResourceId(
                    6,
                    R.font.presence_sdk_averta_semibold
                )
            )

            // The right paint reads the same indices 7 and 6 as the left one, so both values share
            // one size and font.
            rightTextPaint.textSize = styledAttrs.getDimension(
                7,
                resources.getDimension(R.dimen.default_value_text_size)
            )
            if (!isInEditMode) rightTextPaint.typeface = ResourcesCompat.getFont(
                context,
                styledAttrs.getResourceId(
                    6,
                    R.font.presence_sdk_averta_semibold
                )
            )
            styledAttrs.recycle()
        }

        // Layout previews skip font loading and get a 0 vs 0 bar, which splits evenly.
        if (isInEditMode) {
            setValues("0", "0")
        }
    }

    override fun onDraw(canvas: Canvas?) {
        super.onDraw(canvas)

        if (canvas != null) {

            if (leftValue.isNotEmpty()) {
                // The baseline sits one bar height above the vertical centre, so the text rests
                // over the bar, starting one bar height in from the start padding.
                canvas.drawText(
                    leftValue,
                    paddingStart + barHeight,
                    canvas.height / 2 - barHeight,
                    leftTextPaint
                )
                // The path is filled with the text paint, so each bar takes its side's text
                // colour.
                canvas.drawPath(leftPath, leftTextPaint)
            }

            if (rightValue.isNotEmpty()) {
                // Subtracting rightTextWidth right-aligns the text so it ends one bar height
                // before the end padding.
                canvas.drawText(
                    rightValue,
                    measuredWidth - (paddingEnd + barHeight + rightTextWidth),
                    measuredHeight / 2 - barHeight,
                    rightTextPaint
                )
                canvas.drawPath(rightPath, rightTextPaint)
            }

            if (title.isNotEmpty()) {
                // The title follows the left text. For example, paddingStart 0, barHeight 4,
                // leftTextWidth 30 and titleSpace 8 put it at x = 42.
                canvas.drawText(
                    title,
                    paddingStart + barHeight + leftTextWidth + titleSpace,
                    measuredHeight / 2 - barHeight,
                    titlePaint
                )
            }
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        val heightSize = MeasureSpec.getSize(heightMeasureSpec).toFloat()
        val heightMode = MeasureSpec.getMode(heightMeasureSpec)

        val widthSize = MeasureSpec.getSize(widthMeasureSpec).toFloat()
        val widthMode = MeasureSpec.getMode(widthMeasureSpec)

        var width = widthSize.toInt()
        // An AT_MOST width asks for 100dp, capped at the size offered.
        if (widthMode == MeasureSpec.AT_MOST) {
            width = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                100f,
                context.resources.displayMetrics
            ).coerceAtMost(widthSize).toInt()
        }

        val leftText =
            if (leftValue.isNullOrBlank()) "Text" else leftValue
        val bounds = Rect()
        // Only the first character is measured (end index 1), so the height follows that single
        // glyph.
        leftTextPaint.getTextBounds(leftText, 0, 1, bounds)
        textHeight = bounds.height().toFloat()

        // A spec of 0 is UNSPECIFIED with size 0. The height is textHeight × 2.5 plus padding plus
        // two bar heights, e.g. 10 × 2.5 + 0 + 8 = 33 px. For EXACTLY or a sized UNSPECIFIED spec,
        // neither branch runs, so super's result stands and the 100dp width is not applied.
        if (heightMeasureSpec == 0) {
            setMeasuredDimension(
                width,
                (textHeight * 2.5f + paddingTop + paddingBottom + barHeight * 2).roundToInt()
            )
        } else if (heightMode == MeasureSpec.AT_MOST) {
            setMeasuredDimension(
                width,
                (textHeight * 2.5f + paddingTop + paddingBottom + barHeight * 2)
                    .coerceAtMost(heightSize).roundToInt()
            )
        }

        // This runs after the measured size is set, so the paths use the final width and height.
        calculateBarSize()
    }

    /**
     * There is no invalidate here; the new colours appear on the next draw, e.g. after setValues.
     */
    fun setupColors(leftColor: Int, rightColor: Int) {
        leftTextPaint.color = leftColor
        rightTextPaint.color = rightColor
    }

    /**
     * Both values are stored before calculateBarSize so the split uses the new pair.
     * postInvalidate lets callers request the redraw from any thread.
     */
    fun setValues(left: String, right: String) {
        leftValue = left
        rightValue = right
        calculateBarSize()
        postInvalidate()
    }

    /**
     * Splits the bar between both sides in proportion to the digits of the two values.
     */
    private fun calculateBarSize() {
        // Everything but digits is stripped, so "12.5%" counts as 125 and "-3" as 3. A non-blank
        // value with no digits leaves an empty string, which counts as 0.
        val numericLeft =
            if (leftValue.isNullOrBlank()) 0f else if (leftValue.isNullOrBlank()) -1f else leftValue.replace(
                "\\D".toRegex(),
                ""
            ).toFloatOrNull() ?: 0f
        val numericRight =
            if (rightValue.isNullOrBlank()) 0f else rightValue.replace("\\D".toRegex(), "").toFloatOrNull() ?: 0f

        val textPaintTitleBounds = Rect()
        titlePaint.getTextBounds(if (title.isNullOrBlank()) "Text" else title, 0, 1, textPaintTitleBounds)
        val titleTextBoundsHeight = textPaintTitleBounds.height().toFloat()

        val textPaintLeftValueBounds = Rect()
        leftTextPaint.getTextBounds(if (leftValue.isNullOrBlank()) "Text" else leftValue, 0, 1, textPaintLeftValueBounds)
        val leftValueTextBoundsHeight = textPaintLeftValueBounds.height().toFloat()

        val textPaintRightValueBounds = Rect()
        rightTextPaint.getTextBounds(if (rightValue.isNullOrBlank()) "Text" else rightValue, 0, 1, textPaintRightValueBounds)
        val rightValueTextBoundsHeight = textPaintRightValueBounds.height().toFloat()

        // textHeight becomes the tallest first-glyph height among title, left and right.
        textHeight = max(
            titleTextBoundsHeight,
            max(leftValueTextBoundsHeight, rightValueTextBoundsHeight)
        )
        totalValue = numericLeft + numericRight
        // With 30 and 10 the left share is 0.75. Both zero, or neither holding digits, gives an
        // even 0.5.
        val proportionLeft = if (totalValue == 0f) 0.5f else numericLeft / totalValue
        val left = paddingStart.toFloat()
        val top = (measuredHeight - barHeight) / 2
        // With width 200, barHeight 4, no padding and 30 vs 10, right = 196 × 0.75 = 147. A zero
        // left pins the end one bar height past the start padding. A zero right stretches the left
        // bar to one bar height before the end padding. The general case ignores padding.
        val right = when {
            numericLeft == 0f && totalValue > 0 -> paddingStart + barHeight
            numericRight == 0f && totalValue > 0 -> (measuredWidth - (paddingEnd + barHeight)) * proportionLeft
            else -> ((measuredWidth - barHeight) * proportionLeft)
        }
        val bottom = (measuredHeight + barHeight) / 2
        val firstBarBounds = RectF(left, top, right, bottom)

        // rewind clears the previous shape while keeping the path's storage for reuse.
        leftPath.rewind()
        leftPath.moveTo(firstBarBounds.left, firstBarBounds.top)
        leftPath.lineTo(firstBarBounds.right, firstBarBounds.top)
        // The bottom edge stops one bar height short of the top, giving a slanted right end. In
        // the zero-left case the bottom edge has no length and the bar is a triangle.
        leftPath.lineTo(firstBarBounds.right - barHeight, firstBarBounds.bottom)
        leftPath.lineTo(firstBarBounds.left, firstBarBounds.bottom)
        leftPath.lineTo(firstBarBounds.left, firstBarBounds.top)
        leftPath.close()

        // In the general case the right bar starts one bar height after the left one, so 147 gives
        // 151. With a zero right it starts exactly where the left bar ends.
        val secondLeft = when {
            numericRight == 0f && totalValue > 0 ->
                measuredWidth - (paddingEnd + barHeight)
            else ->
                firstBarBounds.right + barHeight
        }
        val secondRight = measuredWidth.toFloat() - paddingEnd
        val secondTop = (measuredHeight - barHeight) / 2
        val secondBottom = (measuredHeight + barHeight) / 2
        val secondBarBounds = RectF(secondLeft, secondTop, secondRight, secondBottom)

        rightPath.rewind()
        rightPath.moveTo(secondBarBounds.right, secondBarBounds.top)
        // This mirrors the left slant: the top edge begins one bar height further in, so both
        // slanted ends run parallel with a constant gap. In the zero-right case this point equals
        // secondRight and the bar is a triangle.
        rightPath.lineTo(secondBarBounds.left + barHeight, secondBarBounds.top)
        rightPath.lineTo(secondBarBounds.left, secondBarBounds.bottom)
        rightPath.lineTo(secondBarBounds.right, secondBarBounds.bottom)
        rightPath.lineTo(secondBarBounds.right, secondBarBounds.top)
        rightPath.close()
    }
}
