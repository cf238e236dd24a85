/*
 * Builds and shows a rounded Material dialog that asks the user to confirm joining or leaving a
 * group. The join and openGroup flags pick the icon, texts, colors and button actions. The confirm
 * button calls the listener's joinToGroup or leaveGroup with groupId and then cancels the dialog;
 * the cancel button only cancels it. Both click handlers read alertDialog, which is assigned only
 * after they are set, so it is captured as a nullable var. viewGroupRequirements is never called
 * here.
 */
package com.nornetor.alcon.ui.groups.dialogs

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.core.text.HtmlCompat
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.nornetor.alcon.R
import com.nornetor.alcon.databinding.JoinToGroupDialogBinding
import com.nornetor.alcon.ui.show

fun showJoinGroupDialog(
    context: Context,
    join: Boolean,
    groupTitle: String,
    createdBy: String,
    requirements: Boolean,
    groupId: String,
    joinToGroupListener: JoinToGroupListener,
    requirementsValue: String,
    openGroup: Boolean = false
) {
    // Declared before the click listeners so their lambdas can close over it; it stays null until
    // the builder creates the dialog.
    var alertDialog: AlertDialog? = null
    val bindingJoin = JoinToGroupDialogBinding.inflate(LayoutInflater.from(context), null, false)
    // Leaving takes precedence over openGroup, so join=false with openGroup=true still shows the
    // leave icon.
    bindingJoin.joinImage.setImageResource(
        when {
            !join -> {
                R.drawable.ic_leave_group
            }

            openGroup -> {
                R.drawable.ic_open_locked_group
            }

            else -> {
                R.drawable.ic_join
            }
        }
    )

    bindingJoin.joinLabel.text = if (join) {
        context.getString(R.string.join_group)
    } else {
        context.getString(R.string.leave_group)
    }
    bindingJoin.joinMainLabel.text = if (join) {
        // Title and creator are HTML-escaped before insertion, so characters such as < or & in
        // names appear as text rather than markup; only the title is wrapped in bold.
        HtmlCompat.fromHtml(
            context.getString(
                R.string.join_group_description,
                "<b>${TextUtils.htmlEncode(groupTitle)}</b>",
                TextUtils.htmlEncode(createdBy)
            ),
            HtmlCompat.FROM_HTML_MODE_LEGACY,
            null,
            null
        )
    } else {
        HtmlCompat.fromHtml(
            context.getString(
                R.string.leave_group_description,
                "<b>${TextUtils.htmlEncode(groupTitle)}</b>",
                TextUtils.htmlEncode(createdBy)
            ),
            HtmlCompat.FROM_HTML_MODE_LEGACY,
            null,
            null
        )
    }

    bindingJoin.requirementsView.show(join)
    // An empty requirements string falls back to the no-special-requirements text and the muted
    // color pair below; any non-empty text, even whitespace, gets the special-requirements colors.
    bindingJoin.requirementsView.text = requirementsValue.ifEmpty {
        context.getString(R.string.join_no_special_requirements)
    }
    if (requirementsValue.isEmpty()) {
        bindingJoin.requirementsView.setTextColor(
            ContextCompat.getColor(context, R.color.join_group_no_special_requirements)
        )
        bindingJoin.requirementsView.setBackgroundColor(
            ContextCompat.getColor(context, R.color.join_group_no_special_requirements_bg)
        )
    } else {
        bindingJoin.requirementsView.setTextColor(
            ContextCompat.getColor(context, R.color.join_group_special_requirements)
        )
        bindingJoin.requirementsView.setBackgroundColor(
            ContextCompat.getColor(context, R.color.join_group_special_requirements_bg)
        )
    }
    bindingJoin.termsOfUseContainer.show(join)
    // The listener is called with groupId before the dialog is cancelled.
    bindingJoin.joinBtn.setOnClickListener {
        if (!join) {
            joinToGroupListener.leaveGroup(
                groupId
            )
        } else {
            joinToGroupListener.joinToGroup(
                groupId
            )
        }
        alertDialog?.cancel()
    }
    // When joining, the label is the with-requirements text even if requirementsValue is empty.
    bindingJoin.joinBtn.text = when {
        !join -> context.getString(R.string.leave_group_btn)
        else -> context.getString(R.string.join_group_with_requirements_btn)
    }
    bindingJoin.joinBtn.backgroundTintList = when {
        join -> ContextCompat.getColorStateList(context, R.color.join_group_btn)
        else -> ContextCompat.getColorStateList(context, R.color.leave_group_btn)
    }
    bindingJoin.cancelBtn.setOnClickListener {
        alertDialog?.cancel()
    }

    // setMessage(null) leaves the inflated custom view as the only content.
    alertDialog = MaterialAlertDialogBuilder(context, R.style.MaterialAlertDialog_rounded)
        .setView(bindingJoin.root)
        .setMessage(null)
        .create()
    alertDialog?.show()
}
