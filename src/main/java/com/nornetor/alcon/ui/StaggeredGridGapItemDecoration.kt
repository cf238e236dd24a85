package com.nornetor.alcon.ui

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager

/**
 * Spacing of a staggered grid of spanCount columns: left and right are the outer edges, top goes
 * above the first item of each column, bottom below the last items, innerPadding between
 * neighbouring columns and items.
 */
class StaggeredGridGapItemDecoration(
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
        val column = (view.layoutParams as StaggeredGridLayoutManager.LayoutParams).spanIndex
        outRect.left = if (column == 0) left else innerPadding / 2
        outRect.right = if (column == spanCount - 1) right else innerPadding / 2
        outRect.top = if (position < spanCount) top else 0
        outRect.bottom = if (position >= state.itemCount - spanCount) bottom else innerPadding
    }
}
