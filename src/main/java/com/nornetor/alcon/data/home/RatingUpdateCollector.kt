/*
 * Applies one like-state change to five cached lists in the repository: course, resource and
 * podcast favourites, trending, and collection items. Each list is re-emitted with every entry
 * whose id matches replaced by a copy carrying the new liked and disliked flags and both totals,
 * while other entries keep their instances. The lists are updated one after another, so collectors
 * of a later list see the change only after the earlier lists have emitted.
 */
package com.nornetor.alcon.data.home

import com.nornetor.alcon.data.content.LikeStateObject
import com.nornetor.alcon.data.remote.models.CourseApiItem
import com.nornetor.alcon.data.remote.models.PodcastApiItem
import com.nornetor.alcon.data.remote.models.ResourceApiItem
import kotlinx.coroutines.flow.FlowCollector

internal class RatingUpdateCollector(private val repository: TrendFavouritesRepository) : FlowCollector<LikeStateObject> {
    override suspend fun emit(value: LikeStateObject) {
        repository.courseFavourites.emit(
            repository.courseFavourites.value.map {
                // filterIsInstance below narrows the mapped list back to the type the flow holds;
                // a copy of any other type would be dropped from the list.
                if (it.id == value.id)
                    // Changes go on a copy, so the list the flow currently holds and its objects
                    // stay as they were.
                    it.makeCopy().apply {
                        likeValue = value.isLiked
                        disLikeValue = value.isDisLiked
                        totalLikes = value.totalLikes
                        totalDisLikes = value.totalDislikes
                    }
                else
                    it
            }.filterIsInstance<CourseApiItem>())

        // Resources are matched on the same id field as courses, and the copy must stay a
        // ResourceApiItem to pass the filter.
        repository.resourcesFavourites.emit(
            repository.resourcesFavourites.value.map {
                if (it.id == value.id)
                    it.makeCopy().apply {
                        likeValue = value.isLiked
                        disLikeValue = value.isDisLiked
                        totalLikes = value.totalLikes
                        totalDisLikes = value.totalDislikes
                    }
                else
                    it
            }.filterIsInstance<ResourceApiItem>())

        repository.trending.emit(
            repository.trending.value.map {
                if (it.id == value.id)
                    it.makeCopy().apply {
                        likeValue = value.isLiked
                        disLikeValue = value.isDisLiked
                        totalLikes = value.totalLikes
                        totalDisLikes = value.totalDislikes
                    }
                else
                    it
            }.filterIsInstance<CourseApiItem>())

        repository.podcastsFavourites.emit(
            repository.podcastsFavourites.value.map {
                if (it.id == value.id)
                    it.makeCopy().apply {
                        likeValue = value.isLiked
                        disLikeValue = value.isDisLiked
                        totalLikes = value.totalLikes
                        totalDisLikes = value.totalDislikes
                    }
                else
                    it
            }.filterIsInstance<PodcastApiItem>())

        repository.collectionItems.emit(
            repository.collectionItems.value.map {
                if (it.id == value.id)
                    it.makeCopy().apply {
                        likeValue = value.isLiked
                        disLikeValue = value.isDisLiked
                        totalLikes = value.totalLikes
                        totalDisLikes = value.totalDislikes
                    }
                else
                    it
            }.filterIsInstance<CourseApiItem>())
    }
}
