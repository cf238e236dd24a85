/*
 * Keeps a ViewPager2's height in step with its pages while the user swipes. Assigning viewPager2
 * moves the page-change callback from the old pager to the new one, and each onPageScrolled calls
 * recalculate with the position and offset. recalculate finds the pager's inner
 * LinearLayoutManager, measures the current and next page, and sets the pager height. It also
 * queues the same computation for the next layout of either page, using the one-shot listener
 * extension at the end.
 */
package com.nornetor.alcon.ui.events.details

import android.view.View
import android.view.ViewTreeObserver
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2

/**
 * Resizes a ViewPager2 while scrolling, interpolating between the measured heights of the current and the next page.
 */
class ViewPager2ViewHeightAnimator {

    /**
     * Reassigning the same pager does nothing, so the callback is never registered twice; null
     * just detaches.
     */
    var viewPager2: ViewPager2? = null
        set(value) {
            if (field != value) {
                field?.unregisterOnPageChangeCallback(onPageChangeCallback)
                field = value
                value?.registerOnPageChangeCallback(onPageChangeCallback)
            }
        }

    private val onPageChangeCallback = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            super.onPageScrolled(position, positionOffset, positionOffsetPixels)
            recalculate(position, positionOffset)
        }
    }

    /**
     * Expects the pager's first child to be its RecyclerView; otherwise null, and recalculate does
     * nothing.
     */
    private fun getLayoutManager(): LinearLayoutManager? =
        viewPager2?.getChildAt(0)?.let { it as? RecyclerView }?.layoutManager as? LinearLayoutManager

    /**
     * With the default offset of 0, the height matches the page at position alone; returns the
     * layout manager or null.
     */
    fun recalculate(position: Int, positionOffset: Float = 0f): LinearLayoutManager? {
        return getLayoutManager()?.also { lm ->
            lm.findViewByPosition(position)?.let { view ->
                val nextView = lm.findViewByPosition(position + 1)

                val setMeasure = {
                    viewPager2?.let { vp ->
                        var h = getMeasuredViewHeightFor(view)
                        if (nextView != null) {
                            // Example: current 400, next 600, offset 0.25 gives 400 + 200 * 0.25 =
                            // 450; toInt truncates fractions.
                            h += ((getMeasuredViewHeightFor(nextView) - h) * positionOffset).toInt()
                        }
                        // A height of zero or less is not applied, leaving the previous height in
                        // place.
                        if (h > 0) {
                            vp.layoutParams.height = h
                            vp.invalidate()
                        }
                    }
                    viewPager2
                }
                // Reruns with the captured position and offset once each page lays out again,
                // since sizes may change after layout.
                view.viewTreeObserver.addDisposableOnGlobalLayoutListener {
                    setMeasure.invoke()
                }
                nextView?.viewTreeObserver?.addDisposableOnGlobalLayoutListener {
                    setMeasure.invoke()
                }
                setMeasure.invoke()
            }
        }
    }

    private fun getMeasuredViewHeightFor(view: View): Int {
        // Exact current width and unbounded height give the page's natural content height.
        view.measure(
            View.MeasureSpec.makeMeasureSpec(view.width, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        )
        return view.measuredHeight
    }
}

/**
 * Wraps listener so it fires at most once and then unregisters itself.
 */
fun ViewTreeObserver.addDisposableOnGlobalLayoutListener(listener: ViewTreeObserver.OnGlobalLayoutListener) {
    val observer = this
    addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
        override fun onGlobalLayout() {
            // Runs only once; a dead observer cannot be modified
            if (observer.isAlive) {
                observer.removeOnGlobalLayoutListener(this)
            }
            listener.onGlobalLayout()
        }
    })
}
