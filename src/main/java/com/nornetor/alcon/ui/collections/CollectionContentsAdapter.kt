/*
 * Shows a flat list of event contents in which curriculum items can expand to insert their
 * children inline, directly below them. setItems rebuilds the visible list and re-expands every
 * row whose id is still recorded in expandedItems. Taps on parent curriculum rows then change
 * eventContents in place and send fine-grained notifications. expandedItems is the state shared by
 * setItems, binding, expanding and collapsing. Each row's view type comes from its content type
 * and curriculum depth, and course rows report their actions through clickListener together with a
 * ClickEventTypes value.
 */
package com.nornetor.alcon.ui.collections

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import coil.Coil
import coil.request.ImageRequest
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.nornetor.alcon.R
import com.nornetor.alcon.databinding.ChildCurriculumItemBinding
import com.nornetor.alcon.databinding.CollectionCourseItemBinding
import com.nornetor.alcon.databinding.CollectionCurriculumViewBinding
import com.nornetor.alcon.ui.collections.details.CollectionCurriculumItem
import com.nornetor.alcon.ui.events.models.EventContentItem
import com.nornetor.alcon.ui.events.models.EventCourseItem
import com.nornetor.alcon.ui.home.models.HomeUiItem
import com.nornetor.alcon.ui.search.models.CourseItem
import com.nornetor.alcon.ui.isTablet
import com.nornetor.alcon.ui.show
import com.nornetor.alcon.utils.ClickEventTypes
import com.nornetor.alcon.utils.EventContentTypes
import com.nornetor.alcon.utils.HomeItemTypes
import com.nornetor.alcon.utils.bindBookmarkInfoBar
import com.nornetor.alcon.utils.bindCourseDetails
import com.nornetor.alcon.utils.bindDownloadInfoBar
import com.nornetor.alcon.utils.bindLikeInfoBar
import com.nornetor.alcon.utils.bindStatus

/**
 * clickListener receives each child-curriculum tap and each course-row action, paired with the
 * kind of click.
 */
class CollectionContentsAdapter(private val clickListener: ContentClickListener) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * The rows as they are displayed, with each expanded parent's children placed immediately
     * after it.
     */
    internal val eventContents = mutableListOf<EventContentItem>()
    /**
     * Ids of the curriculum rows whose children are currently inserted; it is kept across
     * setItems, so expansion survives a data refresh.
     */
    private val expandedItems = mutableSetOf<String>()

    /**
     * The id is the row's slot, so it follows the position rather than the item.
     */
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun getItemCount() = eventContents.size

    /**
     * A Curriculum item at depth 2 or less is a parent row (type 0) and a deeper one is a child
     * row (type 4); for example depth 3 gives 4. The cast requires every Curriculum-typed item to
     * be a CollectionCurriculumItem.
     */
    override fun getItemViewType(position: Int): Int {
        val item = eventContents[position]
        return when (item.type) {
            EventContentTypes.Curriculum -> {
                val onlyParentRule = (item as CollectionCurriculumItem).depth <= 2
                if (onlyParentRule) 0
                else 4
            }
            EventContentTypes.Course -> 2

            else -> 1
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        // Type 1 and any other unknown type use the parent curriculum holder.
        return when (viewType) {
            0 -> CurriculumViewHolder.create(parent)
            2 -> {
                val binding = CollectionCourseItemBinding.inflate(
                    LayoutInflater.from(parent.context), parent, false
                )
                CourseViewHolder(binding)
            }

            4 -> ChildCurriculumViewHolder.create(parent)
            else -> CurriculumViewHolder.create(parent)
        }
    }

    /**
     * Every element of value must be an EventContentItem, otherwise the cast throws.
     */
    fun setItems(value: List<HomeUiItem>) {

        val preItems =
            value.map { it as EventContentItem }

        // Rebuild the eventContents list to maintain expanded state
        val newEventContents = mutableListOf<EventContentItem>()
        // Tracks the current item in newEventContents. Children inserted by an expansion are
        // visited next, so expanded nested rows are expanded again as well.
        var tappedItemPos = 0

        newEventContents.addAll(preItems)
        // Example: incoming [A, B] with A expanded and two children gives [A, a1, a2, B] after
        // index 0; the loop then visits a1, so a1's children are inserted as well if a1 was
        // expanded.
        while (tappedItemPos < newEventContents.size) {
            val item = newEventContents[tappedItemPos]
            // Items passed in through value and children inserted by expandParentRow are both
            // checked here.
            if (expandedItems.contains(item.itemId)) {
                // notify is false because newEventContents is not yet the displayed list; one full
                // refresh follows below.
                expandParentRow(
                    items = newEventContents,
                    position = tappedItemPos,
                    notify = false
                )
            }
            tappedItemPos++
        }

        // The displayed list is replaced only after the rebuild is complete.
        eventContents.clear()
        eventContents.addAll(newEventContents)
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = eventContents[position]
        when (holder) {
            is CurriculumViewHolder -> {
                val curriculumItem = item as CollectionCurriculumItem
                // Top padding is added when the previous row is not curriculum or sits at a
                // different depth, for example the first parent after a course row. The first row
                // never gets it.
                val addTopPadding = if (position > 0) {
                    val preItem = eventContents[position - 1]
                    preItem !is CollectionCurriculumItem
                            || preItem.depth != curriculumItem.depth
                } else false
                // Bottom padding is added only before a non-curriculum row; the last row gets
                // none.
                val addBottomPadding = if (position < eventContents.size - 1) {
                    val nextItem = eventContents[position + 1]
                    nextItem !is CollectionCurriculumItem
                } else false
                holder.bind(
                    item = curriculumItem,
                    isExpanded = expandedItems.contains(curriculumItem.id),
                    addTopPadding = addTopPadding,
                    addBottomPadding = addBottomPadding,
                )

                //handling expand collapse ui
                holder.itemView.setOnClickListener {
                    // position is the one captured at bind time, which is why expand and collapse
                    // rebind the rows after the parent.
                    expandOrCollapseParentItem(curriculumItem, position)
                }
            }

            is ChildCurriculumViewHolder -> {
                val curriculumItem = item as CollectionCurriculumItem
                holder.bind(item = curriculumItem)
                holder.binding.root.setOnClickListener {
                    // Child rows never expand; they only report the tap.
                    clickListener.itemClickListener.invoke(item, ClickEventTypes.CHILD_CURRICULUM)
                }
            }

            is CourseViewHolder -> {
                val course = item as EventCourseItem
                holder.bind(course.model)
            }
        }
    }

    private fun expandOrCollapseParentItem(
        curriculumItem: CollectionCurriculumItem,
        position: Int
    ) {
        // Membership in expandedItems decides the toggle, which matches the arrow drawn in bind.
        if (expandedItems.contains(curriculumItem.id)) {
            collapseParentRow(position)
        } else {
            expandParentRow(items = eventContents, position = position)
        }
    }

    /**
     * Inserts the children of the curriculum item at position into items, right after it, and
     * records its id as expanded. It returns the number of children inserted, or 0 for a
     * non-curriculum row, in which case nothing changes.
     */
    private fun expandParentRow(
        items: MutableList<EventContentItem>,
        position: Int,
        notify: Boolean = true
    ): Int {
        return when (val item = items[position]) {
            is CollectionCurriculumItem -> {
                val children = item.items
                expandedItems.add(element = item.id)

                items.addAll(
                    index = position + 1,
                    elements = children.map { it as EventContentItem }
                )

                if (notify) {
                    // The parent row is rebound so its arrow flips. The new rows are announced,
                    // and the rows after them are rebound so that their padding and captured
                    // positions refresh.
                    notifyItemChanged(position)
                    notifyItemRangeInserted(position + 1, children.size)
                    notifyItemRangeChanged(position + 1 + children.size, itemCount)
                }
                children.size
            }

            else -> 0
        }
    }

    /**
     * Removes the direct children of the row at position plus the rows of any expanded
     * descendants, and marks all of them as collapsed.
     */
    private fun collapseParentRow(
        position: Int
    ) {
        val item = eventContents[position]

        when (item) {
            is CollectionCurriculumItem -> {
                val totalItemCount = item.items.size
                // This call also removes the expanded children's ids from expandedItems, so nested
                // rows come back collapsed the next time the parent opens.
                val numberOfChildExpanded = foundExpandedChildrenCount(item)
                // Example: a parent with 3 children, one of which is expanded with 2 children,
                // gives 3 + 2 = 5 rows to remove.
                val numberCount = totalItemCount + numberOfChildExpanded
                expandedItems.remove(element = item.id)

                // Remove the children and any expanded descendants
                for (i in 0 until numberCount) {
                    // The index stays at position + 1 because each removal shifts the following
                    // rows left.
                    eventContents.removeAt(index = position + 1)
                }

                notifyItemChanged(position)
                notifyItemRangeRemoved(position + 1, numberCount)
                // Rebinds every row that now follows the parent, refreshing the positions their
                // click listeners captured.
                notifyItemRangeChanged(position + 1, eventContents.size - position - 1)
            }
            else -> {}
        }
    }

    /**
     * Recursively counts the rows shown under parent's expanded descendants, and clears each
     * expanded descendant from expandedItems as it goes. Children that are not expanded add
     * nothing, because their own rows are counted by the caller.
     */
    private fun foundExpandedChildrenCount(parent: CollectionCurriculumItem): Int {
        var expandedChildrenCount = 0
        val children = parent.items

        children.forEach { child ->
            when (child) {
                is CollectionCurriculumItem -> {
                    if (expandedItems.contains(child.id)) {
                        expandedItems.remove(element = child.id)
                        expandedChildrenCount += child.items.size +
                                foundExpandedChildrenCount(parent = child)
                    }
                }

                else -> {}
            }
        }

        return expandedChildrenCount
    }

    class CurriculumViewHolder(val binding: CollectionCurriculumViewBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(
            item: CollectionCurriculumItem,
            isExpanded: Boolean,
            addTopPadding : Boolean,
            addBottomPadding : Boolean
        ) {
            // Padding is set on every bind so that a recycled view does not keep a previous row's
            // spacing.
            binding.root.setPadding(
                0,
                if (addTopPadding) itemView.resources.getDimensionPixelSize(R.dimen.collection_curriculum_top_padding) else 0,
                0,
                if (addBottomPadding) itemView.resources.getDimensionPixelSize(R.dimen.collection_curriculum_bottom_padding) else 0,
            )
            binding.curriculumTitle.text = item.title
            // An upward arrow marks an expanded row and a downward arrow a collapsed one.
            binding.downIv.setImageResource(
                if (isExpanded) R.drawable.arrow_top
                else R.drawable.arrow_down
            )
        }

        companion object {
            fun create(parent: ViewGroup): CurriculumViewHolder {
                val binding = CollectionCurriculumViewBinding.inflate(
                    LayoutInflater.from(parent.context), parent, false
                )
                return CurriculumViewHolder(binding)
            }
        }
    }

    class ChildCurriculumViewHolder(val binding: ChildCurriculumItemBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(
            item: CollectionCurriculumItem
        ) {
            binding.curriculumTitle.text = item.title
        }

        companion object {
            fun create(parent: ViewGroup): ChildCurriculumViewHolder {
                val binding = ChildCurriculumItemBinding.inflate(
                    LayoutInflater.from(parent.context), parent, false
                )
                return ChildCurriculumViewHolder(binding)
            }
        }
    }

    inner class CourseViewHolder(val binding: CollectionCourseItemBinding) :
        RecyclerView.ViewHolder(binding.root) {

        /**
         * The card's compat padding is set once per holder, not on every bind.
         */
        init {
            binding.run {
                courseItem.itemCard.useCompatPadding = true
            }
        }

        /**
         * Applies a partial payload: only the parts whose key is present in the bundle are
         * rebound, and the rest of the row is left as it is.
         */
        fun update(bundle: Bundle) {
            binding.run {

                if (bundle.containsKey("favourite")) {
                    val isBookmarked = bundle.getBoolean("favourite")
                    bindBookmarkInfoBar(isBookmarked, binding.courseItem.bookmarkBtn)
                }

                // The "likes" key gates the like bar update, which reads liked, disLiked and the
                // count together.
                if (bundle.containsKey("likes")) {
                    val liked = bundle.getBoolean("liked")
                    val disliked = bundle.getBoolean("disLiked")
                    val likesCount = bundle.getInt("likes")
                    bindLikeInfoBar(
                        liked,
                        disliked,
                        likesCount,
                        binding.courseItem.likes,
                        binding.courseItem.dislikes
                    )
                }

                if(bundle.containsKey("downloaded")) {
                    val downloaded = bundle.getBoolean("downloaded")
                    val progress = bundle.getInt("progress")
                    // canDownload is always true on this path.
                    bindDownloadInfoBar(
                        canDownload = true,
                        downloaded = downloaded,
                        progress = progress,
                        downloadBtn = binding.courseItem.downloadBtn,
                    )
                }
            }
        }

        fun bind(item: CourseItem) {
            // A curriculum course gets the curriculum background on phones and a transparent one
            // on tablets; any other course is always transparent.
            binding.root.setBackgroundColor(
                    ContextCompat.getColor(
                        /* context = */ binding.root.context,
                        /* id = */ when {
                            item.isCurriculumItem -> {
                                val isTablet = itemView.context.isTablet()
                                if (isTablet) android.R.color.transparent
                                else R.color.event_curriculum_background
                            }

                            else -> android.R.color.transparent
                        }
                    )
                )
            val isPodcast = item.type() == HomeItemTypes.Podcasts
            binding.courseItem.podcastLabel.show(isPodcast)
            binding.courseItem.text.text = item.title

            val itemImage = binding.courseItem.itemImage
            val imageLoader = Coil.imageLoader(itemImage.context)
            // The same drawable, chosen by podcast or course, is used both while loading and on
            // failure.
            val request = ImageRequest.Builder(itemImage.context)
                .data(item.thumbPath)
                .target(itemImage)
                .placeholder(getPlaceHolderRes(isPodcast))
                .error(getPlaceHolderRes(isPodcast))
                .build()
            imageLoader.enqueue(request)

            bindCourseDetails(
                /* context = */ itemView.context,
                /* item = */ item as HomeUiItem,
                /* likes = */ binding.courseItem.likes,
                /* disLikes = */ binding.courseItem.dislikes,
                /* status = */ binding.courseItem.itemStatus,
                /* progress = */ binding.courseItem.itemProgress,
                /* bookmarkBtn = */ binding.courseItem.bookmarkBtn,
                /* courseDuration = */ binding.courseItem.courseDuration,
                /* downloadBtn= */ binding.courseItem.downloadBtn
            ) {
                // layoutPosition is read at tap time, so the item reported is the one in that slot
                // when tapped, even after rows were inserted above it.
                clickListener.itemClickListener.invoke(eventContents[layoutPosition], it)
            }

            // Download state is bound again after bindCourseDetails, from the item's downloaded
            // flag and progress.
            bindDownloadInfoBar(
                /* context = */ itemView.context,
                /* isAnimate = */ true,
                /* downloaded = */ item.downloaded,
                /* downloadProgress = */ item.downloadProgress,
                /* downloadBtn = */ binding.courseItem.downloadBtn,
                false
            )

            bindStatus(
                /* context = */ itemView.context,
                /* status = */ item.status,
                /* progress = */ item.progress,
                /* statusColor = */ item.statusColor,
                /* itemStatus = */ binding.courseItem.itemStatus,
                /* itemProgress = */ binding.courseItem.itemProgress
            )

            // The details view and the main click area send different actions, each with a podcast
            // variant.
            binding.courseItem.itemDetails.setOnClickListener {
                clickListener.itemClickListener.invoke(
                    eventContents[layoutPosition],
                    if (isPodcast) ClickEventTypes.PODCAST_DETAILS else ClickEventTypes.DETAILS
                )
            }
            binding.courseItem.clickView.setOnClickListener {
                clickListener.itemClickListener.invoke(
                    eventContents[layoutPosition],
                    if (isPodcast) ClickEventTypes.LAUNCH_PODCAST else ClickEventTypes.LAUNCH
                )
            }
        }

        private fun getPlaceHolderRes(isPodcast: Boolean): Int {
            return if (isPodcast) R.drawable.ic_podcast_item_placeholder else R.drawable.ic_course_item_placeholder
        }
    }
}
