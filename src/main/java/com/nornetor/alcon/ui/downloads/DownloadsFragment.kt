/*
 * Shows downloaded items as a list and sends taps on them to the hosting activity. The adapter
 * gets its items from the view model's homeData, and the progress indicator follows isLoading.
 * Taps come back through itemClicked with an event type, and each type is passed to the activity's
 * actions listener. The view binding exists only between onCreateView and onDestroyView.
 */
package com.nornetor.alcon.ui.downloads

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import com.nornetor.alcon.databinding.FragmentHomeCoursesBinding
import com.nornetor.alcon.ui.getActionsLister
import com.nornetor.alcon.ui.show
import com.nornetor.alcon.ui.init
import com.nornetor.alcon.ui.isTablet
import com.nornetor.alcon.ui.registerEmptyView
import com.nornetor.alcon.ui.home.HomeItemClickListener
import com.nornetor.alcon.ui.home.models.HomeUiItem
import com.nornetor.alcon.ui.search.models.CourseItem
import com.nornetor.alcon.utils.ClickEventTypes
import com.nornetor.alcon.utils.ConnectionStateManager
import com.nornetor.alcon.utils.SourceTypes
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class DownloadsFragment : Hilt_DownloadsFragment() {
    private var _binding: FragmentHomeCoursesBinding? = null
    /**
     * Throws if used before onCreateView or after onDestroyView, because _binding is null then.
     */
    private val binding get() = _binding!!
    private val viewModel by viewModels<DownloadsViewModel>()
    /**
     * The adapter is created with the fragment, so it outlives each view; clicks reach itemClicked
     * through the function reference.
     */
    private val adapter = DownloadsAdapter(HomeItemClickListener(::itemClicked))

    @Inject
    lateinit var connectionManager: ConnectionStateManager

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)
        // Passes false so the view is not attached to container here.
        _binding = FragmentHomeCoursesBinding.inflate(inflater, container, false)
        // Observing with viewLifecycleOwner stops updates when the view is destroyed, so binding
        // is not used after it is cleared.
        viewModel.homeData.observe(viewLifecycleOwner) {
            adapter.setItems(it)
        }
        adapter.registerEmptyView(binding.emptyView.root)
        binding.homeRecycler.init(requireActivity().isTablet(), 2)
        viewModel.isLoading.observe(viewLifecycleOwner) {
            binding.progress.show(it)
        }
        binding.homeRecycler.adapter = adapter
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The fragment can outlive its view, so the binding is dropped to release the view
        // hierarchy.
        _binding = null
    }

    /**
     * Each branch uses a safe call, so a click does nothing if the activity gives no listener. The
     * DOWNLOAD, DETAILS and podcast types expect a CourseItem, because the item is cast to it.
     */
    private fun itemClicked(item: HomeUiItem, types: ClickEventTypes) {
        when (types) {
            ClickEventTypes.BOOKMARK -> {
                // Passes the opposite of the current favourite flag, so each tap toggles it.
                requireActivity().getActionsLister()?.addToFavorite(
                    item,
                    !item.favourite,
                    item is CourseItem
                )
            }

            ClickEventTypes.LAUNCH -> {
                requireActivity().getActionsLister()?.launchContent(item)
            }

            ClickEventTypes.DOWNLOAD -> {
                requireActivity().getActionsLister()?.downloadCourse(item as CourseItem)
            }

            ClickEventTypes.DETAILS -> {
                requireActivity().getActionsLister()?.showDetails(
                    item as CourseItem,
                    SourceTypes.Courses
                )
            }

            ClickEventTypes.RATING -> {
                requireActivity().getActionsLister()?.openRatingDialog(item)
            }

            ClickEventTypes.LAUNCH_PODCAST -> {
                // Same call as PODCAST_DETAILS; only the flag differs, true here and false there.
                requireActivity().getActionsLister()?.launchPoscast(item as CourseItem, true)
            }

            ClickEventTypes.PODCAST_DETAILS -> {
                requireActivity().getActionsLister()?.launchPoscast(item as CourseItem, false)
            }

            else -> {}
        }
    }

    override fun showMenu(): Boolean = false
}
