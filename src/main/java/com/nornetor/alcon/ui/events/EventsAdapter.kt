/*
 * Shows event cards in a list and sends a details tap to the EventsItemClickListener. setEvents
 * diffs the incoming list against the current one with EventsComparator, swaps the contents, then
 * dispatches only the changed positions. onBindViewHolder fills the title, register button and
 * date, then bindView loads the image, description and type and wires the details click. The inner
 * holder styles the register button the same way as the standalone EventViewHolder but reports
 * through detailsClickListener.
 */
package com.nornetor.alcon.ui.events

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.text.HtmlCompat
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import coil.Coil
import coil.request.ImageRequest
import com.nornetor.alcon.R
import com.nornetor.alcon.databinding.FragmentEventsItemBinding
import com.nornetor.alcon.ui.show
import com.nornetor.alcon.ui.events.models.EventModel
import com.nornetor.alcon.utils.getEventDateFormatter
import java.util.Date

class EventsAdapter(val listener: EventsItemClickListener) :
    RecyclerView.Adapter<EventsAdapter.EventViewHolder>() {
    private val items = mutableListOf<EventModel>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): EventViewHolder {
        return EventViewHolder(
            binding = FragmentEventsItemBinding.inflate(
                LayoutInflater.from(parent.context), parent, false
            )
        )
    }

    fun setEvents(eventsItems: List<EventModel>) {
        // With both lists empty there is nothing to diff, so an empty range change is posted and
        // items is left untouched.
        if (eventsItems.isEmpty() && items.isEmpty()) {
            notifyItemRangeChanged(0, 0)
        } else {
            // The diff runs before items is cleared because the comparator holds a reference to
            // items itself as its old list; clearing first would leave it diffing against an empty
            // list.
            val result: DiffUtil.DiffResult =
                DiffUtil.calculateDiff(EventsComparator.updateItems(items, eventsItems))
            items.clear()
            items.addAll(eventsItems)
            // Updates are dispatched after the new contents are in place so the item count matches
            // them; old ids [1,2] to new [2,3] yields a removal at 0 and an insertion at 1.
            result.dispatchUpdatesTo(this)
        }
    }

    override fun onBindViewHolder(holder: EventViewHolder, position: Int) {
        val model = items[position]
        holder.text.text = model.title
        holder.bindRegisterBtn(model.registered, model.showRegister)
        // A startDate of 0 or less shows empty text; unlike EventViewHolder, this path does not
        // hide the date view.
        holder.date.text = if (model.startDate > 0) getEventDateFormatter().format(Date(model.startDate)) else ""
        holder.bindView(model)
    }

    override fun getItemCount(): Int = items.size


    inner class EventViewHolder(val binding: FragmentEventsItemBinding) :
        RecyclerView.ViewHolder(binding.root) {
        internal val text = binding.eventTitle
        internal val date = binding.eventDate

        private val registerBtn = binding.eventRegisterBtn

        init {
            // An empty listener makes the details area clickable until bindView installs one that
            // reports the item.
            binding.itemDetails.setOnClickListener {}
        }

        fun bindView(item: EventModel) {
            val itemImage = binding.itemImage
            val loader = Coil.imageLoader(itemImage.context)
            val builder = ImageRequest.Builder(itemImage.context).data(item.thumbPath).target(itemImage)
            builder.placeholder(R.drawable.ic_event_item_placeholder)
            builder.error(R.drawable.ic_event_item_placeholder)
            loader.enqueue(builder.build())
            binding.eventDescription.text = HtmlCompat.fromHtml(item.description, 0)
            binding.eventType.text = item.eventTypeLabel
            // Set on every bind so the tap carries the item currently shown by this reused holder.
            binding.itemDetails.setOnClickListener {
                listener.detailsClickListener(item)
            }
        }

        fun bindRegisterBtn(registered: Boolean, show: Boolean) {
            registerBtn.background = ContextCompat.getDrawable(
                registerBtn.context,
                if (registered) R.drawable.registered_btn_bg else R.drawable.view_calendar_btn_bg
            )

            registerBtn.setTextColor(
                ContextCompat.getColor(
                    registerBtn.context,
                    if (registered) R.color.event_registered else R.color.white
                )
            )

            registerBtn.setCompoundDrawablesWithIntrinsicBounds(
                if (registered) ContextCompat.getDrawable(
                    registerBtn.context,
                    R.drawable.ic_tick
                ) else null, null, null, null
            )

            registerBtn.text = registerBtn.context.getString(
                if (registered) R.string.event_registered else R.string.event_register
            )
            // Visibility follows show rather than registered, so an unregistered event can still
            // show its register button.
            registerBtn.show(show)
        }
    }

    /**
     * A single shared object: updateItems stores both lists and returns itself, so each diff must
     * finish before the next updateItems call replaces them.
     */
    object EventsComparator : DiffUtil.Callback() {

        private var oldList = listOf<EventModel>()
        private var newList = listOf<EventModel>()

        fun updateItems(oldList: List<EventModel>, newList: List<EventModel>): DiffUtil.Callback {
            this.oldList = oldList
            this.newList = newList
            return this
        }

        override fun getOldListSize(): Int {
            return oldList.size
        }

        override fun getNewListSize(): Int {
            return newList.size
        }

        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            // Identity is by id, so an item that keeps its id but fails the == check in
            // areContentsTheSame is reported as a change instead of a removal plus an insertion.
            return oldList[oldItemPosition].id == newList[newItemPosition].id
        }

        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            return oldList[oldItemPosition] == newList[newItemPosition]
        }
    }
}
