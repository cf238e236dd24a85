package com.nornetor.alcon.ui

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Spacing of a grid of spanCount equal columns: left, top, right and bottom are the outer edges,
 * innerPadding the gap between neighbouring columns and rows.
 */
class GridSpacingItemDecoration(
    private val left: Int,
    private val top: Int,
    private val right: Int,
    private val bottom: Int,
    private val spanCount: Int,
    private val innerPadding: Int
) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        if (position == RecyclerView.NO_POSITION) return
        val column = position % spanCount
        val lastRowStart = (state.itemCount - 1) / spanCount * spanCount
        outRect.left = if (column == 0) left else innerPadding / 2
        outRect.right = if (column == spanCount - 1) right else innerPadding / 2
        outRect.top = if (position < spanCount) top else 0
        outRect.bottom = if (position >= lastRowStart) bottom else innerPadding
    }
}
