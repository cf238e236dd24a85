/*
 * Displays home feed items in a RecyclerView, binding each row's title, thumbnail and course
 * details, and passes row clicks to the listener with the item and a click type. setItems diffs
 * the incoming list against the current one through the HomeComparator singleton, which holds both
 * lists between updateItems and the diff. When only the bookmark, like or download fields change,
 * the comparator returns a Bundle payload and onBindViewHolder refreshes just those views through
 * update. Any other change rebinds the whole row.
 */
package com.nornetor.alcon.ui.home

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import coil.Coil
import coil.request.ImageRequest
import com.nornetor.alcon.R
import com.nornetor.alcon.databinding.FragmentHomeItemBinding
import com.nornetor.alcon.ui.home.models.HomeUiItem
import com.nornetor.alcon.ui.search.models.CourseItem
import com.nornetor.alcon.ui.show
import com.nornetor.alcon.utils.ClickEventTypes
import com.nornetor.alcon.utils.HomeItemTypes
import com.nornetor.alcon.utils.bindBookmarkInfoBar
import com.nornetor.alcon.utils.bindCourseDetails
import com.nornetor.alcon.utils.bindDownloadInfoBar
import com.nornetor.alcon.utils.bindLikeInfoBar

open class HomeAdapter(private val clickListener: HomeItemClickListener) :
    RecyclerView.Adapter<HomeAdapter.HomeViewHolder>() {

    /**
     * Holds the list currently shown. setItems replaces it wholesale, and binding and click
     * handlers read it by position.
     */
    protected val items = mutableListOf<HomeUiItem>()

    inner class HomeViewHolder(val binding: FragmentHomeItemBinding) :
        RecyclerView.ViewHolder(binding.root) {

        // Applies a payload built by getChangePayload. Keys are checked independently, so one
        // Bundle can refresh several parts. LIKES implies that both state keys are present, and
        // DOWNLOADED implies PROGRESS, because getChangePayload writes each group together.
        fun update(bundle: Bundle) {
            if (bundle.containsKey(HomeComparator.FAVOURITE)) {
                val fav = bundle.getBoolean(HomeComparator.FAVOURITE)
                bindBookmarkInfoBar(fav, binding.bookmarkBtn)
            }
            if (bundle.containsKey(HomeComparator.LIKES)) {
                val likedState = bundle.getBoolean(HomeComparator.LIKED_STATE)
                val dislikedState = bundle.getBoolean(HomeComparator.DISLIKED_STATE)
                val count = bundle.getInt(HomeComparator.LIKES)
                bindLikeInfoBar(likedState, dislikedState, count, binding.likes, binding.dislikes)
            }
            if (bundle.containsKey(HomeComparator.DOWNLOADED)) {
                val downloaded = bundle.getBoolean(HomeComparator.DOWNLOADED)
                val progress = bundle.getInt(HomeComparator.PROGRESS)
                // Partial updates always pass canDownload as true, and only the downloaded flag
                // and progress come from the payload.
                bindDownloadInfoBar(
                    canDownload = true,
                    downloaded = downloaded,
                    progress = progress,
                    downloadBtn = binding.downloadBtn
                )
            }
        }

        // Does a full bind of the row. isPodcast is captured at bind time, so the click types
        // chosen below follow the item type from that moment, while the item itself is looked up
        // when the click happens.
        fun bind(item: HomeUiItem, placeHolderRes: Int) {
            val isPodcast = item.type() == HomeItemTypes.Podcasts
            binding.podcastLabel.show(isPodcast)
            binding.text.text = item.title

            val itemImage = binding.itemImage
            val imageLoader = Coil.imageLoader(itemImage.context)
            // The same placeholder drawable is shown while loading and when loading fails, chosen
            // by item type through getPlaceHolderRes.
            val request = ImageRequest.Builder(itemImage.context)
                .data(item.thumbPath)
                .target(itemImage)
                .placeholder(placeHolderRes)
                .error(placeHolderRes)
                .build()
            imageLoader.enqueue(request)

            bindCourseDetails(
                itemView.context,
                item,
                binding.likes,
                binding.dislikes,
                binding.itemStatus,
                binding.itemProgress,
                binding.bookmarkBtn,
                binding.courseDuration,
                binding.downloadBtn
            ) {
                // The item is looked up by adapterPosition at click time, so it matches the current
                // list even before the next layout pass.
                val pos = adapterPosition
                if (pos == RecyclerView.NO_POSITION) return@bindCourseDetails
                clickListener.itemClickListener.invoke(items[pos], it)
            }

            // NO_POSITION means the holder is no longer tied to an adapter position, so the click
            // is ignored.
            binding.itemDetails.setOnClickListener {
                val pos = adapterPosition
                if (pos == RecyclerView.NO_POSITION) return@setOnClickListener
                clickListener.itemClickListener.invoke(
                    items[pos],
                    if (isPodcast) ClickEventTypes.PODCAST_DETAILS else ClickEventTypes.DETAILS
                )
            }
            binding.clickView.setOnClickListener {
                val pos = adapterPosition
                if (pos == RecyclerView.NO_POSITION) return@setOnClickListener
                clickListener.itemClickListener.invoke(
                    items[pos],
                    if (isPodcast) ClickEventTypes.LAUNCH_PODCAST
                    else ClickEventTypes.LAUNCH
                )
            }
        }

    }

    override fun getItemCount() = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = HomeViewHolder(
        FragmentHomeItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
    )

    /**
     * When both the new and current lists are empty, no diff is computed and the method returns
     * early.
     */
    fun setItems(homeItems: List<HomeUiItem>) {
        if (homeItems.isEmpty() && items.isEmpty()) {
            notifyItemRangeChanged(0, 0)
            return
        }
        // items is copied because the comparator keeps the list reference, and DiffResult asks the
        // comparator for change payloads again during dispatch, after items is cleared below.
        val diffResult = DiffUtil.calculateDiff(
            HomeComparator.updateItems(
                items.toMutableList(),
                homeItems
            )
        )
        // The list is swapped before dispatch, so rebinds triggered by the dispatched
        // notifications read the new items.
        items.clear()
        items.addAll(homeItems)
        diffResult.dispatchUpdatesTo(this)
    }

    override fun onBindViewHolder(holder: HomeViewHolder, position: Int) {
        onBindViewHolder(holder, position, ArrayList())
    }

    override fun onBindViewHolder(
        holder: HomeViewHolder,
        position: Int,
        payloads: MutableList<Any>
    ) {
        // A Bundle payload means getChangePayload found only the tracked fields changed, so only
        // those views are refreshed. Every payload is applied in order.
        if (payloads.isNotEmpty() && payloads.all { it is Bundle }) {
            payloads.forEach { holder.update(it as Bundle) }
        } else {
            // A payload list that is empty or mixed falls back to a full bind of the item at this
            // position.
            holder.bind(items[position], getPlaceHolderRes(items[position].type()))
        }
    }

    /**
     * Because this is an object, its two lists are shared by every adapter instance. updateItems
     * must be called right before each diff so the callbacks see the right pair.
     */
    object HomeComparator : DiffUtil.Callback() {

        const val FAVOURITE = "favourite"
        const val LIKED_STATE = "liked"
        const val DISLIKED_STATE = "disLiked"
        const val LIKES = "likes"
        const val DOWNLOADED = "downloaded"
        const val PROGRESS = "progress"

        private var oldList = emptyList<HomeUiItem>()
        private var newList = emptyList<HomeUiItem>()

        fun updateItems(oldList: List<HomeUiItem>, newList: List<HomeUiItem>): DiffUtil.Callback = apply {
            this.oldList = oldList
            this.newList = newList
        }

        override fun getOldListSize() = oldList.size
        override fun getNewListSize() = newList.size
        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            return oldList[oldItemPosition].id == newList[newItemPosition].id
        }

        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            // Uses ==, so the item type's equals decides whether a row needs any change
            // notification.
            return oldList[oldItemPosition] == newList[newItemPosition]
        }

        /**
         * For example, if only favourite flips from false to true, the Bundle holds FAVOURITE=true
         * and update rebinds only the bookmark button. Download fields are compared only when both
         * items are CourseItem.
         */
        override fun getChangePayload(oldItemPosition: Int, newItemPosition: Int): Any? {
            val oldItem = oldList[oldItemPosition]
            val newItem = newList[newItemPosition]
            val bundle = Bundle()
            if (oldItem.favourite != newItem.favourite) {
                bundle.putBoolean(FAVOURITE, newItem.favourite)
            }
            if (oldItem.totalLikes != newItem.totalLikes
                || oldItem.isLiked != newItem.isLiked
                || oldItem.isDisLiked != newItem.isDisLiked
            ) {
                bundle.putInt(LIKES, newItem.totalLikes)
                bundle.putBoolean(LIKED_STATE, newItem.isLiked)
                bundle.putBoolean(DISLIKED_STATE, newItem.isDisLiked)
            }

            if (oldItem is CourseItem && newItem is CourseItem) {
                if (oldItem.downloadProgress != newItem.downloadProgress
                    || oldItem.downloaded != newItem.downloaded
                ) {
                    bundle.putInt(PROGRESS, newItem.downloadProgress)
                    bundle.putBoolean(DOWNLOADED, newItem.downloaded)
                }
            }

            if (!bundle.isEmpty) {
                return bundle
            }

            // An empty Bundle means the change lies in untracked fields. The base callback returns
            // null, so the row gets a full bind.
            return super.getChangePayload(oldItemPosition, newItemPosition)
        }
    }

    /**
     * Podcasts get the podcast placeholder, and every other type, including the default argument,
     * gets the course placeholder.
     */
    open fun getPlaceHolderRes(type: HomeItemTypes = HomeItemTypes.Course) =
        if (type == HomeItemTypes.Podcasts)
            R.drawable.ic_podcast_item_placeholder
        else
            R.drawable.ic_course_item_placeholder
}
