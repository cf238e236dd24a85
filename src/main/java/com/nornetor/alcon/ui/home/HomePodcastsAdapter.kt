/*
 * Specialises the shared home list adapter for podcast rows. After the base binding, each row
 * allows three lines of text, shows the podcast label and draws status and progress with
 * bindStatus. Every row uses the podcast placeholder image.
 */
package com.nornetor.alcon.ui.home

import com.nornetor.alcon.R
import com.nornetor.alcon.ui.search.models.CourseItem
import com.nornetor.alcon.ui.show
import com.nornetor.alcon.utils.HomeItemTypes
import com.nornetor.alcon.utils.bindStatus

class HomePodcastsAdapter(
    clickListener: HomeItemClickListener
) : HomeAdapter(clickListener) {
    override fun onBindViewHolder(
        holder: HomeViewHolder,
        position: Int,
        payloads: MutableList<Any>
    ) {
        // The base binding runs first, so the podcast settings below take precedence on the same
        // views.
        super.onBindViewHolder(holder, position, payloads)
        holder.binding.text.setMaxLines(3)
        holder.binding.podcastLabel.show()
        // An item at this position that is not a CourseItem throws ClassCastException.
        with(items[position] as CourseItem) {
            bindStatus(
                holder.itemView.context,
                status,
                progress,
                statusColor,
                holder.binding.itemStatus,
                holder.binding.itemProgress
            )
        }
    }

    override fun getPlaceHolderRes(type: HomeItemTypes): Int {
        // The same drawable is returned whatever the type.
        return R.drawable.ic_podcast_item_placeholder
    }

}
