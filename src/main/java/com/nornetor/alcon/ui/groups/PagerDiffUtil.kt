package com.nornetor.alcon.ui.groups

import androidx.recyclerview.widget.DiffUtil

/**
 * Compares the root groups of the groups pager: a page is the same group when its groupID is.
 */
class PagerDiffUtil(
    private val oldItems: List<GroupRootModel>,
    private val newItems: List<GroupRootModel>
) : DiffUtil.Callback() {
    override fun getOldListSize() = oldItems.size

    override fun getNewListSize() = newItems.size

    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int) =
        oldItems[oldItemPosition].groupID == newItems[newItemPosition].groupID

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int) =
        oldItems[oldItemPosition] == newItems[newItemPosition]
}
