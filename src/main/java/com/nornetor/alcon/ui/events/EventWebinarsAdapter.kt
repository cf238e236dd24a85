/*
 * Lists webinar entries, each with a date message and a link button, and passes the tapped item to
 * the constructor listener only when its link is available. setFiles replaces the list and rebinds
 * every row. onBindViewHolder styles the button as active or inactive from linkAvailable and shows
 * an availability note only in the inactive case.
 */
package com.nornetor.alcon.ui.events

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.nornetor.alcon.R
import com.nornetor.alcon.databinding.EventWebinarItemBinding
import com.nornetor.alcon.ui.show
import com.nornetor.alcon.ui.events.models.EventWebinarItem

class EventWebinarsAdapter(val listener: (item: EventWebinarItem) -> Unit) :
    RecyclerView.Adapter<EventWebinarsAdapter.WebinarHolder>() {
    private val items = mutableListOf<EventWebinarItem>()

    inner class WebinarHolder(val binding: EventWebinarItemBinding) :
        RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): WebinarHolder {
        return WebinarHolder(
            EventWebinarItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        )
    }

    fun setFiles(filters: List<EventWebinarItem>) {
        items.clear()
        items.addAll(filters)
        notifyDataSetChanged()
    }

    override fun getItemCount() = items.size

    override fun onBindViewHolder(holder: WebinarHolder, position: Int) {
        val item = items[position]
        holder.binding.apply {
            viewDiv.show(isShowDivider(position, holder.itemView.context))
            date.text = item.dateMsg
            // The availability note is visible exactly when the link is not available.
            linkAvailability.show(!item.linkAvailable)
            // The background and text colour are both chosen from linkAvailable on every bind, so
            // a reused row always matches its current item.
            linkBtn.setBackgroundResource(
                if (item.linkAvailable) R.drawable.event_webinar_active_link else R.drawable.event_webinar_not_active_link
            )
            linkBtn.setTextColor(
                ContextCompat.getColor(
                    holder.itemView.context,
                    if (item.linkAvailable) R.color.webinar_active_link else R.color.webinar_not_active_link
                )
            )
            if (item.linkAvailable) {
                linkBtn.setOnClickListener {
                    listener(item)
                }
            } else {
                // The listener is cleared for unavailable links because a reused holder may still
                // carry the previous item's listener, and a tap would otherwise report that stale
                // item.
                linkBtn.setOnClickListener(null)
            }
        }
    }

    private fun isShowDivider(position: Int, context: Context): Boolean {
        // Every row but the first gets a divider; for 3 rows, positions 1 and 2 show it and 0 does
        // not.
        return position > 0 && position < items.size
    }
}
