/*
 * Supplies one SubGroupsFragment per GroupRootModel to a ViewPager2 from its own copy of the
 * groups; setItems replaces them through a diff, and item ids taken from groupID keep page
 * fragments matched to their groups.
 */
package com.nornetor.alcon.ui.groups

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.DiffUtil
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.adapter.FragmentViewHolder

class GroupsPageAdapter(fa: Fragment, value: List<GroupRootModel>) :
    FragmentStateAdapter(fa) {

    private val items: MutableList<GroupRootModel> = mutableListOf()

    init {
        items.clear()
        items.addAll(value)
    }

    override fun createFragment(position: Int): Fragment {
        return SubGroupsFragment.newInstance(items[position].groupID.toString())
    }

    override fun getItemCount(): Int = items.size

    /**
     * containsItem must agree with getItemId so that fragments of removed groups are dropped and
     * the others are reused.
     */
    override fun getItemId(position: Int): Long = items[position].groupID.toLong()

    override fun containsItem(itemId: Long): Boolean = items.any { it.groupID.toLong()==itemId}

    override fun onBindViewHolder(
        holder: FragmentViewHolder,
        position: Int,
        payloads: MutableList<Any>
    ) {
        super.onBindViewHolder(holder, position, payloads)
    }

    fun setItems(newItems: List<GroupRootModel>) {
        // The diff is computed synchronously against the old list before that list is cleared.
        val diffResult =
            DiffUtil.calculateDiff(PagerDiffUtil(items, newItems))
        this.items.clear()
        this.items.addAll(newItems)
        diffResult.dispatchUpdatesTo(this)
    }

    fun getPageTitle(position: Int): String {
        return items[position].groupName
    }
}
