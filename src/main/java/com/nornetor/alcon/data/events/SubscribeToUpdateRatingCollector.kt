/*
 * Applies a like or dislike update from a LikeStateObject to the repository's cached resources and
 * event contents. For each value it replaces matching items with copies carrying the four like
 * fields and emits both lists again, resources first.
 */
package com.nornetor.alcon.data.events

import com.nornetor.alcon.data.content.LikeStateObject
import com.nornetor.alcon.data.remote.models.EventContentApiItem
import com.nornetor.alcon.data.remote.models.EventResource
import kotlinx.coroutines.flow.FlowCollector

internal class SubscribeToUpdateRatingCollector(
    private val repository: EventsRepository
) : FlowCollector<LikeStateObject> {
    override suspend fun emit(value: LikeStateObject) {
        repository.resources.emit(
            repository.resources.value.map {
                // Items are matched by id, and items that don't match are kept as they are.
                if (it.id == value.id) {
                    it.makeCopy().apply {
                        this.likeValue = value.isLiked
                        this.disLikeValue = value.isDisLiked
                        this.totalLikes = value.totalLikes
                        this.totalDisLikes = value.totalDislikes
                    }
                } else {
                    it
                }
            }.filterIsInstance<EventResource>()
        )
        repository.eventContents.emit(
            repository.eventContents.value.map {
                if (it.id == value.id) {
                    it.makeCopy().apply {
                        this.likeValue = value.isLiked
                        this.disLikeValue = value.isDisLiked
                        this.totalLikes = value.totalLikes
                        this.totalDisLikes = value.totalDislikes
                    }
                } else {
                    it
                }
            }.filterIsInstance<EventContentApiItem>()
        )
    }
}
