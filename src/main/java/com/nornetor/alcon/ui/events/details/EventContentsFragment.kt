/*
 * Shows the event's course content list from the activity-scoped EventDetailsViewModel and hands
 * item clicks to the host activity's actions listener. onCreateView connects the adapter to the
 * contents LiveData, switches to a two-column grid on tablets and shows progress while loading.
 * Each click is routed by its ClickEventTypes value to a single listener call.
 */
package com.nornetor.alcon.ui.events.details

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import com.nornetor.alcon.R
import com.nornetor.alcon.databinding.FragmentEventCoursesBinding
import com.nornetor.alcon.ui.EventContentItemDecoration
import com.nornetor.alcon.ui.getActionsLister
import com.nornetor.alcon.ui.isTablet
import com.nornetor.alcon.ui.registerEmptyView
import com.nornetor.alcon.ui.show
import com.nornetor.alcon.ui.home.models.HomeUiItem
import com.nornetor.alcon.ui.search.models.CourseItem
import com.nornetor.alcon.utils.ClickEventTypes
import com.nornetor.alcon.utils.SourceTypes
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class EventContentsFragment : Hilt_EventContentsFragment(){
    private var _binding: FragmentEventCoursesBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView, because _binding is only set
     * between those two calls.
     */
    private val binding get() = _binding!!
    /**
     * Scoped to the activity, so this fragment sees the same contents and loading state that
     * EventDetailsFragment loads.
     */
    private val viewModel: EventDetailsViewModel by viewModels(ownerProducer = { requireActivity() }  )
    /**
     * Created once per fragment instance, so the same adapter is reused by every view the fragment
     * creates.
     */
    private val adapter = EventContentsAdapter(EventContentClickListener(this::itemClicked))

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentEventCoursesBinding.inflate(inflater,container,false)
        adapter.registerEmptyView(binding.emptyView.root)
        viewModel.contents.observe(viewLifecycleOwner){
            adapter.setItems(it)
        }
        val rec = binding.homeRecycler
        // On tablets the list becomes a two-column grid with spacing. On other devices this code
        // sets no layout manager or decoration.
        if(requireActivity().isTablet()){
            val layoutManager = GridLayoutManager(requireContext(), 2)
            // Items of view type 2 take a single column, everything else spans the full row
            layoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                override fun getSpanSize(position: Int): Int {
                    return when (rec.adapter?.getItemViewType(position)) {
                        // Example: view types 1, 2, 2, 1 give spans 2, 1, 1, 2, so the two type-2
                        // items share one row. A null adapter also yields a span of 2.
                        2 -> 1
                        else -> 2
                    }
                }
            }
            val hSpacing = rec.resources.getDimensionPixelSize(R.dimen.home_item_horizontal_padding)
            val vSpacing = rec.resources.getDimensionPixelSize(R.dimen.home_item_inner_padding)
            rec.layoutManager = layoutManager
            rec.addItemDecoration(
                EventContentItemDecoration(hSpacing,0,hSpacing,0,2,vSpacing)
            )
        }

        viewModel.isLoading.observe(viewLifecycleOwner){
            binding.progress.show(it)
        }
        binding.homeRecycler.adapter = adapter
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    private fun itemClicked(item: HomeUiItem, viewType: ClickEventTypes){
        when(viewType){
            ClickEventTypes.LAUNCH -> {
                // Every action goes through the activity's actions listener. When that listener is
                // null, the click does nothing.
                requireActivity().getActionsLister()?.launchContent(item)
            }
            ClickEventTypes.DETAILS -> requireActivity().getActionsLister()?.showDetails(item, SourceTypes.EventContent)
            // The item is cast to CourseItem, so a DOWNLOAD click on any other item type throws
            // ClassCastException.
            ClickEventTypes.DOWNLOAD -> requireActivity().getActionsLister()?.downloadCourse(item as CourseItem)
            ClickEventTypes.RATING -> requireActivity().getActionsLister()?.openRatingDialog(item)
            // Passes the inverted favourite flag, so each click toggles the bookmark, along with
            // whether the item is a course.
            ClickEventTypes.BOOKMARK -> requireActivity().getActionsLister()?.addToFavorite(
                item,
                !item.favourite,
                item is CourseItem
            )
            else -> {}
        }
    }
}
