/*
 * Shows one discussion thread: its header, like, share and actions buttons, and a list of its
 * comments. The thread and three permission flags arrive as arguments built by getBundle and read
 * in onCreate. onCreateView then inflates the binding, registers LiveData observers, sets up the
 * list and bottom menu, asks ThreadsViewModel for the comments and binds the header. The
 * activity-scoped MainActivityViewModel can later push a newer ThreadModel, which replaces the
 * held item and rebinds the header and buttons. Comment taps and the thread actions button both
 * open bottom menus sized to a fraction of the usable window width.
 */
package com.nornetor.alcon.ui.groups.details.threads

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowInsets
import android.widget.RelativeLayout
import androidx.core.content.ContextCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import coil.Coil
import coil.request.ImageRequest
import coil.transform.CircleCropTransformation
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton
import com.nornetor.alcon.R
import com.nornetor.alcon.databinding.FragmentThreadDetailsBinding
import com.nornetor.alcon.ui.EventContentItemDecoration
import com.nornetor.alcon.ui.MainActivityViewModel
import com.nornetor.alcon.ui.getActionsLister
import com.nornetor.alcon.ui.getFloatFromResource
import com.nornetor.alcon.ui.isActionAvailable
import com.nornetor.alcon.ui.isTablet
import com.nornetor.alcon.ui.show
import com.nornetor.alcon.ui.registerEmptyView
import com.nornetor.alcon.ui.groups.ThreadModel
import com.nornetor.alcon.ui.groups.TopicCommentModel
import com.nornetor.alcon.ui.groups.details.ThreadsViewModel
import com.nornetor.alcon.ui.groups.details.topic.CommentItemClickListener
import com.nornetor.alcon.ui.groups.details.topic.CommentsAdapter
import com.nornetor.alcon.ui.groups.details.topic.TopicDetailsBottomMenu
import com.nornetor.alcon.ui.groups.dialogs.AddCommentDialog
import com.nornetor.alcon.ui.groups.dialogs.ShareTopicThreadDialog
import com.nornetor.alcon.ui.views.CustomNestedScrollView
import com.nornetor.alcon.utils.CommentClickEventTypes
import com.nornetor.alcon.utils.SourceTypes
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class ThreadDetailsFragment : Hilt_ThreadDetailsFragment() {

    companion object {
        const val ARG_THREAD_PARAM = "threadItem"
        const val ARG_OWNER_TOPIC = "topicOwner"
        const val ARG_PRIVATE_MESSAGE = "privateMessage"
        const val ARG_ALLOW_LIST_ONLY = "allowListOnlyFlag"

        /**
         * Callers build the fragment's arguments here so that the keys match the ones onCreate
         * reads back; the private-message value ends up in allowMessage.
         */
        @JvmStatic
        fun getBundle(
            item: ThreadModel, isTopicOwner: Boolean, isPrivateMessage: Boolean, allowListOnlyFlag: Boolean
        ): Bundle =
            Bundle().apply {
                putParcelable(ARG_THREAD_PARAM, item)
                putBoolean(ARG_PRIVATE_MESSAGE, isPrivateMessage)
                putBoolean(ARG_OWNER_TOPIC, isTopicOwner)
                putBoolean(ARG_ALLOW_LIST_ONLY, allowListOnlyFlag)
            }
    }

    /**
     * Scoped to the activity, so this fragment sees the same bindView stream as other screens of
     * that activity.
     */
    private val viewModel: MainActivityViewModel by viewModels({ requireActivity() })
    private val threadsViewModel: ThreadsViewModel by viewModels()

    private lateinit var binding: FragmentThreadDetailsBinding

    private lateinit var bottomMenu: TopicDetailsBottomMenu
    /**
     * The adapter is created with the fragment rather than the view, and it routes every comment
     * tap to itemClicked.
     */
    private val adapter = CommentsAdapter(CommentItemClickListener(this::itemClicked))

    /**
     * The thread starts as a null item, and it is replaced whenever bindView emits a ThreadModel;
     * most methods skip their work through item?.let while it is null.
     */
    private var item: ThreadModel? = null
    private var topicOwner: Boolean = false
    private var allowMessage: Boolean = false
    private var allowListOnlyFlag: Boolean = false

    override val rootView: RelativeLayout get() = binding.root

    override val recyclerView: RecyclerView get() = binding.homeRecycler

    override val nestedScrollView: CustomNestedScrollView get() = binding.nestedScrollView

    override fun fabClicked() {
        // Nothing happens if no thread was supplied; otherwise the add-comment dialog is tied to
        // this thread's topic and thread ids and gets the allow-list flag.
        item?.let { AddCommentDialog.create(it.topicID, it.threadId, allowListOnlyFlag).show(childFragmentManager, "AddCommentDialog") }
    }

    override val fabView: ExtendedFloatingActionButton get() = binding.addFab

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // With no arguments the item stays null and the three flags keep false, and getBoolean
        // also yields false for any key that is missing.
        arguments?.let {
            item = it.getParcelable(ARG_THREAD_PARAM)
            topicOwner = it.getBoolean(ARG_OWNER_TOPIC)
            allowMessage = it.getBoolean(ARG_PRIVATE_MESSAGE)
            allowListOnlyFlag = it.getBoolean(ARG_ALLOW_LIST_ONLY)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflated before super.onCreateView because rootView, recyclerView, nestedScrollView and
        // fabView all read the lateinit binding, and reading it earlier throws.
        binding = FragmentThreadDetailsBinding.inflate(inflater, container, false)
        super.onCreateView(inflater, container, savedInstanceState)
        // Observers are registered before the comment load is requested further down, so the first
        // commentsData emission reaches the adapter.
        initObservers()
        bottomMenu = TopicDetailsBottomMenu(null, childFragmentManager)
        item?.let {
            // getActionsLister may return null, in which case no details info is loaded.
            requireActivity().getActionsLister()?.loadDetailsInfo(it, SourceTypes.Threads)
        }
        binding.emptyView.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.tracking_course_color))
        initRecycler()
        // The load runs only after initRecycler has attached the adapter, so the result fills a
        // list that is already on screen.
        item?.let { threadsViewModel.loadThreadComments(it.threadId) }
        bindUi()
        return binding.root
    }


    private fun bindUi() {
        // This can run many times, once from onCreateView and again on each ThreadModel from
        // bindView, so it must stay idempotent.
        binding.threadTitle.text = item?.title
        binding.description.text = item?.description

        binding.createBy.text = resources.getString(R.string.group_created_by, item?.ownerName)
        val avatarLoader = Coil.imageLoader(binding.profileAvatar.context)
        // The same no-profile icon serves as placeholder and as error image, so a missing or
        // failed avatar looks the same as one still loading.
        val avatarRequest = ImageRequest.Builder(binding.profileAvatar.context)
            .data(item?.thumbPath)
            .target(binding.profileAvatar)
            .placeholder(R.drawable.ic_no_profile)
            .error(R.drawable.ic_no_profile)
            .transformations(CircleCropTransformation())
            .build()
        avatarLoader.enqueue(avatarRequest)

        // Buttons are rebound on every bindUi call so their click lambdas capture the current
        // item.
        bindButtons()
    }

    private fun initRecycler() {
        binding.homeRecycler.adapter = adapter
        adapter.registerEmptyView(binding.emptyView)
        binding.homeRecycler.let { recyclerView ->
            if (requireActivity().isTablet()) {
                val layoutManager = GridLayoutManager(requireContext(), 2).apply {
                    spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                        override fun getSpanSize(position: Int): Int {
                            // In the two-column grid, a row of view type 2 takes one span and
                            // pairs with its neighbour, while every other type takes both spans.
                            // When there is no adapter the type counts as 0, so that row is full
                            // width. For example, a type-2 row returns 1 and a type-0 row returns
                            // 2.
                            val isWide = (recyclerView.adapter?.getItemViewType(position) ?: 0) == 2
                            return if (isWide) 1
                            else 2
                        }
                    }
                }

                val horizontalPadding = recyclerView.resources.getDimensionPixelSize(R.dimen.details_horizontal_padding)
                recyclerView.layoutManager = layoutManager
                recyclerView.addItemDecoration(
                    EventContentItemDecoration(
                        horizontalPadding,
                        recyclerView.resources.getDimensionPixelSize(R.dimen.collection_courses_top_padding),
                        horizontalPadding,
                        0,
                        2,
                        recyclerView.resources.getDimensionPixelSize(R.dimen.home_item_inner_padding),
                        true
                    )
                )
            }
        }
    }

    private fun bindButtons() {
        item?.let { item ->
            binding.like.setOnClickListener { threadsViewModel.likeThread(item.topicID, item.threadId, !item.isLiked) }
            binding.share.setOnClickListener {
                ShareTopicThreadDialog.create(
                    item.topicID, item.title, item.ownerId, item.threadId
                ).show(childFragmentManager, "ShareTopicThreadDialog")
            }
            binding.actions.show(item.isOwner || topicOwner, allowMessage)
            binding.dividerShare.show(item.isOwner || topicOwner, allowMessage)
            // This listener re-reads the field instead of using the captured item, so the menu
            // opens for the thread held at click time.
            binding.actions.setOnClickListener {
                this@ThreadDetailsFragment.item?.let {
                    // On API 30 and up the usable width is the window bounds minus the left and
                    // right system-bar insets. For example, 1080 px with 0 px insets gives 1080.
                    val y = if (Build.VERSION.SDK_INT >= 30) {
                        @Suppress("DEPRECATION")
                        requireActivity().windowManager.currentWindowMetrics.bounds.width() - requireActivity().windowManager.currentWindowMetrics.windowInsets.getInsets(
                            WindowInsets.Type.systemBars()
                        ).left - requireActivity().windowManager.currentWindowMetrics.windowInsets.getInsets(
                            WindowInsets.Type.systemBars()
                        ).right

                    } else {
                        val decorView = requireActivity().window.decorView
                        val insets =
                            WindowInsetsCompat.toWindowInsetsCompat(decorView.rootWindowInsets, decorView)
                                .getInsets(WindowInsetsCompat.Type.systemBars())
                        // Before API 30 the display width is reduced by the decor view's root
                        // system-bar insets instead.
                        resources.displayMetrics.widthPixels - insets.left - insets.right
                    }
                    // The menu width is the usable width times the home_menu_percent float,
                    // truncated; for example, 1080 px with a factor of 0.4 gives 432.
                    bottomMenu.showThreadBottomMenu(
                        requireActivity(), it,
                        (y * requireContext().getFloatFromResource(R.dimen.home_menu_percent)).toInt(),
                        threadsViewModel, topicOwner, allowMessage
                    )
                }
            }
        }
        // The like colour and icon follow item.isLiked, so a rebind after a new ThreadModel also
        // refreshes the button's look.
        bindLikeButtonState()
    }

    private fun bindLikeButtonState() {
        item?.let { item ->
            binding.like.setTextColor(
                ContextCompat.getColor(
                    requireContext(), if (item.isLiked) R.color.topic_details_like else R.color.topic_details_dislike
                )
            )
            // Only the start drawable is set; the zeros clear the top, right and bottom drawables.
            binding.like.setCompoundDrawablesWithIntrinsicBounds(
                if (item.isLiked) R.drawable.ic_topic_details_like else R.drawable.ic_topic_details_dislike, 0, 0, 0
            )
        }
    }

    private fun initObservers() {
        viewModel.bindView.observe(viewLifecycleOwner) { pair ->
            (pair.first as? ThreadModel)?.let {
                item = it
                bindUi()
            }
        }
        threadsViewModel.commentsData.observe(viewLifecycleOwner) { item ->
            adapter.setItems(item)
        }
        threadsViewModel.loadingData.observe(viewLifecycleOwner) { isLoading ->
            binding.progress.show(isLoading && adapter.itemCount <= 0)
        }
        threadsViewModel.deleteThreadData.observe(viewLifecycleOwner) { isSuccess ->
            if (isSuccess) requireActivity().onBackPressedDispatcher.onBackPressed()
        }
    }

    private fun itemClicked(item: TopicCommentModel, types: CommentClickEventTypes) {
        // Every comment action is dropped while the activity reports that actions are unavailable.
        if (!requireActivity().isActionAvailable()) return
        when (types) {
            CommentClickEventTypes.LIKE -> {
                item.commentId.let { commentId ->
                    threadsViewModel.likeComment(this.item?.threadId.orEmpty(), commentId, !item.isLiked)
                }
            }

            CommentClickEventTypes.ACTIONS -> {
                // The usable width is computed the same way as for the thread actions menu, per
                // API level.
                val y = if (Build.VERSION.SDK_INT >= 30) {
                    requireActivity().windowManager.currentWindowMetrics.bounds.width() -
                            requireActivity().windowManager.currentWindowMetrics.windowInsets
                        .getInsets(WindowInsets.Type.systemBars()).left -
                            requireActivity().windowManager.currentWindowMetrics.windowInsets
                                .getInsets(WindowInsets.Type.systemBars()).right

                } else {
                    val decorView = requireActivity().window.decorView
                    val insets = WindowInsetsCompat.toWindowInsetsCompat(
                        decorView.rootWindowInsets,
                        decorView
                    ).getInsets(WindowInsetsCompat.Type.systemBars())
                    resources.displayMetrics.widthPixels - insets.left - insets.right
                }

                // The comment menu gets the same width fraction, together with the thread id,
                // which is empty when no thread is held.
                bottomMenu.showCommentBottomMenu(
                    requireContext(),
                    item,
                    (y * requireContext().getFloatFromResource(R.dimen.home_menu_percent)).toInt(),
                    this.item?.threadId.orEmpty(),
                    false,
                    threadsViewModel
                )
            }

            else -> {}
        }
    }
}
