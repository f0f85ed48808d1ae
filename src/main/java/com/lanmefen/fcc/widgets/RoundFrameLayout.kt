/*
 * Attributes read once in init decide which optional objects exist. A positive corner radius
 * creates a clip path and a work rectangle, and a nonzero border color with a positive width
 * creates a stroke paint and a border path. onMeasure rebuilds both paths from the measured size,
 * and dispatchDraw clips the children to the first path, then strokes the second on top.
 */
package com.lanmefen.fcc.widgets

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet
import android.widget.FrameLayout
import com.lanmefen.fcc.R

/**
 * `FrameLayout` that clips its children to rounded corners and can draw a border along them.
 */
class RoundFrameLayout(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {

    private var mPath: Path? = null
    private var mBorderPath: Path? = null
    private var mTempRect: RectF? = null
    private var mBorderPaint: Paint? = null
    private var cornerRadius: Float = 0f

    init {
        val attributes = context.theme.obtainStyledAttributes(
            attrs, R.styleable.RoundedLayout, 0, 0)

        try {
            // A zero color or a non-positive width leaves the border paint and path null, so no
            // border is drawn.
            val borderColor = attributes.getColor(1, 0)
            val borderWidth = attributes.getDimension(0, 0f)
            if (borderColor != 0 && borderWidth > 0) {
                mBorderPaint = Paint(Paint.ANTI_ALIAS_FLAG)
                mBorderPaint!!.style = Paint.Style.STROKE
                mBorderPaint!!.color = borderColor
                mBorderPaint!!.strokeWidth = borderWidth
                mBorderPath = Path()
            } else {
                mBorderPaint = null
                mPath = null
                mBorderPath = null
            }
            cornerRadius = attributes.getDimension(2, 0f)
            // Without a positive radius mTempRect stays null, so onMeasure builds neither path,
            // the border path included.
            if (cornerRadius > 0f) {
                mPath = Path()
                mTempRect = RectF()
            } else {
                mPath = null
            }
        } finally {
            attributes.recycle()
        }
        setWillNotDraw(false)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        mTempRect?.set(0f, 0f, measuredWidth.toFloat(), measuredHeight.toFloat())
        mTempRect?.let { tempRect ->
            mPath?.let { path ->
                path.reset()
                path.addRoundRect(tempRect, cornerRadius, cornerRadius, Path.Direction.CW)
            }
        }

        val borderWidth: Float = mBorderPaint?.strokeWidth ?: 0f

        // The border rectangle is inset by the full stroke width; for example, a 100×60 view with
        // a 2 px stroke gives (2,2)-(98,58), and the centered stroke covers 1 to 3 px from each
        // edge.
        mTempRect?.set(borderWidth, borderWidth, measuredWidth.toFloat() - borderWidth, measuredHeight.toFloat() - borderWidth)
        mTempRect?.let { tempRect ->
            mBorderPath?.let { borderPath ->
                borderPath.reset()
                borderPath.addRoundRect(tempRect, cornerRadius, cornerRadius, Path.Direction.CW)
            }
        }

    }


    override fun dispatchDraw(canvas: Canvas) {
        // Restoring to the saved count confines the clip to the children, so the border drawn
        // afterward is not clipped.
        val currentCount = canvas.save()
        mPath?.let { path->
            canvas.clipPath(path)
        }
        super.dispatchDraw(canvas)
        canvas.restoreToCount(currentCount)
        if (mBorderPaint != null && mBorderPath != null) {
            canvas.drawPath(mBorderPath!!, mBorderPaint!!)
        }

    }


}
