/*
 * Shows one curriculum node of a collection: it reads the node from its arguments, sets the title
 * and, when online, asks the view model to load that node's details. The view model's
 * curriculumsState stream feeds the contents adapter while the view lifecycle allows. On tablets
 * the list becomes a two-column grid. Row clicks go to rating, details, launch, bookmark or
 * download actions, or open this same fragment again for a child curriculum, with getBundle
 * building its arguments.
 */
package com.nornetor.alcon.ui.collections.details

import android.os.Build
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
import com.nornetor.alcon.databinding.FragmentCollectionCurriculumBinding
import com.nornetor.alcon.ui.getActionsLister
import com.nornetor.alcon.ui.isOnline
import com.nornetor.alcon.ui.isTablet
import com.nornetor.alcon.ui.launchWhenStarted
import com.nornetor.alcon.ui.registerEmptyView
import com.nornetor.alcon.ui.show
import com.nornetor.alcon.ui.EventContentItemDecoration
import com.nornetor.alcon.ui.collections.CollectionContentsAdapter
import com.nornetor.alcon.ui.collections.ContentClickListener
import com.nornetor.alcon.ui.details.DetailsFragment
import com.nornetor.alcon.ui.events.models.EventContentItem
import com.nornetor.alcon.ui.events.models.EventCourseItem
import com.nornetor.alcon.ui.home.models.HomeUiItem
import com.nornetor.alcon.ui.views.ExpandableTextView
import com.nornetor.alcon.utils.ClickEventTypes
import com.nornetor.alcon.utils.EventContentTypes
import com.nornetor.alcon.utils.SourceTypes

import dagger.hilt.android.AndroidEntryPoint

/**
 * getBundle writes and getCollectionId reads the node under this key, so the two must stay in
 * step.
 */
private const val ARG_CURRICULUM_PARAM = "curriculumItem"

@AndroidEntryPoint
class CollectionCurriculumFragment : Hilt_CollectionCurriculumFragment() {

    private lateinit var binding: FragmentCollectionCurriculumBinding

    private val detailsViewModel: CollectionCurriculumViewModel by viewModels()
    /**
     * The adapter is created with the fragment and outlives each view, which is why onDestroyView
     * detaches it from the recycler.
     */
    private val adapter = CollectionContentsAdapter(ContentClickListener(this::itemClicked))

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)

        binding =
            FragmentCollectionCurriculumBinding.inflate(inflater, container, false)

        // The collector is tied to viewLifecycleOwner, so each recreated view collects again, and
        // it is registered before the load request below.
        detailsViewModel.curriculumsState
            .launchWhenStarted(viewLifecycleOwner) { adapter.setItems(it) }

        // If the argument is missing or has the wrong type, the result is null and both the title
        // and the load are skipped; requireArguments still throws when there are no arguments at
        // all.
        val item = getCollectionId()
        item?.let {
            binding.curriculumTitle.text = it.title
            if (isOnline()) {
                detailsViewModel.getCollectionDetails(it.id)
            }
        }

        // The span lookup reads the recycler's adapter only at layout time, so attaching the
        // adapter after this call is fine.
        initRecycler()
        binding.homeRecycler.adapter = adapter
        return binding.root
    }

    override fun onDestroyView() {
        // The adapter outlives the view, so clearing this reference lets the destroyed view
        // hierarchy be released.
        binding.homeRecycler.adapter = null
        super.onDestroyView()
    }

    private fun getCollectionId(): CollectionCurriculumItem? {
        // On API 33 and later the typed overload is used; older versions use the untyped call with
        // a safe cast, which gives null on a type mismatch.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            requireArguments().getParcelable(ARG_CURRICULUM_PARAM, CollectionCurriculumItem::class.java)
        } else {
            @Suppress("DEPRECATION")
            requireArguments().getParcelable(ARG_CURRICULUM_PARAM) as? CollectionCurriculumItem
        }
    }

    /**
     * An empty value hides both views; the label text changes only when a non-empty label is
     * given, and the value is parsed as legacy-mode HTML.
     */
    private fun showTextInfo(
        value: String,
        labelView: TextView,
        textView: ExpandableTextView,
        label: String = ""
    ) {
        labelView.show(value.isNotEmpty())
        textView.show(value.isNotEmpty())
        if (label.isNotEmpty()) labelView.text = label
        textView.text = HtmlCompat.fromHtml(value, HtmlCompat.FROM_HTML_MODE_LEGACY, null, null)
    }

    private fun initRecycler() {
        adapter.registerEmptyView(binding.emptyView.root)
        binding.homeRecycler.apply {

            // Only tablets get a grid layout manager and a decoration here.
            if (requireActivity().isTablet()) {
                val spanCount = 2
                val gridLayoutManager = GridLayoutManager(requireContext(), spanCount)
                // Items of view type 2 take one column, everything else spans the whole row
                gridLayoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                    override fun getSpanSize(position: Int): Int {
                        // With two columns, two consecutive type-2 rows share one row, while any
                        // other type fills the row. When no adapter is attached, the full span is
                        // used.
                        return when (adapter?.getItemViewType(position)) {
                            2 -> 1
                            else -> spanCount
                        }
                    }
                }
                val horizontalPadding =
                    resources.getDimensionPixelSize(R.dimen.details_horizontal_padding)
                val verticalPadding =
                    resources.getDimensionPixelSize(R.dimen.collection_courses_top_padding)

                layoutManager = gridLayoutManager
                addItemDecoration(
                    EventContentItemDecoration(
                        horizontalPadding,
                        verticalPadding,
                        horizontalPadding,
                        0,
                        spanCount,
                        resources.getDimensionPixelSize(R.dimen.home_item_inner_padding),
                        true
                    )
                )
            }
        }
    }

    /**
     * Most branches act only on EventCourseItem rows and ignore other rows; when getActionsLister
     * returns null, the action is silently skipped.
     */
    internal fun itemClicked(item: EventContentItem, event: ClickEventTypes) {
        when (event) {
            ClickEventTypes.RATING -> if (item is EventCourseItem) {
                requireActivity().getActionsLister()
                    ?.openRatingDialog(item.model as HomeUiItem)
            }
            ClickEventTypes.DETAILS -> if (item is EventCourseItem) {
                findNavController().navigate(
                    R.id.detailsFragment,
                    DetailsFragment.getBundle(
                        item.model as HomeUiItem,
                        SourceTypes.CollectionDetails
                    )
                )
            }
            ClickEventTypes.LAUNCH -> if (item is EventCourseItem) {
                requireActivity().getActionsLister()?.launchContent(item.model as HomeUiItem)
            }
            // This branch expects a CollectionCurriculumItem; the cast throws for any other row.
            ClickEventTypes.CHILD_CURRICULUM -> findNavController().navigate(
                R.id.collectionCurriculumFragment,
                getBundle(item as CollectionCurriculumItem)
            )
            ClickEventTypes.BOOKMARK -> if (item is EventCourseItem) {
                // This flips the favourite flag by passing the negation of the current value.
                requireActivity().getActionsLister()
                    ?.addToFavorite(item.model, !item.model.favourite, true)
            }
            ClickEventTypes.DOWNLOAD -> {
                // Here the type field decides the branch rather than an is-check, and the cast
                // relies on Course rows being EventCourseItem.
                if (item.type == EventContentTypes.Course) {
                    requireActivity().getActionsLister()
                        ?.downloadCourse((item as EventCourseItem).model)
                }
            }
            else -> Unit
        }
    }

    companion object {

        @JvmStatic
        fun getBundle(curriculum: CollectionCurriculumItem): Bundle {
            return Bundle().apply {
                putParcelable(ARG_CURRICULUM_PARAM, curriculum)
            }
        }
    }

    /**
     * The fragment answers false to the base class's menu query.
     */
    override fun showMenu(): Boolean = false
}
