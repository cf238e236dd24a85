/*
 * Shows a list of tracking items in either events mode or courses mode, chosen by a boolean
 * fragment argument. onCreateView builds the adapter for that mode, observes the view model's item
 * and loading LiveData, and then asks the view model for items of that mode. Each emitted list
 * goes to whichever adapter was built. The binding exists only between onCreateView and
 * onDestroyView.
 */
package com.nornetor.alcon.ui.transcript

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.applandeo.materialcalendarview.listeners.OnSelectDateListener
import com.nornetor.alcon.databinding.FragmentEventsBinding
import com.nornetor.alcon.ui.events.models.EventModel
import com.nornetor.alcon.ui.getActionsLister
import com.nornetor.alcon.ui.home.models.HomeUiItem
import com.nornetor.alcon.ui.registerEmptyView
import com.nornetor.alcon.ui.show
import com.nornetor.alcon.utils.ClickEventTypes
import com.nornetor.alcon.utils.SourceTypes
import dagger.hilt.android.AndroidEntryPoint
import java.util.Calendar

@AndroidEntryPoint
class TrackingCoursesFragment : Hilt_TrackingCoursesFragment(), OnSelectDateListener {

    private val viewModel: TranscriptViewModel by viewModels()
    private var _binding: FragmentEventsBinding? = null
    /**
     * Throws if used before onCreateView or after onDestroyView, because _binding is non-null only
     * between those calls.
     */
    private val binding get() = _binding!!
    /**
     * Typed as the base adapter so either tracking adapter fits here; handleTrackingItems narrows
     * it back to call setItems.
     */
    private lateinit var adapter: RecyclerView.Adapter<RecyclerView.ViewHolder>


    /**
     * Stays false, meaning courses mode, when the argument is absent.
     */
    private var isEvents = false

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Read in onAttach so the mode is known before onCreateView picks the adapter; missing
        // arguments or a missing key both give false.
        isEvents = arguments?.getBoolean(IS_EVENTS,false)?:false
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentEventsBinding.inflate(inflater, container, false)
        val root: View = binding.root


        // The adapter must be assigned before the observers, registerEmptyView and the recycler
        // use it, since reading a lateinit property earlier throws.
        adapter =
            if (isEvents) EventsTrackingAdapter() else CoursesTrackingAdapter()
        viewModel.trackingItems.observe(viewLifecycleOwner) { list ->
            handleTrackingItems(list)
        }
        adapter.registerEmptyView(binding.emptyView.root)
        // Asks for items of the current mode; the results come back through the trackingItems
        // observer registered above.
        viewModel.getTrackingItems(isEvents)
        val manager = LinearLayoutManager(context)
        binding.eventsRecycler.layoutManager = manager
        viewModel.isLoading.observe(viewLifecycleOwner) {
            binding.progress.show(it)
        }
        binding.eventsRecycler.adapter = adapter

        return root
    }

    override fun onSelect(calendar: List<Calendar>) {
        TODO("Not yet implemented")
    }

    /**
     * Only EVENT_DETAILS does anything: it casts the item to EventModel and passes it on with the
     * Events source; every other click type is ignored.
     */
    private fun itemClicked(item: HomeUiItem, types: ClickEventTypes) {
        when (types) {
            ClickEventTypes.EVENT_DETAILS -> {
                requireActivity().getActionsLister()
                    ?.showEventDetails(item as EventModel, SourceTypes.Events)
            }
            else -> {}
        }
    }




    private fun handleTrackingItems(list: List<GroupTrackingItem>) {
        // Copying the adapter to a local value lets Kotlin smart-cast it to call setItems; an
        // adapter of any other type drops the list.
        when (val adap = adapter) {
            is EventsTrackingAdapter -> {
                adap.setItems(list)
            }
            is CoursesTrackingAdapter -> {
                adap.setItems(list)
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releases the binding so the fragment does not keep the destroyed view hierarchy.
        _binding = null
    }
}
