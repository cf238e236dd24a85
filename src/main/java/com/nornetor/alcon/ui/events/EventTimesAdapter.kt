/*
 * Lists time strings one per row and decides for each row whether its divider shows. setTimes
 * replaces the whole list and rebinds every row. onBindViewHolder sets the text and asks
 * isShowDivider, whose answer depends on both the row position and whether the context reports a
 * tablet.
 */
package com.nornetor.alcon.ui.events

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.nornetor.alcon.databinding.EventTimeItemBinding
import com.nornetor.alcon.ui.isOdd
import com.nornetor.alcon.ui.isTablet
import com.nornetor.alcon.ui.show

class EventTimesAdapter : RecyclerView.Adapter<EventTimesAdapter.TimeHolder>() {
    private val items = mutableListOf<String>()

    inner class TimeHolder(val binding: EventTimeItemBinding) :
        RecyclerView.ViewHolder(binding.root) {
        internal val fileTitle = binding.title
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TimeHolder {
        return TimeHolder(
            EventTimeItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        )
    }

    fun setTimes(filters: List<String>) {
        items.clear()
        items.addAll(filters)
        notifyDataSetChanged()
    }

    override fun getItemCount() = items.size

    override fun onBindViewHolder(holder: TimeHolder, position: Int) {
        holder.binding.apply {
            // The divider is set on every bind because holders are reused and would otherwise keep
            // the previous row's visibility.
            viewDiv.show(isShowDivider(position, holder.itemView.context))
        }
        holder.fileTitle.text = items[position]
    }

    // Tablets lay the times out in two columns, so only odd positions get a divider
    private fun isShowDivider(position: Int, context: Context): Boolean {
        return if (context.isTablet()) {
            position.isOdd()
        } else {
            // On phones every row but the first gets a divider, since a bound position is always
            // below items.size; with 3 items, positions 1 and 2 show it and 0 does not.
            position > 0 && position < items.size
        }
    }
}
