/*
 * Formats an EditText as a month/day mask while the user types. On each change, onTextChanged
 * strips the slashes, splits the first four digits into "MM/DD" and clamps values that cannot
 * exist. It writes the result back into the field. The last written text is kept in current, so
 * the text change that setText itself triggers is recognised and skipped.
 */
package com.lanmefen.fcc.utils

import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.widget.EditText

import java.lang.ref.WeakReference
import java.util.Calendar

/**
 * TextWatcher to apply a month/day pattern. It is not failproof
 *
 * @property weekTextEdit [EditText] where the TextWatched is applied
 */
class BirthDateMaskTextWatcher(editText: EditText): TextWatcher {
    /**
     * Held weakly so the watcher does not keep the field alive; if it has been collected, the
     * formatted text is simply not applied.
     */
    val weekTextEdit = WeakReference(editText)
    /**
     * Last text this watcher wrote back; comparing against it stops setText from re-formatting
     * endlessly.
     */
    private var current = ""
    private var before = ""
    private var beforeStart = 0

    override fun beforeTextChanged(charSequence: CharSequence, start: Int, count: Int, after: Int) {
        beforeStart = start
        before = charSequence.toString()
    }

    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
        if (s.toString() != current && !TextUtils.isEmpty(s.toString())) {

            //drop the slashes, then put one between the month and day digits
            current = s.toString().replace("/".toRegex(), "")
                .replace(Regex("^(\\d{0,2})(\\d{0,2}).*$"), "$1/$2")
                .replace(Regex("/*$"), "")

            // Falls back to month 1 when the month part is not a number, e.g. non-digit input that
            // formats to an empty string.
            val month = try {
                //get the digits between the beginning of the string and the first slash
                current.replace(Regex("^(\\d*)/.*$"), "$1").toInt()
            } catch (e: Exception) {
                1
            }

            // Without a slash in current, this yields the whole digit string; that value is not
            // used below, because clamping needs a slash.
            var expectedDay = try {
                //get the digits after the slash
                current.replace(Regex("^\\d*/(\\d*)$"), "$1").toInt()
            } catch (e: Exception) {
                1
            }

            // Exactly three raw digits, e.g. "135" formatted as "13/5", only has an impossible
            // month capped, giving "12/5".
            if (s.toString().matches(Regex("^\\d{3}$"))) {
                if(month > 12) {
                    current = "%02d".format(12)+ "/" + expectedDay
                }
            } else {
                //in order to compute the expected day, we need the entered month (current is 1-...)
                if (current.matches(Regex("^(\\d{0,2})/(\\d{0,2})$"))) {
                    //create an instance of the calendar and mutate the month
                    val instance = Calendar.getInstance()
                    instance.run {
                        // Day 1 first, so today's day of month can't roll the month over.
                        set(Calendar.DAY_OF_MONTH, 1)
                        set(Calendar.MONTH, month- 1)
                    }
                    // February is capped at 29 whatever the calendar's year, so a leap-day
                    // birthday is always accepted. Other months use the calendar's real length,
                    // e.g. "0431" becomes "04/30".
                    val shouldAdjust = if (month == 2 && expectedDay > 29) {
                        expectedDay = 29
                        true
                    } else if (instance.getActualMaximum(Calendar.DAY_OF_MONTH) < expectedDay) {
                        expectedDay  = instance.getActualMaximum(Calendar.DAY_OF_MONTH)
                       true
                    } else {
                        false
                    }
                    if(shouldAdjust) {
                        // The adjusted day is not zero-padded, but it is always at least 28 here,
                        // so it has two digits.
                        current = "%02d".format(month) + "/" + expectedDay
                    }
                }
            }

            // setText fires onTextChanged again, but the new text equals current, so it returns at
            // once. The cursor is then moved to the end.
            weekTextEdit.get()?.setText(current)
            weekTextEdit.get()?.setSelection(current.length)
        }
    }

    override fun afterTextChanged(s: Editable?) {
    }

}
