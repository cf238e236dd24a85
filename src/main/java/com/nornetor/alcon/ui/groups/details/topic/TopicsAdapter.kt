/*
 * Renders topic rows in a RecyclerView, each with counts, an optional embedded web video, a status
 * label, an avatar and a follow button. setItems replaces the whole backing list and redraws it,
 * and onBindViewHolder casts each entry to TopicModel before passing it to TopicHolder.bind. Row
 * taps and follow taps both go to the one listener given to the adapter, tagged DETAILS or FOLLOW.
 * The attach and detach hooks resume and pause a visible web view so off-screen rows stop their
 * page.
 */
package com.nornetor.alcon.ui.groups.details.topic

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import coil.load
import coil.transform.CircleCropTransformation
import com.nornetor.alcon.R
import com.nornetor.alcon.databinding.GroupTopicItemBinding
import com.nornetor.alcon.ui.groups.TopicModel
import com.nornetor.alcon.ui.groups.isLocked
import com.nornetor.alcon.ui.home.models.HomeUiItem
import com.nornetor.alcon.ui.show
import com.nornetor.alcon.utils.ClickEventTypes

class TopicsAdapter(
    val listener: GroupItemClickListener
) : RecyclerView.Adapter<TopicsAdapter.TopicHolder>() {

    /**
     * Typed as HomeUiItem, but binding requires every entry to be a TopicModel, or the cast in
     * onBindViewHolder throws ClassCastException.
     */
    internal val items = mutableListOf<HomeUiItem>()

    fun setItems(
        items: List<HomeUiItem>
    ) {
        this.items.clear()
        this.items.addAll(items)
        // No diffing is done, so every visible row is rebound even when only one item changed.
        notifyDataSetChanged()
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TopicHolder {
        return TopicHolder(
            GroupTopicItemBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            ),
            listener
        )
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: TopicHolder, position: Int) {
        holder.bind(items[position] as TopicModel)
    }

    override fun onViewAttachedToWindow(holder: TopicHolder) {
        super.onViewAttachedToWindow(holder)
        // Only web views shown for a video are resumed; hidden ones stay as they are.
        if (holder.binding.webView.visibility == View.VISIBLE) {
            holder.binding.webView.onResume()
        }
    }

    override fun onViewDetachedFromWindow(holder: TopicHolder) {
        super.onViewDetachedFromWindow(holder)
        if (holder.binding.webView.visibility == View.VISIBLE) {
            holder.binding.webView.onPause()
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    class TopicHolder(
        val binding: GroupTopicItemBinding,
        val listener: GroupItemClickListener
    ) : RecyclerView.ViewHolder(binding.root) {

        init {
            // Set once at creation, so it holds for every topic this holder is later bound to as
            // it is recycled.
            binding.webView.settings.javaScriptEnabled = true
        }

        fun bind(
            item: TopicModel
        ) {
            binding.topicTitle.text = item.title
            binding.createBy.text = itemView.resources.getString(R.string.group_created_by, item.ownerName)
            binding.topicDescription.text = item.description
            binding.topicMembers.text = item.count.toString()
            binding.topicReactions.text = item.reactions.toString()
            binding.topicThreads.text = item.threads.toString()
            binding.topicComments.text = item.totalComments.toString()
            itemView.apply {
                setOnClickListener {
                    // Locked topics ignore row taps, so no DETAILS event is sent for them.
                    if (!item.isLocked()) {
                        listener.itemClickListener.invoke(item, ClickEventTypes.DETAILS)
                    }
                }
            }
            binding.webView.apply {
                // Hidden when videoUrl is empty, but the load below still runs on every bind.
                show(item.videoUrl.isNotEmpty())
            }
            // videoUrl is treated as base64-encoded HTML content to decode and render, not as an
            // address to fetch.
            binding.webView.loadData(item.videoUrl, "text/html", "base64")
            // display mode 1 is a draft, 4 is archived
            binding.groupInfoLabel.apply {
                text = when(item.displayModeID) {
                    1 -> resources.getString(R.string.topic_draft_label, item.groupOwnerName)
                    4 -> resources.getString(R.string.topic_archived_label)
                    else -> resources.getString(R.string.topic_new_label)
                }
                // Shown for new topics and for modes 1 and 4 whatever isNew is; for example mode 4
                // with isNew false still shows the archived label, while mode 2 with isNew false
                // hides the label.
                show(item.isNew || item.displayModeID == 1 || item.displayModeID == 4)
            }.also {
                // The colour comes from the same mode switch as the text, so label text and
                // background tint always match.
                val color = getInfoTextColor(item)
                it.setTextColor(ContextCompat.getColor(itemView.context, color))
                it.backgroundTintList = ContextCompat.getColorStateList(it.context, color)
            }
            // The placeholder shows while loading and also replaces a failed load; both are
            // circle-cropped like the photo.
            binding.profileAvatar.load(item.thumbPath) {
                placeholder(R.drawable.ic_no_profile)
                error(R.drawable.ic_no_profile)
                transformations(CircleCropTransformation())
            }
            bindFollowButton(item)
        }

        private fun bindFollowButton(topic: TopicModel) {
            binding.followBtn.apply {
                show(!topic.isOwner, invisible = true)
                // Colour, background, text and padding are set on every bind, so a recycled holder
                // keeps no styling from an earlier topic.
                setTextColor(ContextCompat.getColor(context, R.color.white))
                setBackgroundResource(R.drawable.follow_btn_bg)
                text = context.getString(if (topic.isFollowing) R.string.following_label else R.string.follow_label)
                setOnClickListener {
                    // Unlike the row tap, this is not gated by isLocked.
                    listener.itemClickListener.invoke(topic, ClickEventTypes.FOLLOW)
                }
            }.also {
                val spaceHorizontal = it.context.resources.getDimensionPixelSize(R.dimen.topic_item_follow_btn_padding_horizontal)
                val spaceVertical = it.context.resources.getDimensionPixelSize(R.dimen.topic_item_follow_btn_padding_vertical)
                // Applied after the background, since setBackgroundResource can replace padding
                // with the drawable's own.
                it.setPadding(spaceHorizontal, spaceVertical, spaceHorizontal, spaceVertical)
            }
        }

        private fun getInfoTextColor(topic: TopicModel): Int {
            // Mirrors the label switch in bind: 1 is draft, 4 is archived, any other value is new.
            return when(topic.displayModeID) {
                1 -> R.color.topic_draft
                4 -> R.color.topic_archived
                else -> R.color.topic_new
            }
        }
    }
}
