package com.nornetor.alcon.ui

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * Spacing of a content grid whose headers span the whole row while the items share it among
 * spanCount columns. left and right are the outer edges, innerPadding the gap between columns
 * and below each item; with includeEdge the first item also gets top and the last one bottom.
 */
class EventContentItemDecoration(
    private val left: Int,
    private val top: Int,
    private val right: Int,
    private val bottom: Int,
    private val spanCount: Int,
    private val innerPadding: Int,
    private val includeEdge: Boolean = false
) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        if (position == RecyclerView.NO_POSITION) return
        val params = view.layoutParams as GridLayoutManager.LayoutParams
        val start = params.spanIndex
        val end = start + params.spanSize
        outRect.left = if (start == 0) left else innerPadding / 2
        outRect.right = if (end >= spanCount) right else innerPadding / 2
        outRect.top = if (includeEdge && position == 0) top else 0
        outRect.bottom = if (includeEdge && position == state.itemCount - 1) bottom else innerPadding
    }
}
