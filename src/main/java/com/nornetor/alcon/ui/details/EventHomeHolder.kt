/*
 * Binds an event item into the shared details toolbar layout by overriding DetailBaseHolder hooks.
 * bind adds the schedule subtitle after the base binding, bindInfoBar fills the duration and
 * registered-status bars, and bindLaunchButton styles the start button either as a register button
 * or as a full-event notice. launchButtonClicked asks the view model to register only when the
 * event is not full. Each hook casts the item to EventModel, so this holder must only receive
 * event items.
 */
package com.nornetor.alcon.ui.details

import android.util.TypedValue
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat
import com.nornetor.alcon.R
import com.nornetor.alcon.databinding.ToolbarDetailsLayoutBinding
import com.nornetor.alcon.ui.ItemActionsListener
import com.nornetor.alcon.ui.MainActivityViewModel
import com.nornetor.alcon.ui.events.models.EventModel
import com.nornetor.alcon.ui.home.models.HomeUiItem
import com.nornetor.alcon.ui.isTablet
import com.nornetor.alcon.ui.show
import com.nornetor.alcon.utils.SourceTypes
import com.nornetor.alcon.utils.bindCollectionStatusInfoBar
import com.nornetor.alcon.utils.bindEventDuration
import com.nornetor.alcon.utils.getDateString
import kotlin.Pair

class EventHomeHolder(
    binding: ToolbarDetailsLayoutBinding,
    viewModel: MainActivityViewModel,
    listener: ItemActionsListener
) : DetailBaseHolder(binding, viewModel, listener) {
    override val type: Int = 1
    override val placeHolderImage: Int = R.drawable.ic_event_placeholder

    override fun bindInfoBar(item: HomeUiItem, sourceType: SourceTypes) {
        // The cast throws ClassCastException if a non-event item reaches this holder.
        item as EventModel
        bindEventDuration(
            item.registered,
            getDateString(
                item.startDate,
                item.endDate
            ),
            binding.durationBtn
        )

        // Visibility follows the registered flag, but the text and icon below are set in every
        // case.
        binding.statusBtn.show(item.registered)
        // The leading flag keeps its default value
        bindCollectionStatusInfoBar(
            view = binding.statusBtn,
            text = binding.root.resources.getString(R.string.event_registered),
            icon = R.drawable._ic_registered
        )
    }

    override fun bind(pair: Pair<HomeUiItem, SourceTypes>) {
        // Base binding runs first, then the subtitle is shown only for a non-empty scheduleTitle;
        // an empty title passes false to show.
        super.bind(pair)
        val item = pair.first as EventModel
        binding.secondTitle.apply {
            show(item.scheduleTitle.isNotEmpty())
            text = item.scheduleTitle
        }
    }

    override fun bindLaunchButton(item: HomeUiItem) {
        bindEventRegisterBtn(item as EventModel)
    }

    override fun launchButtonClicked(item: HomeUiItem) {
        (item as EventModel).let {
            // Clicks on a full event do nothing; any other event is handed to the view model.
            if (!it.isFullEvent) viewModel.registerEvent(it)
        }
    }

    private fun bindEventRegisterBtn(event: EventModel) = with(binding.startBtn) {
        setBackgroundResource(
            if (event.isFullEvent) R.drawable.full_event_details_btn_bg
            else R.drawable.details_btn_bg
        )
        // For example, showRegister true and registered false gives true; registered true and not
        // full gives false; a full event always shows the button so its message is visible.
        show((event.showRegister && !event.registered) || event.isFullEvent)
        text = binding.root.resources.getString(
            if (event.isFullEvent) R.string.full_event_massage
            else R.string.event_register
        )
        // On tablets only, the button's percent width in detailsContainer is rewritten. Cloning
        // copies the current constraints, so applying the set changes just this width.
        if (context.isTablet()) {
            val set = ConstraintSet()
            set.clone(binding.detailsContainer)
            val typedValue = TypedValue()
            // The chosen dimen must hold a float, since typedValue.float is read from it below.
            resources.getValue(
                if (event.isFullEvent) R.dimen.full_event_width_percent
                else R.dimen.details_start_width_percent,
                typedValue,
                true
            )
            set.constrainPercentWidth(R.id.startBtn, typedValue.float)
            set.applyTo(binding.detailsContainer)
        }
        setTextColor(
            ContextCompat.getColor(
                context,
                if (event.isFullEvent) R.color.full_event_text_color
                else R.color.white
            )
        )
        // Turning off all-caps keeps the resource text's own casing.
        binding.startBtn.isAllCaps = false
    }

    override fun setTitle(view: TextView, text: String) {
        super.setTitle(view, text)
        // The limit is applied after the base title binding, so event titles wrap to at most three
        // lines.
        view.maxLines = 3
    }
}
