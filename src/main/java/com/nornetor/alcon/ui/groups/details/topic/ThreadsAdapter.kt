/*
 * Shows a topic's threads in a RecyclerView, building each row from ThreadItemBinding. setItems
 * stores the list together with two adapter-wide permission flags and redraws all rows.
 * onBindViewHolder calls ThreadHolder.bind for the row content, then uses those flags to show or
 * hide the actions button. bind fills the text, picks the status label and loads the avatar. For
 * polls (type 2) it also builds one row per option: clickable choices before voting, percentage
 * results once the poll is closed. Every tap goes to the shared ThreadItemClickListener with an
 * event type.
 */
package com.nornetor.alcon.ui.groups.details.topic

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.annotation.ColorRes
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import coil.Coil
import coil.ImageLoader
import coil.request.ImageRequest
import coil.transform.CircleCropTransformation
import com.nornetor.alcon.R
import com.nornetor.alcon.databinding.PoolItemLayoutBinding
import com.nornetor.alcon.databinding.PoolResultItemLayoutBinding
import com.nornetor.alcon.databinding.ThreadItemBinding
import com.nornetor.alcon.ui.show
import com.nornetor.alcon.ui.groups.ThreadModel
import com.nornetor.alcon.ui.groups.ThreadOptionModel
import com.nornetor.alcon.utils.ThreadClickEventTypes

class ThreadsAdapter(val listener: ThreadItemClickListener) :
    RecyclerView.Adapter<ThreadsAdapter.ThreadHolder>() {

    internal val items: MutableList<ThreadModel> = ArrayList()
    /**
     * Adapter-wide flags set by setItems; isShowActions combines them with each thread's isOwner
     * to decide whether the actions button appears.
     */
    private var isTopicOwner = false
    private var isAllowedMessages = false

    /**
     * The flags are stored before notifyDataSetChanged, so the rows that rebind see the new
     * values.
     */
    fun setItems(items: List<ThreadModel>, isTopicOwner: Boolean, isAllowedMessages: Boolean) {
        this.isTopicOwner = isTopicOwner
        this.isAllowedMessages = isAllowedMessages
        this.items.clear()
        this.items.addAll(items)
        notifyDataSetChanged()
    }

    class ThreadHolder(val binding: ThreadItemBinding, val listener: ThreadItemClickListener) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(item: ThreadModel) {
            with(binding) {
                topicDescription.text = item.comment
                createBy.text = itemView.resources.getString(R.string.group_created_by, item.ownerName)
                commentReactions.text = item.likes.toString()
                threadTitle.text = item.threadName
                with(newLabel) {

                    // Every branch below assigns both values, so the label always gets a colour
                    // and a text.
                    @ColorRes val colorRes: Int
                    @StringRes val stringRes: Int
                    // Thread type 2 is a poll
                    if (item.type == 2) {
                        // Order matters: a closed poll shows the closed label even if days remain.
                        // With 3 days left the text is thread_days_left_label, with 1 it is
                        // thread_day_left_label. With 0 or more than 5 days it falls back to the
                        // new label.
                        when {
                            item.isPollClosed -> {
                                colorRes = R.color.leave_group_btn
                                stringRes = R.string.thread_closed_label
                            }
                            item.pollDaysRemaining in 1..5 -> {
                                colorRes = R.color.days_left_color
                                stringRes =
                                    if (item.pollDaysRemaining == 1) R.string.thread_day_left_label
                                    else R.string.thread_days_left_label
                            }
                            else -> {
                                colorRes = R.color.following_color
                                stringRes = R.string.thread_new_label
                            }
                        }
                    } else {
                        colorRes = R.color.following_color
                        stringRes = R.string.thread_new_label
                    }

                    setTextColor(ContextCompat.getColor(context, colorRes))
                    backgroundTintList = ContextCompat.getColorStateList(context, colorRes)
                    // Visible when the thread is new, the poll is closed, or 1 to 5 days remain.
                    // These fields are not checked against type here, so a non-poll with
                    // pollDaysRemaining 3 still shows the new label. An open poll with 10 days
                    // left that isn't new stays hidden.
                    show(item.isNew || item.pollDaysRemaining in 1..5 || item.isPollClosed)
                    // pollDaysRemaining is passed as a format argument to every label, and strings
                    // without a placeholder ignore it.
                    text = context.getString(stringRes, item.pollDaysRemaining)
                }

                itemView.setOnClickListener {
                    // The option argument is null for every event except POLL_SELECTED.
                    listener.itemClickListener.invoke(item, ThreadClickEventTypes.OPEN, null)
                }
                val avatar: ImageView = binding.profileAvatar
                val imageLoader: ImageLoader = Coil.imageLoader(avatar.context)
                val request = ImageRequest.Builder(avatar.context)
                    .data(item.thumbPath)
                    .target(avatar)
                    .placeholder(R.drawable.ic_no_profile)
                    .error(R.drawable.ic_no_profile)
                    .transformations(CircleCropTransformation())
                    .build()
                imageLoader.enqueue(request)

                actions.setOnClickListener {
                    listener.itemClickListener.invoke(item, ThreadClickEventTypes.ACTIONS, null)
                }

                binding.like.setOnClickListener {
                    listener.itemClickListener.invoke(item, ThreadClickEventTypes.LIKE, null)
                }

                // The responses count and its divider appear only for polls; the number shown is
                // totalPollOptions.
                responsesCount.show(item.type == 2)
                responsesCount.text = item.totalPollOptions.toString()
                responsesCountDivider.show(item.type == 2)
                // Shown after a vote while the poll is still open, the one poll case in which
                // isShowOptions hides the options.
                pollOptionLabel.show(item.isPollVoteSubmitted && !item.isPollClosed)
                pollOptionsContainer.show(isShowOptions(item))
                // Holders are recycled, so option rows left from the previously bound thread are
                // removed before new ones are added.
                binding.pollOptionsContainer.removeAllViews()
                if (isShowOptions(item)) {
                    item.options?.forEach {
                        binding.pollOptionsContainer.addView(
                            if (item.isPollClosed) {
                                createPollResultItem(it)
                            } else {
                                createPollItem(it).apply {
                                    setOnClickListener { _ ->
                                        listener.itemClickListener.invoke(item, ThreadClickEventTypes.POLL_SELECTED, it)
                                    }
                                }
                            }
                        )
                    }
                }

                commentsCount.text = item.totalComments.toString()

                bindLikeButtonState(item)
            }
        }

        /**
         * True for a poll that is not yet voted on or is closed. Voted and open hides the options,
         * and closed shows results whether or not the user voted.
         */
        private fun isShowOptions(item: ThreadModel) =
            item.type == 2 && (!item.isPollVoteSubmitted || item.isPollClosed)

        private fun createPollItem(poll: ThreadOptionModel): View {
            // The option's id is stored as the title's tag; the row is returned unattached, and
            // bind adds it to the container.
            val binding = PoolItemLayoutBinding.inflate(LayoutInflater.from(itemView.context), null, false)
            binding.pollTitle.text = poll.optionName
            binding.pollTitle.tag = poll.optionID
            return binding.root
        }

        /**
         * Works like createPollItem and also sets the result bar to the option's percentage.
         */
        private fun createPollResultItem(poll: ThreadOptionModel): View {
            val binding = PoolResultItemLayoutBinding.inflate(LayoutInflater.from(itemView.context), null, false)
            binding.pollTitle.text = poll.optionName
            binding.pollTitle.tag = poll.optionID
            binding.result.setPercentage(poll.optionPercentage)
            return binding.root
        }

        /**
         * Picks the colour and icon from isLiked, in the same way as CommentsAdapter.
         */
        private fun bindLikeButtonState(item: ThreadModel) {
            binding.like.setTextColor(
                ContextCompat.getColor(
                    itemView.context, if (item.isLiked) R.color.topic_details_like
                    else R.color.topic_details_dislike
                )
            )
            binding.like.setCompoundDrawablesWithIntrinsicBounds(
                if (!item.isLiked) R.drawable.ic_comment_like
                else R.drawable.ic_comment_liked, 0, 0, 0
            )
        }

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ThreadHolder {
        return ThreadHolder(ThreadItemBinding.inflate(LayoutInflater.from(parent.context), parent, false), listener)
    }

    override fun onBindViewHolder(holder: ThreadHolder, position: Int) {
        holder.bind(items[position])
        // Set after bind on every bind, so a recycled row never keeps a previous visibility; the
        // divider follows the actions button.
        holder.binding.actions.show(isShowActions(items[position]))
        holder.binding.likeDivider.show(isShowActions(items[position]))
    }

    override fun getItemCount() = items.size

    /**
     * Actions show if the user owns the thread, owns the topic, or messages are allowed; any one
     * of these is enough.
     */
    private fun isShowActions(item: ThreadModel): Boolean = item.isOwner || isTopicOwner || isAllowedMessages

}
