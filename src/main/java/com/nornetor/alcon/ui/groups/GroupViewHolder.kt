/*
 * Binds one group row: bindView fills the title, thumbnail, member count, creator and joined date,
 * then calls bindInfoBar for the status label and bindJoinBtn for the join or leave button. Both
 * click handlers pass the same GroupModel to the shared GroupsItemClickListener, tagged DETAILS
 * for the row or JOIN_GROUP for the button. Holders are recycled, so every bind sets text,
 * visibility and listeners again from the current item.
 */
package com.nornetor.alcon.ui.groups

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import coil.load
import com.nornetor.alcon.R
import com.nornetor.alcon.databinding.FragmentGroupsItemBinding
import com.nornetor.alcon.ui.show
import com.nornetor.alcon.utils.ClickEventTypes

class GroupViewHolder(
    val binding: FragmentGroupsItemBinding,
    private val clickListener: GroupsItemClickListener,
    val allowRegister: Boolean = true
) : RecyclerView.ViewHolder(binding.root) {

    /**
     * The icon follows membership: the leave icon when joined, the join icon otherwise. The button
     * is hidden for owners, so an owner's row never sends JOIN_GROUP.
     */
    private fun bindJoinBtn(item: GroupModel) {
        binding.joinBtn.setImageResource(if (item.isJoined) R.drawable.ic_leave_group_small else R.drawable.ic_join_small)
        // join group button
        binding.joinBtn.setOnClickListener {
            clickListener.itemClickListener.invoke(
                item,
                ClickEventTypes.JOIN_GROUP
            )
        }
        binding.joinBtn.show(!item.isOwnerFlag)
    }
    private fun bindInfoBar(item: GroupModel) {
        val infoLabel = binding.groupInfoLabel
        // the expiring label is shown during the last week before the group ends
        val showExpiringLabel = item.daysToEnd in 1..7
        // Status 1 gets the invited text. Statuses 0 and 4 get the requirements text only when
        // requirementsFlag is set and the list is non-empty, and the no-requirements text
        // otherwise. Any other status starts empty.
        var infoText = when (item.status) {
            1 -> binding.root.resources.getString(R.string.group_status_invited)
            0, 4 -> {
                if (item.requirementsFlag) {
                    if ((item.requirements?.isNotEmpty() == true))
                        binding.root.resources.getString(R.string.group_requirements_label)
                    else
                        binding.root.resources.getString(R.string.group_no_requirements_label)
                } else {
                    binding.root.resources.getString(R.string.group_no_requirements_label)
                }

            }
            else -> {
                ""
            }
        }

        // The overrides run in order, so the expiring text beats the owner text: an owned group
        // with daysToEnd 3 shows the expiring text with 3.
        if (item.isOwnerFlag) {
            infoText = binding.root.resources.getString(R.string.group_status_active)
        }
        if (showExpiringLabel)
            infoText = binding.root.resources.getString(R.string.group_expiring_in, item.daysToEnd)

        infoLabel.text = infoText

        // The label is shown in exactly the cases that produce text above.
        infoLabel.show(
            showExpiringLabel || (item.status == 1) || (item.status == 4) || (item.status == 0) || item.isOwnerFlag,
            invisible = true
        )

        val textColor = getInfoTextColor(showExpiringLabel, item)
        infoLabel.setTextColor(
            ContextCompat.getColor(
                itemView.context,
                textColor
            )
        )

        infoLabel.backgroundTintList = ContextCompat.getColorStateList(infoLabel.context, textColor)
    }

    fun bindView(item: GroupModel) {
        binding.apply {
            groupTitle.text = item.title
            itemImage.load(item.thumbPath) {
                placeholder(R.drawable.ic_group_item_placeholder)
                error(R.drawable.ic_group_item_placeholder)
            }
            // The date and its divider appear only when the item is joined and has a date. The
            // date text is set either way.
            val groupJoined = item.joinedDate.isNotEmpty() && item.isJoined
            membersCount.text =
                root.resources.getString(R.string.group_members, item.membersCount)

            groupCreatedBy.text = item.createdBy

            infoBarDivider.show(groupJoined)
            joinedDate.show(groupJoined)
            joinedDate.text =
                root.resources.getString(R.string.sub_group_joined_label, item.joinedDate)

            //infoBar visibility true if expiring
            bindInfoBar(item)
            bindJoinBtn(item)

        }
        itemView.setOnClickListener {
            clickListener.itemClickListener.invoke(item, ClickEventTypes.DETAILS)
        }
    }

    private fun getInfoTextColor(
        showExpiringLabel: Boolean,
        item: GroupModel
    ): Int {
        // The priority matches bindInfoBar: the expiring colour comes first. For example, status 4
        // with an empty requirements list gets the no-requirements colour.
        if (showExpiringLabel) return R.color.join_group_expiring
        val hasSpecialRequirements = (item.status == 0 || item.status == 4) && item.requirementsFlag && (item.requirements?.isNotEmpty() == true)
        return if (hasSpecialRequirements) R.color.join_group_special_requirements else R.color.join_group_no_special_requirements
    }
}
