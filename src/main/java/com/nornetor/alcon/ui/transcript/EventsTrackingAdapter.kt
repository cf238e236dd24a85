/*
 * Shows event tracking rows as an expandable RecyclerView list with event header rows, additional
 * header rows and single-item tracking rows. setItems replaces the flat row list, getItemViewType
 * returns each row's type, and each view type builds its holder through that holder's create
 * factory. Tapping an event header's arrow splices one tracking row per child item in after the
 * header, or removes that many rows on collapse. The header is then rebound so its arrow and extra
 * event details follow isExpanded, and both additional headers and tracking rows read only the
 * first item of their row.
 */
package com.nornetor.alcon.ui.transcript

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.nornetor.alcon.R
import com.nornetor.alcon.databinding.TrackingAdditionalHeaderBinding
import com.nornetor.alcon.databinding.TrackingEventTopHeaderLayoutBinding
import com.nornetor.alcon.databinding.TrackingItemLayoutBinding
import com.nornetor.alcon.ui.show
import com.nornetor.alcon.utils.TrackingTypes
import com.nornetor.alcon.utils.getEventDateFormatter
import java.util.Date

class EventsTrackingAdapter :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Flat row list in display order; an expanded header's child rows follow it directly, one per
     * entry in its items.
     */
    private val list: MutableList<GroupTrackingItem> = mutableListOf()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // The branches match those in onBindViewHolder, so every cast there receives the holder
        // built here; any unlisted type falls to the tracking holder.
        return when (viewType) {
            TrackingTypes.TOP_HEADER -> EventHeaderViewHolder.create(parent)
            TrackingTypes.ADDITIONAL_HEADER -> AdditionalHeaderViewHolder.create(parent)
            else -> TrackingInfoViewHolder.create(parent)
        }
    }

    override fun getItemCount(): Int = list.size

    /**
     * Copies the row references into the adapter's own list and redraws every row.
     */
    fun setItems(items: List<GroupTrackingItem>) {
        list.clear()
        list.addAll(items)
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = list[position]
        when (item.type) {
            TrackingTypes.TOP_HEADER -> {
                val eventHolder = holder as EventHeaderViewHolder
                eventHolder.bind(item)
                // Set on each bind, capturing the position the header had at bind time.
                eventHolder.binding.downIv.setOnClickListener {
                    expandOrCollapseParentItem(item, position)
                }
            }
            TrackingTypes.ADDITIONAL_HEADER -> {
                val eventHolder = holder as AdditionalHeaderViewHolder
                // Additional header rows display only their first item; first() throws if items is
                // empty.
                eventHolder.bind(item.items.first())
            }
            else -> {
                val trackInfoHolder = holder as TrackingInfoViewHolder
                val trackItem = item.items.first()
                trackInfoHolder.bind(trackItem)
            }
        }
    }

    /**
     * Branches on isExpanded, which has to agree with whether the child rows are currently in the
     * list.
     */
    private fun expandOrCollapseParentItem(groupItem: GroupTrackingItem, position: Int) {
        if (groupItem.isExpanded)
            collapseParentRow(position)
        else
            expandParentRow(position)

    }

    private fun expandParentRow(position: Int) {
        val parentItem: GroupTrackingItem = list[position]
        val childItemList: List<TrackingItem> = parentItem.items
        parentItem.isExpanded = true
        // Only TOP_HEADER rows splice in children, although isExpanded above is set for any row
        // type.
        if (parentItem.type == TrackingTypes.TOP_HEADER /* header row */) {
            var nextPosition = position
            for (childItem in childItemList) {
                val newChildItem = GroupTrackingItem().apply {
                    type = TrackingTypes.ITEM /* child row */
                    items = arrayListOf(childItem)
                }
                nextPosition += 1
                // Example: a header at 4 with two items inserts at 5 and 6, and later rows shift
                // down by two.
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
     * Removal assumes the header's children fill the items.size rows right after it, as
     * expandParentRow left them.
     */
    private fun collapseParentRow(position: Int) {
        val item = list[position]
        val childItemList: List<TrackingItem> = item.items
        list[position].isExpanded = false
        if (list[position].type == TrackingTypes.TOP_HEADER /* header row */) {
            for (childItem in childItemList) {
                list.removeAt(position + 1) // Remove all the child items from the adapter

            }
            notifyItemChanged(position)
            if (childItemList.isNotEmpty()) {
                notifyItemRangeRemoved(position + 1, childItemList.size)
                // Rows from position + 1 to the end now hold what used to follow the removed
                // children.
                notifyItemRangeChanged(position + 1, list.size - position - 1)
            }
        }
    }

    override fun getItemViewType(position: Int): Int {
        return list[position].type
    }

    /**
     * Position-based id, so ids move when rows are inserted or removed.
     */
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    class EventHeaderViewHolder(val binding: TrackingEventTopHeaderLayoutBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(item: GroupTrackingItem) {

            binding.parentTitle.text =
                item.title

            binding.downIv.setImageResource(
                if (item.isExpanded) R.drawable.arrow_top else R.drawable.arrow_down
            )

            // The extra event details block receives isExpanded, so it follows the same toggle as
            // the arrow.
            binding.additionalInfo.show(item.isExpanded)

            binding.locationName.text = item.locationName
            // Each optional field calls show with whether its value is non-empty, and the date
            // label below is handled the same way.
            binding.locationName.show(item.locationName.isNotEmpty())

            val dateStr = getEventDateLabel(item)
            binding.date.text = dateStr
            binding.date.show(dateStr.isNotEmpty())

            binding.scheduleTitle.show(item.scheduleTitle.isNotEmpty())
            binding.scheduleTitle.text = item.scheduleTitle
            binding.typeValue.text = item.typeValue
            binding.typeValue.show(item.typeValue.isNotEmpty())
        }

        /**
         * Both dates positive gives the start date, " - ", then the end date; exactly one positive
         * gives that date alone; neither gives an empty string, for which show receives false.
         */
        private fun getEventDateLabel(item: GroupTrackingItem): String {
            val result = StringBuilder()
            if (item.startDate > 0) result.append(getDateFormatted(item.startDate))
            if (item.endDate > 0) {
                if (result.isNotEmpty()) result.append(" - ")
                result.append(getDateFormatted(item.endDate))
            }
            return result.toString()
        }

        private fun getDateFormatted(date: Long): String {
            return getEventDateFormatter().format(Date(date))
        }

        companion object {
            fun create(parent: ViewGroup): EventHeaderViewHolder {
                val binding = TrackingEventTopHeaderLayoutBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
                return EventHeaderViewHolder(binding)
            }
        }
    }

    class AdditionalHeaderViewHolder(val binding: TrackingAdditionalHeaderBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(item: TrackingItem) {
            // A positive additionalTitle is used as a string resource id and placed before the
            // title with a space; zero or below leaves the title alone.
            val headerTitle = if (item.additionalTitle > 0) {
                "${binding.root.resources.getString(item.additionalTitle)} ${item.title}"
            } else {
                item.title
            }
            binding.header.text = headerTitle
        }

        companion object {
            fun create(parent: ViewGroup): AdditionalHeaderViewHolder {
                val binding = TrackingAdditionalHeaderBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
                return AdditionalHeaderViewHolder(binding)
            }
        }
    }

    class TrackingInfoViewHolder(val binding: TrackingItemLayoutBinding) :
        RecyclerView.ViewHolder(binding.root) {
        /**
         * Status text, status colour and background come from resource ids in the item, as in the
         * course tracking rows.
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
                    show(
                        show = item.completedDate > 0 && item.showStatus
                    )
                    // Formatted even when completedDate is zero, in which case show has already
                    // received false.
                    text = getEventDateFormatter().format(Date(item.completedDate))
                }
            }
        }

        companion object {
            fun create(parent: ViewGroup): TrackingInfoViewHolder {
                // Inflated with attachToParent false, since RecyclerView adds the row view itself.
                val binding = TrackingItemLayoutBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
                return TrackingInfoViewHolder(binding)
            }
        }
    }
}
