/*
 * Shows the view model's home items in a list and sends each item click to the host activity's
 * actions listener. onCreateView sets up the observers: homeData fills the adapter, and isLoading
 * shows the spinner only while the list is still empty. When the connection comes back, data is
 * reloaded only if nothing is shown and no load is running. onResume also reloads, and the binding
 * exists only from onCreateView to onDestroyView.
 */
package com.nornetor.alcon.ui.focus

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import com.nornetor.alcon.databinding.FragmentFocusOnBinding
import com.nornetor.alcon.ui.getActionsLister
import com.nornetor.alcon.ui.init
import com.nornetor.alcon.ui.isTablet
import com.nornetor.alcon.ui.registerEmptyView
import com.nornetor.alcon.ui.show
import com.nornetor.alcon.ui.collections.CollectionModel
import com.nornetor.alcon.ui.collections.EventsCollectionsAdapter
import com.nornetor.alcon.ui.collections.EventsCollectionsItemClickListener
import com.nornetor.alcon.ui.events.models.EventModel
import com.nornetor.alcon.ui.home.models.HomeUiItem
import com.nornetor.alcon.ui.search.models.CourseItem
import com.nornetor.alcon.utils.ClickEventTypes
import com.nornetor.alcon.utils.ConnectionStateManager
import com.nornetor.alcon.utils.SourceTypes
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class FocusOnFragment : Hilt_FocusOnFragment() {
    private var _binding: FragmentFocusOnBinding? = null
    /**
     * Throws if read before inflation or after onDestroyView, so use it only while the view
     * exists.
     */
    private val binding get() = _binding!!

    @Inject
    lateinit var connectivityLiveData: ConnectionStateManager
    private val viewModel: FocusOnViewModel by viewModels()

    /**
     * Built with the fragment rather than the view, so it keeps its items when the view is
     * recreated. Clicks come back through itemClicked.
     */
    private val adapter =
        EventsCollectionsAdapter(EventsCollectionsItemClickListener(::itemClicked), false, false)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)
        _binding = FragmentFocusOnBinding.inflate(inflater, container, false)

        // Tied to viewLifecycleOwner, so updates stop once the view is destroyed and never reach a
        // cleared binding.
        viewModel.homeData.observe(viewLifecycleOwner) {
            adapter.setItems(it)
        }
        adapter.registerEmptyView(binding.emptyView.root)
        binding.favouritesRecycler.init(requireActivity().isTablet(), 2)

        viewModel.isLoading.observe(viewLifecycleOwner) {
            // For example, loading with 5 items already shown keeps the spinner hidden. It shows
            // only when loading is true and there are 0 items.
            binding.progress.show(it && adapter.itemCount == 0)
        }
        binding.favouritesRecycler.adapter = adapter

        // Reload once the connection is back and nothing has been shown yet
        connectivityLiveData.observe(viewLifecycleOwner) {
            if (it.isConnected) {
                if (adapter.itemCount == 0) {
                    // The !! throws if isLoading has no value yet. The check stops a second load
                    // from starting while one is in progress.
                    if (!viewModel.isLoading.value!!) viewModel.loadData()
                }
            }
        }
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onResume() {
        // Runs on every resume, including the first, so the list refreshes whenever the screen
        // returns to the foreground.
        viewModel.loadData()
        super.onResume()
    }

    /**
     * Every branch uses ?. on the actions listener, so the click is ignored if the activity
     * provides none.
     */
    private fun itemClicked(item: HomeUiItem, types: ClickEventTypes) {
        when (types) {
            ClickEventTypes.LAUNCH -> requireActivity().getActionsLister()
                ?.launchContent(item)

            ClickEventTypes.DETAILS -> {
                if (item is CollectionModel) {
                    requireActivity().getActionsLister()
                        ?.showCollectionDetails(item, SourceTypes.Collections)
                } else {
                    requireActivity().getActionsLister()?.showDetails(item, SourceTypes.FOCUS_ON)
                }
            }

            // Assumes only CourseItem rows send DOWNLOAD, since any other item makes the cast
            // throw. EVENT_DETAILS needs an EventModel in the same way.
            ClickEventTypes.DOWNLOAD -> requireActivity().getActionsLister()
                ?.downloadCourse(item as CourseItem)

            ClickEventTypes.RATING -> requireActivity().getActionsLister()?.openRatingDialog(item)

            ClickEventTypes.BOOKMARK -> {
                // Passes the opposite of the current favourite flag, which toggles it, plus
                // whether the item is a course.
                requireActivity().getActionsLister()
                    ?.addToFavorite(item, !item.favourite, item is CourseItem)
            }

            ClickEventTypes.EVENT_DETAILS -> {
                requireActivity().getActionsLister()
                    ?.showEventDetails(item as EventModel, SourceTypes.FOCUS_ON)
            }

            else -> {}
        }
    }

    override fun showMenu(): Boolean = false
}
