/*
 * Shows the user's collections in a grid backed by CollectionsViewModel's LiveData. onCreateView
 * builds the adapter and binding, observes the data, loading state and connectivity, and then
 * attaches the adapter. onResume asks the view model for the list each time the screen returns.
 * Item clicks go to itemClicked, which either confirms and removes a collection or opens its
 * details through the activity's action listener. The binding exists only between onCreateView and
 * onDestroyView.
 */
package com.nornetor.alcon.ui.collections

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import com.nornetor.alcon.R
import com.nornetor.alcon.databinding.FragmentMyCollectionsBinding
import com.nornetor.alcon.ui.getActionsLister
import com.nornetor.alcon.ui.home.models.HomeUiItem
import com.nornetor.alcon.ui.init
import com.nornetor.alcon.ui.isActionAvailable
import com.nornetor.alcon.ui.isTablet
import com.nornetor.alcon.ui.registerEmptyView
import com.nornetor.alcon.ui.show
import com.nornetor.alcon.ui.views.showConfirmationDialog
import com.nornetor.alcon.utils.ClickEventTypes
import com.nornetor.alcon.utils.ConnectionStateManager
import com.nornetor.alcon.utils.SourceTypes
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class CollectionsFragment : Hilt_CollectionsFragment() {

    private var _binding: FragmentMyCollectionsBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView, because _binding is null at those
     * times.
     */
    private val binding get() = _binding!!
    private val viewModel by viewModels<CollectionsViewModel>()
    private lateinit var adapter: EventsCollectionsAdapter

    @Inject
    lateinit var connectionManager: ConnectionStateManager

    override fun showMenu(): Boolean = false

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)
        _binding = FragmentMyCollectionsBinding.inflate(inflater, container, false)
        adapter = EventsCollectionsAdapter(
            EventsCollectionsItemClickListener(::itemClicked)
        )
        // Observers are tied to viewLifecycleOwner, so they stop when the view is destroyed even
        // if the fragment lives on.
        viewModel.collectionsData.observe(viewLifecycleOwner) { adapter.setItems(it) }
        adapter.registerEmptyView(binding.emptyView.root)
        binding.collectionsRecycler.init(
            isTablet = requireActivity().isTablet(),
            spanCount = 2
        )

        // The spinner appears only while loading with an empty list, so a refresh does not cover
        // items already shown.
        viewModel.isLoading.observe(viewLifecycleOwner) { isLoading ->
            binding.progress.show(isLoading && adapter.itemCount == 0)
        }

        binding.collectionsRecycler.adapter = adapter

        // Reload once the connection is back if nothing has been loaded yet
        connectionManager.observe(viewLifecycleOwner) {
            // Reloads only when connected, nothing is displayed and no request is running, which
            // avoids a second load alongside the one from onResume.
            if (it.isConnected && adapter.itemCount == 0 && !viewModel.isLoading.value!!) {
                viewModel.geCollections()
            }
        }
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // Each return to the foreground requests the list again.
        viewModel.geCollections()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releases the binding so the destroyed view hierarchy is not kept while the fragment
        // persists.
        _binding = null
    }

    /**
     * Items other than CollectionModel, and click types other than REMOVE and DETAILS, are
     * ignored.
     */
    private fun itemClicked(item: HomeUiItem, type: ClickEventTypes) {
        if (item is CollectionModel) {
            when (type) {
                ClickEventTypes.REMOVE -> if (requireActivity().isActionAvailable())
                    // Removal needs isActionAvailable and the user's confirmation before the id
                    // reaches the view model.
                    showConfirmationDialog(
                        requireActivity(), getString(R.string.remove_collection_label, item.title)
                    ) {
                        viewModel.removeCollection(item.id)
                    }
                // If the activity provides no action listener, the safe call makes this click do
                // nothing.
                ClickEventTypes.DETAILS -> requireActivity().getActionsLister()?.showCollectionDetails(
                    item,
                    SourceTypes.Collections
                )
                else -> {}
            }
        }
    }
}
