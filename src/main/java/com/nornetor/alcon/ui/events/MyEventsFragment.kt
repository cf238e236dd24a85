/*
 * Shows the user's own events and lets them pick an event type from a dropdown. Before inflating,
 * it sets type 3, turns off the search term and hides private events. Choosing a filter maps its
 * position to a type id and reloads the list. A button opens the calendar dialog.
 */
package com.nornetor.alcon.ui.events

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import com.nornetor.alcon.R
import com.nornetor.alcon.databinding.FragmentMyEventsBinding
import com.nornetor.alcon.ui.BaseFragment
import com.nornetor.alcon.ui.events.models.EventTypesAdapter
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class MyEventsFragment : Hilt_MyEventsFragment() {

    private var _binding: FragmentMyEventsBinding? = null
    private val viewModel: EventsViewModel by viewModels()
    override fun showMenu(): Boolean {
        return false
    }
    /**
     * This throws if read before onCreateView or after onDestroyView, since _binding is only
     * non-null between the two.
     */
    private val binding get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)
        viewModel.setEventsType(3)
        viewModel.useSearchTerm(false)
        viewModel.showPrivateEvents(false)
        _binding = FragmentMyEventsBinding.inflate(inflater, container, false)
        val root: View = binding.root
        val filtersAdapter = EventTypesAdapter(requireContext(), resources.getStringArray(R.array.event_types))
        binding.eventFiltersView.setAdapter(filtersAdapter)
        binding.eventFiltersView.setOnItemClickListener { _, _, position, _ ->
            // Maps the selected filter position to an event type id
            val type = when (position) {
                // Position 0 maps to 3, the same type set in onCreateView, so the label shown at
                // start matches the active filter.
                0 -> 3
                1 -> 1
                2 -> 4
                3 -> 2
                else -> 3
            }
            viewModel.setEventsType(type)
            viewModel.getEvents()
        }
        // The false argument turns off autocomplete filtering. Setting the text this way does not
        // fire the item click listener, so no reload happens here.
        binding.eventFiltersView.setText(binding.eventFiltersView.adapter.getItem(0).toString(),false)
        binding.eventFiltersView.setDropDownBackgroundDrawable(ColorDrawable(Color.WHITE))


        binding.showCalendar.setOnClickListener {
            AlconCalendarDialogFragment().show(childFragmentManager,"event_calendar")
        }

        return root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the view reference because the fragment can outlive its view.
        _binding = null
    }


}
