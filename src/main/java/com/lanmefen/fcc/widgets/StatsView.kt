/*
 * Draws a text table: a header row of column titles, then one row per outer key of map, sorted
 * alphabetically, with each cell looked up by the matching entry in headersKeys. onMeasure sizes
 * the height from the row count, the line spacing and sample text heights, while onDraw splits the
 * width after the row-label column evenly among the columns. Rows are separated by full-width
 * lines, and the alphabetically last row is drawn with the bold summary paint. Assigning map
 * requests a new layout, but assigning headersArray or headersKeys does not by itself trigger a
 * layout or redraw.
 */
package com.lanmefen.fcc.widgets

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.text.TextPaint
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import com.lanmefen.fcc.R
import java.util.LinkedHashMap
import kotlin.math.max
import timber.log.Timber

class StatsView constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {

    /**
     * The column titles; the size of this array sets how many columns share the width in onDraw.
     */
    var headersArray: Array<String>? = null
    /**
     * The inner-map keys used to read each row's cells, matched to columns by index, so entry i is
     * drawn under headersArray[i].
     */
    var headersKeys: Array<String>? = null
    private var valueTextPaint = TextPaint(Paint.ANTI_ALIAS_FLAG)
    private var headerTextPaint = TextPaint(Paint.ANTI_ALIAS_FLAG)
    private var summaryTextPaint = TextPaint(Paint.ANTI_ALIAS_FLAG)
    private var linePaint = Paint(Paint.ANTI_ALIAS_FLAG)
    val sp = resources.displayMetrics.scaledDensity
    var lineSpace = 0f

    var startX = 0f


    /**
     * Outer key is the row label; the inner map goes from a column key to the cell text. Setting
     * it requests layout because the measured height depends on the row count.
     */
    var map: LinkedHashMap<String, LinkedHashMap<String, String>>? = null
        set(value) {
            field = value
            requestLayout()
        }

    var startMargin = 0

    var endMargin = 0

    var headerColorRes = 0

    var valuesColorRes = 0

    var lineColorRes = 0

    var lineWidth = 0

    init {
        // These are the defaults when no attributes are given; in that case the paints also keep
        // their default color and size, because they are only configured inside the attrs block.
        lineSpace = 8f * sp
        startX = 0f * sp
        if (attrs != null) {
            val typedArray = context.obtainStyledAttributes(attrs, R.styleable.StatsView)
            startMargin = typedArray.getDimensionPixelSize(R.styleable.StatsView_startMargin, 0)
            // endMargin is read from the endSpace attribute.
            endMargin = typedArray.getDimensionPixelSize(R.styleable.StatsView_endSpace, 0)
            headerColorRes =
                typedArray.getResourceId(R.styleable.StatsView_header_color, android.R.color.black)
            valuesColorRes =
                typedArray.getResourceId(R.styleable.StatsView_values_color, android.R.color.black)
            lineColorRes =
                typedArray.getResourceId(R.styleable.StatsView_line_color, android.R.color.black)
            lineSpace =
                typedArray.getDimensionPixelSize(R.styleable.StatsView_space_between_lines, 0)
                    .toFloat()
            lineWidth = typedArray.getDimensionPixelSize(R.styleable.StatsView_line_width, 0)
            headerTextPaint.apply {
                color = ContextCompat.getColor(context, headerColorRes)
                typeface = ResourcesCompat.getFont(context, R.font.lato)
                textSize = TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_SP, 12f,
                    context.resources.displayMetrics
                )
            }
            valueTextPaint.apply {
                color = ContextCompat.getColor(context, valuesColorRes)
                typeface = ResourcesCompat.getFont(context, R.font.lato)
                textSize = TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_SP, 14f,
                    context.resources.displayMetrics
                )
            }
            summaryTextPaint.apply {
                color = ContextCompat.getColor(context, valuesColorRes)
                typeface = ResourcesCompat.getFont(context, R.font.lato_bold)
                textSize = TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_SP, 14f,
                    context.resources.displayMetrics
                )
            }
            linePaint.apply {
                color = ContextCompat.getColor(context, lineColorRes)
                strokeWidth = lineWidth.toFloat()
            }
            typedArray.recycle()
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // Only the minimum width and padding count here, so under AT_MOST or UNSPECIFIED the view
        // takes that width, and the column widths in onDraw shrink to match.
        val desiredWidth = this.suggestedMinimumWidth + paddingLeft + paddingRight
        var desiredHeight = performMeasuringHeight(headerTextPaint, valueTextPaint, map)

        desiredHeight += paddingTop + paddingBottom
        //Measure Width
        val width = measureDimension(desiredWidth, widthMeasureSpec)

        //Measure Height
        val height = measureDimension(desiredHeight, heightMeasureSpec)

        setMeasuredDimension(width, height)
    }

    override fun onDraw(canvas: Canvas?) {
        super.onDraw(canvas)
        if (canvas != null) {
            // The first key in insertion order, taken before sorting; its height in the header
            // paint becomes the row step. With an empty map the string is empty and the step is 0.
            val leaderName = map?.keys?.toTypedArray()?.getOrNull(0)
            val leaderNameRect = Rect()
            headerTextPaint.getTextBounds(leaderName ?: "", 0, leaderName?.length ?: 0, leaderNameRect)
            var baseLine = leaderNameRect.height()
            var size = (headersArray?.size ?: 0)
            val stats: Array<String> = map?.keys?.toTypedArray() ?: arrayOf()
            // The sort is lexicographic, so the summary row is the alphabetically last key, not
            // the last one inserted.
            stats.sort()
            // For example, width 1000, margins 20 and 20, label column 160 and 4 headers give (960
            // - 160) / 4 = 200 px per column.
            val space =
                if (size > 0) ((measuredWidth - startMargin - endMargin) - getSpaceAfterSeasonSection(headerTextPaint, stats)).toFloat() / size else 0f
            startX = startMargin.toFloat()
            val headersEnd = (headersArray?.size?.minus(1) ?: 0)
            for (i in 0..headersEnd) {
                val headerName = headersArray?.get(i) ?: ""
                drawCenteredText(
                    canvas,
                    headerName,
                    headerTextPaint,
                    startX + getSpaceAfterSeasonSection(headerTextPaint, stats) + (space * i),
                    baseLine.toFloat(), space
                )
            }
            stats.forEach { statText ->
                baseLine += lineSpace.toInt() + leaderNameRect.height()
                val values: LinkedHashMap<String, String>? = map?.get(statText)
                canvas.drawText(
                    statText,
                    startX,
                    baseLine.toFloat(),
                    if (stats.indexOf(statText) < stats.size - 1) valueTextPaint else summaryTextPaint
                )
                headersKeys?.forEach { headerKey ->
                    val headerStat = values?.get(headerKey) ?: ""
                    drawCenteredText(
                        canvas,
                        headerStat,
                        if (stats.indexOf(statText) < stats.size - 1) valueTextPaint else summaryTextPaint,
                        startX + getSpaceAfterSeasonSection(headerTextPaint, stats) + (space * (headersKeys?.indexOf(headerKey) ?: 0)),
                        baseLine.toFloat(), space
                    )
                }
                // No separator is drawn after the last row.
                if (stats.indexOf(statText) < stats.size - 1) {
                    baseLine += lineSpace.toInt()
                    // The line spans the whole measured width, ignoring startMargin and endMargin.
                    canvas.drawLine(0f, baseLine.toFloat(), measuredWidth.toFloat(), baseLine.toFloat(), linePaint)
                }
            }
        }
    }

    private fun drawCenteredText(canvas: Canvas, text: String, textPaint: Paint, x: Float, y: Float, space: Float) {
        val bounds = Rect()
        textPaint.getTextBounds(text, 0, text.length, bounds)
        // For example, x = 200, space = 200 and a text 60 wide give 200 + 70 = 270. Text wider
        // than space starts left of x and spills into the neighbouring column.
        val centeredX = x + (space - bounds.width()) / 2
        canvas.drawText(text, centeredX, y, textPaint)
    }

    private fun measureDimension(desiredSize: Int, measureSpec: Int): Int {
        var result: Int
        val specMode = View.MeasureSpec.getMode(measureSpec)
        var specSize = View.MeasureSpec.getSize(measureSpec)
        if (specMode == View.MeasureSpec.EXACTLY) {
            //We were told how big to be
            result = specSize
        } else {
            result = desiredSize
            if (specMode == View.MeasureSpec.AT_MOST) {
                //Respect AT_MOST value if that was what is called for by measureSpec
                result = Math.min(desiredSize, specSize)
            }
        }
        // This only logs; the smaller size is still returned.
        if (result < desiredSize) {
            Timber.e("The view is too small, the content might get cut")
        }
        return result
    }

    /**
     * Returns the width of the widest row label, measured with the given paint, plus 6dp of gap.
     * For example, a widest label of 120 px at density 2 gives 132. An empty array gives just the
     * 6dp.
     */
    private fun getSpaceAfterSeasonSection(
        headerTextPaint: Paint,
        seasons: Array<String>
    ): Int {
        var space = 0
        val rect = Rect()
        seasons.forEach { season ->
            headerTextPaint.getTextBounds(season, 0, season.length, rect)
            space = max(space, rect.width())
        }
        space += TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            6f,
            context.resources.displayMetrics
        ).toInt()
        return space
    }

    /**
     * The height is the header height plus lineSpace plus, for each row, 2 * lineSpace and one
     * text height. The sample string stands in for real content, so the result does not depend on
     * the actual labels.
     */
    private fun performMeasuringHeight(
        headerTextPaint: Paint,
        valueTextPaint: TextPaint,
        map: LinkedHashMap<String, LinkedHashMap<String, String>>?
    ): Int {
        //Header rect height
        var desiredHeight = 0
        val header = "TEXT"
        val bounds = Rect()
        headerTextPaint.getTextBounds(header, 0, header.length, bounds)
        val headerHeight = bounds.height()

        desiredHeight += headerHeight
        desiredHeight += lineSpace.toInt()

        val size = map?.keys?.size ?: 0
        // For example, 3 rows, lineSpace 16, header height 30 and text height 36 give 30 + 16 + 96
        // + 108 = 250 px before padding.
        desiredHeight += (size * 2 * lineSpace).toInt()


        val statsText = "TEXT"
        val statsTextBounds = Rect()
        valueTextPaint.getTextBounds(statsText, 0, statsText.length, statsTextBounds)

        desiredHeight += statsTextBounds.height() * size
        return desiredHeight
    }
}
