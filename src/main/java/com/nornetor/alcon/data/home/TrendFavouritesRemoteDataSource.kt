/*
 * Wraps each remote call for a learner's favourites, trending courses, collections, flags and
 * events in a Result by passing the API response through handleErrors. Most methods forward the
 * shared errorFlow to handleErrors so that failures also reach its collectors. getFocusOnItems
 * calls three of the event and collection getters and merges what they return into one list.
 */
package com.nornetor.alcon.data.home

import com.nornetor.alcon.data.Result
import com.nornetor.alcon.data.data
import com.nornetor.alcon.data.remote.AlconApiService
import com.nornetor.alcon.data.remote.NetworkError
import com.nornetor.alcon.data.remote.handleErrors
import com.nornetor.alcon.data.remote.models.CollectionAccess
import com.nornetor.alcon.data.remote.models.CollectionApiItem
import com.nornetor.alcon.data.remote.models.ContentApiItem
import com.nornetor.alcon.data.remote.models.CourseApiItem
import com.nornetor.alcon.data.remote.models.EventApiItem
import com.nornetor.alcon.data.remote.models.LearnerFlag
import com.nornetor.alcon.data.remote.models.PodcastApiItem
import com.nornetor.alcon.data.remote.models.PostApiResponseModel
import com.nornetor.alcon.data.remote.models.ResourceApiItem

import kotlinx.coroutines.flow.MutableSharedFlow

/**
 * errorFlow belongs to the caller and is shared. This class only hands it to handleErrors and
 * never collects from it.
 */
class TrendFavouritesRemoteDataSource(private val alconApi: AlconApiService, private val errorFlow: MutableSharedFlow<NetworkError>) {

    /**
     * Each getter keeps no cache or retry, so every call goes back to alconApi.
     */
    suspend fun getCourseFavourites(learnerID: String) : com.nornetor.alcon.data.Result<List<CourseApiItem>> {
        return alconApi.getCourseFavourites(learnerID).handleErrors(errorFlow = errorFlow)
    }

    suspend fun getResourceFavourites(learnerID: String) : com.nornetor.alcon.data.Result<List<ResourceApiItem>>{
        return alconApi.getResourceFavourites(learnerID).handleErrors(errorFlow = errorFlow)
    }

    suspend fun getPodcastsFavourites(learnerID: String): com.nornetor.alcon.data.Result<List<PodcastApiItem>> {
        return alconApi.getPodcastFavourites(learnerID).handleErrors(errorFlow = errorFlow)
    }

    suspend fun getTrendingCourses(learnerID: String) : com.nornetor.alcon.data.Result<List<CourseApiItem>> {
        return alconApi.getTrendingCoursesForLearner(learnerID).handleErrors(errorFlow = errorFlow)
    }

    suspend fun getCollections(learnerID: String) : com.nornetor.alcon.data.Result<List<CollectionApiItem>> {
        return alconApi.getCollections(learnerID).handleErrors(errorFlow = errorFlow)
    }

    /**
     * Unlike the list getters, this one fetches a single collection by collectionId and
     * languageCode rather than by learner.
     */
    suspend fun getCollection(collectionId: String,languageCode: String) : com.nornetor.alcon.data.Result<CollectionApiItem> {
        return alconApi.getCollectionData(collectionId,languageCode).handleErrors(errorFlow = errorFlow)
    }

    /**
     * The assignment comes before the learner here. Both parameters are Strings, so swapping them
     * would still compile.
     */
    suspend fun checkCollectionAccess(assignmentId: String, learnerId: String) : com.nornetor.alcon.data.Result<CollectionAccess> {
        return alconApi.checkCollectionAccess(assignmentId,learnerId).handleErrors(errorFlow = errorFlow)
    }

    // Add/remove failures are not reported to the shared error flow
    suspend fun removeCollection(learnerID: String, collectionId: String): com.nornetor.alcon.data.Result<PostApiResponseModel> {
        return alconApi.removeCollection(learnerID,collectionId).handleErrors()
    }

    /**
     * The parameter order is learner first, then collection, which matches removeCollection.
     */
    suspend fun addToCollection(learnerID: String, collectionId: String): com.nornetor.alcon.data.Result<PostApiResponseModel> {
        return alconApi.addCollection(learnerID,collectionId).handleErrors()
    }

    /**
     * Curricula are looked up by assignmentId, not by collectionId.
     */
    suspend fun getCollectionCurricula(learnerID: String, languageCode: String, assignmentId: String): com.nornetor.alcon.data.Result<List<CourseApiItem>> {
        return alconApi.getCollectionCurricula(learnerID,languageCode,assignmentId).handleErrors(errorFlow = errorFlow)
    }

    suspend fun getLearnerFlags(learnerID: String): com.nornetor.alcon.data.Result<List<LearnerFlag>> {
        return alconApi.getLearnerFlags(learnerID).handleErrors(errorFlow = errorFlow)
    }

    suspend fun getPhacoEventsListForLearner(learnerID: String,languageCode: String): com.nornetor.alcon.data.Result<List<EventApiItem>> {
        return alconApi.getPhacoEventsListForLearner(learnerID,languageCode).handleErrors(errorFlow = errorFlow)
    }

    suspend fun getPhacoCollectionsForLearner(learnerID: String,languageCode: String): com.nornetor.alcon.data.Result<List<CollectionApiItem>> {
        return alconApi.getPhacoCollectionsForLearner(learnerID,languageCode).handleErrors(errorFlow = errorFlow)
    }

    suspend fun getSpotlightEventsListForLearner(learnerID: String,languageCode: String): com.nornetor.alcon.data.Result<List<EventApiItem>> {
        return alconApi.getSpotlightEventsListForLearner(learnerID,languageCode).handleErrors(errorFlow = errorFlow)
    }

    /**
     * The learner's spotlight events, and for a learner in the PD program also the PD collections
     * and events. A list that fails to load is left out.
     */
    suspend fun getFocusOnItems(learnerID: String, languageCode: String, pdProgram: Boolean): Result<List<ContentApiItem>> {
        // Items are appended in a fixed order: spotlight events, then PD collections, then PD
        // events. Callers see them in that order.
        val items = mutableListOf<ContentApiItem>()
        // A failed fetch contributes an empty list through data(emptyList()). Because the getter
        // still passes errorFlow to handleErrors, the failure also goes to errorFlow. For example,
        // with pdProgram true, 2 spotlight events, failed collections and 3 PD events, the result
        // holds 5 items.
        items.addAll(getSpotlightEventsListForLearner(learnerID, languageCode).data(emptyList()))
        if (pdProgram) {
            // The calls run one after another, so the total wait is the sum of the two or three
            // requests.
            items.addAll(getPhacoCollectionsForLearner(learnerID, languageCode).data(emptyList()))
            items.addAll(getPhacoEventsListForLearner(learnerID, languageCode).data(emptyList()))
        }
        // This wraps the merged list in Success even when every fetch failed. In that case the
        // list is empty.
        return Result.Success(items)
    }
}
