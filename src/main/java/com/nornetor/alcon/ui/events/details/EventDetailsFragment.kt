/*
 * Shows an event's details (location, description, registration button, files, dates and webinars)
 * and hosts a three-page tabbed pager for its contents, assessments and resources. The event comes
 * from the fragment arguments and can be replaced by MainActivityViewModel's bindView stream,
 * after which bind() redraws the fields. EventDetailsViewModel is shared through the activity with
 * the pager's child fragments and supplies loading state, dates, files, webinars and the set of
 * pages to show. For each list, an adapter observer tracked in emptyDataObservers shows or hides
 * the list and its label, and these observers are removed when the view is destroyed.
 */
package com.nornetor.alcon.ui.events.details

import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.WindowInsets
import android.widget.TextView
import androidx.core.text.HtmlCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.nornetor.alcon.R
import com.nornetor.alcon.databinding.FragmentEventDetailsBinding
import com.nornetor.alcon.ui.GridSpacingItemDecoration
import com.nornetor.alcon.ui.MainActivityViewModel
import com.nornetor.alcon.ui.MarginDecoration
import com.nornetor.alcon.ui.getActionsLister
import com.nornetor.alcon.ui.isActionAvailable
import com.nornetor.alcon.ui.isTablet
import com.nornetor.alcon.ui.show
import com.nornetor.alcon.ui.events.EventFilesAdapter
import com.nornetor.alcon.ui.events.EventTimesAdapter
import com.nornetor.alcon.ui.events.EventWebinarsAdapter
import com.nornetor.alcon.ui.events.models.EventModel
import com.nornetor.alcon.ui.events.models.EventWebinarItem
import com.nornetor.alcon.ui.views.ExpandableTextView
import com.nornetor.alcon.utils.SourceTypes
import dagger.hilt.android.AndroidEntryPoint

/**
 * Argument keys written by getBundle and read back in onCreate.
 */
private const val ARG_PARAM = "eventItem"
private const val SOURCE_TYPE_PARAM = "sourceType"

@AndroidEntryPoint
class EventDetailsFragment : Hilt_EventDetailsFragment() {
    private val viewModel by viewModels<MainActivityViewModel>(ownerProducer = {
        requireActivity()
    })
    private val detailsViewModel by viewModels<EventDetailsViewModel>(ownerProducer = {
        requireActivity()
    })
    private var _binding: FragmentEventDetailsBinding? = null

    private lateinit var pageAdapter: EventDetailsPageAdapter
    private val binding get() = _binding!!

    private val fileAdapter = EventFilesAdapter(this::itemClicked)
    private val webinarsAdapter = EventWebinarsAdapter(this::webinarClicked)
    private val timesAdapter = EventTimesAdapter()
    /**
     * Holds at most one observer per adapter, so re-running bind() replaces observers rather than
     * stacking them, and onDestroyView can unregister all of them. The adapters are fields that
     * outlive the view, while the observers hold views of the current binding.
     */
    private val emptyDataObservers =
        mutableMapOf<RecyclerView.Adapter<*>, RecyclerView.AdapterDataObserver>()

    /**
     * Starts from the arguments and is replaced whenever bindView emits an EventModel.
     */
    private var item: EventModel? = null

    private var sourceType: SourceTypes? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            item = it.getParcelable(ARG_PARAM)
            // When arguments exist, the non-null cast requires a source type under
            // SOURCE_TYPE_PARAM. getBundle always puts one there.
            sourceType = it.getSerializable(SOURCE_TYPE_PARAM) as SourceTypes
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)
        // Asks the activity to load the event's details, falling back to SourceTypes.Events when
        // no source type was passed.
        item?.let { eventItem ->
            requireActivity().getActionsLister()?.loadDetailsInfo(
                eventItem,
                sourceType ?: SourceTypes.Events
            )
        }
        _binding = FragmentEventDetailsBinding.inflate(inflater, container, false)
        // bind() reads the binding, so it must follow inflation.
        bind()
        item?.let {
            detailsViewModel.loadEventDetails(it)
        }
        initDataHolders()
        // The pager needs its adapter before initTabLayout runs, because TabLayoutMediator.attach
        // throws when the ViewPager2 has no adapter.
        pageAdapter = EventDetailsPageAdapter(this)
        binding.eventDetailsViewpager.adapter = pageAdapter
        initTabLayout()
        return binding.root
    }

    override fun onDestroyView() {
        emptyDataObservers.forEach { (adapter, observer) ->
            adapter.unregisterAdapterDataObserver(observer)
        }
        emptyDataObservers.clear()
        super.onDestroyView()
    }


    private fun initDataHolders() {
        // Only emissions whose first element is an EventModel rebind the screen. Other payloads
        // are ignored.
        viewModel.bindView.observe(viewLifecycleOwner) {
            (it.first as? EventModel)?.let { eventModel ->
                item = eventModel
                bind()
            }
        }

        detailsViewModel.isLoading.observe(viewLifecycleOwner) {
            binding.progress.show(it)
        }

        detailsViewModel.dates.observe(viewLifecycleOwner) {
            timesAdapter.setTimes(it)
        }

        detailsViewModel.files.observe(viewLifecycleOwner) {
            fileAdapter.setFiles(it)
        }

        detailsViewModel.pages.observe(viewLifecycleOwner) {
            handelPages(it)
        }
        detailsViewModel.webinars.observe(viewLifecycleOwner) {
            handleWebinars(it)
        }
    }

    private fun initTabLayout() {

        // Once laid out, size the pager container to the visible window height minus the top padding
        binding.eventDetailsTabLayout.viewTreeObserver.addOnGlobalLayoutListener(object :
            ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                // Removing the listener immediately makes the resize run only on the first layout
                // pass.
                binding.eventDetailsTabLayout.viewTreeObserver.removeOnGlobalLayoutListener(this)

                val params = binding.pagerContainer.layoutParams

                val screenHeight =
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                        val windowMetrics =
                            requireActivity().windowManager.currentWindowMetrics
                        val insets = windowMetrics.windowInsets
                            .getInsets(WindowInsets.Type.systemBars())
                        val windowBounds: android.graphics.Rect = windowMetrics.bounds

                        // Example: window bounds of 2400 px with an 80 px status bar and a 48 px
                        // navigation bar give 2272 px of usable height.
                        windowBounds.height() - insets.bottom - insets.top
                    } else {
                        val insets = WindowInsetsCompat.toWindowInsetsCompat(
                            requireActivity().window.decorView.rootWindowInsets,
                            requireActivity().window.decorView
                        )
                            .getInsets(WindowInsetsCompat.Type.systemBars())
                        // Before API 30, the full display height is used as is.
                        resources.displayMetrics.heightPixels
                    }

                // Continuing the example, a 56 px top padding dimension leaves 2216 px for the
                // pager container.
                params.height = screenHeight -
                        resources.getDimensionPixelSize(R.dimen.home_viewpager_top_padding)
                binding.pagerContainer.layoutParams = params

            }
        })

        // Tab titles come from the page adapter, so their order follows its page positions.
        TabLayoutMediator(
            binding.eventDetailsTabLayout,
            binding.eventDetailsViewpager
        ) { tab: TabLayout.Tab, position: Int ->
            tab.text = pageAdapter.getPageTitle(position)
        }.attach()
    }


    private fun handelPages(filters: Set<EventDetailsPageAdapter.TYPES>) {
        // An empty page set hides the whole pager. Otherwise the tab for the set's first type is
        // selected.
        binding.pagerContainer.show(filters.isNotEmpty())
        if (filters.isNotEmpty()) {

            val type = filters.first()
            // These positions match EventDetailsPageAdapter.createFragment, not the enum's
            // declaration order, in which Resources comes before Assessments.
            val position = when (type) {
                EventDetailsPageAdapter.TYPES.Courses -> {
                    0
                }
                EventDetailsPageAdapter.TYPES.Assessments -> {
                    1
                }
                EventDetailsPageAdapter.TYPES.Resources -> {
                    2
                }
            }


            // Selection is delayed by 100 ms and then queued on the tab layout. getTabAt returns
            // null for a missing tab, in which case nothing is selected.
            Handler(Looper.getMainLooper()).postDelayed({
                binding.eventDetailsTabLayout.post {
                    binding.eventDetailsTabLayout.getTabAt(position)?.select()
                }

            }, 100)
        }
    }

    private fun handleWebinars(items: List<EventWebinarItem>) {
        webinarsAdapter.setFiles(items)
    }

    private fun itemClicked(link: String) {
        requireActivity().getActionsLister()?.showEventLink(
            link
        )
    }

    /**
     * Opens the webinar link first, then logs the click with its schedule and external link IDs.
     */
    private fun webinarClicked(item: EventWebinarItem) {
        requireActivity().getActionsLister()?.showEventLink(
            item.url
        )

        detailsViewModel.logWebinarCLick(item.scheduleID, item.externalLinkID)
    }


    /**
     * Runs once at view creation and again on each bindView update. A null item gives an empty
     * location and description, which hides them, and leaves the remove button untouched.
     */
    private fun bind() {
        showLocation(
            item?.location ?: "",
            getString(R.string.locations_label)
        )

        showTextInfo(
            item?.description ?: "", binding.descriptionLabel, binding.descriptionValue
        )

        item?.let { item ->
            binding.removeBtn.show(item.registered && item.showRegister, true)
            binding.removeBtn.setOnClickListener {
                // Registration goes through the activity view model only when the activity reports
                // that an action is available.
                if (requireActivity().isActionAvailable())
                    viewModel.registerEvent(item)
            }
        }

        // Also wires the dates and webinars lists. Repeating this call is harmless because
        // decorations are added only once and observers are replaced.
        initRecycle(binding.filesRecycle, fileAdapter)


    }


    /**
     * Both views are hidden for an empty value. The label text is replaced only when a non-empty
     * label is passed, and the value is parsed as legacy-mode HTML unless asHtml is false.
     */
    private fun showTextInfo(
        value: String,
        labelView: TextView,
        textView: TextView,
        label: String = "",
        asHtml: Boolean = true
    ) {
        labelView.show(value.isNotEmpty())
        textView.show(value.isNotEmpty())
        if (label.isNotEmpty())
            labelView.text = label

        textView.text =
            if (asHtml) HtmlCompat.fromHtml(value, HtmlCompat.FROM_HTML_MODE_LEGACY) else value
    }

    private fun initRecycle(
        filtersRecycle: RecyclerView,
        adapter: EventFilesAdapter
    ) {
        filtersRecycle.adapter = adapter
        val itemPadding = resources.getDimensionPixelSize(R.dimen.file_item_horizontal_padding)
        val itemVerticalPadding = resources.getDimensionPixelSize(R.dimen.file_item_vertical_padding)

        // The decoration is added only on the first call, so rebinding does not stack spacing.
        // Tablets use a two-column grid with itemPadding between columns, while phones get uniform
        // margins around each file.
        if (filtersRecycle.itemDecorationCount == 0) filtersRecycle.addItemDecoration(
            if (requireContext().isTablet()) {
                GridSpacingItemDecoration(
                    0,
                    itemVerticalPadding,
                    0,
                    itemVerticalPadding,
                    2,
                    itemPadding
                )
            } else {
                MarginDecoration(
                    itemPadding,
                    itemVerticalPadding,
                    itemPadding,
                    itemVerticalPadding
                )
            }
        )
        initEmptyDataObserver(adapter, binding.filesRecycle, binding.filesLabel)
        initTimesRecycle()
        initWebinarsRecycle()

    }

    private fun initTimesRecycle() {
        binding.datesValue.adapter = timesAdapter
        initEmptyDataObserver(timesAdapter, binding.cardDatesValue, binding.dates)
    }

    private fun initWebinarsRecycle() {
        binding.webinarsValue.adapter = webinarsAdapter
        initEmptyDataObserver(webinarsAdapter, binding.cardWebinarsValue, binding.webinarsLabel)
    }

    private fun initEmptyDataObserver(
        adapter: RecyclerView.Adapter<*>,
        recycleVew: View,
        headerView: View
    ) {
        // Unregisters any observer left from an earlier call for the same adapter before adding
        // the new one.
        emptyDataObservers.remove(adapter)?.let { adapter.unregisterAdapterDataObserver(it) }
        val observer = object : RecyclerView.AdapterDataObserver() {
            // Only onChanged is overridden, so visibility updates follow full data-set changes.
            // Range notifications leave the list and header as they are.
            override fun onChanged() {
                super.onChanged()
                handleOnChange()
            }

            private fun handleOnChange() {
                // The list and its header are shown together, and only while the adapter has at
                // least one item.
                recycleVew.show(adapter.itemCount > 0)
                headerView.show(adapter.itemCount > 0)
            }
        }
        adapter.registerAdapterDataObserver(observer)
        emptyDataObservers[adapter] = observer
    }

    /**
     * Same as the TextView overload, but always renders the value as legacy-mode HTML into the
     * expandable view.
     */
    private fun showTextInfo(
        value: String,
        labelView: TextView,
        textView: ExpandableTextView,
        label: String = ""
    ) {
        labelView.show(value.isNotEmpty())
        textView.show(value.isNotEmpty())
        if (label.isNotEmpty())
            labelView.text = label

        textView.text = HtmlCompat.fromHtml(value, HtmlCompat.FROM_HTML_MODE_LEGACY)
    }

    private fun showLocation(
        value: String,
        label: String = ""
    ) {
        // An empty location hides both the label and the row. The label text and location icon are
        // set either way.
        binding.categoriesLabel.show(value.isNotEmpty())
        binding.categoriesValue.root.show(value.isNotEmpty())
        binding.categoriesLabel.text = label
        binding.categoriesValue.title.text =
            HtmlCompat.fromHtml(value, HtmlCompat.FROM_HTML_MODE_LEGACY)
        binding.categoriesValue.icon.setImageResource(R.drawable.ic_location_icon)

    }

    override fun showMenu(): Boolean {
        return false
    }

    companion object {
        /**
         * Builds the arguments that onCreate reads back, under the same two keys.
         */
        fun getBundle(item: EventModel, sourceType: SourceTypes) = Bundle().apply {
            putParcelable(ARG_PARAM, item)
            putSerializable(SOURCE_TYPE_PARAM, sourceType)
        }
    }
}
