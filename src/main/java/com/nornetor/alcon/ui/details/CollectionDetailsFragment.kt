/*
 * Shows one collection's details: its HTML description, a remove button for the user's own
 * collections, and a list of its contents loaded by CollectionDetailsViewModel. The collection
 * arrives as a parcelable argument built by getBundle and is read in onCreate. onCreateView then
 * asks the activity's actions listener for header info and asks the local view model for the
 * contents by id. The activity-scoped view model can swap the shown collection through bindView,
 * and it shares the progress indicator with the local view model. itemClicked routes list clicks
 * to the actions listener or to navigation.
 */
package com.nornetor.alcon.ui.details

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.text.HtmlCompat
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.GridLayoutManager
import com.nornetor.alcon.R
import com.nornetor.alcon.databinding.FragmentCollectionDetailsBinding
import com.nornetor.alcon.ui.EventContentItemDecoration
import com.nornetor.alcon.ui.MainActivityViewModel
import com.nornetor.alcon.ui.collections.CollectionContentsAdapter
import com.nornetor.alcon.ui.collections.CollectionModel
import com.nornetor.alcon.ui.collections.ContentClickListener
import com.nornetor.alcon.ui.collections.details.CollectionCurriculumFragment
import com.nornetor.alcon.ui.collections.details.CollectionCurriculumItem
import com.nornetor.alcon.ui.details.holders.createCollectionModel
import com.nornetor.alcon.ui.events.models.EventContentItem
import com.nornetor.alcon.ui.events.models.EventCourseItem
import com.nornetor.alcon.ui.views.ExpandableTextView
import com.nornetor.alcon.utils.ClickEventTypes
import com.nornetor.alcon.utils.EventContentTypes
import com.nornetor.alcon.utils.SourceTypes
import dagger.hilt.android.AndroidEntryPoint
import com.nornetor.alcon.ui.getActionsLister
import com.nornetor.alcon.ui.isActionAvailable
import com.nornetor.alcon.ui.isTablet
import com.nornetor.alcon.ui.registerEmptyView
import com.nornetor.alcon.ui.show

/**
 * Key written by getBundle and read back in onCreate, so both must use this same constant.
 */
private const val ARG_PARAM = "collectionItem"

@AndroidEntryPoint
class CollectionDetailsFragment : Hilt_CollectionDetailsFragment() {
    private var _binding: FragmentCollectionDetailsBinding? = null

    private var item: CollectionModel? = null
    /**
     * Scoped to the activity, so its bindView and isLoading state is the one the activity and
     * other screens share.
     */
    private val viewModel: MainActivityViewModel by viewModels({ requireActivity() })
    private val detailsViewModel: CollectionDetailsViewModel by viewModels()
    /**
     * Valid only while _binding is set, from inflation in onCreateView onward; reading it when
     * _binding is null throws.
     */
    private val binding get() = _binding!!
    override fun showMenu() = false

    /**
     * Held by the fragment rather than the view, and attached to the recycler each time a view is
     * created.
     */
    private val adapter = CollectionContentsAdapter(ContentClickListener(this::itemClicked))

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // If no argument was given, item stays null.
            item = it.getParcelable(ARG_PARAM)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?,
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)
        // These observers fire only once the view lifecycle starts, after onCreateView returns, so
        // binding is already inflated when they run.
        detailsViewModel.homeData.observe(viewLifecycleOwner) {
            binding.tabLabel.show(!it.isNullOrEmpty())
            adapter.setItems(it)
        }

        viewModel.bindView.observe(viewLifecycleOwner) {
            if (it.first is CollectionModel) {
                // Only a CollectionModel in the first slot rebinds the description and remove
                // button; the contents list is not reloaded.
                item = it.first as CollectionModel
                bind()
            }
        }
        item?.let { requireActivity().getActionsLister()?.loadDetailsInfo(it, SourceTypes.Collections) }
        detailsViewModel.loadData(item!!.id)
        _binding = FragmentCollectionDetailsBinding.inflate(inflater, container, false)
        bind()
        initRecycler()
        detailsViewModel.isLoading.observe(viewLifecycleOwner) {
            // The spinner appears for contents loading only while the list is still empty, so a
            // reload over existing items shows no spinner.
            binding.progress.show(it && adapter.itemCount == 0)
        }
        viewModel.isLoading.observe(viewLifecycleOwner) {
            // When the activity's loading ends but contents are still loading, this keeps the
            // spinner as it is instead of hiding it.
            if (!it && detailsViewModel.isLoading.value == true) return@observe
            binding.progress.show(it)
        }
        binding.homeRecycler.adapter = adapter
        return binding.root
    }

    private fun bind() {
        showTextInfo(item?.description.orEmpty(), binding.descriptionLabel, binding.descriptionValue)
        // Hidden when item is null or myCollection is false or null.
        binding.removeBtn.show(item?.myCollection == true, true)
        item?.let {
            // The click reads item when it happens, so after a rebind through bindView it removes
            // whichever collection is shown at that moment.
            binding.removeBtn.setOnClickListener {
                if (requireActivity().isActionAvailable())
                    viewModel.removeFromCollections(createCollectionModel(item!!.id))
            }
        }
    }

    private fun showTextInfo(
        value: String, labelView: TextView,
        textView: ExpandableTextView, label: String = "",
    ) {
        labelView.show(value.isNotEmpty())
        textView.show(value.isNotEmpty())
        // label defaults to empty, which keeps the label text from the layout; bind never passes
        // one.
        if (label.isNotEmpty()) labelView.text = label
        // The description is parsed as HTML, so markup in it is rendered rather than shown as raw
        // tags.
        textView.text = HtmlCompat.fromHtml(value, HtmlCompat.FROM_HTML_MODE_LEGACY, null, null)
    }

    private fun initRecycler() = with(binding) {
        adapter.registerEmptyView(emptyView.root)
        val spanCount = 2
        // Only tablets get a two-column grid and spacing decoration here; elsewhere this method
        // only registers the empty view.
        if (requireActivity().isTablet()) {
            // View type 2 takes a single column, every other row spans the full width
            val callback = object : GridLayoutManager.SpanSizeLookup() {
                override fun getSpanSize(position: Int): Int =
                    if (homeRecycler.adapter?.getItemViewType(position) != 2)
                        spanCount else 1
            }
            val padding = homeRecycler.resources.getDimensionPixelSize(R.dimen.details_horizontal_padding)
            homeRecycler.layoutManager = GridLayoutManager(requireContext(), spanCount).apply {
                spanSizeLookup = callback
            }
            homeRecycler.addItemDecoration(
                EventContentItemDecoration(
                    padding,
                    homeRecycler.resources.getDimensionPixelSize(R.dimen.collection_courses_top_padding),
                    padding, 0, spanCount,
                    homeRecycler.resources.getDimensionPixelSize(R.dimen.home_item_inner_padding),
                    true,
                )
            )
        }
    }

    /**
     * Most branches act only on EventCourseItem; any other item type, or a click type not listed,
     * is ignored.
     */
    fun itemClicked(item: EventContentItem, type: ClickEventTypes) {
        when (type) {

            ClickEventTypes.DETAILS -> {
                if (item is EventCourseItem)
                    requireActivity().getActionsLister()?.showDetails(item.model, SourceTypes.CollectionDetails)
            }

            ClickEventTypes.LAUNCH -> {
                if (item is EventCourseItem)
                    requireActivity().getActionsLister()?.launchContent(item.model)
            }

            ClickEventTypes.RATING -> if (item is EventCourseItem)
                requireActivity().getActionsLister()?.openRatingDialog(item.model)

            ClickEventTypes.BOOKMARK -> if (item is EventCourseItem)
                // Passes the inverse of the current favourite flag, so each click toggles the
                // bookmark.
                requireActivity().getActionsLister()?.addToFavorite(item.model, !item.favourite, true)

            // Expects the clicked item to be a CollectionCurriculumItem and hands it to the
            // curriculum screen through its bundle.
            ClickEventTypes.CHILD_CURRICULUM -> findNavController().navigate(
                R.id.collectionCurriculumFragment,
                CollectionCurriculumFragment.getBundle((item as CollectionCurriculumItem))
            )

            // Chooses the case by the item's type field rather than its class, then treats the
            // item as a course.
            ClickEventTypes.DOWNLOAD -> if (item.type == EventContentTypes.Course)
                requireActivity().getActionsLister()?.downloadCourse((item as EventCourseItem).model)

            else -> {}
        }
    }

    companion object {
        @JvmStatic
        fun getBundle(item: CollectionModel) = Bundle().apply {
            putParcelable(ARG_PARAM, item)
        }
    }
}
