/*
 * Lists items from FavouritesViewModel and reloads them on every resume, and again when the
 * connection returns while the list is empty and no load is running. The view model's homeData
 * fills the adapter and isLoading drives the progress indicator. Item clicks are routed by
 * ClickEventTypes to the host activity's actionsLister. The binding exists only between
 * onCreateView and onDestroyView.
 */
package com.nornetor.alcon.ui.favourites

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import com.nornetor.alcon.databinding.FragmentFavouritesBinding
import com.nornetor.alcon.ui.actionsLister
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
class FavouritesFragment : Hilt_FavouritesFragment() {

    private var _binding: FragmentFavouritesBinding? = null

    /**
     * Throws if read before onCreateView sets _binding or after onDestroyView clears it.
     */
    private val binding get() = _binding!!

    private val viewModel: FavouritesViewModel by viewModels()

    override fun showMenu() = false

    @Inject
    lateinit var connectivityLiveData: ConnectionStateManager

    /**
     * The adapter is created with the fragment rather than the view, so it and its items outlive
     * each view; every click is passed to itemClicked.
     */
    private val adapter: HomeAdapter = HomeAdapter(HomeItemClickListener(this::itemClicked))
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        super.onCreateView(inflater, container, savedInstanceState)
        _binding = FragmentFavouritesBinding.inflate(inflater, container, false)

        viewModel.homeData.observe(viewLifecycleOwner) {
            adapter.setItems(it)
        }
        adapter.registerEmptyView(binding.emptyView.root)

        //RECYCLER VIEW
        binding.favouritesRecycler.init(requireActivity().isTablet(), 2)

        //OBSERVE AND UPDATE DATA
        viewModel.isLoading.observe(viewLifecycleOwner){
            // The spinner shows only while loading with nothing yet listed, so a reload over
            // existing items keeps the list visible.
            binding.progress.show(it && adapter.itemCount == 0)
        }
        binding.favouritesRecycler.adapter = adapter

        // Reload once the connection comes back if nothing is shown and no load is running
        connectivityLiveData.observe(viewLifecycleOwner) {
            if (it.isConnected && adapter.itemCount == 0 && !viewModel.isLoading.value!!) viewModel.loadData()
        }

        return binding.root
    }

    override fun onResume() {
        // Runs before super.onResume on every resume, so the list is refetched each time the
        // fragment returns to the foreground.
        viewModel.loadData()
        super.onResume()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared because the fragment can outlive its view.
        _binding = null
    }

    fun itemClicked(item: HomeUiItem, eventType: ClickEventTypes) {
        // Event types without a branch are ignored.
        when (eventType) {
            ClickEventTypes.LAUNCH -> {
                requireActivity().actionsLister?.launchContent(item)
            }
            ClickEventTypes.DETAILS -> {
                // The source type depends on the item: a CourseItem gives CoursesFavourite, and
                // any other item gives ResourcesFavourite.
                requireActivity().actionsLister?.showDetails(
                    item,
                    if (item is CourseItem) SourceTypes.CoursesFavourite else SourceTypes.ResourcesFavourite
                )
            }
            ClickEventTypes.DOWNLOAD -> {
                // The cast requires DOWNLOAD events to come only from CourseItem entries; any
                // other item throws ClassCastException.
                requireActivity().actionsLister?.downloadCourse(item as CourseItem)
            }
            ClickEventTypes.RATING -> {
                requireActivity().actionsLister?.openRatingDialog(item)
            }
            ClickEventTypes.BOOKMARK -> {
                // Passes the opposite of the current favourite flag, so a click on a favourited
                // item (true) requests false.
                requireActivity().actionsLister?.addToFavorite(
                    item,
                    !item.favourite,
                    item is CourseItem
                )
            }
            ClickEventTypes.PODCAST_DETAILS -> {
                // PODCAST_DETAILS passes false for any item, while LAUNCH_PODCAST passes true and
                // requires a CourseItem.
                requireActivity().actionsLister?.launchPoscast(item,false)
            }
            ClickEventTypes.LAUNCH_PODCAST -> {
                requireActivity().actionsLister?.launchPoscast(item as CourseItem,true)
            }
            else -> {}
        }

    }
}
