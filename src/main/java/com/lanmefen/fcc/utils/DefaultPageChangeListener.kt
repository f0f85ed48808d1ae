/*
 * Every callback is a no-op, so an instance that overrides nothing can be registered on a
 * ViewPager and silently ignores scrolling, selection and state changes.
 */
package com.lanmefen.fcc.utils

import androidx.viewpager.widget.ViewPager

/**
 * ViewPager.OnPageChangeListener with empty callbacks, so a caller overrides only the ones it
 * needs.
 */
open class DefaultPageChangeListener : ViewPager.OnPageChangeListener {
    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}

    override fun onPageSelected(position: Int) {}

    override fun onPageScrollStateChanged(state: Int) {}
}
