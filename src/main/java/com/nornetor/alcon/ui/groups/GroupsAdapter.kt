/*
 * Holds the rows for the groups RecyclerView and turns each new list into change notifications.
 * setItems gives the GroupsComparator singleton a copy of the current list and the new one, and
 * DiffUtil computes the differences. It then replaces the stored list and dispatches the updates.
 * Every row uses GroupViewHolder.
 */
package com.nornetor.alcon.ui.groups

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.nornetor.alcon.databinding.FragmentGroupsItemBinding
import com.nornetor.alcon.ui.home.models.HomeUiItem

class GroupsAdapter(
    private val clickListener: GroupsItemClickListener,
    private val allowRemove: Boolean = true,
    private val allowRegister: Boolean = true
): RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val items = ArrayList<HomeUiItem>()


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding =
            FragmentGroupsItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return GroupViewHolder(binding, clickListener, allowRegister)
    }

    fun setItems(homeItems: List<HomeUiItem>) {
        if (homeItems.isEmpty() && items.isEmpty()) {
            notifyItemRangeChanged(0, 0)
            return
        }
        // A copy is passed, so clearing and refilling items below leaves the comparator's old list
        // unchanged.
        val diffUtils =
            GroupsComparator.updateItems(items.toMutableList(), homeItems)
        val result = DiffUtil.calculateDiff(diffUtils)
        // Items are replaced before dispatching, so any binds that the notifications trigger read
        // the new list.
        items.clear()
        items.addAll(homeItems)
        result.dispatchUpdatesTo(this)
    }

    fun getItem(id: String): HomeUiItem? {
        return items.firstOrNull { i -> i.id == id }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        this.onBindViewHolder(holder, position, mutableListOf<Any>())
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int,
        payloads: MutableList<Any>
    ) {
        if (holder is GroupViewHolder) {
            // The cast needs every bound item to be a GroupModel.
            holder.bindView(items[position] as GroupModel)
        }
    }

    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * The comparator is a stateful singleton. updateItems stores both lists and returns itself, so
     * it must run right before calculateDiff.
     */
    object GroupsComparator : DiffUtil.Callback() {

        private var oldList: List<HomeUiItem> = emptyList()
        private var newList: List<HomeUiItem> = emptyList()

        fun updateItems(
            oldList: List<HomeUiItem>,
            newList: List<HomeUiItem>
        ): DiffUtil.Callback {
            this.oldList = oldList
            this.newList = newList
            return this
        }

        override fun getOldListSize() = oldList.size

        override fun getNewListSize() = newList.size

        override fun areItemsTheSame(
            oldItemPosition: Int,
            newItemPosition: Int
        ): Boolean {
            // Rows are matched by id, so a changed group keeps its row. areContentsTheSame then
            // uses equals to decide whether that row is rebound.
            return oldList[oldItemPosition].id == newList[newItemPosition].id
        }

        override fun areContentsTheSame(
            oldItemPosition: Int,
            newItemPosition: Int
        ): Boolean {
            return oldList[oldItemPosition] == newList[newItemPosition]
        }
    }
}
