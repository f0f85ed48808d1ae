/*
 * Sizes itself to the page on screen: onMeasure measures the current page with unbounded height
 * and fixes the pager to that height, and a page change measures the new page and requests layout
 * so the height follows.
 */
package com.lanmefen.fcc.widgets.calendar

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.viewpager.widget.ViewPager

/**
 * ViewPager whose height follows the page on screen. The pages are found by the tag
 * "Position <n>" that CalendarAdapter gives them; currentViewHeight is the measured height of the
 * current one (0 before the first measure).
 */
class WrapContentViewPager(context: Context, attrs: AttributeSet? = null) : ViewPager(context, attrs) {

    var currentViewHeight: Int = 0
        private set

    init {
        addOnPageChangeListener(object : SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                // Uses the pager's current width, since no width spec is at hand here.
                currentViewHeight = measuredHeightOf(currentPage())
                requestLayout()
            }
        })
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val page = currentPage()
        // An EXACTLY height, such as a fixed size or match_parent, is kept as is; the same branch
        // is taken while no page carries the current tag.
        if (page != null && MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY) {
            currentViewHeight = measuredHeightOf(page, widthMeasureSpec)
            super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(currentViewHeight, MeasureSpec.EXACTLY))
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        }
    }

    /**
     * Null until the adapter has tagged and added the page for currentItem.
     */
    private fun currentPage(): View? = findViewWithTag("Position $currentItem")

    private fun measuredHeightOf(page: View?, widthMeasureSpec: Int = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY)): Int {
        page ?: return 0
        // Measured with no height limit so the page reports its full content height.
        page.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED))
        return page.measuredHeight
    }
}
