/*
 * Shows an empty-state view while a RecyclerView adapter has no items. Once registered as an
 * AdapterDataObserver, every change callback (full change, range change with or without payload,
 * insert, move, remove) calls the parent method and then rechecks adapter.itemCount, passing true
 * to show on the empty view when the count is zero or less. Nothing runs until the adapter sends a
 * notification, so the first state has to be set another way.
 */
package com.nornetor.alcon.utils

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.nornetor.alcon.ui.show

class RVEmptyObserver<T : RecyclerView.Adapter<*>>(
  private val emptyView: View,
  val adapter: T
) : RecyclerView.AdapterDataObserver() {


    override fun onItemRangeChanged(positionStart: Int, itemCount: Int) {
        super.onItemRangeChanged(positionStart, itemCount)
        handleOnChange()
    }

    override fun onItemRangeChanged(positionStart: Int, itemCount: Int, payload: Any?) {
        super.onItemRangeChanged(positionStart, itemCount, payload)
        handleOnChange()
    }

    override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
        super.onItemRangeInserted(positionStart, itemCount)
        handleOnChange()
    }

    override fun onItemRangeMoved(fromPosition: Int, toPosition: Int, itemCount: Int) {
        super.onItemRangeMoved(fromPosition, toPosition, itemCount)
        handleOnChange()
    }

    override fun onItemRangeRemoved(positionStart: Int, itemCount: Int) {
        super.onItemRangeRemoved(positionStart, itemCount)
        handleOnChange()
    }

    override fun onChanged() {
        super.onChanged()
        handleOnChange()
    }

    private fun handleOnChange() {
        emptyView.show(adapter.itemCount <= 0)
    }
}
