/*
 * Can refresh the repository's cached collections and events from the remote source, then returns
 * a flow that merges them into one list of home items. Each collection is paired with the user's
 * completion status before it is mapped. Every emitted list holds all collection items first, then
 * all event items.
 */
package com.nornetor.alcon.data.home

import com.nornetor.alcon.data.remote.models.EventApiItem
import com.nornetor.alcon.data.data
import com.nornetor.alcon.ui.home.models.HomeUiItem
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine

internal suspend inline fun CoroutineScope.focusOnItems(
    onlyCached: Boolean,
    repository: TrendFavouritesRepository
): Flow<List<HomeUiItem>> {

    // When onlyCached is true, no remote calls are made and the flow uses whatever
    // focusOnCollections and focusOnEvents already hold.
    if (!onlyCached) {
        val spotlightEvents = async {
            repository.remoteData.getSpotlightEventsListForLearner(
                repository.appProfile.getProfile().userId,
                repository.appProfile.getProfile().languageCode
            )
        }
        val events = mutableListOf<EventApiItem>()
        // Spotlight events are added first, so they come before trending events in the cached
        // list.
        events.addAll(spotlightEvents.await().data(emptyList()))
        if (repository.isPDProgram()) {
            // Both requests start before either is awaited, so they run concurrently.
            val collections = async(block = collectionsDiffer(repository))
            val trendingEvents = async(block = eventsDiffer(repository))

            repository.focusOnCollections.emit(collections.await().data(emptyList()))
            events.addAll(trendingEvents.await().data(emptyList()))
        }
        // Events are emitted once, after every request has finished; for a non-PD program only
        // spotlight events are cached.
        repository.focusOnEvents.emit(events)
    }
    // Nothing is emitted until focusOnCollections, the completion status and focusOnEvents have
    // each emitted at least once.
    return combine(
        combine(
            repository.focusOnCollections,
            repository.contentRepo.getUserCompletionStatus()
        ) { cache, userResources ->
            cache.map { collectionsItem ->
                CollectionWithCompletion(
                    collectionsItem,
                    collectionsItem.getCompletionState(userResources),
                )
            }
        },
        repository.focusOnEvents,
    ) { focusOnCollections, focusOnEvents ->
        focusOnCollections.map { collectionItem ->
            HomeUiItem(
                title = collectionItem.collection.collectionName,
                desc = collectionItem.collection.collectionName,
                thumbUrl = collectionItem.collection.collectionImage,
                type = 0x01, place = Place.Collections,
                id = collectionItem.collection.id
            )
        } + focusOnEvents.map { eventItem ->
            HomeUiItem(
                title = eventItem.eventName,
                desc = eventItem.eventName,
                thumbUrl = eventItem.eventImage,
                type = 0x02,
                place = Place.Trending,
                id = eventItem.id
            )
        }
    }
}
