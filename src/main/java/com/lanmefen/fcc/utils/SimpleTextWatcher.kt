/*
 * Every callback is a no-op, so an instance added to a text view ignores all edits except in the
 * callbacks a subclass replaces.
 */
package com.lanmefen.fcc.utils

import android.text.Editable
import android.text.TextWatcher

/**
 * TextWatcher with empty callbacks, so a caller overrides only the ones it needs.
 */
open class SimpleTextWatcher : TextWatcher {
    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(s: Editable) {}
}
