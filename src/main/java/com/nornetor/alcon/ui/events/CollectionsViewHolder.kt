/*
 * Binds one list item: title, a thumbnail loaded with Coil, and, for CollectionModel items only,
 * duration, module count, progress and status. Taps on the details control or the whole item send
 * DETAILS, and the remove button sends REMOVE, to the listener's itemClickListener with the bound
 * item. allowRemove decides whether the remove button is shown.
 */
package com.nornetor.alcon.ui.events

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import coil.Coil
import coil.request.ImageRequest
import com.nornetor.alcon.R
import com.nornetor.alcon.databinding.FragmentCollectionItemBinding
import com.nornetor.alcon.ui.collections.CollectionModel
import com.nornetor.alcon.ui.collections.EventsCollectionsItemClickListener
import com.nornetor.alcon.ui.home.models.HomeUiItem
import com.nornetor.alcon.ui.show
import com.nornetor.alcon.utils.ClickEventTypes
import com.nornetor.alcon.utils.bindDurationInfoBar
import com.nornetor.alcon.utils.bindModulesInfoBar
import com.nornetor.alcon.utils.bindStatus

class CollectionsViewHolder(val binding: FragmentCollectionItemBinding, private val clickListener: EventsCollectionsItemClickListener, private val allowRemove: Boolean = true): RecyclerView.ViewHolder(binding.root) {
    fun bind(item: HomeUiItem) {
        binding.text.text = item.title
        // The placeholder drawable shows while the image loads and stays if the load fails.
        val imageRequest = ImageRequest.Builder(binding.itemImage.context)
            .data(item.thumbPath)
            .target(binding.itemImage)
            .placeholder(R.drawable.ic_collection_item_placeholder)
            .error(R.drawable.ic_collection_item_placeholder)
            .build()
        Coil.imageLoader(binding.itemImage.context).enqueue(imageRequest)

        // Other HomeUiItem types skip this block, so only title, image and click handlers are set
        // for them.
        if(item is CollectionModel) {
            bindDurationInfoBar(item.duration, true, binding.collectionDuration)
            bindModulesInfoBar(item.modules, true, binding.modules, itemView.resources.getString(R.string.collection_item_modules_label))

            binding.itemProgress.progress = item.progress
            // statusColor is a color resource id, resolved here for the bar and passed unresolved
            // to bindStatus.
            binding.itemProgress.setIndicatorColor(ContextCompat.getColor(itemView.context, item.statusColor))

            bindStatus(itemView.context, item.status, item.progress, item.statusColor, binding.itemStatus, binding.itemProgress, true)
        }

        // The details control and the full-item overlay send the same DETAILS callback, so either
        // tap has the same effect.
        binding.itemDetails.setOnClickListener {
            clickListener.itemClickListener.invoke(item, ClickEventTypes.DETAILS)
        }

        binding.clickView.setOnClickListener {
            clickListener.itemClickListener.invoke(item, ClickEventTypes.DETAILS)
        }

        binding.removeBtn.setOnClickListener {
            clickListener.itemClickListener.invoke(item, ClickEventTypes.REMOVE)
        }

        // Handlers are set on each bind, so a recycled holder always reports the item it currently
        // shows.
        binding.removeBtn.show(allowRemove)
    }
}
