/*
 * Text view adapters that style standings rows by team abbreviation and show message timestamps in
 * a fixed display format.
 */
package com.lanmefen.fcc.utils.binding.adapters

import android.graphics.Color
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.databinding.BindingAdapter
import com.lanmefen.fcc.R
import com.lanmefen.fcc.utils.extensions.displayDateWith
import java.text.SimpleDateFormat
import java.util.Locale

object TextViewBindingAdapter {
    @BindingAdapter("standing_style")
    @JvmStatic fun setStandingStyle(textview: AppCompatTextView, abbr: String?) {
        // "cin".equals accepts a null abbr, which falls to the else branch with black regular
        // text; any casing of cin gets the bold blue style.
        when {
            "cin".equals(abbr, true) -> {
                textview.setTextColor(ContextCompat.getColor(textview.context, R.color.blue_0_48_135))
                textview.typeface = ResourcesCompat.getFont(textview.context, R.font.lato_bold)
            }
            else -> {
                textview.setTextColor(Color.BLACK)
                textview.typeface = ResourcesCompat.getFont(textview.context, R.font.lato)
            }
        }
    }

    @BindingAdapter("message_date")
    @JvmStatic fun setMessageDate(textview: AppCompatTextView, dateString: String) {
        val parse = SimpleDateFormat("yyyy-MM-dd HH:mm:ss.S", Locale.US).let {
            // A parse failure becomes null, so the text ends up empty instead of throwing during
            // binding.
            try { it.parse(dateString) } catch (e: Exception) { null }
        }
        // The output puts four spaces between the date and the 12-hour time with its AM or PM
        // marker, formatted in the device's default time zone.
        textview.text = parse?.displayDateWith("MM/dd/yyyy    hh:mm a").orEmpty()
    }
}
