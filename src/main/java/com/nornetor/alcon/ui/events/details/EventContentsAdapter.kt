/*
 * Shows an event's contents in a RecyclerView: curriculum headers that expand to reveal their
 * child items, component and phase titles, and course rows. setItems builds the flat eventContents
 * list from the given items, and getItemViewType maps each item's class to a view-type number.
 * onCreateViewHolder inflates the holder for that number and onBindViewHolder fills it. Tapping a
 * curriculum arrow toggles expansion by inserting or removing that item's children directly in
 * eventContents and notifying the affected ranges. Course rows report clicks to clickListener with
 * the item found at the row's current position.
 */
package com.nornetor.alcon.ui.events.details

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import coil.Coil
import coil.request.ImageRequest
import com.nornetor.alcon.R
import com.nornetor.alcon.databinding.EventComponentViewBinding
import com.nornetor.alcon.databinding.EventCourseItemBinding
import com.nornetor.alcon.databinding.EventCurriculumViewBinding
import com.nornetor.alcon.databinding.EventPhaseViewBinding
import com.nornetor.alcon.ui.isTablet
import com.nornetor.alcon.ui.show
import com.nornetor.alcon.ui.events.models.EventComponentItem
import com.nornetor.alcon.ui.events.models.EventCurriculumItem
import com.nornetor.alcon.ui.events.models.EventPhaseItem
import com.nornetor.alcon.ui.home.models.HomeUiItem
import com.nornetor.alcon.ui.search.models.CourseItem
import com.nornetor.alcon.utils.ClickEventTypes
import com.nornetor.alcon.utils.HomeItemTypes
import com.nornetor.alcon.utils.bindCourseDetails
import com.nornetor.alcon.utils.bindDownloadInfoBar
import com.nornetor.alcon.utils.bindBookmarkInfoBar
import com.nornetor.alcon.utils.bindLikeInfoBar
import com.nornetor.alcon.utils.bindStatus
import com.nornetor.alcon.utils.getEventDateFormatter
import java.util.Date

class EventContentsAdapter(
    private val clickListener: EventContentClickListener
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Flat list behind every adapter position; an expanded curriculum's children sit inline right
     * after it, so expanding or collapsing shifts the positions of all later rows.
     */
    internal val eventContents: MutableList<HomeUiItem> = mutableListOf()
    /**
     * Ids of expanded curriculum items; setItems does not clear it, so expansion survives a reload
     * of the list, and as a set it ignores a repeated id.
     */
    private val expandedItems = linkedSetOf<String>()

    class EventComponentViewHolder(val binding: EventComponentViewBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(item: EventComponentItem) {
            binding.componentTitle.text = item.title
        }

        companion object {
            fun create(parent: ViewGroup): EventComponentViewHolder {

                val binding = EventComponentViewBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
                return EventComponentViewHolder(binding)
            }
        }
    }

    class EventCurriculumViewHolder(val binding: EventCurriculumViewBinding) :
        RecyclerView.ViewHolder(binding.root) {

        /**
         * The arrow shows arrow_top while expanded and arrow_down while collapsed.
         */
        fun bind(item: EventCurriculumItem, isExpanded: Boolean) {
            binding.curriculumTitle.text = item.title
            binding.downIv.setImageResource(
                if (isExpanded) R.drawable.arrow_top else R.drawable.arrow_down
            )
        }

        private fun getDateFormatted(date: Long): String {
            val eventDate = Date(date)
            return getEventDateFormatter().format(eventDate)
        }

        companion object {

            fun create(parent: ViewGroup): EventCurriculumViewHolder {
                val binding = EventCurriculumViewBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
                return EventCurriculumViewHolder(binding)
            }
        }
    }

    class EventPhaseViewHolder(val binding: EventPhaseViewBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(item: EventPhaseItem) {
            binding.phaseTitle.text = item.title
        }

        companion object {
            fun create(parent: ViewGroup): EventPhaseViewHolder {

                val binding = EventPhaseViewBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
                return EventPhaseViewHolder(binding)
            }
        }
    }

    /**
     * Inner so that its click handlers can read the adapter's eventContents and clickListener.
     */
    inner class CourseViewHolder(val binding: EventCourseItemBinding) :
        RecyclerView.ViewHolder(binding.root) {

        /**
         * Applies a partial update from a Bundle, refreshing a group of views only when its key is
         * present; a missing companion key such as "liked" or "progress" reads as false or 0 under
         * Bundle defaults.
         */
        fun update(bundle: Bundle) {

            if (bundle.containsKey("favourite")) {
                bindBookmarkInfoBar(bundle.getBoolean("favourite"), binding.courseItem.bookmarkBtn)
            }

            if (bundle.containsKey("likes")) {
                val liked = bundle.getBoolean("liked")
                val disliked = bundle.getBoolean("disLiked")
                val likes = bundle.getInt("likes")
                bindLikeInfoBar(liked, disliked, likes, binding.courseItem.likes, binding.courseItem.dislikes)
            }

            if (bundle.containsKey("downloaded")) {

                val downloaded = bundle.getBoolean("downloaded")
                val downloadProgress = bundle.getInt("progress")

                bindDownloadInfoBar(null, true, downloaded, downloadProgress, binding.courseItem.downloadBtn)
            }
        }

        /**
         * Podcasts get the podcast placeholder; every other type, including the default Course,
         * gets the course placeholder.
         */
        private fun getPlaceHolderRes(type: HomeItemTypes = HomeItemTypes.Course): Int {

            return if (type == HomeItemTypes.Podcasts) {
                R.drawable.ic_podcast_item_placeholder
            } else {
                R.drawable.ic_course_item_placeholder
            }
        }

        fun bind(item: HomeUiItem) {

            if (item is CourseItem) {
                // Setting the colour in both branches matters because holders are recycled, so a
                // row would otherwise keep the tint from its previous item.
                binding.root.setBackgroundColor(
                    ContextCompat.getColor(
                        binding.root.context,
                        if (item.isCurriculumItem && !itemView.context.isTablet()) {
                            R.color.event_curriculum_background
                        } else {
                            android.R.color.transparent
                        }
                    )
                )
            }

            val isPoadcastItem = item.type() == HomeItemTypes.Podcasts
            binding.courseItem.podcastLabel.show(isPoadcastItem)
            binding.courseItem.text.text = item.title
            val itemImage = binding.courseItem.itemImage

            val thumbnailPath = item.thumbPath
            val loader = Coil.imageLoader(itemImage.context)

            // Coil loads the thumbnail into itemImage asynchronously, using the same type-based
            // drawable while loading and on error.
            val itemImageThumb = ImageRequest.Builder(itemImage.context)
                .data(thumbnailPath)
                .target(itemImage)
                .also {
                    it.placeholder(getPlaceHolderRes(item.type()))
                    it.error(getPlaceHolderRes(item.type()))
                }
                .build()
            loader.enqueue(itemImageThumb)

            bindCourseDetails(
                itemView.context,
                item,
                binding.courseItem.likes,
                binding.courseItem.dislikes,
                binding.courseItem.itemStatus,
                binding.courseItem.itemProgress,
                binding.courseItem.bookmarkBtn,
                binding.courseItem.courseDuration,
                binding.courseItem.downloadBtn
            ) {
                // Reads the item at layoutPosition when the click happens rather than the item
                // given to bind, so the callback follows the row after inserts or removals have
                // moved it.
                clickListener.itemClickListener(eventContents[layoutPosition], it)
            }

            // bind expects a CourseItem; any other HomeUiItem makes this cast throw
            // ClassCastException, and onBindViewHolder only passes CourseItem here.
            val courseItem = item as CourseItem

            bindDownloadInfoBar(
                itemView.context,
                true,
                courseItem.downloaded,
                courseItem.downloadProgress,
                binding.courseItem.downloadBtn,
                false
            )
            bindStatus(
                itemView.context,
                courseItem.status,
                courseItem.progress,
                courseItem.statusColor,
                binding.courseItem.itemStatus,
                binding.courseItem.itemProgress
            )

            // The details tap sends PODCAST_DETAILS for podcasts and DETAILS otherwise; the
            // clickView tap below chooses LAUNCH_PODCAST or LAUNCH the same way.
            binding.courseItem.itemDetails.setOnClickListener {
                clickListener.itemClickListener(
                    eventContents[layoutPosition],
                    if (isPoadcastItem) ClickEventTypes.PODCAST_DETAILS else ClickEventTypes.DETAILS
                )
            }

            binding.courseItem.clickView.setOnClickListener {
                clickListener.itemClickListener(
                    eventContents[layoutPosition],
                    if (isPoadcastItem) ClickEventTypes.LAUNCH_PODCAST else ClickEventTypes.LAUNCH
                )
            }
        }
    }

    // View types: 0 curriculum, 1 component, 2 course, 3 phase
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {

        // The numbers must match getItemViewType; an unrecognised type falls back to the component
        // holder.
        return when (viewType) {
            0 -> {
                EventCurriculumViewHolder.create(parent)
            }
            1 -> {
                EventComponentViewHolder.create(parent)
            }
            2 -> {
                val binding =
                    EventCourseItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                CourseViewHolder(binding)
            }
            3 -> {
                EventPhaseViewHolder.create(parent)
            }
            else -> EventComponentViewHolder.create(parent)
        }
    }

    override fun getItemCount(): Int {
        return eventContents.size
    }

    override fun getItemViewType(position: Int): Int {
        val item = eventContents[position]
        return when (item) {
            is EventCurriculumItem -> 0
            is EventComponentItem -> 1
            is CourseItem -> 2
            is EventPhaseItem -> 3
            // Unknown items fall back to the component layout
            else -> 1
        }
    }

    /**
     * position always holds the index of the last parent added, so children inserted for an
     * expanded parent are skipped. Example: [A expanded with 2 children, B] adds A at 0, inserts
     * children at 1 and 2, moves position to 2 and then 3, and B lands at index 3.
     */
    fun setItems(items: List<HomeUiItem>) {
        val copyItems = mutableListOf<HomeUiItem>().apply {
            var position = 0
            items.forEach { homeUiItem ->
                add(homeUiItem)
                if (expandedItems.contains(homeUiItem.id)) {
                    // notify is false because the list is still being built; one
                    // notifyDataSetChanged follows at the end.
                    position += expandParentRow(this, position, false)
                }
                position++
            }
        }
        // eventContents is replaced only after the copy is complete, so the adapter never reads a
        // half-built list.
        eventContents.clear()
        eventContents.addAll(copyItems)
        this.notifyDataSetChanged()
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int
    ) {
        val item = eventContents[position]

        when (holder) {
            is EventComponentViewHolder -> {
                (item as? EventComponentItem)?.let { holder.bind(it) }
            }
            is EventCurriculumViewHolder -> {
                // The arrow state comes from expandedItems rather than from the item, so it stays
                // correct after the row is recycled.
                holder.bind(item as EventCurriculumItem, expandedItems.contains(item.id))
                holder.binding.downIv.setOnClickListener {
                    // Passes the position this row was bound at as the parent's index in
                    // eventContents.
                    expandOrCollapseParentItem(item as EventCurriculumItem ,position)
                }
            }
            is EventPhaseViewHolder -> {
                holder.bind(item as EventPhaseItem)
            }
            is CourseViewHolder -> {
                holder.bind(item as CourseItem)
            }
        }
    }

    /**
     * Membership in expandedItems decides the direction: present means collapse, absent means
     * expand.
     */
    private fun expandOrCollapseParentItem(curriculumItem: EventCurriculumItem, position: Int) {
        if (expandedItems.contains(curriculumItem.id)) {
            collapseParentRow(position)
        } else {
            expandParentRow(eventContents, position)
        }
    }

    /**
     * Inserts the curriculum's children right after it and returns how many were added, or 0 when
     * the item at position is not a curriculum item; taking the list as a parameter lets setItems
     * use it on the list it is still building.
     */
    private fun expandParentRow(items: MutableList<HomeUiItem>, position: Int, notify: Boolean = true): Int {
        val parentModel = items[position]
        if (parentModel is EventCurriculumItem){
            val subList = parentModel.getItems()
            expandedItems.add(parentModel.id)
            val startRange = position + 1
            items.addAll(startRange, subList)
            if (notify) {
                // Rebinding the parent flips its arrow, the insert animates the new children in,
                // and the range change rebinds the rows pushed down behind them.
                notifyItemChanged(position)
                notifyItemRangeInserted(startRange, subList.size)
                notifyItemRangeChanged(startRange + subList.size, itemCount)
            }
            return subList.size
        }
        return 0
    }

    private fun collapseParentRow(position: Int) {
        val parentModel = eventContents[position]
        if (parentModel is EventCurriculumItem){
            // Size before removal is needed to count the rows that follow the removed block.
            val copySize = itemCount
            val subList = parentModel.getItems()
            expandedItems.remove(parentModel.id)
            // Each removeAt(position + 1) shifts the next child into that slot, so repeating it
            // once per child removes exactly the children.
            subList.forEach { _ ->
                eventContents.removeAt(position + 1)
            }
            notifyItemChanged(position)
            notifyItemRangeRemoved(position + 1, subList.size)
            // Example: 10 rows with the parent at 2 and 3 children removes 3..5, then rebinds 10 -
            // 3 - 2 - 1 = 4 rows, which were at 6..9 and now sit at 3..6.
            notifyItemRangeChanged(position + 1, copySize - subList.size - position - 1)
        }
    }

    /**
     * The id is simply the position, so a row's id changes whenever expansion or collapse shifts
     * it.
     */
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }
}
