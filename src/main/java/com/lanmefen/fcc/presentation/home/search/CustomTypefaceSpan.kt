package com.lanmefen.fcc.presentation.home.search

import android.graphics.Typeface
import android.text.TextPaint
import android.text.style.MetricAffectingSpan

class CustomTypefaceSpan(private val typeface: Typeface?,
                         private val color: Int?
) : MetricAffectingSpan() {

    /**
     * A typeface change alters glyph widths, so measuring needs it as well as drawing.
     */
    override fun updateMeasureState(textPaint: TextPaint) {
        update(textPaint)
    }

    override fun updateDrawState(tp: TextPaint) {
        update(tp)
    }

    private fun update(textPaint: TextPaint) {
        // Keeps the paint's current style, such as bold or italic, and swaps only the family; a
        // paint without a typeface has the normal style.
        textPaint.typeface = Typeface.create(typeface, textPaint.typeface?.style ?: Typeface.NORMAL)
        textPaint.color = color ?: 0
    }
}
