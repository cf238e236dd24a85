/*
 * Shows assessment items in a RecyclerView, loading each thumbnail with Coil and reporting taps to
 * the given listener as LAUNCH events. New lists arrive through setItems, which passes the old and
 * new lists to the shared HomeComparator, computes a diff and dispatches only the resulting
 * changes. The comparator keeps both lists as state, so updateItems must run right before each
 * calculateDiff call.
 */
package com.nornetor.alcon.ui.events.details

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import coil.Coil
import coil.request.ImageRequest
import com.nornetor.alcon.R
import com.nornetor.alcon.databinding.FragmentAssessmentItemBinding
import com.nornetor.alcon.ui.events.models.EventAssessmentItem
import com.nornetor.alcon.ui.home.models.HomeUiItem
import com.nornetor.alcon.ui.search.models.CourseItem
import com.nornetor.alcon.ui.show
import com.nornetor.alcon.utils.ClickEventTypes
import com.nornetor.alcon.utils.bindStatus

class EventAssessmentsAdapter(private val clickListener: AssessmentClickListener) :
    RecyclerView.Adapter<EventAssessmentsAdapter.AssessmentViewHolder>() {

    /**
     * Backing list for binding and click handling; only setItems changes it, replacing its whole
     * contents.
     */
    private val items = mutableListOf<HomeUiItem>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AssessmentViewHolder =
        AssessmentViewHolder(
            FragmentAssessmentItemBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )

    fun setItems(homeItems: List<HomeUiItem>) {
        // When both the current and incoming lists are empty there is nothing to diff, so the
        // comparator is skipped.
        if (homeItems.isEmpty() && items.isEmpty()) {
            notifyItemRangeChanged(0, 0)
        } else {
            // The copy keeps the comparator's old list unchanged when items is cleared and
            // refilled below.
            val diffResult = DiffUtil.calculateDiff(HomeComparator.updateItems(items.toMutableList(), homeItems))
            items.clear()
            items.addAll(homeItems)
            // Updates are dispatched after items holds the new list, so rows rebound by these
            // notifications read current data.
            diffResult.dispatchUpdatesTo(this)
        }
    }

    override fun onBindViewHolder(holder: AssessmentViewHolder, position: Int) {
        // Passes an empty payload list so both bind paths share one implementation.
        onBindViewHolder(holder, position, mutableListOf())
    }

    override fun onBindViewHolder(holder: AssessmentViewHolder, position: Int, payloads: MutableList<Any>) {
        if (payloads.isNotEmpty() && payloads[0] is Bundle) {
            // Partial payloads are not applied to the view
            payloads[0] as Bundle
            holder.bind(items[position])
        } else {
            holder.bind(items[position])
        }
    }

    override fun getItemCount(): Int = items.size

    inner class AssessmentViewHolder(val binding: FragmentAssessmentItemBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(item: HomeUiItem) {
            with(binding) {
                text.setText(item.title)
                val imageLoader = Coil.imageLoader(itemImage.context)
                val request = ImageRequest.Builder(itemImage.context)
                    .data(item.thumbPath)
                    .target(itemImage)
                    .placeholder(R.drawable.ic_assessment_place_holder)
                    .error(R.drawable.ic_assessment_place_holder)
                    .build()
                imageLoader.enqueue(request)
                (item as EventAssessmentItem).run {
                    bindStatus(root.context, status, progress, statusColor, itemStatus, itemProgress, false)
                    // A positive resource id means there is a label. It is shown as the label
                    // string, a space, then unavailableValue.
                    binding.courseDuration.show(unavailableLabelRes > 0)
                    if (unavailableLabelRes > 0) {
                        binding.courseDuration.showDivider(false)
                        binding.courseDuration.text = root.resources.getString(unavailableLabelRes)
                            .plus(" ").plus(unavailableValue)
                    }
                }
                clickView.setOnClickListener {
                    // The position is read at click time because rows can move after binding.
                    // NO_POSITION means the holder is no longer tied to an item.
                    val position = adapterPosition
                    if (position == RecyclerView.NO_POSITION) return@setOnClickListener
                    clickListener.itemClickListener(
                        items[position],
                        ClickEventTypes.LAUNCH
                    )
                }
            }
        }
    }

    /**
     * One shared callback: updateItems stores the lists and returns the object itself, which
     * DiffUtil then queries by position.
     */
    object HomeComparator : DiffUtil.Callback() {

        private var oldList: List<HomeUiItem> = listOf()
        private var newList: List<HomeUiItem> = listOf()

        fun updateItems(
            oldList: List<HomeUiItem>, newList: List<HomeUiItem>
        ): DiffUtil.Callback {
            this.oldList = oldList
            this.newList = newList
            return this
        }

        override fun getOldListSize(): Int = oldList.size

        override fun getNewListSize(): Int = newList.size

        /**
         * Rows count as the same item when their ids match, and content equality then decides
         * whether the row changed.
         */
        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean =
            oldList[oldItemPosition].id == newList[newItemPosition].id

        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean =
            oldList[oldItemPosition] == newList[newItemPosition]

        /**
         * Collects only the fields that changed. For example, if only favourite flips from false
         * to true, the bundle holds just favourite set to true.
         */
        override fun getChangePayload(oldItemPosition: Int, newItemPosition: Int): Any? {
            val oldItem = oldList[oldItemPosition]
            val newItem = newList[newItemPosition]
            val newBundle = Bundle()

            if (oldItem.favourite != newItem.favourite) {
                newBundle.putBoolean("favourite", newItem.favourite)
            }

            // The three like fields are sent together, so a change to any one of them puts all
            // three in the bundle.
            if (oldItem.totalLikes != newItem.totalLikes ||
                oldItem.isLiked != newItem.isLiked ||
                oldItem.isDisLiked != newItem.isDisLiked
            ) {
                newBundle.putInt("likes", newItem.totalLikes)
                newBundle.putBoolean("liked", newItem.isLiked)
                newBundle.putBoolean("disLiked", newItem.isDisLiked)
            }

            // The download fields exist only on CourseItem, so they are compared only when both
            // items are of that type.
            if ((oldItem is CourseItem && newItem is CourseItem) &&
                (oldItem.downloadProgress != newItem.downloadProgress || oldItem.downloaded != newItem.downloaded)) {
                newBundle.putInt("progress", newItem.downloadProgress)
                newBundle.putBoolean("downloaded", newItem.downloaded)
            }

            // When no tracked field changed, the default payload, null, is returned instead of an
            // empty bundle.
            if (newBundle.isEmpty) {
                return super.getChangePayload(oldItemPosition, newItemPosition)
            }
            return newBundle
        }
    }
}
