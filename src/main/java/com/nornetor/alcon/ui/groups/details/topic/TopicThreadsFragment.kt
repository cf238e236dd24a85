/*
 * Shows the threads of one topic as a list and routes taps on them. The topic comes from the
 * fragment arguments in onCreate or later through updateTopic. ThreadsViewModel's thread and
 * loading data are observed into the adapter, label and progress view, and every onResume asks the
 * view model to load the topic's threads. Each tap reaches itemClicked, which either calls the
 * view model, opens thread details through the activity, or shows a bottom menu sized from the
 * usable window width.
 */
package com.nornetor.alcon.ui.groups.details.topic

import android.graphics.Insets
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowInsets
import androidx.core.content.ContextCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.viewModels
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton
import com.nornetor.alcon.R
import com.nornetor.alcon.databinding.FragmentTopicThreadsBinding
import com.nornetor.alcon.ui.getActionsLister
import com.nornetor.alcon.ui.getFloatFromResource
import com.nornetor.alcon.ui.init
import com.nornetor.alcon.ui.initFab
import com.nornetor.alcon.ui.invalidateItemDecorationsWithDelay
import com.nornetor.alcon.ui.isActionAvailable
import com.nornetor.alcon.ui.isTablet
import com.nornetor.alcon.ui.registerEmptyView
import com.nornetor.alcon.ui.show
import com.nornetor.alcon.ui.groups.ThreadModel
import com.nornetor.alcon.ui.groups.ThreadOptionModel
import com.nornetor.alcon.ui.groups.TopicModel
import com.nornetor.alcon.ui.groups.details.ThreadsViewModel
import com.nornetor.alcon.utils.SourceTypes
import com.nornetor.alcon.utils.ThreadClickEventTypes
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class TopicThreadsFragment : Hilt_TopicThreadsFragment() {

    private lateinit var binding: FragmentTopicThreadsBinding
    private val detailsViewModel: TopicDetailsViewModel by viewModels(
        ownerProducer = {
            requireParentFragment()
        }
    )
    private val threadsViewModel: ThreadsViewModel by viewModels()
    /**
     * A field rather than per-view, so the same adapter and its item count outlive view
     * recreation; every item tap is routed to itemClicked.
     */
    private val adapter = ThreadsAdapter(ThreadItemClickListener(::itemClicked))
    /**
     * Nullable, so every use falls back to an empty id or false flags when no topic was supplied.
     */
    private var topic: TopicModel? = null
    private lateinit var bottomMenu: TopicDetailsBottomMenu

    /**
     * Only replaces the stored topic; items already in the adapter keep their old flags until
     * threadsData emits again.
     */
    fun updateTopic(topic: TopicModel) {
        this.topic = topic
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        arguments?.let {
            topic = it.getParcelable(ARG_TOPIC)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        // Inflated without attaching, because the fragment manager attaches the returned root.
        binding = FragmentTopicThreadsBinding.inflate(inflater, container, false)

        // Rebuilt with each view; itemClicked's ACTIONS branch needs this lateinit to have been
        // set by onCreateView first.
        bottomMenu = TopicDetailsBottomMenu(childFragmentManager =  childFragmentManager)

        // A null list hides the label, shows a count of 0 and clears the adapter; the owner and
        // private-message flags are read from topic at each emission.
        threadsViewModel.threadsData.observe(viewLifecycleOwner) {
            binding.topicsLabel.show(!it.isNullOrEmpty())
            binding.topicsLabel.text = getString(R.string.topic_threads_size, it?.size ?: 0)
            adapter.setItems(it ?: emptyList(), topic?.isOwner ?: false,
                topic?.allowPrivateMessagesFlag ?: false)
            binding.homeRecycler.invalidateItemDecorationsWithDelay()
        }

        // The FAB belongs to the parent fragment's view; if that view or id is missing, the list
        // is simply not wired to a FAB.
        val fab  = requireParentFragment().view?.findViewById<ExtendedFloatingActionButton>(R.id.add_fab)
        fab?.let {
            binding.homeRecycler.initFab(it)
        }

        binding.emptyView.setBackgroundColor(ContextCompat.getColor(requireContext(),
            R.color.tracking_course_color))

        binding.homeRecycler.adapter = adapter
        initRecycler()

        threadsViewModel.loadingData.observe(viewLifecycleOwner) {
            binding.progress.show(it)
        }

        return binding.root
    }

    private fun initRecycler() {
        adapter.registerEmptyView(binding.emptyView)

        // Only tablets get a two-column staggered layout with item animations turned off; other
        // devices skip this setup.
        if (requireContext().isTablet()) {
            binding.homeRecycler.init(requireActivity().isTablet(), spanCount = 2, useStaggered = true)
            binding.homeRecycler.itemAnimator = null
        }
    }

    override fun onResume() {
        super.onResume()
        // Reloads on every resume; the second argument is true only while the adapter holds no
        // items.
        threadsViewModel.loadTopicThreads(topic?.id ?: "", adapter.itemCount <= 0)
    }

    private fun itemClicked(item: ThreadModel, type: ThreadClickEventTypes, poll: ThreadOptionModel?) {
        // Taps are dropped entirely when isActionAvailable reports false.
        if (!requireContext().isActionAvailable()) return

        when (type) {
            ThreadClickEventTypes.LIKE -> {
                // Sends the opposite of the current like state, so a liked thread is unliked.
                threadsViewModel.likeThread(topic?.id ?: "", item.threadId, !item.isLiked)
            }
            ThreadClickEventTypes.OPEN -> {
                requireActivity().getActionsLister()?.showThreadDetails(item, topic?.isOwner ?: false,
                    topic?.allowPrivateMessagesFlag ?: false,
                    topic?.allowListOnlyFlag ?: false, sourceType = SourceTypes.Threads)
            }
            ThreadClickEventTypes.DELETE -> {
                threadsViewModel.deleteThread(item.threadId, topic?.id ?: "")
            }
            ThreadClickEventTypes.POLL_SELECTED -> {
                // A poll event without a chosen option does nothing.
                if (poll != null) {
                    threadsViewModel.votePoll(topic?.id ?: "", poll, item.threadId)
                }
            }
            ThreadClickEventTypes.ACTIONS -> {
                val activity = requireActivity()
                // Usable window width without the system bars
                val windowWidth = if (Build.VERSION.SDK_INT >= 30) {
                    // API 30 and above measure the current window bounds; older versions use the
                    // display width and the decor view's root insets instead. For example, 1080 px
                    // wide with no side insets gives 1080.
                    val metrics = requireActivity().windowManager.currentWindowMetrics
                    val insets: Insets = metrics.windowInsets.getInsets(WindowInsets.Type.systemBars())
                    metrics.bounds.width() - insets.left - insets.right
                } else {
                    val decorView = requireActivity().window.decorView
                    val insets = WindowInsetsCompat.toWindowInsetsCompat(decorView.rootWindowInsets, decorView)
                        .getInsets(WindowInsetsCompat.Type.systemBars())
                    resources.displayMetrics.widthPixels - insets.left - insets.right
                }
                // Menu width is the usable width times the home_menu_percent float, truncated; if
                // that resource held 0.5, 1080 would give 540 px.
                bottomMenu.showThreadBottomMenu(activity, item, windowWidth.toFloat().times(
                    requireContext().getFloatFromResource(R.dimen.home_menu_percent)).toInt(), threadsViewModel, topic?.isOwner ?: false,
                topic?.allowPrivateMessagesFlag ?: false)
            }
        }
    }

    companion object {
        /**
         * Bundle key read in onCreate for the parcelable topic.
         */
        private const val ARG_TOPIC = "topic_id"
    }
}
