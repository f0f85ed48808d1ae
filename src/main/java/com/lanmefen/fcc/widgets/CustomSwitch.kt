/*
 * Every listener passed to setOnCheckedChangeListener is wrapped in one that skips the call while
 * mIgnoreCheckedChange is set. This lets setChecked(isChecked, false) change the state without
 * notifying anyone. The init block uses it to apply the initial checked state from attributes
 * silently.
 */
package com.lanmefen.fcc.widgets

import android.content.Context
import android.util.AttributeSet
import android.widget.CompoundButton
import androidx.appcompat.widget.SwitchCompat
import com.lanmefen.fcc.R

class CustomSwitch(
    context: Context, attrs: AttributeSet?,
    defStyleAttr: Int
) : SwitchCompat(context, attrs, defStyleAttr) {

    private var mIgnoreCheckedChange = false

    init {
        if (attrs != null) {
            val styleAttributes =
                context.obtainStyledAttributes(attrs, R.styleable.CustomSwitch)
            setChecked(styleAttributes?.getBoolean(0, false) ?: false, false)
            styleAttributes?.recycle()
        }

    }

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, androidx.appcompat.R.attr.switchStyle)
    constructor(context: Context) : this(context, null)

    override fun setOnCheckedChangeListener(listener: OnCheckedChangeListener?) {
        super.setOnCheckedChangeListener(object : OnCheckedChangeListener {
            override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
                if (!mIgnoreCheckedChange) {
                    listener?.onCheckedChanged(buttonView, isChecked)
                }
            }
        })
    }

    /**
     * The flag is raised only around the inner setChecked call and cleared right after, so later
     * toggles notify the listener again.
     */
    fun setChecked(isChecked: Boolean, notify: Boolean) {
        mIgnoreCheckedChange = !notify
        setChecked(isChecked)
        mIgnoreCheckedChange = false
    }
}
