import android.graphics.Paint
import android.graphics.Typeface
import android.text.TextPaint
import android.text.style.TypefaceSpan

/**
 * A span that applies a custom [Typeface], faking the bold and italic styles
 * the typeface itself lacks.
 */
class VzTypefaceSpan : TypefaceSpan {

    private var customTypeface: Typeface

    /**
     * Constructs a new [VzTypefaceSpan] that applies [typeface] and reports
     * [family] as its font family.
     */
    constructor(typeface: Typeface, family: String = "") : super(family) {
        customTypeface = typeface
    }

    /**
     * Constructs a new [VzTypefaceSpan] based on the given typeface.
     *
     * @param typeface the typeface to apply. Must be non-null.
     */
    constructor(typeface: Typeface) : super(typeface) {
        customTypeface = typeface
    }

    override fun updateDrawState(ds: TextPaint) {
        applyCustomTypeFace(ds, customTypeface)
    }

    override fun updateMeasureState(paint: TextPaint) {
        applyCustomTypeFace(paint, customTypeface)
    }

    companion object {

        private fun applyCustomTypeFace(paint: Paint, tf: Typeface) {
            val old = paint.typeface
            val oldStyle = old?.style ?: 0
            // Bits requested by the current paint's style that tf lacks. For example, old
            // BOLD_ITALIC (3) and tf BOLD (1) give fake = ITALIC (2), so only the skew is applied.
            val fake = oldStyle and tf.style.inv()
            if (fake and Typeface.BOLD != 0) {
                paint.isFakeBoldText = true
            }
            if (fake and Typeface.ITALIC != 0) {
                // A negative skew slants glyphs rightward to imitate italic.
                paint.textSkewX = -0.25f
            }
            paint.typeface = tf
        }
    }
}
