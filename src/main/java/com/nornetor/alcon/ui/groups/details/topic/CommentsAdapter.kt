/*
 * Shows a topic's comments in a RecyclerView, with one CommentItemBinding row per comment.
 * setItems replaces the whole list and redraws every row. onBindViewHolder passes each comment to
 * TopicHolder.bind, which fills the text fields and loads a round avatar through Coil. It also
 * wires the actions and like buttons to the shared CommentItemClickListener. The like button's
 * colour and icon follow the comment's isLiked flag.
 */
package com.nornetor.alcon.ui.groups.details.topic

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import coil.Coil
import coil.ImageLoader
import coil.request.ImageRequest
import coil.transform.CircleCropTransformation
import com.nornetor.alcon.R
import com.nornetor.alcon.databinding.CommentItemBinding
import com.nornetor.alcon.ui.groups.TopicCommentModel
import com.nornetor.alcon.utils.CommentClickEventTypes

class CommentsAdapter(val listener: CommentItemClickListener) :
    RecyclerView.Adapter<CommentsAdapter.TopicHolder>() {

    /**
     * Backing list read by onBindViewHolder and getItemCount; change it through setItems so the
     * view is told to redraw.
     */
    internal val items: MutableList<TopicCommentModel> = ArrayList()

    /**
     * Copies the given elements instead of keeping the caller's list, so later changes to that
     * list don't reach the adapter; an empty list clears every row.
     */
    fun setItems(items: List<TopicCommentModel>) {
        this.items.clear()
        this.items.addAll(items)
        notifyDataSetChanged()
    }

    class TopicHolder(val binding: CommentItemBinding, val listener: CommentItemClickListener) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(item: TopicCommentModel) {
            with(binding) {
                topicDescription.text = item.comment
                createBy.text = itemView.resources.getString(R.string.group_created_by, item.ownerName)
                commentReactions.text = item.likes.toString()
                inappropriateCount.text = item.flags.toString()

                itemView.setOnClickListener {
                }
                val avatar: ImageView = binding.profileAvatar
                // Coil loads into the avatar asynchronously, shows ic_no_profile while loading and
                // if the load fails, and crops the image to a circle.
                val imageLoader: ImageLoader = Coil.imageLoader(avatar.context)
                val request = ImageRequest.Builder(avatar.context)
                    .data(item.thumbPath)
                    .target(avatar)
                    .placeholder(R.drawable.ic_no_profile)
                    .error(R.drawable.ic_no_profile)
                    .transformations(CircleCropTransformation())
                    .build()
                imageLoader.enqueue(request)

                // Each bind sets fresh listeners that capture the current item, so a recycled
                // holder reports the comment it now shows.
                actions.setOnClickListener {
                    listener.itemClickListener.invoke(item, CommentClickEventTypes.ACTIONS)
                }

                binding.like.setOnClickListener {
                    listener.itemClickListener.invoke(item, CommentClickEventTypes.LIKE)
                }

                bindLikeButtonState(item)
            }
        }

        /**
         * Liked comments get the topic_details_like colour and the ic_comment_liked icon, others
         * topic_details_dislike and ic_comment_like; the icon goes on the left and the zeros leave
         * the other three sides empty.
         */
        private fun bindLikeButtonState(item: TopicCommentModel) {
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

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TopicHolder {
        // Inflates without attaching to the parent, because RecyclerView adds the row itself;
        // every holder shares the adapter's listener.
        return TopicHolder(CommentItemBinding.inflate(LayoutInflater.from(parent.context), parent, false), listener)
    }

    override fun onBindViewHolder(holder: TopicHolder, position: Int) {
        holder.bind(items[position])
    }

    override fun getItemCount() = items.size

}
