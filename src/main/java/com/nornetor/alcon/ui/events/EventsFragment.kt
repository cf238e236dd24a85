/*
 * Shows a list of events from a view model shared with the parent fragment, and opens event
 * details when an item is clicked. onCreateView inflates the binding, observes the event list and
 * the loading flag, requests the events, and attaches the adapter. Each list the view model posts
 * replaces the adapter's items, and clicks come back through itemClicked.
 */
package com.nornetor.alcon.ui.events

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import com.applandeo.materialcalendarview.listeners.OnSelectDateListener
import com.nornetor.alcon.databinding.FragmentEventsBinding
import com.nornetor.alcon.ui.getActionsLister
import com.nornetor.alcon.ui.init
import com.nornetor.alcon.ui.isTablet
import com.nornetor.alcon.ui.registerEmptyView
import com.nornetor.alcon.ui.show
import com.nornetor.alcon.ui.collections.EventsCollectionsAdapter
import com.nornetor.alcon.ui.collections.EventsCollectionsItemClickListener
import com.nornetor.alcon.ui.events.models.EventModel
import com.nornetor.alcon.ui.home.models.HomeUiItem
import com.nornetor.alcon.utils.ClickEventTypes
import com.nornetor.alcon.utils.SourceTypes
import dagger.hilt.android.AndroidEntryPoint
import java.util.Calendar

@AndroidEntryPoint
class EventsFragment : Hilt_EventsFragment(), OnSelectDateListener {

    private var _binding: FragmentEventsBinding? = null
    /**
     * Non-null accessor that is valid only between onCreateView and onDestroyView; reading it
     * outside that window throws.
     */
    private val binding get() = _binding!!
    // Shared with the parent fragment so both use the same view model instance.
    private val viewModel: EventsViewModel by viewModels(ownerProducer = { requireParentFragment() })
    /**
     * Created with the fragment rather than with its view, so it outlives view recreation and is
     * attached to the new recycler in each onCreateView.
     */
    private val adapter = EventsCollectionsAdapter(
        EventsCollectionsItemClickListener(::itemClicked))


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {

        _binding = FragmentEventsBinding.inflate(inflater, container, false)
        // The observers are bound to the view lifecycle, so they stop at onDestroyView and are not
        // duplicated when the view is recreated.
        viewModel.eventsData.observe(viewLifecycleOwner, this::handleEvents)
        adapter.registerEmptyView(binding.emptyView.root)
        viewModel.getEvents()
        binding.eventsRecycler.init(requireActivity().isTablet(), 2)
        viewModel.isLoading.observe(viewLifecycleOwner) {
            binding.progress.show(it)
        }
        binding.eventsRecycler.adapter = adapter

        return binding.root
    }

    private fun handleEvents(list: List<EventModel>) {
        adapter.setItems(list)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the view references so the destroyed view can be released.
        _binding = null
    }

    override fun onSelect(calendar: List<Calendar>) {
        TODO("Not yet implemented")
    }


    fun itemClicked(data: HomeUiItem, item: ClickEventTypes) {
        when (item) {
            // Only the details click is handled: data is cast to EventModel and opened with Events
            // as the source, and any other click type is ignored.
            ClickEventTypes.EVENT_DETAILS -> requireActivity().getActionsLister()
                ?.showEventDetails(data as EventModel,
                    SourceTypes.Events)
            else -> {}
        }
    }

}
