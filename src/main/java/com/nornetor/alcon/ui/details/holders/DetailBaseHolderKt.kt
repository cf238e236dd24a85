/*
 * Maps a home item or a details fragment id to the same integer type codes: event 1, collection 2,
 * fallback 3, podcast 4, group 5, topic 6, thread 7.
 */
@file:JvmName("DetailBaseHolderKt")

package com.nornetor.alcon.ui.details.holders

import com.nornetor.alcon.R
import com.nornetor.alcon.ui.collections.CollectionModel
import com.nornetor.alcon.ui.events.models.EventModel
import com.nornetor.alcon.ui.groups.GroupModel
import com.nornetor.alcon.ui.groups.ThreadModel
import com.nornetor.alcon.ui.groups.TopicModel
import com.nornetor.alcon.ui.home.models.HomeUiItem
import com.nornetor.alcon.utils.HomeItemTypes

/**
 * Checks run top to bottom, so a model class match wins over the podcast type check, and any other
 * item falls to 3.
 */
fun getTypeByItem(item: HomeUiItem): Int {
    return when {
        (item is CollectionModel) -> 2
        (item is GroupModel) -> 5
        (item is TopicModel) -> 6
        (item is EventModel) -> 1
        (item is ThreadModel) -> 7
        (item.type() == HomeItemTypes.Podcasts) -> 4
        else -> 3
    }
}

fun getTypeByFragmentId(id: Int): Int {
    // Unknown destination ids also yield the fallback 3.
    return when (id) {
        R.id.collectionDetailsFragment -> 2
        R.id.topicDetailsFragment -> 6
        R.id.podcastDetailsFragment -> 4
        R.id.eventDetailsFragment -> 1
        R.id.groupDetailsFragment -> 5
        R.id.threadDetailsFragment -> 7
        else -> 3
    }
}
