/*
 * Shows a month calendar in a dialog that marks events from an EventsViewModel shared with the
 * parent fragment, and opens an event's details when a marked day is tapped. onCreateView inflates
 * the layout, asks the view model to load events and observes eventsData, which feeds handleEvents
 * to draw colored dots through customView. onViewCreated styles the calendar and legend and wires
 * the close and day-click handlers, while onResume sizes the dialog on tablets.
 */
package com.nornetor.alcon.ui.events

import android.content.res.Configuration
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowInsets
import android.widget.ImageButton
import androidx.annotation.ColorInt
import androidx.core.content.ContextCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import com.applandeo.materialcalendarview.CalendarDay
import com.applandeo.materialcalendarview.EventDay
import com.applandeo.materialcalendarview.listeners.OnDayClickListener
import com.nornetor.alcon.R
import com.nornetor.alcon.databinding.EventCalendarDialogBinding
import com.nornetor.alcon.ui.events.details.EventDetailsFragment
import com.nornetor.alcon.ui.events.models.EventModel
import com.nornetor.alcon.utils.SourceTypes
import com.nornetor.alcon.ui.initDialogHeight
import com.nornetor.alcon.ui.isTablet
import dagger.hilt.android.AndroidEntryPoint
import java.util.Calendar

@AndroidEntryPoint
class AlconCalendarDialogFragment :   Hilt_AlconCalendarDialogFragment () {

    /**
     * Set in onCreateView, so the binding getter below throws if read before that call.
     */
    private var _binding: EventCalendarDialogBinding? = null

    private val binding get() = _binding!!

    /**
     * Scoped to the parent fragment, so this dialog reads and loads the same events state the
     * parent holds; requireParentFragment throws if there is no parent fragment.
     */
    private val viewModel: EventsViewModel by viewModels(
        ownerProducer = { requireParentFragment()}
    )

    /**
     * Only on tablets, the dialog height comes from the screen height times 0.8 in landscape or
     * 0.5 otherwise.
     */
    override fun onResume() {
        super.onResume()
        val orientation = this.resources.configuration.orientation
        if (requireActivity().isTablet()) {
            dialog?.apply {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    val windowMetrics = requireActivity().windowManager.currentWindowMetrics
                    val insets = windowMetrics.windowInsets
                        .getInsets(WindowInsets.Type.systemBars())

                    // On API 30 and up, system bar insets are removed first, e.g. 2560 minus 48
                    // top and 96 bottom gives 2416 before the fraction.
                    val height = windowMetrics.bounds.height() - insets.bottom - insets.top
                    initDialogHeight(height, if (orientation == Configuration.ORIENTATION_LANDSCAPE) 0.8f else 0.5f)

                } else {

                    val view = requireActivity().window.decorView
                    val insets = WindowInsetsCompat.toWindowInsetsCompat(view.rootWindowInsets, view)
                        .getInsets(WindowInsetsCompat.Type.systemBars())
                    // Below API 30 the raw display height is used with no insets subtracted.
                    val height = resources.displayMetrics.heightPixels

                    initDialogHeight(height, if (orientation == Configuration.ORIENTATION_LANDSCAPE) 0.8f else 0.5f)
                }

            }
        }
    }

    override fun getTheme(): Int {
        return androidx.appcompat.R.style.Theme_AppCompat_Light_Dialog_Alert
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        _binding = EventCalendarDialogBinding.inflate(inflater)

        // The load is requested here and the results arrive through eventsData; observing with
        // viewLifecycleOwner stops updates once this view is gone.
        viewModel.getEvents()
        viewModel.eventsData.observe(viewLifecycleOwner, ::handleEvents)

        return binding.root
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        Calendar.getInstance().run {
            add(Calendar.DAY_OF_YEAR, 1)
        }

        // The arrow buttons belong to the calendar view, so they are found by id inside it and
        // tinted with the header color.
        val nextMonth = binding.calendarView.findViewById<ImageButton>(R.id.forwardButton)
        nextMonth.setColorFilter(ContextCompat.getColor(requireContext(), R.color.event_header_color))

        val previousMonth = binding.calendarView.findViewById<ImageButton>(R.id.previousButton)
        previousMonth.setColorFilter(ContextCompat.getColor(requireContext(), R.color.event_header_color))

        val today = Calendar.getInstance()
        val calendarToday = CalendarDay(today).apply {
            backgroundDrawable = customView(ContextCompat.getColor(requireContext(), R.color.event_upcoming))
            labelColor = Color.WHITE
        }

        // Today's cell gets a 40 px rectangle in the upcoming color.
        binding.calendarView.setCalendarDays(mutableListOf(CalendarDay(Calendar.getInstance()).apply {
            backgroundDrawable = customView(ContextCompat.getColor(requireContext(), R.color.event_upcoming), 40, GradientDrawable.RECTANGLE)
        }))
        // The legend dots use the same two colors that handleEvents picks for registered and
        // upcoming events.
        binding.registeredLabel.setCompoundDrawablesWithIntrinsicBounds(customView(ContextCompat.getColor(requireContext(), R.color.event_registered), 40), null, null, null)
        binding.upcomingLabel.setCompoundDrawablesWithIntrinsicBounds(customView(ContextCompat.getColor(requireContext(), R.color.event_upcoming), 40), null, null, null)


        // Makes the window background transparent so only the layout's own drawing is visible.
        dialog?.window?.apply {
            setBackgroundDrawableResource(android.R.color.transparent)
        }

        binding.calendarCloseBtn.setOnClickListener {
            requireDialog().dismiss()
        }

        // A day with no matching event (null from getEventByMillis) does nothing; otherwise the
        // dialog is dismissed and the details screen opens with that event and the Courses source
        // type.
        binding.calendarView.setOnDayClickListener(object : OnDayClickListener {
            override fun onDayClick(eventDay: EventDay) {

            val eventModel = viewModel.getEventByMillis(eventDay.calendar)

            if (eventModel != null) {
                requireDialog().dismiss()
                findNavController().navigate(R.id.eventDetailsFragment, EventDetailsFragment.getBundle(eventModel, SourceTypes.Courses))
            }

        }})

    }

    /**
     * Solid drawable of size by size pixels; the defaults give a 30 by 30 oval, and
     * customView(color, 40) gives a 40 by 40 oval.
     */
    private fun customView(@ColorInt backgroundColor: Int, size: Int = 30, type: Int = GradientDrawable.OVAL): Drawable = GradientDrawable().apply {
        shape = type
        setColor(backgroundColor)
        setSize(size, size)
    }

    /**
     * Each event becomes an EventDay on its startDate millis with a 30 px dot, registered color if
     * registered, upcoming color otherwise; each emission replaces the whole list on the calendar.
     */
    private fun handleEvents(items: List<EventModel>) {

        val events = items.map {
            Calendar.getInstance().also { calendar ->
                calendar.timeInMillis = it.startDate
            }.let { calendar ->

                val backgroundColor = if(it.registered) {
                    ContextCompat.getColor(requireContext(), R.color.event_registered)
                }
                else {
                    ContextCompat.getColor(requireContext(), R.color.event_upcoming)
                }
                EventDay(calendar, customView(backgroundColor))
            }

        }

        binding.calendarView.setEvents(events)
    }
}
