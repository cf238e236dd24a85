/*
 * Shows one topic's header (title, description, author avatar, like, share and actions buttons,
 * optional embedded video) above a tab pager filled by TopicPageAdapter. The TopicModel comes from
 * the ARG_ITEM argument, which onCreateView requires to be present. Later versions arrive through
 * MainActivityViewModel.bindView; each one rebinds the header and is pushed into the pager.
 * TopicDetailsViewModel loads the topic and handles like and menu actions, and when
 * deleteTopicData emits true the screen navigates back. The floating button's icon, label and
 * action follow the selected tab: tab 0 adds a comment, while any other tab starts a thread.
 */
package com.nornetor.alcon.ui.groups.details.topic

import android.annotation.SuppressLint
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowInsets
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.text.HtmlCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.viewModels
import coil.load
import coil.transform.CircleCropTransformation
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.nornetor.alcon.R
import com.nornetor.alcon.databinding.FragmentTopicDetailsBinding
import com.nornetor.alcon.ui.MainActivityViewModel
import com.nornetor.alcon.ui.getActionsLister
import com.nornetor.alcon.ui.getFloatFromResource
import com.nornetor.alcon.ui.getViewHeight
import com.nornetor.alcon.ui.isTablet
import com.nornetor.alcon.ui.show
import com.nornetor.alcon.ui.groups.TopicModel
import com.nornetor.alcon.ui.groups.dialogs.AddCommentDialog
import com.nornetor.alcon.ui.groups.dialogs.CreateThreadDialogFragment
import com.nornetor.alcon.ui.groups.dialogs.ShareTopicThreadDialog
import com.nornetor.alcon.ui.home.models.HomeUiItem
import com.nornetor.alcon.ui.views.CustomNestedScrollView
import com.nornetor.alcon.ui.views.ExpandableTextView
import com.nornetor.alcon.utils.SourceTypes
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
@SuppressLint("SetJavaScriptEnabled")
class TopicDetailsFragment :
    Hilt_TopicDetailsFragment() {
    /**
     * Non-null only between onCreateView and onDestroyView; the binding getter throws outside that
     * window.
     */
    private var _binding: FragmentTopicDetailsBinding? = null
    private lateinit var bottomMenu: TopicDetailsBottomMenu
    /**
     * Nullable for parsing, but onCreateView dereferences it with !!, so the argument must be
     * supplied through getBundle.
     */
    private var item: TopicModel? = null
    private lateinit var pageAdapter: TopicPageAdapter
    /**
     * Activity-scoped, so it is shared with the activity and other fragments that scope it the
     * same way.
     */
    private val viewModel: MainActivityViewModel by viewModels({ requireActivity() })
    /**
     * Fragment-scoped; child fragments that request TopicDetailsViewModel with this fragment as
     * owner get this same instance.
     */
    private val detailsViewModel: TopicDetailsViewModel by viewModels()

    private val binding get() = _binding!!

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            item = it.getParcelable(ARG_ITEM)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentTopicDetailsBinding.inflate(inflater, container, false)
        super.onCreateView(inflater, container, savedInstanceState)
        bottomMenu = TopicDetailsBottomMenu(detailsViewModel, childFragmentManager)
        // Throws if no topic argument was given.
        pageAdapter = TopicPageAdapter(item!!, this)

        detailsViewModel.deleteTopicData.observe(viewLifecycleOwner) {
            if (it) {
                // A successful delete pops this screen, because the deleted topic cannot be shown.
                requireActivity().onBackPressedDispatcher.onBackPressed()
            }
        }

        viewModel.bindView.observe(viewLifecycleOwner) {
            // Only TopicModel payloads are handled; any other type is ignored.
            when (val data = it.first) {
                is TopicModel -> {
                    item = data
                    bind()
                    pageAdapter.updateTopicItem(item!!)
                }
            }
        }
        // Runs only if the activity supplies an actions listener.
        item?.let { item ->
            requireActivity().getActionsLister()?.loadDetailsInfo(item, SourceTypes.Topic)
        }
        detailsViewModel.loadData(item!!.id)
        // The adapter must be set before initTabLayout, because TabLayoutMediator.attach throws
        // when the ViewPager2 has no adapter.
        binding.topicDetailsViewpager.adapter = pageAdapter
        bind()
        initTabLayout()
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the view reference so the destroyed view hierarchy is not retained by the
        // fragment.
        _binding = null
    }

    private fun bind() {
        with(binding) {
            topicTitle.text = item?.title
            description.text = item?.description
            createBy.text = resources.getString(R.string.group_created_by, item?.ownerName)
            // Shows ic_no_profile while loading and on failure, and crops the image to a circle.
            profileAvatar.load(item?.thumbPath) {
                placeholder(R.drawable.ic_no_profile)
                error(R.drawable.ic_no_profile)
                transformations(CircleCropTransformation())
            }
            bindButtons()
            initProgressView()
        }
    }

    private fun bindButtons() {
        item?.let { topic ->
            with(binding) {
                like.setOnClickListener {
                    // Uses the topic captured when bind last ran and sends the inverse of its like
                    // state; each bindView update rebinds with fresh data.
                    detailsViewModel.likeTopic(!(topic.isLiked), topic.id)
                }
                share.setOnClickListener {
                    ShareTopicThreadDialog.create(topic.id, topic.title, topic.ownerId)
                        .show(childFragmentManager, "ShareTopicThreadDialog")
                }
                actions.setOnClickListener {
                    // Reads the current item at click time rather than the captured topic.
                    item?.let {
                        // Usable window width without the system bars
                        val windowWidth = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                            val windowMetrics = requireActivity().windowManager.currentWindowMetrics
                            val insets = windowMetrics.windowInsets.getInsets(WindowInsets.Type.systemBars())
                            windowMetrics.bounds.width() - insets.left - insets.right
                        } else {
                            val decorView = requireActivity().window.decorView
                            val insets = WindowInsetsCompat.toWindowInsetsCompat(decorView.rootWindowInsets, decorView)
                                .getInsets(WindowInsetsCompat.Type.systemBars())
                            resources.displayMetrics.widthPixels - insets.left - insets.right
                        }
                        // The width is scaled by home_menu_percent and truncated to whole pixels.
                        bottomMenu.showTopicBottomMenu(
                            requireContext(),
                            it,
                            (windowWidth * requireContext().getFloatFromResource(R.dimen.home_menu_percent)).toInt()
                        )
                    }
                }
            }
        }
        bindLikeButtonState()
    }

    private fun bindLikeButtonState() {
        item?.let {
            binding.like.setTextColor(
                ContextCompat.getColor(
                    requireContext(),
                    if (it.isLiked) R.color.topic_details_like else R.color.topic_details_dislike
                )
            )
            binding.like.setCompoundDrawablesWithIntrinsicBounds(
                if (it.isLiked) R.drawable.ic_topic_details_like else R.drawable.ic_topic_details_dislike,
                0,
                0,
                0
            )
            // The web view is visible only when videoUrl is non-empty. With "base64" as the
            // encoding, WebView decodes videoUrl as base64-encoded HTML.
            binding.webView.show(it.videoUrl.isNotEmpty())
            binding.webView.settings.javaScriptEnabled = true
            binding.webView.loadData(it.videoUrl, "text/html", "base64")
            binding.webView.isScrollContainer = false
        }

    }

    /**
     * Hides both label and text when the string is empty, replaces the label only when a non-empty
     * title is given, and renders the string as legacy-mode HTML.
     */
    private fun showTextInfo(
        string: String,
        label: TextView,
        text: ExpandableTextView,
        title: String = ""
    ) {
        label.show(string.isNotEmpty())
        text.show(string.isNotEmpty())
        if (title.isNotEmpty()) {
            label.text = title
        }
        text.text = HtmlCompat.fromHtml(string, HtmlCompat.FROM_HTML_MODE_LEGACY, null, null)
    }

    private fun initProgressView() {
        // The add button appears once the details load reports it is no longer loading.
        detailsViewModel.isLoading.observe(viewLifecycleOwner) {
            if (!it) {
                binding.addFab.show()
            }
        }
        viewModel.isLoading.observe(viewLifecycleOwner) {
            // A false from the activity does not hide the spinner while the details load is still
            // running. For example, details loading with the activity emitting false gives false
            // || false, so nothing changes.
            if (it || detailsViewModel.isLoading.value != true) {
                binding.progress.show(it)
            }
        }
    }

    companion object {
        @JvmStatic
        fun getBundle(item: HomeUiItem, sourceType: SourceTypes) = Bundle().apply {
            putParcelable(ARG_ITEM, item as Parcelable)
        }

        private const val ARG_ITEM = "topicItem"
    }

    override val fabView: ExtendedFloatingActionButton
        get() = binding.addFab

    override val rootView: RelativeLayout
        get() = binding.root

    /**
     * This screen exposes no recycler view to the base class.
     */
    override val recyclerView: Nothing?
        get() = null

    override fun showMenu() = false

    override val nestedScrollView: CustomNestedScrollView
        get() = binding.nestedScrollView

    override fun fabClicked() {
        // Tab 0 is the comments tab; every other tab creates a thread.
        if (binding.topicTabLayout.selectedTabPosition == 0) {
            item?.let {
                AddCommentDialog.create(it.id, "", it.allowListOnlyFlag).show(childFragmentManager, "AddCommentDialog")
            }
        } else {
            item?.let {
                CreateThreadDialogFragment.create(it.id, null, it.isOwner).show(childFragmentManager, "CreateThreadDialogFragment")
            }
        }
    }

    private fun initTabLayout() {
        // Sizes the threads container to the root height minus the divider padding once the height
        // is known. For example, 2000 px minus 48 px gives 1952 px.
        binding.root.getViewHeight {
            binding.threadsContainer.layoutParams = binding.threadsContainer.layoutParams.apply {
                height = it - (resources.getDimensionPixelSize(R.dimen.topic_details_divider_padding))
            }
        }
        TabLayoutMediator(binding.topicTabLayout, binding.topicDetailsViewpager) { tab, position ->
            tab.text = pageAdapter.getPageTitle(position)
        }.attach()
        // Tablets get fixed tabs and phones get scrollable tabs.
        binding.topicTabLayout.tabMode =
            if (requireContext().isTablet()) TabLayout.MODE_FIXED else TabLayout.MODE_SCROLLABLE
        binding.topicTabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                with(binding.addFab) {
                    setIconResource(if (tab.position == 0) R.drawable.ic_create_comment else R.drawable.ic_create_topic)
                    text = getString(if (tab.position == 0) R.string.create_new_comment else R.string.start_new_thread)
                    // Collapses to the icon after the label changes, so the new text is not left
                    // expanded.
                    shrink()
                }
            }

            // Unselect and reselect need no handling; only selection changes the button.
            override fun onTabUnselected(tab: TabLayout.Tab) { }
            override fun onTabReselected(tab: TabLayout.Tab) { }
        })
    }
}
