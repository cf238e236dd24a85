/*
 * Nested scroll container that shares vertical scrolling with a child RecyclerView. Drags and
 * flings toward the bottom move this view first until it reaches its end. Going back up, the list
 * moves first until its first item sits at the very top. It never intercepts touches itself, so it
 * moves only through the nested scroll callbacks.
 */
package com.nornetor.alcon.ui.views

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager

class CustomNestedScrollView : NestedScrollView {

    companion object {
        private fun isNsvScrolledToBottom(nsv: NestedScrollView): Boolean {
            return !nsv.canScrollVertically(1)
        }

        private fun isRvScrolledToTop(rv: RecyclerView): Boolean {
            if (rv.layoutManager is LinearLayoutManager) {
                val firstVisibleItemPosition =
                    (rv.layoutManager as LinearLayoutManager).findFirstVisibleItemPosition()

                // At top means item 0 is visible and its top edge is exactly 0; a top margin or
                // list padding keeps this false.
                if (firstVisibleItemPosition == 0) {
                    val firstItem =
                        (rv.layoutManager as LinearLayoutManager).findViewByPosition(0)

                    if (firstItem?.top == 0) {
                        return true
                    }
                }
            } else if (rv.layoutManager is StaggeredGridLayoutManager) {
                val firstVisibleItemPosition =
                    (rv.layoutManager as StaggeredGridLayoutManager)
                        .findFirstVisibleItemPositions(null)[0]

                if (firstVisibleItemPosition == 0) {
                    val firstItem = (rv.layoutManager as StaggeredGridLayoutManager)
                        .findViewByPosition(0)

                    if (firstItem?.top == 0) {
                        return true
                    }
                }
            } else {
                // Any other layout manager, or none, counts as already at the top.
                return true
            }
            return false
        }
    }

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int)
            : super(context, attrs, defStyleAttr)

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        return false
    }

    override fun onNestedPreFling(target: View, velocityX: Float, velocityY: Float): Boolean {
        // A nested child that is not a RecyclerView throws ClassCastException here.
        target as RecyclerView
        if ((velocityY < 0 && isRvScrolledToTop(target)) ||
                (velocityY > 0 && !isNsvScrolledToBottom(this))) {
            // Returning true keeps the list from flinging as well.
            fling(velocityY.toInt())
            return true
        }

        return super.onNestedPreFling(target, velocityX, velocityY)
    }

    override fun onNestedPreScroll(
        target: View, dx: Int, dy: Int, consumed: IntArray, type: Int
    ) {
        target as RecyclerView

        if ((dy < 0 && isRvScrolledToTop(target)) ||
                (dy > 0 && !isNsvScrolledToBottom(this))) {
            scrollBy(0, dy)
            // Reporting all of dy as consumed stops the list from also scrolling by it. For
            // example, a 30 px scroll toward the bottom while this view can still scroll moves
            // only this view.
            consumed[1] = dy
        }

        super.onNestedPreScroll(target, dx, dy, consumed, type)
    }

}
