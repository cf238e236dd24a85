/*
 * Builds bottom-sheet action menus for a topic, a thread or a comment. Each show method inflates
 * its layout binding and hands it to showSheet, which opens the sheet at once. It then sets which
 * rows are visible and wires every item through onTap, so the sheet is dismissed before the chosen
 * dialog opens or the delete starts. Deletes of topics and threads first ask for confirmation
 * through showDeleteTopicDialog and reach a view model only from its callback. With a null
 * viewModel, deleting a topic or a topic comment does nothing.
 */
package com.nornetor.alcon.ui.groups.details.topic

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import androidx.fragment.app.FragmentManager
import androidx.viewbinding.ViewBinding
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.nornetor.alcon.R
import com.nornetor.alcon.databinding.CommentActionsLayoutBinding
import com.nornetor.alcon.databinding.ThreadActionsLayoutBinding
import com.nornetor.alcon.databinding.TopicActionsLayoutBinding
import com.nornetor.alcon.ui.groups.ThreadModel
import com.nornetor.alcon.ui.groups.TopicCommentModel
import com.nornetor.alcon.ui.groups.TopicModel
import com.nornetor.alcon.ui.groups.details.ThreadsViewModel
import com.nornetor.alcon.ui.groups.dialogs.AddMessageDialog
import com.nornetor.alcon.ui.groups.dialogs.CreateThreadDialogFragment
import com.nornetor.alcon.ui.groups.dialogs.CreateTopicDialog
import com.nornetor.alcon.ui.groups.dialogs.InappropriateCommentDialog
import com.nornetor.alcon.ui.groups.dialogs.showDeleteTopicDialog
import com.nornetor.alcon.ui.show

/**
 * The actions sheets of the community screens, each width pixels wide at most. A topic offers a
 * private message to its owner, notifications, and to its owner edit and delete; a thread offers
 * a private message to its owner when the topic allows it, edit to its owner and delete to its
 * owner or the topic's owner; a comment offers delete to its owner and a report to the others.
 * The dialogs open in childFragmentManager, so they reach the hosting screen's view models;
 * viewModel is the topic's, which topic actions and topic comments use.
 */
class TopicDetailsBottomMenu(
    private val viewModel: TopicDetailsViewModel? = null,
    private val childFragmentManager: FragmentManager
) {

    fun showTopicBottomMenu(context: Context, topic: TopicModel, width: Int) {
        val binding = TopicActionsLayoutBinding.inflate(LayoutInflater.from(context))
        val sheet = showSheet(context, binding, width)
        with(binding) {
            respondTopicContainer.show(topic.allowPrivateMessagesFlag && !topic.isOwner)
            editTopicContainer.show(topic.isOwner)
            deleteTopicContainer.show(topic.isOwner)
            respondTopic.onTap(sheet) {
                // The same dialog serves the thread menu's reply; they differ in the second
                // argument, true here with the topic's id, false there with the thread's.
                AddMessageDialog.create(topic.id, true, topic.title, topic.ownerName, topic.ownerId)
                    .show(childFragmentManager, "AddMessageDialog")
            }
            notificationTopic.onTap(sheet) {
                // No visibility rule is set for notifications, so the row keeps whatever
                // visibility the layout gives it.
                TopicNotificationDialog.create(topic.id, topic.title, topic.frequencyID)
                    .show(childFragmentManager, "TopicNotificationDialog")
            }
            editTopic.onTap(sheet) {
                CreateTopicDialog.create(topic).show(childFragmentManager, "CreateTopicDialog")
            }
            deleteTopic.onTap(sheet) {
                showDeleteTopicDialog(
                    context,
                    context.getString(R.string.topic_delete_dialog_label),
                    title = context.getString(R.string.topic_delete_label)
                ) { viewModel?.deleteTopic(topic.id) }
            }
        }
    }

    fun showThreadBottomMenu(
        context: Context,
        thread: ThreadModel,
        width: Int,
        threadsViewModel: ThreadsViewModel,
        isTopicOwner: Boolean,
        allowMessage: Boolean
    ) {
        val binding = ThreadActionsLayoutBinding.inflate(LayoutInflater.from(context))
        val sheet = showSheet(context, binding, width)
        with(binding) {
            // allowMessage comes from the caller, not the thread. Example: allowMessage true and
            // thread.isOwner false show the reply row, while the thread's owner never sees it.
            respondThreadContainer.show(allowMessage && !thread.isOwner)
            editThreadContainer.show(thread.isOwner)
            // Example: a topic owner viewing another member's thread gets delete but not edit,
            // since the edit row checks thread.isOwner alone.
            deleteThreadContainer.show(thread.isOwner || isTopicOwner)
            respondThread.onTap(sheet) {
                AddMessageDialog.create(thread.threadId, false, thread.threadName, thread.ownerName, thread.ownerId)
                    .show(childFragmentManager, "AddMessageDialog")
            }
            editThread.onTap(sheet) {
                // Editing reuses the create dialog, given the thread and its topicID, and passes
                // isTopicOwner on.
                CreateThreadDialogFragment.create(thread.topicID, thread, isTopicOwner)
                    .show(childFragmentManager, "CreateThreadDialogFragment")
            }
            deleteThread.onTap(sheet) {
                showDeleteTopicDialog(
                    context,
                    context.getString(R.string.thread_delete_dialog_label),
                    title = context.getString(R.string.thread_delete_label)
                ) { threadsViewModel.deleteThread(thread.threadId, thread.topicID) }
            }
        }
    }

    /**
     * id is the topic's for a topic comment (isTopic) and the thread's otherwise.
     */
    fun showCommentBottomMenu(
        context: Context,
        comment: TopicCommentModel,
        width: Int,
        id: String,
        isTopic: Boolean = true,
        threadsViewModel: ThreadsViewModel? = null
    ) {
        val binding = CommentActionsLayoutBinding.inflate(LayoutInflater.from(context))
        val sheet = showSheet(context, binding, width)
        with(binding) {
            deleteCommentContainer.show(comment.isOwner)
            inappropriateContainer.show(!comment.isOwner)
            deleteComment.onTap(sheet) {
                // isTopic defaults to true, sending the delete to the topic's view model. With
                // isTopic false and no threadsViewModel, the tap only dismisses the sheet.
                if (isTopic) viewModel?.deleteComment(id, comment.commentId)
                else threadsViewModel?.deleteComment(id, comment.commentId)
            }
            inappropriate.onTap(sheet) {
                // isTopic is passed on so the report dialog knows whether id names a topic or a
                // thread.
                InappropriateCommentDialog.create(comment.commentId, id, comment.ownerId, isTopic)
                    .show(childFragmentManager, "InappropriateCommentDialog")
            }
        }
    }

    private fun showSheet(context: Context, binding: ViewBinding, width: Int) =
        BottomSheetDialog(context).apply {
            setContentView(binding.root)
            // A cap rather than a fixed size: on a narrower screen the sheet stays narrower than
            // width.
            behavior.maxWidth = width
            // The sheet is shown before the callers set row visibility, so the rows change on a
            // sheet already on screen.
            show()
        }

    private fun View.onTap(sheet: BottomSheetDialog, action: () -> Unit) = setOnClickListener {
        // Dismissal comes first, so the sheet is gone before action opens a dialog or starts a
        // delete.
        sheet.dismiss()
        action()
    }
}
