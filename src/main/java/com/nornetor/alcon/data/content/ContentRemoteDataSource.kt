/*
 * Calls the two API services, turns each answer into a Result through handleErrors, and builds the
 * JSON request bodies for the status, launch and contact posts. Courses and resources go through
 * CacheOnSuccess caches whose loaders turn an error Result into an IOException. Some calls pass
 * networkErrorFlow to handleErrors and others do not, so only the former report failures on that
 * shared flow.
 */
package com.nornetor.alcon.data.content

import com.evtelix.content.utils.Utils
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.nornetor.alcon.data.Result
import com.nornetor.alcon.data.content.sync.ScormSyncMaps
import com.nornetor.alcon.data.content.sync.ScormSyncObj
import com.nornetor.alcon.data.remote.AlconApiService
import com.nornetor.alcon.data.remote.NetworkError
import com.nornetor.alcon.data.remote.NxApiService
import com.nornetor.alcon.data.remote.handleErrors
import com.nornetor.alcon.data.remote.models.CourseApiItem
import com.nornetor.alcon.data.remote.models.NxTitle
import com.nornetor.alcon.data.remote.models.PostApiResponseModel
import com.nornetor.alcon.data.remote.models.Resource
import com.nornetor.alcon.data.remote.models.ResourceApiItem
import com.nornetor.alcon.data.remote.models.TitleStatus
import com.nornetor.alcon.data.remote.models.sync.TincanSyncObj
import com.nornetor.alcon.utils.CacheOnSuccess
import java.io.IOException
import java.net.URLEncoder
import kotlinx.coroutines.flow.MutableSharedFlow

/**
 * The learning API's courses and resources (cached like the sibling remote sources), their
 * statuses, launches, thumbs and favourites, and the platform API's titles, resources, completion
 * report and state syncs.
 */
class ContentRemoteDataSource(
    private val nxApiService: NxApiService,
    private val alconApiService: AlconApiService,
    private val networkErrorFlow: MutableSharedFlow<NetworkError>
) {

    /**
     * The loader unwraps a Success or throws an IOException carrying the error message. The
     * fallback is an empty course list.
     */
    private val courses = CacheOnSuccess(
        onErrorFallback = { emptyList<CourseApiItem>() },
        block = { params ->
            when (val result = alconApiService.getCourses(params).handleErrors(errorFlow = networkErrorFlow)) {
                is Result.Success -> result.data
                is Result.Error -> throw IOException(result.errorMsg)
            }
        }
    )

    private val resources = CacheOnSuccess(
        onErrorFallback = { emptyList<ResourceApiItem>() },
        block = { params ->
            when (val result = alconApiService.getResources(params).handleErrors(errorFlow = networkErrorFlow)) {
                is Result.Success -> result.data
                is Result.Error -> throw IOException(result.errorMsg)
            }
        }
    )

    /**
     * getCourses passes params to the cache, and getCachedCourses calls the same cache without
     * them.
     */
    suspend fun getCourses(params: Map<String, String>): List<CourseApiItem> = courses.getOrAwait(params)

    suspend fun getResources(params: Map<String, String>): List<ResourceApiItem> = resources.getOrAwait(params)

    suspend fun getCachedCourses(): List<CourseApiItem> = courses.getOrAwait()

    suspend fun getCachedResources(): List<ResourceApiItem> = resources.getOrAwait()

    suspend fun getNxTitle(titleId: String): Result<NxTitle> =
        nxApiService.getNxTitle(titleId).handleErrors(errorFlow = networkErrorFlow)

    suspend fun getResource(url: String): Result<Resource> {
        val parsedUrl = Utils.parseUrl(url)
        val base = parsedUrl.protocol + "://" + parsedUrl.authority + parsedUrl.path
        return nxApiService.getResource(base, Utils.splitQuery(parsedUrl.query) ?: emptyMap())
            .handleErrors(errorFlow = networkErrorFlow)
    }

    /**
     * The whole report, or with the ETag of the last one only what changed since.
     */
    suspend fun getUserCompletionStatus(eTag: String): Result<List<TitleStatus>> =
        (if (eTag.isEmpty()) nxApiService.getUserCompletionStatus() else nxApiService.getUserCompletionStatusDiff(eTag))
            .handleErrors()

    /**
     * Each id becomes an object with learnerId and LearningIdentifier, and all of them go in one
     * body under items; for example, ids [a, b] give two objects sharing the learner id.
     */
    suspend fun updateLearnerCourseStatus(learnerID: String, ids: List<String>): Result<PostApiResponseModel> =
        alconApiService.updateLearnerCourseStatus(items(ids.map {
            JsonObject().apply {
                addProperty("learnerId", learnerID)
                addProperty("LearningIdentifier", it)
            }
        })).handleErrors()

    /**
     * Each VideoEvent becomes one object with the learner id, resource id, event type, info and
     * date, and all of them are wrapped under items.
     */
    suspend fun updateLearnerResourceStatus(learnerID: String, events: List<VideoEvent>): Result<PostApiResponseModel> =
        alconApiService.updateLearnerResourceStatus(items(events.map {
            JsonObject().apply {
                addProperty("learnerId", learnerID)
                addProperty("resourceId", it.resourceId)
                addProperty("eventType", it.eventType)
                addProperty("info", it.info)
                addProperty("date", it.date)
            }
        })).handleErrors()

    /**
     * Unlike the status posts, a single object carries the learner id and all the ids as an
     * assignmentID array.
     */
    suspend fun logLearnerAssignmentsLaunch(ids: List<String>, learnerID: String): Result<PostApiResponseModel> =
        alconApiService.logLearnerAssignmentsLaunch(JsonObject().apply {
            addProperty("learnerId", learnerID)
            add("assignmentID", JsonArray().apply { ids.forEach { add(it) } })
        }).handleErrors()

    /**
     * The thumbs and favourite calls pass their ids straight to the service and return its Result,
     * and none of them reports to networkErrorFlow.
     */
    suspend fun logLearningThumbsUp(learnerID: String, id: String) =
        alconApiService.logLearningThumbsUp(learnerID, id).handleErrors()

    suspend fun logLearningThumbsDown(learnerID: String, id: String) =
        alconApiService.logLearningThumbsDown(learnerID, id).handleErrors()

    suspend fun logResourceThumbsUp(learnerID: String, id: String) =
        alconApiService.logResourceThumbsUp(learnerID, id).handleErrors()

    suspend fun logResourceThumbsDown(learnerID: String, id: String) =
        alconApiService.logResourceThumbsDown(learnerID, id).handleErrors()

    suspend fun saveCourseAsFavorite(learnerID: String, id: String, favorite: Boolean) =
        alconApiService.saveCourseAsFavorite(learnerID, id, favorite).handleErrors()

    suspend fun saveResourceAsFavorite(learnerID: String, id: String, favorite: Boolean) =
        alconApiService.saveResourceAsFavorite(learnerID, id, favorite).handleErrors()

    /**
     * Of the posts here, only the contact request reports failures to networkErrorFlow.
     */
    suspend fun submitContactRequest(learnerID: String, userName: String, email: String, phone: String, message: String) =
        alconApiService.submitContactRequest(JsonObject().apply {
            addProperty("learnerId", learnerID)
            addProperty("userName", userName)
            addProperty("email", email)
            addProperty("phone", phone)
            addProperty("message", message)
        }).handleErrors(errorFlow = networkErrorFlow)

    /**
     * Both sync calls send the local sync object and get back the server's object of the same
     * type.
     */
    suspend fun syncScormStates(syncObj: ScormSyncObj): Result<ScormSyncObj> =
        nxApiService.syncScormMapStates(syncObj).handleErrors()

    suspend fun syncTincanStates(syncObj: TincanSyncObj): Result<TincanSyncObj> =
        nxApiService.syncTincanStates(syncObj).handleErrors()

    /**
     * The query values go out as they are given, so they are encoded here.
     */
    suspend fun getLatestScormMap(activityId: String, agentJson: String, lrsUrl: String): Result<ScormSyncMaps> =
        nxApiService.getLatestScormMap(encode(activityId), encode(agentJson), encode(lrsUrl), "android")
            .handleErrors()

    private fun encode(value: String) = URLEncoder.encode(value, "UTF-8")

    /**
     * Wraps the given objects as {"items": [...]}, the body shape that both status updates send.
     */
    private fun items(items: List<JsonObject>) = JsonObject().apply {
        add("items", JsonArray().apply { items.forEach { add(it) } })
    }
}
