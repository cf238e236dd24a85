/*
 * Fetches event data from the remote API service and turns each response into a Result through
 * handleErrors. Only the event list goes through a CacheOnSuccess wrapper. The detail, date,
 * component, phase, file, resource, assessment, content and webinar lookups, registration and
 * webinar-click logging all call the service directly on each request. getEvents builds its query
 * map with createQueryParams unless the caller asks for the cached list.
 */
package com.nornetor.alcon.data.events

import com.nornetor.alcon.data.Result
import com.nornetor.alcon.data.remote.AlconApiService
import com.nornetor.alcon.data.remote.handleErrors
import com.nornetor.alcon.data.remote.models.EventApiItem
import com.nornetor.alcon.data.remote.models.EventAssessmentApiItem
import com.nornetor.alcon.data.remote.models.EventComponents
import com.nornetor.alcon.data.remote.models.EventContentApiItem
import com.nornetor.alcon.data.remote.models.EventDates
import com.nornetor.alcon.data.remote.models.EventFile
import com.nornetor.alcon.data.remote.models.EventPhase
import com.nornetor.alcon.data.remote.models.EventResource
import com.nornetor.alcon.data.remote.models.EventWebinarApiItem
import com.nornetor.alcon.data.remote.models.PostApiResponseModel
import com.nornetor.alcon.utils.CacheOnSuccess
import java.io.IOException

class EventsRemoteDataSource(private val alconApiService: AlconApiService) {

    // Caches the event list; a failed request throws so nothing is cached
    private val events = CacheOnSuccess(
        onErrorFallback = { emptyList<EventApiItem>() },
        block = { params ->
            when (val result = alconApiService.getEvents(params).handleErrors()) {
                is Result.Success -> result.data
                else -> throw IOException((result as Result.Error).errorMsg)
            }
        }
    )

    /**
     * When cached is true, every filter argument, searchTerm included, is ignored and an empty map
     * is passed to getOrAwait. Otherwise the eight arguments become string query parameters.
     */
    suspend fun getEvents(
        learnerID: String,
        scheduleID: Int,
        activeFlag: Boolean,
        featuredFlag: Boolean,
        hidePrivateFlag: Boolean,
        eventType: Int,
        languageCode: String,
        searchTerm: String = "",
        cached: Boolean
    ) = events.getOrAwait(if (cached) emptyMap() else createQueryParams(
        learnerID,
        scheduleID,
        activeFlag,
        featuredFlag,
        hidePrivateFlag,
        eventType,
        languageCode,
        searchTerm
    ) )

    suspend fun registerEvent(eventId:String,register:Boolean,learnerID: String): Result<PostApiResponseModel> {
        // A true register flag calls registerLearnerEvent and false calls unRegisterLearnerEvent.
        // Both receive learnerID first and eventId second, the reverse of this method's parameter
        // order.
        var response = if (register) alconApiService.registerLearnerEvent(learnerID,eventId) else alconApiService.unRegisterLearnerEvent(learnerID,eventId)
        return response.handleErrors()
    }

    /**
     * Here the schedule id arrives as a String, while the per-schedule list lookups below take an
     * Int. It is passed to the service between learnerID and languageCode.
     */
    suspend fun getEventDetails(scheduleId: String,learnerID: String, languageCode: String): Result<EventApiItem> {
        var response = alconApiService.getEventDetails(learnerID,scheduleId,languageCode)
        return response.handleErrors()
    }
    /**
     * Dates, components, phases and files need only the Int schedule id, and each call goes to the
     * network again because nothing is cached.
     */
    suspend fun getEventDates(scheduleId: Int): Result<List<EventDates>> {
        var response = alconApiService.getEventDates(scheduleId)
        return response.handleErrors()
    }

    suspend fun getEventComponents(scheduleId: Int): Result<List<EventComponents>> {
        var response = alconApiService.getEventComponents(scheduleId)
        return response.handleErrors()
    }

    suspend fun getEventComponentPhases(scheduleId: Int): Result<List<EventPhase>> {
        var response = alconApiService.getEventComponentPhases(scheduleId)
        return response.handleErrors()
    }

    suspend fun getEventFiles(scheduleId: Int): Result<List<EventFile>> {
        var response = alconApiService.getEventFiles(scheduleId)
        return response.handleErrors()
    }

    /**
     * Resources, assessments, contents and webinars also pass learnerID and languageCode, after
     * the schedule id and in that order.
     */
    suspend fun getEventResources(scheduleId: Int,learnerID: String, languageCode: String): Result<List<EventResource>> {
        var response = alconApiService.getEventResources(scheduleId,learnerID,languageCode)
        return response.handleErrors()
    }

    suspend fun getEventAssessments(scheduleId: Int,learnerID: String, languageCode: String): Result<List<EventAssessmentApiItem>> {
        var response = alconApiService.getEventAssessments(scheduleId,learnerID,languageCode)
        return response.handleErrors()
    }

    suspend fun getEventContents(scheduleId: Int,learnerID: String, languageCode: String): Result<List<EventContentApiItem>> {
        var response = alconApiService.getEventContents(scheduleId,learnerID,languageCode)
        return response.handleErrors()
    }


    suspend fun getEventWebinars(scheduleId: Int,learnerID: String, languageCode: String): Result<List<EventWebinarApiItem>> {
        var response = alconApiService.getEventWebinars(scheduleId,learnerID,languageCode)
        return response.handleErrors()
    }

    /**
     * All three ids are strings and are forwarded in the same order to the service.
     */
    suspend fun logWebinarCLick(scheduleID: String,externalLinkID: String,learnerID: String): Result<PostApiResponseModel> {
        var response = alconApiService.logWebinarCLick(scheduleID,externalLinkID,learnerID)
        return response.handleErrors()
    }
    private fun createQueryParams(
        learnerID: String,
        scheduleID: Int,
        activeFlag: Boolean,
        featuredFlag: Boolean,
        hidePrivateFlag: Boolean,
        eventType: Int,
        languageCode: String,
        searchTerm: String
    ): Map<String, String> {
        // Every value is stored as its string form, so scheduleID 42 becomes "42" and activeFlag
        // true becomes "true". An empty searchTerm is still sent as an empty SearchTerm entry. The
        // map ends with eight distinct keys.
        return mutableMapOf<String, String>().apply {
            put("LearnerID", learnerID)
            put("LanguageCode", languageCode)
            put("ScheduleID", scheduleID.toString())
            put("ActiveFlag", activeFlag.toString())
            put("FeaturedFlag", featuredFlag.toString())
            put("HidePrivateFlag", hidePrivateFlag.toString())
            put("EventType", eventType.toString())
            put("LanguageCode", languageCode)
            put("SearchTerm", searchTerm)
        }
    }
}
