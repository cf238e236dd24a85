/*
 * Fills the shared details toolbar for an event. The start button becomes either a register button
 * or a "full event" label, with tablet-only width changes. A schedule subtitle is added, and the
 * info bar shows the date range and registration status. Each override casts the item with `as
 * EventModel`, so any other model type throws ClassCastException.
 */
package com.nornetor.alcon.ui.details.holders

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

class EventHomeHolder(
    binding: ToolbarDetailsLayoutBinding,
    viewModel: MainActivityViewModel,
    listener: ItemActionsListener
) : DetailBaseHolder(binding, viewModel, listener) {
    /**
     * Code 1 matches the event value in getTypeByItem and getTypeByFragmentId.
     */
    override fun getType() = 1

    override fun getPlaceHolderImage() = R.drawable.ic_event_placeholder

    override fun init() {
        hide()
    }

    private fun bindEventRegisterBtn(event: EventModel) {
        binding.startBtn.apply {
            setBackgroundResource(
                if (event.isFullEvent)
                    R.drawable.full_event_details_btn_bg
                else
                    R.drawable.details_btn_bg
            )
            // && binds tighter than ||, so a full event always shows the button; otherwise it
            // shows only when showRegister is true and registered is false. For example,
            // showRegister true, registered true and not full gives hidden.
            show(event.showRegister && !event.registered || event.isFullEvent)
            text = binding.root.resources.getString(
                if (event.isFullEvent)
                    R.string.full_event_massage
                else
                    R.string.event_register
            )
            // On tablets, the current detailsContainer constraints are cloned, only startBtn's
            // percent width is replaced, and the set is applied back, leaving the other
            // constraints unchanged.
            if (context.isTablet()) {
                val constraintSet = ConstraintSet()
                constraintSet.clone(binding.detailsContainer)
                val typedValue = TypedValue()
                // With resolveRefs true the dimen is read as a raw float, which
                // constrainPercentWidth takes as a fraction of the parent width.
                resources.getValue(
                    if (event.isFullEvent)
                        R.dimen.full_event_width_percent
                    else
                        R.dimen.details_start_width_percent, typedValue, true
                )
                val param = typedValue.float
                constraintSet.constrainPercentWidth(R.id.startBtn, param)
                constraintSet.applyTo(binding.detailsContainer)
            }
            setTextColor(
                ContextCompat.getColor(
                    context,
                    if (event.isFullEvent)
                        R.color.full_event_text_color
                    else
                        R.color.white
                )
            )
        }
        // Set after the apply block so the label keeps the casing of the string resource.
        binding.startBtn.isAllCaps = false
    }

    override fun bindLaunchButton(item: HomeUiItem) {
        bindEventRegisterBtn(item as EventModel)
    }

    /**
     * On a full event the button is only a label, so clicks are ignored; otherwise the event goes
     * to viewModel.registerEvent.
     */
    override fun launchButtonClicked(item: HomeUiItem) {
        if ((item as EventModel).isFullEvent) {
            return
        }
        viewModel.registerEvent(item)
    }

    override fun setTitle(view: TextView, text: String) {
        super.setTitle(view, text)
        // Event titles may wrap to three lines, against two for groups and one for threads.
        view.maxLines = 3
    }

    /**
     * The base binding runs first; the subtitle is then hidden when scheduleTitle is empty.
     */
    override fun bind(pair: Pair<HomeUiItem, SourceTypes>) {
        super.bind(pair)
        val event = pair.first as EventModel
        binding.secondTitle.apply {
            show(event.scheduleTitle.isNotEmpty())
            text = event.scheduleTitle
        }
    }

    override fun bindInfoBar(item: HomeUiItem, sourceType: SourceTypes) {
        val event = item as EventModel
        // The formatted start-to-end date and the registered flag drive the duration chip.
        bindEventDuration(
            event.registered,
            getDateString(event.startDate, event.endDate),
            binding.durationBtn
        )
        binding.statusBtn.apply {
            // The status chip is visible only once the user is registered, labelled with the
            // registered string and icon.
            show(event.registered)
            val statusText = binding.root.resources.getString(R.string.event_registered)
            bindCollectionStatusInfoBar(view = this, label = statusText, resId = R.drawable._ic_registered)
        }

    }
}
