/*
 * Shows course tracking rows in a RecyclerView as an expandable list of header rows and
 * single-item child rows. setItems replaces the flat row list, getItemViewType returns each row's
 * stored type, and onCreateViewHolder and onBindViewHolder use that type to pick the header or
 * item holder. Tapping a header's arrow either inserts one child row per tracked item right after
 * the header or removes that many rows. The header is then rebound so its arrow follows
 * isExpanded, and the list contents and the RecyclerView notifications have to change together.
 */
package com.nornetor.alcon.ui.transcript

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.nornetor.alcon.R
import com.nornetor.alcon.databinding.TrackingCourseTopHeaderlayoutBinding
import com.nornetor.alcon.databinding.TrackingItemLayoutBinding
import com.nornetor.alcon.ui.show
import com.nornetor.alcon.utils.TrackingTypes
import com.nornetor.alcon.utils.getEventDateFormatter
import java.util.Date

class CoursesTrackingAdapter :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Flat row list in display order; while a header is expanded, its children sit at the indexes
     * directly after it, one GroupTrackingItem per child.
     */
    private val list: MutableList<GroupTrackingItem> = mutableListOf()

    /**
     * Any type other than TOP_HEADER gets the item holder, so the row's type decides which cast in
     * onBindViewHolder succeeds.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        if (viewType == TrackingTypes.TOP_HEADER) { // header row
            val binding = TrackingCourseTopHeaderlayoutBinding
                .inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
            CourseHeaderViewHolder(binding)
        } else {
            val binding = TrackingItemLayoutBinding
                .inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
            TrackingInfoViewHolder(binding)
        }

    override fun getItemCount(): Int = list.size

    /**
     * Copies the given row references into the adapter's own list, so later changes to the
     * caller's list don't reach it, then redraws every row.
     */
    fun setItems(items: List<GroupTrackingItem>) {
        list.clear()
        list.addAll(items)
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = list[position]
        if (item.type == TrackingTypes.TOP_HEADER) { // header row
            val courseHolder = holder as CourseHeaderViewHolder
            courseHolder.bind(item)
            // The listener is set again on every bind and captures the position this row had at
            // bind time.
            courseHolder.binding.downIv.setOnClickListener {
                expandOrCollapseParentItem(item, position)
            }
        } else {
            val courseHolder = holder as TrackingInfoViewHolder
            // Child rows built by expandParentRow hold a single item; first() throws if a
            // non-header row has an empty items list.
            val trackItem = item.items.first()
            courseHolder.bind(trackItem)
        }
    }


    /**
     * Toggles on the stored flag rather than the arrow image, so the flag must agree with whether
     * the child rows are currently in the list.
     */
    private fun expandOrCollapseParentItem(groupItem: GroupTrackingItem, position: Int) {
        if (groupItem.isExpanded)
            collapseParentRow(position)
        else
            expandParentRow(position)

    }

    /**
     * Example: a header at 2 with three items gets new rows at 3, 4 and 5, because nextPosition is
     * incremented before each insert; rows formerly at 3 onward move to 6.
     */
    private fun expandParentRow(position: Int) {
        val parentItem: GroupTrackingItem = list[position]
        val childItemList: List<TrackingItem> = parentItem.items
        // Set before notifyItemChanged so that the rebind draws arrow_top.
        parentItem.isExpanded = true
        if (parentItem.type == TrackingTypes.TOP_HEADER) { // header row
            var nextPosition = position
            for (childItem in childItemList) {
                val newChildItem = GroupTrackingItem().apply {
                    type = TrackingTypes.ITEM // child row
                    items = arrayListOf(childItem)
                }
                nextPosition += 1
                list.add(nextPosition, newChildItem)
            }
            notifyItemChanged(position)
            if (childItemList.isNotEmpty()) {
                notifyItemRangeInserted(position + 1, childItemList.size)
                notifyItemRangeChanged(position + 1 + childItemList.size, itemCount)
            }

        }
    }

    /**
     * Each removeAt(position + 1) shifts the next child up into that index, so for a header at 2
     * with three children, rows 3 to 5 go after three removals; this relies on items still having
     * as many entries as were inserted.
     */
    private fun collapseParentRow(position: Int) {
        val childItemList: List<TrackingItem> = list[position].items
        list[position].isExpanded = false
        if (list[position].type == TrackingTypes.TOP_HEADER) { // header row
            for (item in childItemList) {
                list.removeAt(position + 1) // Remove all the child items from the adapter

            }
            notifyItemChanged(position)
            if (childItemList.isNotEmpty()) {
                notifyItemRangeRemoved(position + 1, childItemList.size)
                // The count covers every row after the header; for example, with 10 rows left and
                // the header at 2 it is 7.
                notifyItemRangeChanged(position + 1, list.size - position - 1)
            }
        }
    }

    override fun getItemViewType(position: Int): Int {
        return list[position].type
    }

    /**
     * Ids equal positions, so a row's id changes whenever rows above it are inserted or removed.
     */
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }


    class CourseHeaderViewHolder(val binding: TrackingCourseTopHeaderlayoutBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(item: GroupTrackingItem) {

            binding.parentTitle.text =
                item.title

            binding.downIv.setImageResource(
                if (item.isExpanded) R.drawable.arrow_top else R.drawable.arrow_down
            )
        }
    }

    class TrackingInfoViewHolder(val binding: TrackingItemLayoutBinding) :
        RecyclerView.ViewHolder(binding.root) {
        /**
         * Status text, status colour and background all come from resource ids carried in the
         * item.
         */
        fun bind(item: TrackingItem) {
            with(binding) {
                childTitle.text = item.title
                with(status) {
                    show(
                        show = item.showStatus
                    )
                    text = resources.getString(item.statusRes)
                    setTextColor(
                        ContextCompat.getColor(
                            context,
                            item.statusColorRes
                        )
                    )
                }//end status

                with(root) {
                    setBackgroundColor(ContextCompat.getColor(context, item.backgroundColor))
                }

                with(date) {
                    // The date text is set even while hidden; show gets true only when
                    // completedDate is positive and the status is shown.
                    show(
                        show = item.completedDate > 0 && item.showStatus
                    )
                    text = getEventDateFormatter().format(Date(item.completedDate))
                }
            }
        }

    }

}
