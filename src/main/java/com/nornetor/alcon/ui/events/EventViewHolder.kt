/*
 * Binds one event card: title, optional start date, a thumbnail loaded through Coil, an HTML
 * description, a type label and a register button styled by registration state. The owner creates
 * the holder and calls bindView for each item. bindView calls bindRegisterBtn and wires the
 * details area so a tap reports the item with EVENT_DETAILS to the click listener.
 */
package com.nornetor.alcon.ui.events

import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.text.HtmlCompat
import androidx.recyclerview.widget.RecyclerView
import coil.Coil
import coil.request.ImageRequest
import com.nornetor.alcon.R
import com.nornetor.alcon.databinding.FragmentEventsItemBinding
import com.nornetor.alcon.ui.collections.EventsCollectionsItemClickListener
import com.nornetor.alcon.ui.events.models.EventModel
import com.nornetor.alcon.ui.show
import com.nornetor.alcon.utils.ClickEventTypes
import com.nornetor.alcon.utils.getEventDateFormatter
import java.util.Date

class EventViewHolder(
    val binding: FragmentEventsItemBinding,
    private val clickListener: EventsCollectionsItemClickListener,
    val allowRegister: Boolean = true
) : RecyclerView.ViewHolder(binding.root) {
    internal val text = binding.eventTitle
    internal val date = binding.eventDate
    private val registerBtn = binding.eventRegisterBtn

    init {
        // An empty listener makes the details area clickable before the first bindView replaces it
        // with one that reports the item.
        binding.itemDetails.setOnClickListener { }
    }

    /**
     * registered picks the background, text colour, leading tick icon and label, and all four are
     * set every time so a reused holder never keeps the previous event's look.
     */
    private fun bindRegisterBtn(registered: Boolean, showRegistered: Boolean) {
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
        // Visibility follows showRegistered, so the button stays visible for events the user has
        // not registered for.
        registerBtn.show(showRegistered)
    }

    fun bindView(item: EventModel) {
        text.text = item.title
        bindRegisterBtn(item.registered, item.showRegister)
        // startDate goes through Date, so it is read as epoch milliseconds; 0 or a negative value
        // gives an empty string, and the date view is then hidden below.
        val dateText = if (item.startDate > 0) getEventDateFormatter().format(
            Date(
                item.startDate
            )
        ) else ""
        date.text = dateText
        date.visibility = if (dateText.isEmpty()) View.GONE else View.VISIBLE
        val itemImage = binding.itemImage
        val loader = Coil.imageLoader(itemImage.context)
        // The placeholder shows while loading and also on error, so a missing or failing thumbPath
        // still leaves an image; enqueue loads asynchronously into itemImage.
        val builder = ImageRequest.Builder(itemImage.context).data(item.thumbPath).target(itemImage)
        builder.placeholder(R.drawable.ic_event_item_placeholder)
        builder.error(R.drawable.ic_event_item_placeholder)
        loader.enqueue(builder.build())
        // The description is parsed as HTML so its tags render as styled text; flag 0 selects the
        // legacy parsing mode.
        binding.eventDescription.text = HtmlCompat.fromHtml(item.description, 0)
        binding.eventType.text = item.eventTypeLabel
        // The listener is replaced on each bind so a tap reports the item now shown, not the one
        // the reused holder showed before.
        binding.itemDetails.setOnClickListener {
            clickListener.itemClickListener(item, ClickEventTypes.EVENT_DETAILS)
        }
    }
}
