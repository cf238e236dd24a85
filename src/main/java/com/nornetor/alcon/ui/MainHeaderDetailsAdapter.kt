package com.nornetor.alcon.ui

import android.widget.TextView
import com.nornetor.alcon.databinding.ToolbarDetailsLayoutBinding
import com.nornetor.alcon.ui.details.holders.CollectionHomeHolder
import com.nornetor.alcon.ui.details.holders.CourseHomeHolder
import com.nornetor.alcon.ui.details.holders.DetailBaseHolder
import com.nornetor.alcon.ui.details.holders.EventHomeHolder
import com.nornetor.alcon.ui.details.holders.GroupHomeHolder
import com.nornetor.alcon.ui.details.holders.PodcastHomeHolder
import com.nornetor.alcon.ui.details.holders.ThreadHomeHolder
import com.nornetor.alcon.ui.details.holders.TopicHomeHolder
import com.nornetor.alcon.ui.home.models.HomeUiItem
import com.nornetor.alcon.utils.SourceTypes

/**
 * The details header of the main toolbar. initCorrectHolder picks the holder for a details
 * screen (the codes of getTypeByFragmentId: 1 event, 2 collection, 3 course, 4 podcast, 5 group,
 * 6 topic, 7 thread) and resets the header; updateItems binds the item to that holder.
 * toolBarButton is the toolbar's own button, which groups use to leave and topics to follow.
 */
class MainHeaderDetailsAdapter(
    binding: ToolbarDetailsLayoutBinding,
    toolBarButton: TextView,
    viewModel: MainActivityViewModel,
    listener: ItemActionsListener
) {
    private val eventHolder = EventHomeHolder(binding, viewModel, listener)
    private val collectionHolder = CollectionHomeHolder(binding, viewModel, listener)
    private val courseHolder = CourseHomeHolder(binding, viewModel, listener)
    private val podcastHolder = PodcastHomeHolder(binding, viewModel, listener)
    private val groupHolder = GroupHomeHolder(binding, viewModel, listener, toolBarButton)
    private val topicHolder = TopicHomeHolder(binding, viewModel, listener, toolBarButton)
    private val threadHolder = ThreadHomeHolder(binding, viewModel, listener)

    private var currentHolder: DetailBaseHolder = courseHolder

    fun initCorrectHolder(type: Int) {
        currentHolder = when (type) {
            1 -> eventHolder
            2 -> collectionHolder
            4 -> podcastHolder
            5 -> groupHolder
            6 -> topicHolder
            7 -> threadHolder
            else -> courseHolder
        }
        currentHolder.init()
    }

    fun updateItems(pair: Pair<HomeUiItem, SourceTypes>) {
        currentHolder.bind(pair)
    }
}
