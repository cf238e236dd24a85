/*
 * Wraps the podcast endpoints of the API service for the data layer. Podcast lists go through one
 * CacheOnSuccess instance. Its block fetches from the API, reports errors to the shared errorFlow
 * and throws on failure, with an empty list as the error fallback. Favorite, thumbs and status
 * calls go straight to the API and return the Result from handleErrors, without passing errorFlow.
 */
package com.nornetor.alcon.data.podcasts

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.nornetor.alcon.data.Result
import com.nornetor.alcon.data.remote.AlconApiService
import com.nornetor.alcon.data.remote.NetworkError
import com.nornetor.alcon.data.remote.handleErrors
import com.nornetor.alcon.data.remote.models.PodcastApiItem
import com.nornetor.alcon.data.remote.models.PostApiResponseModel
import com.nornetor.alcon.utils.CacheOnSuccess
import java.io.IOException
import kotlinx.coroutines.flow.MutableSharedFlow

class PodcastsRemoteDataSource (
    private val alconApi: AlconApiService,
    private val errorFlow: MutableSharedFlow<NetworkError>,
) {

    /**
     * getPodcasts and getCachedPodcasts both read through this one instance; only getPodcasts
     * supplies query params.
     */
    private val podcasts = CacheOnSuccess(
        onErrorFallback = { emptyList<PodcastApiItem>() },
        block = { params: Map<String, String> ->
            val podcastsResult = alconApi.getPodcasts(params).handleErrors(errorFlow = errorFlow)
            if (podcastsResult is Result.Success) {
                podcastsResult.data
            } else {
                // Any result that is not Success is turned into an IOException carrying its
                // errorMsg, so the wrapper sees a failure rather than a returned value.
                throw IOException((podcastsResult as Result.Error).errorMsg)
            }
        }
    )

    suspend fun getPodcasts(params: Map<String, String>): List<PodcastApiItem> {
        return podcasts.getOrAwait(params)
    }

    suspend fun getCachedPodcasts(): List<PodcastApiItem> {
        return podcasts.getOrAwait()
    }

    suspend fun saveAsFavorite(learnerID: String, itemId: String, favorite: Boolean): Result<PostApiResponseModel> {
        val response = alconApi.savePodcastAsFavorite(learnerID, itemId, favorite)
        return response.handleErrors()
    }

    suspend fun logPodcastThumbsUp(learnerID: String, itemId: String): Result<PostApiResponseModel> {
        val response = alconApi.logPodcastThumbsUp(learnerID, itemId)
        return response.handleErrors()
    }

    suspend fun logPodcastThumbsDown(learnerID: String, itemId: String): Result<PostApiResponseModel> {
        val response = alconApi.logPodcastThumbsDown(learnerID, itemId)
        return response.handleErrors()
    }

    suspend fun updateLearnerPodcastsStatus(learnerID: String, itemIds: Map<String, String>): Result<PostApiResponseModel> {
        // Each map entry becomes one object. For example, {"a":"", "b":"t1"} yields two objects,
        // and only the one for "b" has a timeStamp.
        val podcastsJson = itemIds.map { entry ->
            val timeStamp = entry.value
            JsonObject().apply {
                addProperty("learnerId", learnerID)
                addProperty("LearningIdentifier", entry.key)
                if (timeStamp.isNotEmpty()) {
                    addProperty("timeStamp", timeStamp)
                }
            }
        }
        // All entries go into a single items array, so an empty map sends an empty array.
        val body = JsonObject().apply {
            val jsonArray = JsonArray().also { array ->
                podcastsJson.forEach { array.add(it) }
            }
            add("items", jsonArray)
        }
        val response = alconApi.updateLearnerPodcastStatus(body)
        return response.handleErrors()
    }
}
