/*
 * Fills the details toolbar for a group. The start button is hidden, the header is labelled as a
 * group, and a members-count row is added. A leave button supplied by the creator opens the join
 * dialog in leave mode, and a leave from that dialog is forwarded to the listener. The info bar is
 * left empty and loading only toggles the progress view; bound items are cast to GroupModel.
 */
package com.nornetor.alcon.ui.details.holders

import android.view.LayoutInflater
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.nornetor.alcon.R
import com.nornetor.alcon.databinding.GroupDetailsMembersLabelBinding
import com.nornetor.alcon.databinding.ToolbarDetailsLayoutBinding
import com.nornetor.alcon.ui.ItemActionsListener
import com.nornetor.alcon.ui.MainActivityViewModel
import com.nornetor.alcon.ui.groups.GroupModel
import com.nornetor.alcon.ui.groups.dialogs.JoinToGroupListener
import com.nornetor.alcon.ui.groups.dialogs.showJoinGroupDialog
import com.nornetor.alcon.ui.home.models.HomeUiItem
import com.nornetor.alcon.ui.show
import com.nornetor.alcon.utils.SourceTypes

class GroupHomeHolder(
    binding: ToolbarDetailsLayoutBinding,
    viewModel: MainActivityViewModel,
    listener: ItemActionsListener,
    private val leaveBtn: TextView
) : DetailBaseHolder(binding, viewModel, listener) {
    /**
     * Code 5 matches the group value in getTypeByItem and getTypeByFragmentId.
     */
    override fun getType() = 5

    override fun getPlaceHolderImage() = R.drawable.ic_group_placeholder

    override fun init() {
        hide()
    }

    override fun bind(pair: Pair<HomeUiItem, SourceTypes>) {
        super.bind(pair)
        val item = pair.first as GroupModel
        // The leave button is rebuilt on every bind, so its visibility and click handler always
        // follow the latest item.
        initLeaveButton(item)
        binding.detailsAssignmentTitle.text =
            binding.root.resources.getString(R.string.group_label)
        binding.detailsAssignmentTitle.show()

        // attachToParent is false, so the row reaches the layout only through addCustomView and is
        // not attached twice.
        val membersBinding = GroupDetailsMembersLabelBinding
            .inflate(LayoutInflater.from(context), binding.root, false)
        membersBinding.root.showDivider(false)
        // The group_members format string receives membersCount as its argument.
        membersBinding.root.text = context.getString(R.string.group_members, item.membersCount)
        membersBinding.root.setImageRes(R.drawable.ic_group_small)
        addCustomView(membersBinding.root)
    }

    /**
     * No action, since bindLaunchButton always hides the start button.
     */
    override fun launchButtonClicked(item: HomeUiItem) {}

    override fun bindLaunchButton(item: HomeUiItem) {
        binding.startBtn.show(false)
    }

    private fun initLeaveButton(item: GroupModel) {
        leaveBtn.apply {
            setBackgroundResource(R.drawable.leave_group_btn_bg)
            setTextColor(
                ContextCompat.getColor(
                    context,
                    R.color.leave_group_color
                )
            )
            text = context.getString(R.string.leave_group_label)
            // Shown only to joined members who are not owners, so an owner never gets a leave
            // option here.
            show(item.isJoined && !item.isOwnerFlag)
            setOnClickListener {
                // join is false here because the button is shown only to joined members, so
                // the dialog opens in leave mode; a null requirements URL becomes an empty string.
                showJoinGroupDialog(
                    context,
                    join = !item.isJoined,
                    groupTitle = item.title,
                    requirementsValue = item.requirements ?: "",
                    createdBy = item.createdBy,
                    requirements = item.requirementsFlag,
                    groupId = item.id, joinToGroupListener = object : JoinToGroupListener {
                        override fun joinToGroup(id: String) {}
                        // Only the leave callback does anything; it passes the group id to
                        // listener.leaveGroupDetails.
                        override fun leaveGroup(id: String) {
                            listener.leaveGroupDetails(id)
                        }

                        override fun viewGroupRequirements(url: String) {

                        }
                    }
                )
            }
        }
    }

    /**
     * Groups put nothing in the info bar.
     */
    override fun bindInfoBar(item: HomeUiItem, sourceType: SourceTypes) {

    }

    override fun loading(loading: Boolean) {
        binding.progress.show(loading)
    }


    /**
     * Group titles are limited to two lines.
     */
    override fun setTitle(view: TextView, text: String) {
        super.setTitle(view, text)
        view.maxLines = 2
    }

    /**
     * The header background is a fixed color resource, the same for every group.
     */
    override fun getDetailsHeaderBackground(): Int {
        return ContextCompat.getColor(context, R.color.details_fragment_background)
    }
}
