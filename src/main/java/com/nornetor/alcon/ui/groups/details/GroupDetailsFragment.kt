/*
 * Shows one group's details and its topic list. onCreate reads the group from the fragment
 * arguments; onCreateView then gives it to GroupDetailsViewModel, observes the topic list and the
 * loading flag, and asks the view model to load the group's topics. Topics reach TopicsAdapter
 * through homeData, and row clicks come back through itemClicked, which routes them to the
 * activity's actions lister or to the view model. The overridden view properties expose the
 * binding's views to the superclass, and the FAB opens a topic-creation dialog.
 */
package com.nornetor.alcon.ui.groups.details

import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.text.HtmlCompat
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton
import com.nornetor.alcon.R
import com.nornetor.alcon.databinding.FragmentGroupDetailsBinding
import com.nornetor.alcon.ui.getActionsLister
import com.nornetor.alcon.ui.init
import com.nornetor.alcon.ui.invalidateItemDecorationsWithDelay
import com.nornetor.alcon.ui.isActionAvailable
import com.nornetor.alcon.ui.isTablet
import com.nornetor.alcon.ui.registerEmptyView
import com.nornetor.alcon.ui.show
import com.nornetor.alcon.ui.groups.GroupModel
import com.nornetor.alcon.ui.groups.TopicModel
import com.nornetor.alcon.ui.groups.details.topic.GroupItemClickListener
import com.nornetor.alcon.ui.groups.details.topic.TopicsAdapter
import com.nornetor.alcon.ui.groups.dialogs.CreateTopicDialog
import com.nornetor.alcon.ui.groups.dialogs.showUnfollowedTopicDialog
import com.nornetor.alcon.ui.home.models.HomeUiItem
import com.nornetor.alcon.ui.views.ExpandableTextView
import com.nornetor.alcon.utils.ClickEventTypes
import com.nornetor.alcon.utils.SourceTypes
import dagger.hilt.android.AndroidEntryPoint

private const val ARG_PARAM = "groupItem"

@AndroidEntryPoint
class GroupDetailsFragment : Hilt_GroupDetailsFragment() {
    private var _binding: FragmentGroupDetailsBinding? = null
    /**
     * Throws if read before onCreateView assigns _binding.
     */
    private val binding get() = _binding!!
    private val detailsViewModel: GroupDetailsViewModel by viewModels()
    private var item: GroupModel? = null
    /**
     * Built with the fragment, so one adapter serves every view this fragment creates; rows call
     * back into itemClicked.
     */
    private val adapter = TopicsAdapter(GroupItemClickListener(::itemClicked))

    override fun fabClicked() {
        // With no group loaded, the dialog gets an empty group id and a false owner flag.
        CreateTopicDialog.create(
            null,
            item?.id ?: "",
            item?.isOwnerFlag ?: false
        ).show(childFragmentManager, "CreateTopicDialog")
    }

    override val fabView: ExtendedFloatingActionButton
        get() = binding.addFab
    override val rootView: RelativeLayout
        get() = binding.root
    override val recyclerView: RecyclerView
        get() = binding.homeRecycler
    override val nestedScrollView: NestedScrollView
        get() = binding.nestedScrollView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // If there are no arguments, item stays null, and the item!! calls in onCreateView then
        // throw.
        arguments?.let {
            item = it.getParcelable(ARG_PARAM)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Set before super.onCreateView so the overridden view properties, which read binding,
        // work from this point on.
        _binding = FragmentGroupDetailsBinding.inflate(inflater, container, false)

        super.onCreateView(inflater, container, savedInstanceState)
        detailsViewModel.initGroupModel(item!!)
        // The label is hidden for a null or empty list, but a null list still throws at it!!.
        detailsViewModel.homeData.observe(viewLifecycleOwner) {
            binding.topicsLabel.show(!it.isNullOrEmpty())
            adapter.setItems(it!!)
            binding.homeRecycler.invalidateItemDecorationsWithDelay()
        }
        item?.let {
            requireActivity().getActionsLister()?.loadDetailsInfo(it, SourceTypes.Group)
        }
        // Called after the observers are registered, so the first result reaches the adapter and
        // the progress view.
        detailsViewModel.loadData(item!!.id)
        bind()
        return binding.root
    }

    private fun bind() {
        val groupDescription = item?.description ?: ""
        showTextInfo(groupDescription, binding.descriptionLabel, binding.descriptionValue)
        binding.emptyView.setBackgroundColor(
            ContextCompat.getColor(
                requireContext(),
                R.color.tracking_course_color
            )
        )
        initRecycler()
        initProgressView()
    }

    private fun showTextInfo(
        info: String,
        tvLabel: TextView,
        tvInfo: ExpandableTextView,
        label: String = ""
    ) {
        // An empty description hides both views; with the default empty label, the label keeps its
        // layout text.
        tvLabel.show(info.isNotEmpty())
        tvInfo.show(info.isNotEmpty())
        if (label.isNotEmpty())
            tvLabel.text = label
        tvInfo.text = HtmlCompat.fromHtml(info, HtmlCompat.FROM_HTML_MODE_LEGACY, null, null)
    }

    private fun initProgressView(){
        detailsViewModel.isLoading.observe(viewLifecycleOwner) {
            // The spinner shows only while loading with no rows yet. A reload with 5 topics
            // already listed shows no spinner; the FAB is shown whenever a load ends.
            binding.progress.show(it && adapter.itemCount <= 0)
            if (!it) binding.addFab.show()
        }
    }

    private fun initRecycler() {
        adapter.registerEmptyView(binding.emptyView)
        // Only tablets call init; on other devices the recycler keeps the layout manager set by
        // its layout.
        if (requireContext().isTablet()) {
            binding.homeRecycler.init(
                requireActivity().isTablet(),
                2,
                true
            )
        }
        binding.homeRecycler.adapter = adapter
        binding.homeRecycler.itemAnimator = null
    }

    private fun itemClicked(it: HomeUiItem, type: ClickEventTypes) {
        when (type) {
            ClickEventTypes.LAUNCH -> requireActivity().getActionsLister()?.launchContent(it)
            ClickEventTypes.DETAILS -> {
                // Rows are cast to TopicModel. An unfollowed topic opens a dialog, and confirming
                // it re-enters this method as FOLLOW.
                if ((it as TopicModel).isFollowing) {
                    requireActivity().getActionsLister()?.showTopicDetails(it, SourceTypes.Topic)
                } else {
                    showUnfollowedTopicDialog(requireContext()) {
                        itemClicked(it, ClickEventTypes.FOLLOW)
                    }
                }
            }
            ClickEventTypes.FOLLOW -> {
                if (binding.root.context.isActionAvailable()) {
                    it as TopicModel
                    // Passes the opposite of the current follow state, so the same click follows
                    // or unfollows.
                    detailsViewModel.followTopic(it.id, it.groupId, !it.isFollowing)
                }
            }
            else -> {}
        }
    }
    companion object {
        /**
         * Stores the item under the key that onCreate reads; an item that is not Parcelable fails
         * the cast with ClassCastException.
         */
        @JvmStatic
        fun getBundle(
            item: HomeUiItem,
            sourceType: SourceTypes
        ): Bundle {
            return Bundle().apply {
                putParcelable(ARG_PARAM, item as Parcelable)
            }
        }
    }
}
