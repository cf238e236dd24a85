/*
 * Renders the filter categories of one FiltersTypes kind, styling each row as selected or not. A
 * tap reports the tapped category's id together with that kind. setFilters replaces the whole list
 * and uses the shared FiltersComparator to dispatch only the rows that changed. Callers therefore
 * pass a new list whenever a selection changes.
 */
package com.nornetor.alcon.ui.search

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.nornetor.alcon.R
import com.nornetor.alcon.data.search.FiltersTypes
import com.nornetor.alcon.databinding.FragmentFiltersItemBinding
import com.nornetor.alcon.ui.search.models.Category

class FiltersAdapter(
    val listener: ((String, FiltersTypes) -> Unit),
    private val types: FiltersTypes
) : RecyclerView.Adapter<FiltersAdapter.FilterHolder>() {

    inner class FilterHolder(binding: FragmentFiltersItemBinding) : RecyclerView.ViewHolder(binding.root) {
        internal val filterTitle: TextView = binding.filterTitle
    }

    private val items: MutableList<Category> = mutableListOf()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FilterHolder {
        return FilterHolder(
            FragmentFiltersItemBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
    }

    /**
     * Selection drives both the background and the text colour, so a row whose selected flag flips
     * must be rebound before its look changes.
     */
    override fun onBindViewHolder(holder: FilterHolder, position: Int) {
        holder.filterTitle.text = items[position].name
        holder.itemView.background = ContextCompat.getDrawable(
            holder.itemView.context,
            if (items[position].selected) R.drawable.filter_selected else R.drawable.filter_not_selected
        )
        holder.filterTitle.setTextColor(
            ContextCompat.getColor(
                holder.itemView.context,
                if (items[position].selected) R.color.white else R.color.filter_not_selected_text_color
            )
        )
        holder.itemView.setOnClickListener {
            // The position is read when the row is clicked, not when it is bound, because a diff
            // can move rows. NO_POSITION means the row is being removed, so the tap is ignored.
            val current = holder.adapterPosition
            if (current != RecyclerView.NO_POSITION) {
                listener.invoke(items[current].id, types)
            }
        }
    }

    override fun getItemCount(): Int = items.size

    fun setFilters(filters: List<Category>) {
        // The diff must run before items is cleared, because the comparator's old list is this
        // same items object.
        val result = DiffUtil.calculateDiff(
            FiltersComparator.updateItems(items, filters)
        )
        items.clear()
        items.addAll(filters)
        result.dispatchUpdatesTo(this)
    }

    /**
     * There is one shared instance, so updateItems and calculateDiff must run back to back.
     */
    object FiltersComparator : DiffUtil.Callback() {
        private var oldList: List<Category> = listOf()
        private var newList: List<Category> = listOf()

        fun updateItems(
            oldList: List<Category>,
            newList: List<Category>
        ): DiffUtil.Callback = this.apply {
            this.oldList = oldList
            this.newList = newList
        }

        override fun getOldListSize(): Int = oldList.size
        override fun getNewListSize(): Int = newList.size
        /**
         * Rows match by id: with old [a, b] and new [b, c], b is kept as a moved row, a is removed
         * and c is inserted.
         */
        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean =
            oldList[oldItemPosition].id == newList[newItemPosition].id

        /**
         * For matched rows, Category equality decides whether the row is rebound, for example when
         * only selected changes.
         */
        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean =
            oldList[oldItemPosition] == newList[newItemPosition]
    }
}
