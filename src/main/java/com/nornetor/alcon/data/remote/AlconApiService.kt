/*
 * Declares the Retrofit endpoints for library content, events, collections, podcasts, groups and
 * sign-in as suspend functions. Each result arrives wrapped in NetworkResponse, with the server's
 * error body decoded as ErrorResponse. Most paths start with the file-private path prefix and
 * resolve against the base URL of whichever Retrofit instance builds this interface; the two
 * authentication calls carry their own prefix. Arguments become query parameters, a query map, a
 * header map or a JsonObject body, and each is sent as given. Every result fits the handleErrors
 * extension in NetworkHelper, which turns it into a Result and reads any ETag header.
 */
package com.nornetor.alcon.data.remote

import com.google.gson.JsonObject
import com.haroldadmin.cnradapter.NetworkResponse
import com.nornetor.alcon.data.remote.models.AlaAuthentication
import com.nornetor.alcon.data.remote.models.CaptionLanguageApiItem
import com.nornetor.alcon.data.remote.models.CategoryApiItem
import com.nornetor.alcon.data.remote.models.CollectionAccess
import com.nornetor.alcon.data.remote.models.CollectionApiItem
import com.nornetor.alcon.data.remote.models.CourseApiItem
import com.nornetor.alcon.data.remote.models.CourseTrackingApiItem
import com.nornetor.alcon.data.remote.models.CreateThreadApiModel
import com.nornetor.alcon.data.remote.models.CreateTopicApiModel
import com.nornetor.alcon.data.remote.models.ErrorResponse
import com.nornetor.alcon.data.remote.models.EventApiItem
import com.nornetor.alcon.data.remote.models.EventAssessmentApiItem
import com.nornetor.alcon.data.remote.models.EventComponents
import com.nornetor.alcon.data.remote.models.EventContentApiItem
import com.nornetor.alcon.data.remote.models.EventDates
import com.nornetor.alcon.data.remote.models.EventFile
import com.nornetor.alcon.data.remote.models.EventPhase
import com.nornetor.alcon.data.remote.models.EventResource
import com.nornetor.alcon.data.remote.models.EventTrackingApiItem
import com.nornetor.alcon.data.remote.models.EventWebinarApiItem
import com.nornetor.alcon.data.remote.models.FranchiseApiItem
import com.nornetor.alcon.data.remote.models.LanguageApiItem
import com.nornetor.alcon.data.remote.models.LearnerApiProfile
import com.nornetor.alcon.data.remote.models.LearnerFlag
import com.nornetor.alcon.data.remote.models.PodcastApiItem
import com.nornetor.alcon.data.remote.models.PostApiResponseModel
import com.nornetor.alcon.data.remote.models.ResourceApiItem
import com.nornetor.alcon.data.remote.models.User
import com.nornetor.alcon.data.remote.models.groups.AddCommentApiModel
import com.nornetor.alcon.data.remote.models.groups.AddMessageApiModel
import com.nornetor.alcon.data.remote.models.groups.GroupApiModel
import com.nornetor.alcon.data.remote.models.groups.GroupRootApiModel
import com.nornetor.alcon.data.remote.models.groups.OptionApiModel
import com.nornetor.alcon.data.remote.models.groups.ThreadApiItem
import com.nornetor.alcon.data.remote.models.groups.ThreadCommentApiItem
import com.nornetor.alcon.data.remote.models.groups.ThreadResultApiItem
import com.nornetor.alcon.data.remote.models.groups.ThreadsOptions
import com.nornetor.alcon.data.remote.models.groups.TopicApiModel
import com.nornetor.alcon.data.remote.models.groups.TopicCommentApiItem

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.HeaderMap
import retrofit2.http.POST
import retrofit2.http.Query
import retrofit2.http.QueryMap

/**
 * Shared prefix with no leading slash, so Retrofit appends it to the base URL's path instead of
 * replacing that path. For example, with a base URL ending in "/",
 * "${path}Library/GetFranchiseList" resolves to ".../api/v1/Library/GetFranchiseList". Being
 * private, it is visible only in this file.
 */
private const val path = "api/v1/"

/**
 * Every member is a suspend function, so each call must run inside a coroutine. Outcomes other
 * than success come back as NetworkResponse variants rather than being thrown, and handleErrors
 * sorts them.
 */
interface AlconApiService {
    //region V1 api
    @GET("${path}Library/GetFranchiseList")
    suspend fun getFranchiseList(
        @Query("LanguageCode") languageCode: String
    ): NetworkResponse<List<FranchiseApiItem>, ErrorResponse>

    /**
     * LanguageCode is a single query parameter. An empty string is still sent as "LanguageCode=",
     * because Retrofit leaves out only null query values.
     */
    @GET("${path}Library/GetCategoryList")
    suspend fun getCategories(
        @Query("LanguageCode") languageCode: String
    ): NetworkResponse<List<CategoryApiItem>, ErrorResponse>

    /**
     * Categories is one String, so any list of ids must be joined into one value before the call;
     * Retrofit encodes that whole value as a single parameter.
     */
    @GET("${path}Library/GetSubCategoryList")
    suspend fun getSubCategories(
        @Query("LanguageCode") languageCode: String,
        @Query("Categories") categoriesId: String
    ): NetworkResponse<List<CategoryApiItem>, ErrorResponse>

    /**
     * Each header map entry becomes a header on this request only. An interceptor that calls
     * header() with the same name, as both interceptors in this package do for Authorization,
     * replaces the caller's entry.
     */
    @GET("${path}Profile/GetLearner")
    suspend fun getLearnerProfile(
        @Query("learnerID") learnerId: String,
        @HeaderMap headers: Map<String, String>,
    ): NetworkResponse<LearnerApiProfile, ErrorResponse>

    /**
     * The key here is LearnerId, not the learnerID spelling used by most calls. Retrofit sends
     * every key exactly as written in the annotation.
     */
    @GET("${path}Library/GetLearnerFlags")
    suspend fun getLearnerFlags(
        @Query("LearnerId") learnerId: String
    ): NetworkResponse<List<LearnerFlag>, ErrorResponse>

    /**
     * Takes no arguments. This call and getLanguageList both decode into LanguageApiItem, so the
     * two lists share one model.
     */
    @GET("${path}Library/GetContentLanguageList")
    suspend fun getContentLanguageList(): NetworkResponse<List<LanguageApiItem>, ErrorResponse>

    @GET("${path}Library/GetLanguageList")
    suspend fun getLanguageList(): NetworkResponse<List<LanguageApiItem>, ErrorResponse>

    @GET("${path}Library/GetCaptionLanguageList")
    suspend fun getCaptionLanguageList(
        @Query("LanguageCode") languageCode: String
    ): NetworkResponse<List<CaptionLanguageApiItem>, ErrorResponse>

    /**
     * Keyed by learner only; unlike the list calls above, no LanguageCode is sent.
     */
    @GET("${path}Library/GetTrendingCoursesForLearner")
    suspend fun getTrendingCoursesForLearner(
        @Query("learnerID") learnerId: String
    ): NetworkResponse<List<CourseApiItem>, ErrorResponse>

    @GET("${path}Library/GetLearnerCourseFavourites")
    suspend fun getCourseFavourites(
        @Query("learnerID") learnerId: String
    ): NetworkResponse<List<CourseApiItem>, ErrorResponse>

    /**
     * Each map entry becomes one query parameter, and Retrofit encodes both key and value. Keys
     * must match the server's names exactly, and an empty map requests the bare path with no
     * filter parameters.
     */
    @GET("${path}Library/GetLearningsByFilter")
    suspend fun getCourses(
        @QueryMap options: Map<String, String>
    ): NetworkResponse<List<CourseApiItem>, ErrorResponse>

    /**
     * The caller builds the whole request body as a JsonObject. This interface fixes neither its
     * fields nor their names, so the body format is set by whoever builds the object.
     */
    @POST("${path}Library/UpdateLearnerCourseStatus")
    suspend fun updateLearnerCourseStatus(
        @Body statusOptions: JsonObject
    ): NetworkResponse<PostApiResponseModel, ErrorResponse>

    /**
     * One endpoint both adds and removes: the Boolean is sent through toString, as "Add=true" or
     * "Add=false". All arguments travel in the query string, and Retrofit supplies an empty body
     * for the POST.
     */
    @POST("${path}Library/SaveLearnerCourseAsFavourite")
    suspend fun saveCourseAsFavorite(
        @Query("learnerID") learnerId: String,
        @Query("LearningIdentifier") learningId: String,
        @Query("Add") add: Boolean
    ): NetworkResponse<PostApiResponseModel, ErrorResponse>

    /**
     * Thumbs up and thumbs down are two separate endpoints taking the same two ids, not one call
     * with a flag like the favourite calls.
     */
    @POST("${path}Library/LogLearningThumbsUp")
    suspend fun logLearningThumbsUp(
        @Query("LearnerID") learnerId: String,
        @Query("LearningIdentifier") learningId: String
    ): NetworkResponse<PostApiResponseModel, ErrorResponse>

    @POST("${path}Library/LogLearningThumbsDown")
    suspend fun logLearningThumbsDown(
        @Query("LearnerID") learnerId: String,
        @Query("LearningIdentifier") learningId: String
    ): NetworkResponse<PostApiResponseModel, ErrorResponse>

    /**
     * Despite the parameter name, the JsonObject is the entire request body, not a single field.
     */
    @POST("${path}Library/LogLearnerAssignmentLaunch")
    suspend fun logLearnerAssignmentsLaunch(
        @Body learningIdentifier: JsonObject
    ): NetworkResponse<PostApiResponseModel, ErrorResponse>

    /**
     * Uses the same query-map scheme as getCourses but decodes into ResourceApiItem.
     */
    @GET("${path}Library/GetResourcesByFilter")
    suspend fun getResources(
        @QueryMap options: Map<String, String>
    ): NetworkResponse<List<ResourceApiItem>, ErrorResponse>

    @GET("${path}Library/GetLearnerResourceFavourites")
    suspend fun getResourceFavourites(
        @Query("learnerID") learnerId: String
    ): NetworkResponse<List<ResourceApiItem>, ErrorResponse>

    @POST("${path}Library/UpdateLearnerResourceStatus")
    suspend fun updateLearnerResourceStatus(
        @Body statusOptions: JsonObject
    ): NetworkResponse<PostApiResponseModel, ErrorResponse>

    /**
     * The Kotlin parameter is named learningId, but the key sent is ResourceID. Only the
     * annotation string reaches the server.
     */
    @POST("${path}Library/SaveLearnerResourceAsFavourite")
    suspend fun saveResourceAsFavorite(
        @Query("learnerID") learnerId: String,
        @Query("ResourceID") learningId: String,
        @Query("Add") add: Boolean
    ): NetworkResponse<PostApiResponseModel, ErrorResponse>

    @POST("${path}Library/LogResourceThumbsUp")
    suspend fun logResourceThumbsUp(
        @Query("LearnerID") learnerId: String,
        @Query("ResourceID") learningId: String
    ): NetworkResponse<PostApiResponseModel, ErrorResponse>

    @POST("${path}Library/LogResourceThumbsDown")
    suspend fun logResourceThumbsDown(
        @Query("LearnerID") learnerId: String,
        @Query("ResourceID") learningId: String
    ): NetworkResponse<PostApiResponseModel, ErrorResponse>

    /**
     * Filters are supplied as a String-to-String map, so any numeric option must be converted to
     * text before it goes in.
     */
    @GET("${path}Events/GetLearnerEventsList")
    suspend fun getEvents(
        @QueryMap options: Map<String, String>
    ): NetworkResponse<List<EventApiItem>, ErrorResponse>

    /**
     * Registration and unregistration take the schedule id as a String under ScheduleID. The
     * content calls below take it as an Int under ScheduleId.
     */
    @POST("${path}Events/RegisterLearnerEvent")
    suspend fun registerLearnerEvent(
        @Query("learnerID") learnerId: String,
        @Query("ScheduleID") eventId: String
    ): NetworkResponse<PostApiResponseModel, ErrorResponse>

    @POST("${path}Events/UnRegisterLearnerEvent")
    suspend fun unRegisterLearnerEvent(
        @Query("learnerID") learnerId: String,
        @Query("ScheduleID") eventId: String
    ): NetworkResponse<PostApiResponseModel, ErrorResponse>

    /**
     * The Int id is sent through toString: eventId 42 with learner "L1" and code "en" gives
     * "ScheduleId=42&learnerID=L1&LanguageCode=en", with parameters in declaration order.
     */
    @GET("${path}Events/GetEventContents")
    suspend fun getEventContents(
        @Query("ScheduleId") eventId: Int,
        @Query("learnerID") learnerId: String,
        @Query("LanguageCode") languageCode: String
    ): NetworkResponse<List<EventContentApiItem>, ErrorResponse>

    /**
     * Returns a single EventApiItem, the same type that getEvents returns in a list.
     */
    @GET("${path}Events/GetEventDetails")
    suspend fun getEventDetails(
        @Query("learnerID") learnerId: String,
        @Query("ScheduleID") eventId: String,
        @Query("LanguageCode") languageCode: String
    ): NetworkResponse<EventApiItem, ErrorResponse>

    @GET("${path}Events/GetEventResources")
    suspend fun getEventResources(
        @Query("ScheduleId") eventId: Int,
        @Query("learnerID") learnerId: String,
        @Query("LanguageCode") languageCode: String
    ): NetworkResponse<List<EventResource>, ErrorResponse>

    @GET("${path}Events/GetEventWebinars")
    suspend fun getEventWebinars(
        @Query("ScheduleId") eventId: Int,
        @Query("learnerID") learnerId: String,
        @Query("LanguageCode") languageCode: String
    ): NetworkResponse<List<EventWebinarApiItem>, ErrorResponse>

    @GET("${path}Events/GetEventAssessments")
    suspend fun getEventAssessments(
        @Query("ScheduleId") eventId: Int,
        @Query("learnerID") learnerId: String,
        @Query("LanguageCode") languageCode: String
    ): NetworkResponse<List<EventAssessmentApiItem>, ErrorResponse>

    /**
     * This call and the three after it take only the schedule id, with no learner or language
     * parameter.
     */
    @GET("${path}Events/GetEventFiles")
    suspend fun getEventFiles(
        @Query("ScheduleId") eventId: Int
    ): NetworkResponse<List<EventFile>, ErrorResponse>

    @GET("${path}Events/GetEventComponents")
    suspend fun getEventComponents(
        @Query("ScheduleId") eventId: Int
    ): NetworkResponse<List<EventComponents>, ErrorResponse>

    @GET("${path}Events/GetEventComponentPhases")
    suspend fun getEventComponentPhases(
        @Query("ScheduleId") eventId: Int
    ): NetworkResponse<List<EventPhase>, ErrorResponse>

    @GET("${path}Events/GetEventDates")
    suspend fun getEventDates(
        @Query("ScheduleId") eventId: Int
    ): NetworkResponse<List<EventDates>, ErrorResponse>

    /**
     * Lives under Profile rather than Events. Its EventTrackingApiItem type is shared with
     * getLearnerSalesforceEventTracking below.
     */
    @GET("${path}Profile/GetLearnerEventTracking")
    suspend fun getLearnerEventTracking(
        @Query("learnerID") learnerId: String,
        @Query("LanguageCode") languageCode: String
    ): NetworkResponse<List<EventTrackingApiItem>, ErrorResponse>

    @GET("${path}Profile/GetLearnerCourseTracking")
    suspend fun getLearnerCourseTracking(
        @Query("learnerID") learnerId: String,
        @Query("LanguageCode") languageCode: String
    ): NetworkResponse<List<CourseTrackingApiItem>, ErrorResponse>
    //endregion

    //region Users api
    @GET("${path}Learners/GetByEmailAddress")
    suspend fun getUserName(
        @Query("email") email: String
    ): NetworkResponse<List<User>, ErrorResponse>
    //endregion

    //region Authentication api
    @POST("api/api/Authentication/OktaRequest")
    suspend fun authSSO(
        @Body authObject: JsonObject,
        @Query("api-version") apiVersion: String,
    ): NetworkResponse<AlaAuthentication, ErrorResponse>

    /**
     * Like authSSO, this call skips the api/v1 prefix and returns AlaAuthentication. The caller
     * supplies api-version on every call; it is not fixed here.
     */
    @POST("api/api/Authentication/UserRequest")
    suspend fun alaAuthentication(
        @Body authObject: JsonObject,
        @Query("api-version") apiVersion: String,
    ): NetworkResponse<AlaAuthentication, ErrorResponse>
    //endregion

    //region Collections api
    @GET("${path}Collections/CheckLearnerCollectionAccess")
    suspend fun checkCollectionAccess(
        @Query("AssignmentId") assignmentId: String,
        @Query("learnerID") learnerId: String
    ): NetworkResponse<CollectionAccess, ErrorResponse>

    /**
     * Keyed by assignment and language only, with no learner id. Access is checked separately
     * through checkCollectionAccess.
     */
    @GET("${path}Collections/GetCollectionData")
    suspend fun getCollectionData(
        @Query("AssignmentId") assignmentId: String,
        @Query("LanguageCode") languageCode: String
    ): NetworkResponse<CollectionApiItem, ErrorResponse>

    /**
     * Decodes into CourseApiItem, the same model the library course lists use.
     */
    @GET("${path}Collections/GetCollectionCurricula")
    suspend fun getCollectionCurricula(
        @Query("LearnerId") learnerId: String,
        @Query("LanguageCode") languageCode: String,
        @Query("AssignmentId") assignmentId: String,
    ): NetworkResponse<List<CourseApiItem>, ErrorResponse>

    /**
     * Add and remove are separate POSTs taking the same learnerID and AssignmentID pair. Here the
     * key is spelled AssignmentID, while the read calls use AssignmentId.
     */
    @POST("${path}Collections/AddCollection")
    suspend fun addCollection(
        @Query("learnerID") learnerId: String,
        @Query("AssignmentID") assignmentId: String
    ): NetworkResponse<PostApiResponseModel, ErrorResponse>

    @POST("${path}Collections/RemoveCollection")
    suspend fun removeCollection(
        @Query("learnerID") learnerId: String,
        @Query("AssignmentID") assignmentId: String
    ): NetworkResponse<PostApiResponseModel, ErrorResponse>

    /**
     * Returns CollectionApiItem, the same model getPhacoCollectionsForLearner decodes.
     */
    @GET("${path}Collections/GetLearnerCollections")
    suspend fun getCollections(
        @Query("learnerID") learnerId: String
    ): NetworkResponse<List<CollectionApiItem>, ErrorResponse>
    //endregion

    //region Events api
    @GET("${path}Events/GetSpotlightEventsListForLearner")
    suspend fun getSpotlightEventsListForLearner(
        @Query("LearnerId") learnerId: String,
        @Query("LanguageCode") languageCode: String
    ): NetworkResponse<List<EventApiItem>, ErrorResponse>

    @GET("${path}Events/GetPhacoEventsListForLearner")
    suspend fun getPhacoEventsListForLearner(
        @Query("LearnerId") learnerId: String,
        @Query("LanguageCode") languageCode: String
    ): NetworkResponse<List<EventApiItem>, ErrorResponse>

    /**
     * The path string, including its "CLick" spelling, is what the server receives. Renaming the
     * Kotlin function leaves the request unchanged.
     */
    @POST("${path}Events/logWebinarCLick")
    suspend fun logWebinarCLick(
        @Query("ScheduleID") scheduleId: String,
        @Query("ExternalLinkID") externalLinkId: String,
        @Query("learnerID") learnerId: String
    ): NetworkResponse<PostApiResponseModel, ErrorResponse>

    /**
     * Takes the same two keys as getLearnerEventTracking and decodes into the same item type, but
     * targets a different Profile endpoint.
     */
    @GET("${path}Profile/GetLearnerSalesforceEventTracking")
    suspend fun getLearnerSalesforceEventTracking(
        @Query("learnerID") learnerId: String,
        @Query("LanguageCode") languageCode: String
    ): NetworkResponse<List<EventTrackingApiItem>, ErrorResponse>
    //endregion

    //region PHACO api
    @GET("${path}Library/GetPhacoCourseListForLearner")
    suspend fun getPhacoCollectionsForLearner(
        @Query("LearnerId") learnerId: String,
        @Query("LanguageCode") languageCode: String
    ): NetworkResponse<List<CollectionApiItem>, ErrorResponse>
    //endregion

    //region Podcast api
    @GET("${path}Podcast/GetPodcastsByFilter")
    suspend fun getPodcasts(
        @QueryMap options: Map<String, String>
    ): NetworkResponse<List<PodcastApiItem>, ErrorResponse>

    /**
     * Podcast favourites come from a Podcast path, not Library, and use the same learnerID key as
     * the course and resource favourites.
     */
    @GET("${path}Podcast/GetLearnerPodcastFavourites")
    suspend fun getPodcastFavourites(
        @Query("learnerID") learnerId: String
    ): NetworkResponse<List<PodcastApiItem>, ErrorResponse>

    @POST("${path}Podcast/UpdateLearnerPodcastStatus")
    suspend fun updateLearnerPodcastStatus(
        @Body statusOptions: JsonObject
    ): NetworkResponse<PostApiResponseModel, ErrorResponse>

    /**
     * Like the course call, one endpoint adds or removes depending on Add. The podcast id goes
     * under LearningIdentifier, not ResourceID.
     */
    @POST("${path}Podcast/SaveLearnerPodcastAsFavourite")
    suspend fun savePodcastAsFavorite(
        @Query("learnerID") learnerId: String,
        @Query("LearningIdentifier") learningId: String,
        @Query("Add") add: Boolean
    ): NetworkResponse<PostApiResponseModel, ErrorResponse>

    @POST("${path}Podcast/LogPodcastThumbsUp")
    suspend fun logPodcastThumbsUp(
        @Query("LearnerID") learnerId: String,
        @Query("LearningIdentifier") learningId: String
    ): NetworkResponse<PostApiResponseModel, ErrorResponse>

    @POST("${path}Podcast/LogPodcastThumbsDown")
    suspend fun logPodcastThumbsDown(
        @Query("LearnerID") learnerId: String,
        @Query("LearningIdentifier") learningId: String
    ): NetworkResponse<PostApiResponseModel, ErrorResponse>
    //endregion

    //region Contact Us api
    @POST("${path}Contact/SubmitContactRequest")
    suspend fun submitContactRequest(
        @Body contactObject: JsonObject
    ): NetworkResponse<PostApiResponseModel, ErrorResponse>
    //endregion

    //region Groups/Topics api
    @GET("${path}Vcomm/GetLearnerGroups")
    suspend fun getRootGroups(
        @Query("learnerID") learnerID: String,
        @Query("LanguageCode") languageCode: String,
    ) : NetworkResponse<List<GroupRootApiModel>, ErrorResponse>

    /**
     * All filtering goes through the query map; unlike getRootGroups, no fixed keys are declared
     * here.
     */
    @GET("${path}Vcomm/GetLearnerGroupItems")
    suspend fun getGroups(
        @QueryMap options: Map<String, String>
    ) : NetworkResponse<List<GroupApiModel>, ErrorResponse>

    @GET("${path}Vcomm/GetLearnerTopics")
    suspend fun getTopics(
        @QueryMap queryParams: Map<String, String>,
    ): NetworkResponse<List<TopicApiModel>, ErrorResponse>

    /**
     * Two overloads share the name createTopic. Kotlin picks one by argument type: a Map sends
     * query parameters and decodes PostApiResponseModel, while the JsonObject overload below sends
     * a body and decodes CreateTopicApiModel.
     */
    @POST("${path}VComm/AddTopic")
    suspend fun createTopic(
        @QueryMap options: Map<String, String>,
    ): NetworkResponse<PostApiResponseModel, ErrorResponse>

    @POST("${path}Vcomm/AddTopic")
    suspend fun createTopic(
        @Body body: JsonObject,
    ): NetworkResponse<CreateTopicApiModel, ErrorResponse>

    @POST("${path}Vcomm/UpdateTopic")
    suspend fun updateTopic(
        @Body body: JsonObject,
    ): NetworkResponse<PostApiResponseModel, ErrorResponse>

    /**
     * Decodes into CreateTopicApiModel, the same type topic creation returns; deleteThread does
     * the same.
     */
    @POST("${path}Vcomm/DeleteTopic")
    suspend fun deleteTopic(
        @Query("TopicID") topicId: String
    ): NetworkResponse<CreateTopicApiModel, ErrorResponse>

    /**
     * Returns one TopicApiModel, the same type getTopics returns as a list.
     */
    @GET("${path}VComm/GetTopicData")
    suspend fun getTopic(
        @Query("TopicID") topicId: String,
        @Query("LanguageCode") languageCode: String,
        @Query("LearnerID") learnerID: String
    ) : NetworkResponse<TopicApiModel, ErrorResponse>

    @GET("${path}VComm/GetTopicComments")
    suspend fun getTopicComments(
        @Query("TopicID") topicId: String,
        @Query("LanguageCode") languageCode: String,
        @Query("LearnerID") learnerID: String,
    ): NetworkResponse<List<TopicCommentApiItem>, ErrorResponse>

    @POST("${path}VComm/AddTopicLike")
    suspend fun addTopicLike(
        @Query("TopicID") topicId: String,
        @Query("LearnerID") learnerId: String,
    ): NetworkResponse<PostApiResponseModel, ErrorResponse>

    /**
     * FrequencyID is an Int sent through toString. The add, delete and update topic-learner calls
     * send the same three keys and differ only by endpoint.
     */
    @POST("${path}VComm/AddTopicLearner")
    suspend fun addTopicLearner(
        @Query("TopicID") topicID: String,
        @Query("LearnerID") learnerID: String,
        @Query("FrequencyID") notificationFrequency: Int
    ): NetworkResponse<PostApiResponseModel, ErrorResponse>

    @POST("${path}VComm/DeleteTopicLearner")
    suspend fun deleteTopicLearner(
        @Query("TopicID") topicID: String,
        @Query("LearnerID") learnerID: String,
        @Query("FrequencyID") notificationFrequency: Int
    ): NetworkResponse<PostApiResponseModel, ErrorResponse>

    @POST("${path}VComm/UpdateTopicLearner")
    suspend fun updateTopicLearner(
        @Query("TopicID") topicID: String,
        @Query("LearnerID") learnerID: String,
        @Query("FrequencyID") frequency: Int
    ): NetworkResponse<PostApiResponseModel, ErrorResponse>

    /**
     * Takes the same three keys as getTopicComments, in the order TopicID, LanguageCode,
     * LearnerID.
     */
    @GET("${path}VComm/GetTopicThreads")
    suspend fun getTopicThreads(
        @Query("TopicID") topicId: String,
        @Query("LanguageCode") languageCode: String,
        @Query("LearnerID") learnerID: String,
    ): NetworkResponse<List<ThreadApiItem>, ErrorResponse>

    /**
     * Adding and deleting thread options both carry all their data in a JsonObject body; the
     * topic-option pair below works the same way.
     */
    @POST("${path}VComm/AddThreadOptions")
    suspend fun addThreadOptions(
        @Body body: JsonObject,
    ): NetworkResponse<PostApiResponseModel, ErrorResponse>

    @POST("${path}VComm/DeleteThreadOptions")
    suspend fun deleteThreadOptions(
        @Body body: JsonObject,
    ): NetworkResponse<PostApiResponseModel, ErrorResponse>


    @POST("${path}VComm/AddTopicOptions")
    suspend fun addTopicOptions(
        @Body body: JsonObject,
    ): NetworkResponse<PostApiResponseModel, ErrorResponse>

    @POST("${path}VComm/DeleteTopicOptions")
    suspend fun deleteTopicOptions(
        @Body body: JsonObject,
    ): NetworkResponse<PostApiResponseModel, ErrorResponse>


    /**
     * Returns AddMessageApiModel. addTopicMessage and addThreadMessage take only a MessageID plus
     * a target id as query parameters, with no message content.
     */
    @POST("${path}VComm/AddMessage")
    suspend fun addMessage(
        @Body body: JsonObject,
    ): NetworkResponse<AddMessageApiModel, ErrorResponse>

    @POST("${path}VComm/AddTopicMessage")
    suspend fun addTopicMessage(
        @Query("TopicID") topicId: String,
        @Query("MessageID") messageId: String,
    ): NetworkResponse<PostApiResponseModel, ErrorResponse>

    @POST("${path}VComm/AddThreadMessage")
    suspend fun addThreadMessage(
        @Query("ThreadID") threadId: String,
        @Query("MessageID") messageId: String,
    ): NetworkResponse<PostApiResponseModel, ErrorResponse>

    /**
     * Returns AddCommentApiModel. addTopicComment and addThreadComment then take only a CommentID
     * plus a target id.
     */
    @POST("${path}VComm/AddComment")
    suspend fun addComment(
        @Body body: JsonObject,
    ): NetworkResponse<AddCommentApiModel, ErrorResponse>

    @POST("${path}VComm/AddTopicComment")
    suspend fun addTopicComment(
        @Query("TopicID") topicId: String,
        @Query("CommentID") commentId: String,
    ): NetworkResponse<PostApiResponseModel, ErrorResponse>

    /**
     * Needs only topic and language; no learner id is sent.
     */
    @GET("${path}Vcomm/GetTopicOptions")
    suspend fun getTopicOptions(
        @Query("TopicID") topicId: String,
        @Query("LanguageCode") languageCode: String,
    ): NetworkResponse<List<OptionApiModel>, ErrorResponse>

    @GET("${path}VComm/GetThreadComments")
    suspend fun getThreadComments(
        @Query("ThreadID") threadId: String,
        @Query("LanguageCode") languageCode: String,
        @Query("LearnerID") learnerID: String,
    ): NetworkResponse<List<ThreadCommentApiItem>, ErrorResponse>

    @POST("${path}VComm/AddThreadComment")
    suspend fun addThreadComment(
        @Query("ThreadID") threadId: String,
        @Query("CommentID") commentId: String,
    ): NetworkResponse<PostApiResponseModel, ErrorResponse>

    /**
     * Like and unlike a comment are separate endpoints sending the same LearnerID and CommentID
     * pair.
     */
    @POST("${path}VComm/AddCommentLike")
    suspend fun addCommentLike(
        @Query("LearnerID") learnerId: String,
        @Query("CommentID") commentId: String,
    ): NetworkResponse<PostApiResponseModel, ErrorResponse>

    @POST("${path}VComm/DeleteCommentLike")
    suspend fun deleteCommentLike(
        @Query("LearnerID") learnerId: String,
        @Query("CommentID") commentId: String,
    ): NetworkResponse<PostApiResponseModel, ErrorResponse>

    /**
     * Unlike the other comment calls, flagging sends a JsonObject body instead of query ids.
     */
    @POST("${path}VComm/AddCommentInappropriateFlag")
    suspend fun addCommentInappropriateFlag(
        @Body body: JsonObject
    ): NetworkResponse<PostApiResponseModel, ErrorResponse>

    @POST("${path}VComm/DeleteComment")
    suspend fun deleteComment(
        @Query("CommentID") commentId: String
    ): NetworkResponse<PostApiResponseModel, ErrorResponse>

    /**
     * Returns CreateThreadApiModel, while deleteThread decodes CreateTopicApiModel.
     */
    @POST("${path}VComm/AddThread")
    suspend fun createThread(
        @Body body: JsonObject
    ): NetworkResponse<CreateThreadApiModel, ErrorResponse>

    @POST("${path}VComm/UpdateThread")
    suspend fun updateThread(
        @Body body: JsonObject
    ): NetworkResponse<PostApiResponseModel, ErrorResponse>

    @POST("${path}Vcomm/DeleteThread")
    suspend fun deleteThread(
        @Query("ThreadID") threadId: String
    ): NetworkResponse<CreateTopicApiModel, ErrorResponse>

    /**
     * Thread like and unlike are separate endpoints taking LearnerID and ThreadID.
     */
    @POST("${path}VComm/AddThreadLike")
    suspend fun addThreadLike(
        @Query("LearnerID") learnerId: String,
        @Query("ThreadID") threadId: String
    ): NetworkResponse<PostApiResponseModel, ErrorResponse>

    @POST("${path}VComm/DeleteThreadLike")
    suspend fun deleteThreadLike(
        @Query("LearnerID") learnerId: String,
        @Query("ThreadID") threadId: String
    ): NetworkResponse<PostApiResponseModel, ErrorResponse>

    /**
     * Hits the same path as addThreadLike but sends ThreadID first and adds "like=true" or
     * "like=false". Query order follows parameter order.
     */
    @POST("${path}VComm/AddThreadLike")
    suspend fun likeThread(
        @Query("ThreadID") threadId: String,
        @Query("LearnerID") learnerID: String,
        @Query("like") like: Boolean
    ): NetworkResponse<PostApiResponseModel, ErrorResponse>

    /**
     * Shares its path and keys with addTopicLike; only the parameter order differs.
     */
    @POST("${path}VComm/AddTopicLike")
    suspend fun likeTopic(
        @Query("LearnerID") learnerID: String,
        @Query("TopicID") topicId: String
    ): NetworkResponse<PostApiResponseModel, ErrorResponse>

    @POST("${path}VComm/DeleteTopicLike")
    suspend fun dislikeTopic(
        @Query("LearnerID") learnerID: String,
        @Query("TopicID") topicId: String
    ): NetworkResponse<PostApiResponseModel, ErrorResponse>

    /**
     * Keyed by thread and language only, with no learner id.
     */
    @GET("${path}VComm/GetThreadResults")
    suspend fun getThreadResults(
        @Query("ThreadID") threadId: String,
        @Query("LanguageCode") languageCode: String
    ): NetworkResponse<List<ThreadResultApiItem>, ErrorResponse>

    /**
     * A read that is sent as a POST, so its options travel in a JsonObject body instead of the
     * query string.
     */
    @POST("${path}VComm/GetListThreadOptions")
    suspend fun getThreadsOptions(
        @Body body: JsonObject
    ): NetworkResponse<ThreadsOptions, ErrorResponse>

    @POST("${path}VComm/AddShare")
    suspend fun addShare(
        @Body body: JsonObject
    ): NetworkResponse<PostApiResponseModel, ErrorResponse>

    @POST("${path}VComm/AddLearnerThreadOption")
    suspend fun addLearnerThreadOption(
        @Query("LearnerID") learnerId: String,
        @Query("OptionID") optionId: String
    ): NetworkResponse<PostApiResponseModel, ErrorResponse>

    /**
     * Sends four query parameters. StatusID is an Int written through toString, for example
     * "StatusID=2".
     */
    @POST("${path}Vcomm/AddGroupItemLearner")
    suspend fun addGroupItemLearner(
        @Query("LanguageCode") languageCode: String,
        @Query("LearnerId") learnerId: String,
        @Query("GroupItemID") groupId: String,
        @Query("StatusID") groupStatusId: Int
    ): NetworkResponse<PostApiResponseModel, ErrorResponse>


    //endregion

}
