/*
 * Builds a combined list of collection and event items for a learner. The two fetch helpers query
 * the remote source with the profile's user id and language code and return its Result unchanged.
 * A caller unwraps those results, turns the collections into models with buildFocusOnCollections,
 * and then joins them with the events through mergeFocusOnItems.
 */
package com.nornetor.alcon.data.home

import com.nornetor.alcon.data.Result
import com.nornetor.alcon.data.content.getCollectionColorIdByStatus
import com.nornetor.alcon.data.content.getStatusLabelIdByStatus
import com.nornetor.alcon.data.events.toEventModel
import com.nornetor.alcon.data.remote.models.CollectionApiItem
import com.nornetor.alcon.data.remote.models.EventApiItem
import com.nornetor.alcon.ui.collections.CollectionModel
import com.nornetor.alcon.ui.home.models.HomeUiItem
import com.nornetor.alcon.utils.getResourceThumbFull

fun buildFocusOnCollections(
    repository: TrendFavouritesRepository,
    collections: List<CollectionApiItem>,
    progressMap: Map<String, String>
): List<CollectionModel> {
    // assignmentLearnings is split on commas with no trimming, so "a,b" gives ids a and b, while
    // an empty string gives one empty id rather than none.
    return collections.map { item ->
        val progress = repository.calculateLearnerCompletion(
            item.assignmentLearnings.split(","),
            progressMap
        )
        // The same progress value picks both the colour and the status label, so the two always
        // agree.
        CollectionModel(
            item.title,
            item.id,
            getResourceThumbFull(item.assignmentFilePath, item.assignmentFileName),
            item.totalCourses,
            item.totalDuration,
            item.description,
            progress,
            getCollectionColorIdByStatus(progress),
            getStatusLabelIdByStatus(progress)
        )
    }
}

fun mergeFocusOnItems(
    collections: List<CollectionModel>,
    events: List<EventApiItem>
): List<HomeUiItem> {
    // Collections come first and events follow, each in input order; two empty inputs give an
    // empty list.
    return ArrayList<HomeUiItem>().apply {
        addAll(collections)
        addAll(events.map { item -> item.toEventModel() })
    }
}

suspend fun fetchCollectionsDiffer(repository: TrendFavouritesRepository): Result<List<CollectionApiItem>> {

    return repository.remoteData.getPhacoCollectionsForLearner(
        repository.appProfile.profile.userId,
        repository.appProfile.profile.languageCode,
    )
}

suspend fun fetchEventsDiffer(repository: TrendFavouritesRepository): Result<List<EventApiItem>> {

    return repository.remoteData.getPhacoEventsListForLearner(
        repository.appProfile.profile.userId,
        repository.appProfile.profile.languageCode,
    )
}
