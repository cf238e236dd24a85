/*
 * Shows an event's resources in a list driven by HomeAdapter, fed from the activity-scoped
 * EventDetailsViewModel. The boolean in the arguments, written by getBundle, decides whether the
 * adapter follows viewModel.resources or only gets an empty list. The loading state is mirrored on
 * a progress view. Clicks come back through itemClicked, which passes each click type to the
 * activity's actions listener.
 */
package com.nornetor.alcon.ui.events.details

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import com.nornetor.alcon.databinding.FragmentEventContentsBinding
import com.nornetor.alcon.ui.getActionsLister
import com.nornetor.alcon.ui.init
import com.nornetor.alcon.ui.isTablet
import com.nornetor.alcon.ui.registerEmptyView
import com.nornetor.alcon.ui.show
import com.nornetor.alcon.ui.home.HomeAdapter
import com.nornetor.alcon.ui.home.HomeItemClickListener
import com.nornetor.alcon.ui.home.models.HomeUiItem
import com.nornetor.alcon.ui.search.models.CourseItem
import com.nornetor.alcon.utils.ClickEventTypes
import com.nornetor.alcon.utils.SourceTypes
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class EventResourcesFragment : Hilt_EventResourcesFragment() {
    /**
     * Throws if read before onCreateView or after onDestroyView, when _binding is null.
     */
    private val binding
        get() = _binding!!
    private var _binding: FragmentEventContentsBinding? = null

    /**
     * Scoped to the activity, so any fragment of that activity using the same owner gets this same
     * instance and its data.
     */
    private val viewModel: EventDetailsViewModel by viewModels(ownerProducer = { requireActivity() })

    /**
     * Built once per fragment instance, so it outlives view recreation; clicks go to itemClicked.
     */
    private val adapter: HomeAdapter = HomeAdapter(HomeItemClickListener(::itemClicked))

    private var isResource = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentEventContentsBinding.inflate(inflater, container, false)
        val rootView = binding.root

        // With no arguments, isResource stays false.
        arguments?.let {
            isResource = it.getBoolean(EVENT_CONTENT_TYPE, false)
        }
        adapter.registerEmptyView(binding.emptyView.root)

        if (isResource) {
            // Tied to viewLifecycleOwner, so the observer is removed with the view and never
            // writes into a cleared binding.
            viewModel.resources.observe(viewLifecycleOwner) {
                adapter.setItems(it)
            }
        } else {
            adapter.setItems(emptyList())
        }

        binding.homeRecycler.init(requireActivity().isTablet(), 2)

        viewModel.isLoading.observe(viewLifecycleOwner) {
            binding.progress.show(it)
        }

        binding.homeRecycler.adapter = adapter

        return rootView
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the binding so the destroyed view hierarchy is not kept by the fragment.
        _binding = null
    }

    private fun itemClicked(data: HomeUiItem, clickType: ClickEventTypes) {
        when (clickType) {
            ClickEventTypes.LAUNCH -> {
                // If getActionsLister returns null, the click is silently ignored, as in every
                // branch.
                requireActivity().getActionsLister()?.launchContent(data)
            }
            ClickEventTypes.RATING -> {
                requireActivity().getActionsLister()?.openRatingDialog(data)
            }
            ClickEventTypes.DETAILS -> {
                // For example, a CourseItem opens with SourceTypes.Courses; any other item uses
                // SourceTypes.Event_Resources.
                requireActivity().getActionsLister()?.showDetails(data, if (data is CourseItem) SourceTypes.Courses else SourceTypes.Event_Resources)
            }
            ClickEventTypes.BOOKMARK -> {
                // Sends the inverse of the current favourite flag, so each click toggles it.
                requireActivity().getActionsLister()?.addToFavorite(data, !data.favourite, data is CourseItem)
            }
            ClickEventTypes.DOWNLOAD -> {
                // Only CourseItem data may reach this branch; the cast throws for any other type.
                requireActivity().getActionsLister()?.downloadCourse(data as CourseItem)
            }
            else -> {}
        }
    }

    companion object {
        /**
         * The flag is read back in onCreateView under the same key.
         */
        fun getBundle(isResource: Boolean) = Bundle().apply {
            putBoolean(EVENT_CONTENT_TYPE, isResource)
        }
    }
}

private const val EVENT_CONTENT_TYPE = "type"
