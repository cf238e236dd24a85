/*
 * Shared base for home-screen list fragments: it inflates a recycler layout, fills it from the
 * subclass's view model and turns item clicks into calls on the activity's actions listener.
 * onCreateView sets up three observers tied to the view lifecycle: home data refills the adapter,
 * the loading flag shows or hides the progress view, and connectivity calls loadData while the
 * adapter is empty. The binding is valid from onCreateView until onDestroyView clears it.
 * Subclasses supply viewModel and may override getAdapter.
 */
package com.nornetor.alcon.ui.home

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.nornetor.alcon.databinding.FragmentHomeCoursesBinding
import com.nornetor.alcon.ui.getActionsLister
import com.nornetor.alcon.ui.init
import com.nornetor.alcon.ui.isTablet
import com.nornetor.alcon.ui.registerEmptyView
import com.nornetor.alcon.ui.show
import com.nornetor.alcon.ui.home.models.HomeUiItem
import com.nornetor.alcon.ui.search.models.CourseItem
import com.nornetor.alcon.utils.ClickEventTypes
import com.nornetor.alcon.utils.ConnectionStateManager
import com.nornetor.alcon.utils.SourceTypes
import javax.inject.Inject

abstract class HomeBaseFragment<T : HomeBaseViewModel> : Fragment(){

    private lateinit var adapter: HomeAdapter
    private var _binding: FragmentHomeCoursesBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView, because the backing field is null
     * then.
     */
    private val binding get() = _binding!!

    @Inject
    lateinit var connectivityLiveData: ConnectionStateManager

    abstract val viewModel: T

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentHomeCoursesBinding.inflate(inflater, container, false)
        val root: View = binding.root
        // The adapter is created before the observers are registered, since updateAdapter and the
        // connectivity check both read it.
        adapter = getAdapter()
        viewModel.homeData.observe(viewLifecycleOwner) {
            updateAdapter(it)
        }

        adapter.registerEmptyView(binding.emptyView.root)

        binding.homeRecycler.init(requireActivity().isTablet(), 2)

        viewModel.isLoading.observe(viewLifecycleOwner){
            binding.progress.show(it)
        }

        binding.homeRecycler.adapter = adapter

        connectivityLiveData.observe(viewLifecycleOwner) { connection ->
            when {
                connection.isConnected -> {
                    // Only an empty list triggers a load, so a filled list is not reloaded on each
                    // connectivity change; while the count stays 0, every connected emission calls
                    // loadData again.
                    if (adapter.itemCount == 0) viewModel.loadData()
                }
            }
        }

        return root
    }

    open fun getAdapter(): HomeAdapter{
        return HomeAdapter(HomeItemClickListener(this::itemClicked))
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    /**
     * DOWNLOAD and LAUNCH_PODCAST cast the item to CourseItem, so any other item type fails the
     * cast; if the activity returns no listener, the click does nothing.
     */
    protected fun itemClicked(item: HomeUiItem, types: ClickEventTypes){
        when(types){
            ClickEventTypes.DOWNLOAD -> {
                requireActivity().getActionsLister()?.downloadCourse(item as CourseItem)
            }
            ClickEventTypes.LAUNCH -> {
                requireActivity().getActionsLister()?.launchContent(item)
            }
            ClickEventTypes.DETAILS -> {
                requireActivity().getActionsLister()?.showDetails(item, if(item is CourseItem) SourceTypes.Courses else SourceTypes.Resources)
            }
            ClickEventTypes.LAUNCH_PODCAST -> {
                requireActivity().getActionsLister()?.launchPoscast(item as CourseItem, true)
            }
            ClickEventTypes.PODCAST_DETAILS -> {
                requireActivity().getActionsLister()?.launchPoscast(item, false)
            }
            ClickEventTypes.RATING -> {
                requireActivity().getActionsLister()?.openRatingDialog(item)
            }
            ClickEventTypes.BOOKMARK -> {
                // Sends the opposite of the current state, so a favourite item is unmarked and a
                // plain item is marked.
                val favorite = !item.favourite
                requireActivity().getActionsLister()?.addToFavorite(item, favorite, item is CourseItem)
            }
            else -> {

            }
        }
    }

    /**
     * Example: with 5 items shown and 7 arriving, notifyDataSetChanged runs after setItems; with 0
     * items shown, or 5 replaced by 5, only setItems is called.
     */
    private fun updateAdapter(items: List<HomeUiItem>){
        // Full refresh only when an already filled list changes its size
        val animated = adapter.itemCount > 0 && adapter.itemCount != items.size
        adapter.setItems(items)
        if(animated) adapter.notifyDataSetChanged()
    }
}
