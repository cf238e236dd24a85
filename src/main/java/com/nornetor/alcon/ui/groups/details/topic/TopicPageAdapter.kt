/*
 * Backs a two-page pager for one topic: page 0 is TopicCommentsFragment and page 1 is
 * TopicThreadsFragment. createFragment gives each new page its starting data as arguments. When
 * updateTopicItem swaps the model, every page rebinds, and onBindViewHolder pushes the new model
 * into any page fragment that already exists. getPageTitle returns labels in the same page order.
 */
package com.nornetor.alcon.ui.groups.details.topic

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.adapter.FragmentViewHolder
import com.nornetor.alcon.R
import com.nornetor.alcon.ui.groups.TopicModel

const val TOPIC_ID = "topic_id"

/**
 * Fragment state adapter to present as [TopicCommentsFragment] or [TopicThreadsFragment]
 */
class TopicPageAdapter(val topicId: TopicModel, private val fa: Fragment) :
    FragmentStateAdapter(fa) {

    private var topicItem: TopicModel = topicId

    /**
     * notifyDataSetChanged makes every visible page rebind, and that rebind is what delivers the
     * new model to fragments already created.
     */
    fun updateTopicItem(topicId: TopicModel) {
        this.topicItem = topicId

        notifyDataSetChanged()
    }

    override fun onBindViewHolder(
        holder: FragmentViewHolder,
        position: Int,
        payloads: MutableList<Any>
    ) {

        // FragmentStateAdapter tags its child fragments "f" plus the item id. On the first bind no
        // fragment exists yet, nothing matches, and the arguments from createFragment supply the
        // data.
        when (val fragment = fa.childFragmentManager.findFragmentByTag("f" + holder.itemId)) {
            is TopicCommentsFragment -> fragment.updateTopicId(topicId = topicItem.id)
            is TopicThreadsFragment -> fragment.updateTopic(topic = topicItem)
        }

        super.onBindViewHolder(holder, position, payloads)
    }

    override fun createFragment(position: Int): Fragment {

        val fragment: Fragment = when (position) {
            0 -> {
                TopicCommentsFragment()
            }
            1 -> {
                TopicThreadsFragment()
            }
            else -> {
                TopicThreadsFragment()
            }
        }

        fragment.apply {
            arguments = Bundle().apply {
                // The comments page receives only the topic id string, while the threads page gets
                // the whole parcelable model under the same key.
                when (fragment) {
                    is TopicCommentsFragment -> putString(TOPIC_ID, topicItem.id)
                    else -> putParcelable(TOPIC_ID, topicItem)
                }
            }
        }

        return fragment
    }

    /**
     * The titles must stay in the same order as the positions in createFragment.
     */
    fun getPageTitle(position: Int): String {
        return when (position) {
            0 -> fa.getString(R.string.topic_comments_tab)
            1 -> fa.getString(R.string.topic_threads_tab)
            else -> ""
        }
    }

    override fun getItemCount(): Int = 2
}
