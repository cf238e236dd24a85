/*
 * Shows a mixed list of collections and events in a RecyclerView, choosing a holder per item type.
 * setItems diffs the shown list against the new one through the shared
 * EventsCollectionsComparator, swaps the stored items, then dispatches the changes so only changed
 * rows update. The remove and register flags go to the collection and event holders when those
 * holders are created.
 */
package com.nornetor.alcon.ui.collections

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView

import com.nornetor.alcon.databinding.FragmentCollectionItemBinding
import com.nornetor.alcon.databinding.FragmentEventsItemBinding
import com.nornetor.alcon.ui.events.CollectionsViewHolder
import com.nornetor.alcon.ui.events.EventViewHolder
import com.nornetor.alcon.ui.events.models.EventModel
import com.nornetor.alcon.ui.home.models.HomeUiItem

/**
 * View type used for CollectionModel items.
 */
private const val COLLECTION_HOLDER_TYPE = 0

/**
 * View type for every other item, which onBindViewHolder casts to EventModel.
 */
private const val EVENT_HOLDER_TYPE = 1

class EventsCollectionsAdapter(
    private val clickListener: EventsCollectionsItemClickListener,
    private val allowRemove: Boolean = true,
    private val allowRegister: Boolean = true
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * List the adapter shows; only setItems replaces it.
     */
    private val items = mutableListOf<HomeUiItem>()
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            COLLECTION_HOLDER_TYPE -> {
                val binding = FragmentCollectionItemBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
                return CollectionsViewHolder(binding, clickListener, allowRemove)
            }
            else -> {
                val binding = FragmentEventsItemBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
                return EventViewHolder(binding, clickListener, allowRegister)
            }
        }
    }

    fun setItems(homeItems: List<HomeUiItem>) {
        if (homeItems.isEmpty() && items.isEmpty()) {
            notifyItemRangeChanged(0, 0)
        } else {
            // The diff runs on a copy of the shown list; for example, old ids [a, b] and new ids
            // [b, c] yield a removal at 0 and an insertion at 1.
            val result =
                DiffUtil.calculateDiff(
                    EventsCollectionsComparator.updateItems(
                        items.toMutableList(),
                        homeItems
                    )
                )
            this.items.clear()
            this.items.addAll(homeItems)
            // Dispatching after the swap lets rebinding read the new items.
            result.dispatchUpdatesTo(this)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Passes an empty payload list, so the full-bind branch runs.
        onBindViewHolder(holder, position, mutableListOf())
    }

    /**
     * Only CollectionModel counts as a collection; anything else is treated as an event.
     */
    override fun getItemViewType(position: Int) = if (items[position] is CollectionModel) {
        COLLECTION_HOLDER_TYPE
    } else {
        EVENT_HOLDER_TYPE
    }


    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int,
        payloads: MutableList<Any>
    ) {
        if (payloads.isNotEmpty() && payloads[0] is Bundle) {
            val payload = payloads[0] as Bundle
        } else {
            if (holder is CollectionsViewHolder)
                holder.bind(items[position])
            if (holder is EventViewHolder)
                holder.bindView(items[position] as EventModel)
        }
    }

    override fun getItemCount() = items.size

    /**
     * Singleton that holds the lists for one diff at a time; updateItems must set them before
     * calculateDiff reads sizes and items.
     */
    object EventsCollectionsComparator : DiffUtil.Callback() {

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

        override fun getOldListSize(): Int {
            return oldList.size
        }

        override fun getNewListSize(): Int {
            return newList.size
        }

        /**
         * Matching ids mark the same row, so DiffUtil can report moves instead of a removal plus
         * an insertion.
         */
        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            return oldList[oldItemPosition].id == newList[newItemPosition].id
        }

        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            // Uses equals, so a difference in any compared field rebinds that row.
            return oldList[oldItemPosition] == newList[newItemPosition]
        }
    }
}
