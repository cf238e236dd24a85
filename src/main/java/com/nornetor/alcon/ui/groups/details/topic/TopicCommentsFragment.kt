/*
 * Shows the comment list of one topic and lets the user open a comment's action menu or toggle its
 * like. It gets TopicDetailsViewModel from the parent fragment, so it shares one view model
 * instance with that parent. Each onResume asks the view model to load comments for topicId. The
 * commentsData LiveData then fills the adapter and the count label. Adapter clicks come back
 * through itemClicked, which either opens a bottom menu sized to a fraction of the usable window
 * width or sends a like toggle.
 */
package com.nornetor.alcon.ui.groups.details.topic

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowInsets
import android.view.WindowMetrics
import androidx.core.content.ContextCompat
import androidx.core.graphics.Insets
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton
import com.nornetor.alcon.R
import com.nornetor.alcon.databinding.FragmentTopicCommentsBinding
import com.nornetor.alcon.ui.getFloatFromResource
import com.nornetor.alcon.ui.groups.TopicCommentModel
import com.nornetor.alcon.ui.init
import com.nornetor.alcon.ui.initFab
import com.nornetor.alcon.ui.isActionAvailable
import com.nornetor.alcon.ui.isTablet
import com.nornetor.alcon.ui.registerEmptyView
import com.nornetor.alcon.ui.show
import com.nornetor.alcon.utils.CommentClickEventTypes

class TopicCommentsFragment : Fragment()  {
    /**
     * Scoping the view model to requireParentFragment() means this fragment must be hosted as a
     * child fragment, or the first access throws.
     */
    private val detailsViewModel by viewModels<TopicDetailsViewModel>(ownerProducer = { requireParentFragment() })
    private lateinit var binding: FragmentTopicCommentsBinding
    /**
     * Stays empty until onCreate or updateTopicId sets it, and onResume passes it to
     * loadTopicComments even when empty.
     */
    private var topicId: String = ""
    private lateinit var bottomMenu : TopicDetailsBottomMenu


    /**
     * Built with the fragment rather than the view, so it outlives view recreation, and every row
     * click is routed to itemClicked.
     */
    private val adapter = CommentsAdapter(
        CommentItemClickListener(::itemClicked)
    )

    /**
     * Only stores the id: nothing reloads until the next onResume. If called before onCreate, a
     * "topic_id" argument overwrites it there.
     */
    fun updateTopicId(topicId: String){
        this.topicId = topicId
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // A missing key falls back to an empty id.
            topicId = it.getString("topic_id", "")
        }

    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        binding = FragmentTopicCommentsBinding.inflate(inflater, container, false)
        // Recreated with every view, so it always uses the current childFragmentManager.
        bottomMenu = TopicDetailsBottomMenu(detailsViewModel, childFragmentManager)


        detailsViewModel.commentsData.observe(viewLifecycleOwner){

            // The count label is hidden when the list is null or empty.
            binding.topicsLabel.show(!it.isNullOrEmpty())
            binding.topicsLabel.text = getString(R.string.topic_comments_size, it.size)
            adapter.setItems(it)

        }

        // Looks up the parent's add_fab; if the parent has no view or no such button, the FAB
        // hookup is silently skipped.
        requireParentFragment().view?.findViewById<ExtendedFloatingActionButton>(R.id.add_fab)?.let {
            binding.homeRecycler.initFab(it)
        }

        binding.emptyView.setBackgroundColor(
            ContextCompat.getColor(
                requireContext(),
                R.color.tracking_course_color
            )
        )
        binding.homeRecycler.adapter = adapter
        initRecycler()
        detailsViewModel.loadingData.observe(viewLifecycleOwner) {
            // The spinner shows only while loading with an empty adapter, so a refresh over
            // existing comments does not cover them. It is re-evaluated only when loadingData
            // changes.
            binding.progress.show(it && adapter.itemCount <= 0)
        }
        return binding.root
    }


    override fun onResume() {
        super.onResume()
        // Reloads on every resume, so the list refreshes after returning from dialogs or other
        // screens.
        detailsViewModel.loadTopicComments(topicId)
    }

    private fun initRecycler() {
        adapter.registerEmptyView(binding.emptyView)
        // Only tablets switch to a two-column staggered layout and drop item animations. Phones
        // keep the layout manager set elsewhere.
        if (requireContext().isTablet()) {
            binding.homeRecycler.init(
                isTablet = requireActivity().isTablet(),
                spanCount = 2,
                useStaggered = true
            )
            binding.homeRecycler.itemAnimator = null
        }
    }




    fun itemClicked(item: TopicCommentModel, type: CommentClickEventTypes) {
        // When isActionAvailable is false, every click type is ignored.
        if(requireContext().isActionAvailable()){

            when (type) {
                CommentClickEventTypes.ACTIONS -> {


                    // Menu width: screen width without system bar insets, scaled by home_menu_percent
                    bottomMenu.showCommentBottomMenu(requireContext(), item, ((if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                        // On API 30+, the width is the window bounds minus the left and right
                        // system bar insets. For example, 1080 px wide with 0 px insets and a
                        // percent of 0.9 gives a 972 px menu.
                        val metrics: WindowMetrics = requireActivity().windowManager.currentWindowMetrics
                        val systemBarInsets = metrics.windowInsets.getInsets(WindowInsets.Type.systemBars())
                        metrics.bounds.width() - systemBarInsets.left - systemBarInsets.right
                    } else {
                        // Below API 30, the same width comes from the display width minus the
                        // decor view's root insets.
                        val win = requireActivity().window.decorView
                        val windowInsetsCompat = WindowInsetsCompat.toWindowInsetsCompat(
                            win.rootWindowInsets, win
                        )
                        val insets: Insets = windowInsetsCompat.getInsets(WindowInsetsCompat.Type.systemBars())
                        resources.displayMetrics.widthPixels - insets.left - insets.right
                    }).toFloat() * requireContext().getFloatFromResource(
                        R.dimen.home_menu_percent
                    )).toInt(), topicId)

                }
                CommentClickEventTypes.LIKE -> {
                    // Sends the inverse of the item's current like state, so each tap toggles it.
                    detailsViewModel.likeComment(topicId, item.commentId, !item.isLiked)
                }
                else ->{

                }
            }

        }
    }



}
