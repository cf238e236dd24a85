/*
 * Shows the trending list in a recycler, using the favourites layout binding and the home adapter.
 * The view model's homeData fills the adapter, and isLoading drives the progress bar. Connectivity
 * changes can start a reload, and every resume requests one too. Item clicks are routed by click
 * type to the hosting activity's actions listener.
 */
package com.nornetor.alcon.ui.trending

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import com.nornetor.alcon.databinding.FragmentFavouritesBinding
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
import com.nornetor.alcon.utils.ConnectionStateManager
import com.nornetor.alcon.utils.SourceTypes
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class TrendingFragment : Hilt_TrendingFragment() {

    private var _binding: FragmentFavouritesBinding? = null

    @Inject
    lateinit var connectivityLiveData: ConnectionStateManager

    // This property is only valid between onCreateView and
    // onDestroyView.
    private val binding get() = _binding!!
    private val viewModel: TrendingViewModel by viewModels()
    /**
     * The adapter is created with each view, so it never holds on to a destroyed view; its items
     * come back from homeData when the view is recreated.
     */
    private lateinit var adapter: HomeAdapter

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)
        _binding = FragmentFavouritesBinding.inflate(inflater, container, false)
        adapter = HomeAdapter(
            HomeItemClickListener(
                ::itemClicked,
            ),
        )

        viewModel.homeData.observe(viewLifecycleOwner) {
            adapter.setItems(it)
        }
        adapter.registerEmptyView(binding.emptyView.root)
        binding.favouritesRecycler.apply {
            init(requireActivity().isTablet(), 2)
        }
        viewModel.isLoading.observe(viewLifecycleOwner) {
            // The progress bar shows only while loading with an empty list, so a refresh never
            // hides items already on screen.
            binding.progress.show(it && adapter.itemCount == 0)
        }
        binding.favouritesRecycler.adapter = adapter
        connectivityLiveData.observe(viewLifecycleOwner) {
            // Reloads only when connected, the list is empty and no load is running, so regaining
            // connectivity refills an empty list without starting a second request.
            if (it.isConnected && adapter.itemCount == 0 && !viewModel.isLoading.value!!) viewModel.loadData()
        }
        return binding.root
    }

    override fun showMenu() = false

    override fun onDestroyView() {
        super.onDestroyView()
        // After this, the binding getter throws until the next onCreateView.
        _binding = null
    }

    override fun onResume() {
        // Runs on every resume, so returning to this screen refreshes the list.
        viewModel.loadData()
        super.onResume()
    }

    private fun itemClicked(
        item: HomeUiItem,
        types: ClickEventTypes,
    ) {
        // Each action goes through a nullable actions listener, so a click does nothing if the
        // activity provides none; other click types are ignored.
        when (types) {
            ClickEventTypes.LAUNCH -> {
                requireActivity().getActionsLister()?.launchContent(item)
            }
            ClickEventTypes.RATING -> {
                requireActivity().getActionsLister()?.openRatingDialog(item)
            }
            ClickEventTypes.BOOKMARK -> {
                // Passes the inverse of the current flag, so the click toggles the favourite, and
                // tells whether the item is a course.
                requireActivity().getActionsLister()?.addToFavorite(item, !item.favourite, item is CourseItem)
            }
            ClickEventTypes.DOWNLOAD -> {
                // The cast throws ClassCastException if the item is not a CourseItem.
                requireActivity().getActionsLister()?.downloadCourse(item as CourseItem)
            }
            ClickEventTypes.DETAILS -> {
                requireActivity().getActionsLister()?.showDetails(item, SourceTypes.Trending)
            }
            else -> {}
        }
    }
}
