/*
 * Shows downloaded items as rows in a RecyclerView and forwards row clicks to a
 * HomeItemClickListener. setItems diffs the new list against a copy of the current one using
 * HomeAdapter's comparator, swaps the backing list, then dispatches the changes. Each row is then
 * either fully bound or patched from Bundle payloads carrying favourite, like and download state.
 * Click handlers look up the item by the holder's position at click time, so they read the same
 * list the last diff left behind.
 */
package com.nornetor.alcon.ui.downloads

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import coil.load
import com.nornetor.alcon.R
import com.nornetor.alcon.databinding.FragmentDownloadedItemBinding
import com.nornetor.alcon.ui.home.HomeAdapter
import com.nornetor.alcon.ui.home.HomeItemClickListener
import com.nornetor.alcon.ui.home.models.HomeUiItem
import com.nornetor.alcon.ui.search.models.CourseItem
import com.nornetor.alcon.ui.show
import com.nornetor.alcon.utils.ClickEventTypes
import com.nornetor.alcon.utils.HomeItemTypes
import com.nornetor.alcon.utils.bindBookmarkInfoBar
import com.nornetor.alcon.utils.bindCourseDetails
import com.nornetor.alcon.utils.bindDownloadInfoBar
import com.nornetor.alcon.utils.bindLikeInfoBar

class DownloadsAdapter(private val clickListener: HomeItemClickListener) :
    RecyclerView.Adapter<DownloadsAdapter.DownloadedViewHolder>() {
    /**
     * Backing list for every position the adapter reports; it is replaced only inside setItems.
     */
    private val items = mutableListOf<HomeUiItem>()

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): DownloadedViewHolder {
        return DownloadedViewHolder(
            FragmentDownloadedItemBinding.inflate(
                LayoutInflater.from(parent.context),
                parent, false
            )
        )
    }

    fun setItems(homeItems: List<HomeUiItem>) {
        // When both the old and new lists are empty there is nothing to diff, so a zero-length
        // range change is posted and the diff is skipped.
        if (homeItems.isEmpty() && items.isEmpty()) {
            notifyItemRangeChanged(0, 0)
            return
        }
        // The diff is built from a copy of the old list because items is cleared right after.
        // Dispatching only after the swap means the notifications see the new contents.
        val result = DiffUtil.calculateDiff(
            HomeAdapter.HomeComparator.updateItems(
                items.toMutableList(),
                homeItems
            )
        )
        items.clear()
        items.addAll(homeItems)
        result.dispatchUpdatesTo(this)
    }

    override fun onBindViewHolder(
        holder: DownloadedViewHolder,
        position: Int
    ) {
        // The plain bind path passes an empty payload list, which always leads to a full bind.
        onBindViewHolder(holder, position, mutableListOf())
    }

    override fun onBindViewHolder(
        holder: DownloadedViewHolder,
        position: Int,
        payloads: MutableList<Any>
    ) {
        // Every payload is applied in order when all are Bundles. Such partial updates refresh
        // the info bars without rebinding the whole row.
        if (payloads.isNotEmpty() && payloads.all { it is Bundle }) {
            payloads.forEach { holder.update(it as Bundle) }
        } else {
            // Empty or mixed payloads fall back to a full bind; for example, a list holding a
            // Bundle and a non-Bundle rebinds the whole row. Every item must be a CourseItem for
            // this cast to succeed.
            holder.bind(items[position] as CourseItem)
        }
    }

    override fun getItemCount() = items.size

    inner class DownloadedViewHolder(val binding: FragmentDownloadedItemBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun update(bundle: Bundle) {
            // Each key is optional, so a bundle holding only favourite set to true rebinds just
            // the bookmark button.
            if (bundle.containsKey("favourite")) {
                bindBookmarkInfoBar(bundle.getBoolean(("favourite")), binding.bookmarkBtn)
            }

            if (bundle.containsKey("likes")) {
                // The presence of likes gates the like state as well; a missing liked or disLiked
                // key reads as false.
                val liked = bundle.getBoolean(("liked"))
                val disLiked = bundle.getBoolean(("disLiked"))
                val likes = bundle.getInt("likes")
                bindLikeInfoBar(liked, disLiked, likes, binding.likes, binding.dislikes)
            }

            if (bundle.containsKey("downloaded")) {
                val downloaded = bundle.getBoolean(("downloaded"))
                // A missing progress key reads as 0.
                val progress = bundle.getInt(("progress"))
                bindDownloadInfoBar(
                    canDownload = true,
                    downloaded = downloaded,
                    progress = progress,
                    downloadBtn = binding.downloadBtn
                )
            }
        }

        fun bind(item: CourseItem) = with(binding) {
            val isPodcast = item.type() == HomeItemTypes.Podcasts
            text.text = item.title
            // The same placeholder is shown while loading and when the load fails.
            val placeHolderImage = if (isPodcast)
                R.drawable.ic_podcast_item_placeholder
            else R.drawable.ic_course_item_placeholder
            itemImage.load(item.thumbPath) {
                placeholder(placeHolderImage)
                error(placeHolderImage)
            }
            text.maxLines = if (isPodcast) 3 else 4
            binding.podcastLabel.show(isPodcast)

            bindCourseDetails(
                itemView.context,
                item,
                likes,
                dislikes,
                itemStatus,
                itemProgress,
                bookmarkBtn,
                courseDuration,
                downloadBtn,
                false
            ) { clickType ->
                val pos = adapterPosition
                // The position is read at click time rather than bind time, so the lookup follows
                // rows moved by later diffs. NO_POSITION, for example while a row is being
                // removed, drops the click.
                if (pos == RecyclerView.NO_POSITION) return@bindCourseDetails
                clickListener.itemClickListener.invoke(
                    items[pos], clickType
                )
            }

            itemDetails.setOnClickListener {
                // Podcasts and courses open different detail screens.
                val clickType = if (isPodcast) ClickEventTypes.PODCAST_DETAILS else ClickEventTypes.DETAILS
                val pos = adapterPosition
                if (pos == RecyclerView.NO_POSITION) return@setOnClickListener
                clickListener.itemClickListener.invoke(items[pos], clickType)
            }

            clickView.setOnClickListener {
                val clickType = if (isPodcast) ClickEventTypes.LAUNCH_PODCAST else ClickEventTypes.LAUNCH
                val pos = adapterPosition
                if (pos == RecyclerView.NO_POSITION) return@setOnClickListener
                clickListener.itemClickListener.invoke(items[pos], clickType)
            }

            // The remove button reports a DOWNLOAD click for the item at the current position.
            removeBtn.setOnClickListener {
                val pos = adapterPosition
                if (pos == RecyclerView.NO_POSITION) return@setOnClickListener
                clickListener.itemClickListener.invoke(
                    items[pos], ClickEventTypes.DOWNLOAD
                )
            }
        }
    }
}
