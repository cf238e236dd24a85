/*
 * Shows the groups under one parent group id, loading them through the view model into an adapter
 * that allows neither removing nor registering. Loading starts when the view is created, on every
 * resume, and when the connection returns while the list is empty; it stops on pause. A tap either
 * opens an already joined group or shows a join dialog, whose callbacks send join or leave
 * requests to the view model. Each value emitted by joinedData is looked up in the adapter, and a
 * found model is opened as group details.
 */
package com.nornetor.alcon.ui.groups

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import com.nornetor.alcon.data.groups.GroupsViewModel
import com.nornetor.alcon.databinding.FragmentGroupsBinding
import com.nornetor.alcon.ui.getActionsLister
import com.nornetor.alcon.ui.init
import com.nornetor.alcon.ui.isActionAvailable
import com.nornetor.alcon.ui.isTablet
import com.nornetor.alcon.ui.registerEmptyView
import com.nornetor.alcon.ui.show
import com.nornetor.alcon.ui.groups.dialogs.JoinToGroupListener
import com.nornetor.alcon.ui.groups.dialogs.showJoinGroupDialog
import com.nornetor.alcon.ui.home.models.HomeUiItem
import com.nornetor.alcon.utils.ClickEventTypes
import com.nornetor.alcon.utils.ConnectionStateManager
import com.nornetor.alcon.utils.SourceTypes
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class SubGroupsFragment : Hilt_SubGroupsFragment() {

    /**
     * Holds a value only between onCreateView and onDestroyView, so the getter below throws
     * outside that window.
     */
    private var _binding: FragmentGroupsBinding? = null

    private val binding get() = _binding!!

    private val viewModel: GroupsViewModel by viewModels()

    @Inject
    lateinit var connectivityLiveData: ConnectionStateManager

    /**
     * Made once per fragment instance, so the adapter and its items outlive view recreation.
     */
    private val adapter = GroupsAdapter(GroupsItemClickListener(::itemClicked), allowRemove = false, allowRegister = false)
    /**
     * Set only in onCreate when arguments exist, so the fragment must be built through newInstance
     * before loadGroups runs.
     */
    private lateinit var groupId:String

    val search = ""

    companion object {
        private const val ARG_PARAM = "groupId"

        @JvmStatic
        fun newInstance(groupId: String) = SubGroupsFragment().apply {
            arguments = Bundle().apply {
                putString(ARG_PARAM, groupId)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // A missing key yields an empty string instead of leaving the field unset.
            groupId = it.getString(ARG_PARAM,"")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)
        _binding = FragmentGroupsBinding.inflate(inflater, container, false)

        viewModel.groupsData.observe(viewLifecycleOwner) {
            // Updates that arrive while the fragment is not visible are not applied to the
            // adapter.
            if(isVisible) {
                adapter.setItems(it)
            }
        }

        adapter.registerEmptyView(binding.emptyContainer)
        binding.favouritesRecycler.apply {
            init(requireActivity().isTablet(), 2)
        }

        viewModel.isLoading.observe(viewLifecycleOwner) {
            // The spinner shows only while loading with no items, so a refresh does not hide a
            // list that is already filled.
            binding.progress.show(it && adapter.itemCount == 0)
        }

        binding.favouritesRecycler.adapter = adapter

        // Reload once the connection is back and nothing has been loaded yet
        connectivityLiveData.observe(viewLifecycleOwner) {
            // Requires isLoading to already hold a value; the item-count check keeps a reconnect
            // from reloading a filled list.
            if (it.isConnected && adapter.itemCount == 0 && !viewModel.isLoading.value!!) {
                loadGroups()
            }
        }

        viewModel.joinedData.observe(viewLifecycleOwner) {
            val model = adapter.getItem(it)
            model?.let {
                requireActivity().getActionsLister()?.showGroupDetails(model, SourceTypes.Group)
            }
        }

        // onResume loads again right after this, so the first display issues two requests.
        loadGroups()

        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onResume() {
        loadGroups()
        super.onResume()
    }

    override fun onPause() {
        super.onPause()
        // Stops loading that is still running once the screen is left.
        viewModel.stopLoading()
    }

    private fun loadGroups() {
        viewModel.geGroups(groupId, search)
    }

    private fun itemClicked(item: HomeUiItem, type: ClickEventTypes) {
        when (type) {
            ClickEventTypes.DETAILS -> {
                // Assumes every adapter item is a GroupModel; any other type throws here.
                if ((item as GroupModel).isJoined) {
                    requireActivity().getActionsLister()
                        ?.showGroupDetails(item, SourceTypes.Group)
                } else {
                    // true asks the dialog to open the group after joining, unlike the explicit
                    // join button below.
                    joinToGroup(item, true)
                }
            }
            ClickEventTypes.JOIN_GROUP -> {
                joinToGroup(item as GroupModel, false)
            }
            else -> {}
        }
    }

    private fun joinToGroup(item: GroupModel, openGroup: Boolean) {
        // join is the inverse of isJoined, so a member is offered leaving and a non-member
        // joining.
        showJoinGroupDialog(
            requireActivity(),
            join = !item.isJoined,
            groupTitle = item.title,
            createdBy = item.createdBy,
            requirements = item.requirementsFlag,
            groupId = item.id,
            joinToGroupListener = object : JoinToGroupListener {
                override fun viewGroupRequirements(guid: String) {

                }

                override fun joinToGroup(guid: String) {
                    // The request is sent only when isActionAvailable allows it; otherwise the tap
                    // does nothing.
                    if (binding.root.context.isActionAvailable()) {
                        viewModel.jointToGroup(true, guid)
                    }
                }

                override fun leaveGroup(guid: String) {
                    if (binding.root.context.isActionAvailable()) {
                        // The same view model call as joining, with false selecting leave.
                        viewModel.jointToGroup(false, guid)
                    }
                }
            }, requirementsValue = item.requirements ?: "", openGroup = openGroup)
    }
}
