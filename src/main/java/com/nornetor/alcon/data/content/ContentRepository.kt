/*
 * Gathers course, resource and podcast listings from the remote sources, merges them with stored
 * downloads and per-title completion statuses into HomeUiItem lists, and pushes like, dislike and
 * favourite changes both to the server and to in-memory caches. Listings travel through replay-one
 * shared flows: a fetch is launched in the injected scope and its result is emitted into the flow.
 * Later local edits re-emit the cached lists into the same flow, so the combined pipelines
 * recompute. Like and favourite edits are applied locally first and rolled back when the server
 * call fails. The remaining methods upload queued SCORM states, xAPI states and statements,
 * learner status updates and resource events, and refresh completion statuses using a stored ETag.
 */
package com.nornetor.alcon.data.content

import android.text.TextUtils
import android.util.Log

import com.evtelix.content.lrs.tincanmanager.TinCanManagerConstants
import com.evtelix.content.tincan.RSTinCanOfflineConnector
import com.evtelix.content.tincan.ScormItem
import com.evtelix.content.tincan.TCOfflineStructures
import com.evtelix.content.tincan.TinCanManagerModel
import com.evtelix.content.utils.Utils
import com.google.gson.GsonBuilder
import com.nornetor.alcon.Mockable
import com.nornetor.alcon.data.Result.Error
import com.nornetor.alcon.data.Result.Success
import com.nornetor.alcon.data.appprofile.AppProfile
import com.nornetor.alcon.data.combineCurriculumDownloads
import com.nornetor.alcon.data.combineDownloads
import com.nornetor.alcon.data.content.download.DownloadDataSource
import com.nornetor.alcon.data.content.download.DownloadManager
import com.nornetor.alcon.data.content.download.DownloadRepository
import com.nornetor.alcon.data.content.sync.ScormSyncMaps
import com.nornetor.alcon.data.content.sync.Statement
import com.nornetor.alcon.data.persistent.content.DownloadedItemEntity
import com.nornetor.alcon.data.persistent.content.VideoEventEntity
import com.nornetor.alcon.data.persistent.statuses.TitleStatusEntity
import com.nornetor.alcon.data.podcasts.PodcastsRemoteDataSource
import com.nornetor.alcon.data.remote.handleUnauthorized
import com.nornetor.alcon.data.remote.models.CourseApiItem
import com.nornetor.alcon.data.remote.models.PodcastApiItem
import com.nornetor.alcon.data.remote.models.Resource
import com.nornetor.alcon.data.remote.models.ResourceApiItem
import com.nornetor.alcon.data.remote.models.TitleStatus
import com.nornetor.alcon.data.search.createQueryParams
import com.nornetor.alcon.data.data
import com.nornetor.alcon.ui.home.models.HomeUiItem
import com.nornetor.alcon.ui.player.ContentPlayModel
import com.nornetor.alcon.ui.search.models.CourseItem
import com.nornetor.alcon.utils.HomeItemTypes
import com.nornetor.alcon.utils.toCourseItem
import com.nornetor.alcon.utils.toPodcastItem
import com.nornetor.alcon.utils.toResourceItem

import kotlin.reflect.KFunction

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map

@Mockable
open class ContentRepository(
    internal val contentDataSource: ContentDataSource,
    internal val remoteSource: ContentRemoteDataSource,
    val appProfile: AppProfile,
    internal val tinCanManager: TinCanManagerModel,
    private val downloadManager: DownloadManager,
    private val scope: CoroutineScope,
    private val dataSource: DownloadDataSource,
    internal val downloadRepository: DownloadRepository,
    private val podcastsSource: PodcastsRemoteDataSource,

) {
    /**
     * Holds only the latest course list: with a buffer of one and DROP_OLDEST, emit never
     * suspends, a newer list replaces an unread one, and a late collector first receives the last
     * emitted list.
     */
    internal val coursesFlow =
        MutableSharedFlow<List<CourseApiItem>>(1, onBufferOverflow = BufferOverflow.DROP_OLDEST)
    internal val resourcesFlow =
        MutableSharedFlow<List<ResourceApiItem>>(1, onBufferOverflow = BufferOverflow.DROP_OLDEST)
    /**
     * Emits the item id and its new favourite state after every local favourite change, including
     * the rollback when the server rejects it.
     */
    val updateFavouriteFlow =
        MutableSharedFlow<Pair<String, Boolean>>(1, onBufferOverflow = BufferOverflow.DROP_OLDEST)
    /**
     * Emits the full like state of an item after every local like or dislike change, including
     * rollbacks.
     */
    val updateLikeStateFlow =
        MutableSharedFlow<LikeStateObject>(1, onBufferOverflow = BufferOverflow.DROP_OLDEST)
    private val podcastsFlow =
        MutableSharedFlow<List<PodcastApiItem>>(1, onBufferOverflow = BufferOverflow.DROP_OLDEST)

    /**
     * The keyword only feeds params(), so calling search does not refetch anything; it takes
     * effect on the next listing request.
     */
    val searchKeyword: String get() = keyword
    private var keyword: String = ""
    fun search(keyword: String) {
        this.keyword = keyword
    }

    suspend fun getCourseApiItems(
        allCategories: Boolean,
        allSubCategories: Boolean,
        languages: Boolean = true
    ) = remoteSource.getCourses(params(allCategories, allSubCategories, languages))

    /**
     * Builds the query from the profile with default params() and combines the fetched courses
     * with downloads and statuses.
     */
    suspend fun getCourses(syncDownloaded: Boolean = true): Flow<List<HomeUiItem>> {
        val courseAPiItems = getCoursesFlow(params())
        return getCombineWithDownloads(syncDownloaded, courseAPiItems)
    }

    /**
     * Returns the shared flow at once while the fetch runs in the background scope; collectors
     * first see whatever list was last emitted, then the fresh one. Every call starts another
     * fetch into the same flow.
     */
    suspend fun getCoursesFlow(params: Map<String, String>): Flow<List<CourseApiItem>> {
        scope.launch(Dispatchers.IO) {
            coursesFlow.emit(
                remoteSource.getCourses(params)
            )
        }
        return coursesFlow
    }

    /**
     * Recomputes the course items whenever the course list, the stored downloads or the completion
     * statuses emit, and only after each of the three has emitted at least once.
     */
    suspend fun getCombineWithDownloads(
        syncDownloaded: Boolean,
        courseAPiItems: Flow<List<CourseApiItem>>
    ): Flow<List<HomeUiItem>> {
        // distinctUntilChanged drops repeated equal download lists so they do not rerun the
        // mapping below and its writes.
        val downloadItems = dataSource.getDownloadedItems().distinctUntilChanged()
        val completionStatus = getUserCompletionStatus()
        val data = combine(
            courseAPiItems,
            downloadItems,
            completionStatus
        ) { courses, downloads, todaysProgress ->
            // One item per course, in the same order; courses with no matching download are still
            // included.
            courses.map {
                // A course is matched to its download by learningIdentifier against download.id,
                // and find takes the first match.
                val downloaded = downloads.find { download -> download.id == it.learningIdentifier }
                // Titles with no stored status get an empty string.
                val todaysProgressPositionSeconds =
                    todaysProgress[it.learningIdentifier] ?: ""
                it.toCourseItem(downloaded, todaysProgressPositionSeconds)
                    .also { courseItem ->
                        if (downloaded != null && syncDownloaded) {
                            // When syncDownloaded is true, every emission writes the server's
                            // like, dislike, favourite and duration values back to the matched
                            // stored download; callers pass false to keep the mapping free of
                            // writes.
                            downloadRepository.updateDownloadedItem(
                                courseId = courseItem.id,
                                totalLikes = courseItem.totalLikes,
                                totalDislikes = courseItem.totalDisLikes,
                                isLiked = courseItem.isLiked,
                                isDisliked = courseItem.isDisLiked,
                                isFavorite = courseItem.favourite,
                                courseDuration = courseItem.courseDuration
                            )
                        }
                    }
            }
        }
        // The result is further combined with the live download status from the download manager.
        return data.combineDownloads(downloadManager.getDownloadStatus())
    }

    /**
     * Same pipeline as the course version, for podcasts, with toPodcastItem building each item.
     */
    suspend fun getCombinePodcastsWithDownloads(
        syncDownloaded: Boolean,
        courseAPiItems: Flow<List<PodcastApiItem>>
    ): Flow<List<HomeUiItem>> {
        val downloadItems = dataSource.getDownloadedItems().distinctUntilChanged()
        val completionStatus = getUserCompletionStatus()
        val data = combine(
            courseAPiItems,
            downloadItems,
            completionStatus
        ) { podcasts, downloads, todaysProgress ->
            // One item per podcast, in the same order; podcasts with no matching download are
            // still included.
            podcasts.map {
                val downloaded = downloads.find { download -> download.id == it.learningIdentifier }
                val todaysProgressPositionSeconds =
                    todaysProgress[it.learningIdentifier] ?: ""
                it.toPodcastItem(downloaded, todaysProgressPositionSeconds)
                    .also { courseItem ->
                        if (downloaded != null && syncDownloaded) {
                            downloadRepository.updateDownloadedItem(
                                courseId = courseItem.id,
                                totalLikes = courseItem.totalLikes,
                                totalDislikes = courseItem.totalDisLikes,
                                isLiked = courseItem.isLiked,
                                isDisliked = courseItem.isDisLiked,
                                isFavorite = courseItem.favourite,
                                courseDuration = courseItem.courseDuration
                            )
                        }
                    }
            }
        }
        return data.combineDownloads(downloadManager.getDownloadStatus())
    }

    /**
     * Generic form of the pipeline, where transform decides how content, downloads and statuses
     * become items.
     */
    suspend fun <T> getCombineWithDownloads(
        syncDownloaded: Boolean,
        courseAPiItems: Flow<List<T>>,
        transform: KFunction<List<HomeUiItem>>
    ): Flow<List<HomeUiItem>> {
        val downloadItems = dataSource.getDownloadedItems().distinctUntilChanged()
        val completionStatus = getUserCompletionStatus()
        // transform is cast to a suspend function of four parameters; the compiler cannot check
        // this, so the reference must take the downloads list, the content list, the status map
        // and the sync flag in exactly that order.
        val data = combine(
            courseAPiItems,
            downloadItems,
            completionStatus
        ) { content, downloads, statuses ->
            // transform is a suspend function reference taking (downloads, content, statuses, syncDownloaded)
            (transform as suspend (List<DownloadedItemEntity>, List<T>, Map<String, String>, Boolean) -> List<HomeUiItem>)
                .invoke(downloads, content, statuses, syncDownloaded)
        }
        return data.combineDownloads(downloadManager.getDownloadStatus())
    }

    /**
     * Same as the generic version but typed to courses and finished with
     * combineCurriculumDownloads instead of combineDownloads.
     */
    suspend fun getCombineWithDownloadsCurriculum(
        syncDownloaded: Boolean,
        courseAPiItems: Flow<List<CourseApiItem>>,
        transform: KFunction<List<HomeUiItem>>
    ): Flow<List<HomeUiItem>> {
        val downloadItems = dataSource.getDownloadedItems().distinctUntilChanged()
        val completionStatus = getUserCompletionStatus()
        val data = combine(
            courseAPiItems,
            downloadItems,
            completionStatus
        ) { content, downloads, statuses ->
            (transform as suspend (List<DownloadedItemEntity>, List<CourseApiItem>, Map<String, String>, Boolean) -> List<HomeUiItem>)
                .invoke(downloads, content, statuses, syncDownloaded)
        }
        return data.combineCurriculumDownloads(downloadManager.getDownloadStatus())
    }

    /**
     * Copies each event field by field into an entity; getLearnerResourceEvents below does the
     * reverse when reading them back for upload.
     */
    suspend fun storeLearnerResourceEvents(events: List<VideoEvent>) {
        contentDataSource.storeLearnerResourceEvents(
            events.map { event ->
                VideoEventEntity(
                    event.resourceId,
                    event.eventType,
                    event.info,
                    event.date
                )
            }
        )
    }

    private suspend fun getLearnerResourceEvents(): List<VideoEvent> {
        return contentDataSource.getLearnerResourceEvents()
            .map { event ->
                VideoEvent(
                    event.resourceId,
                    event.eventType,
                    event.info,
                    event.date
                )
            }
    }

    /**
     * Builds the play model from the first resource of the title, so a successful response must
     * hold at least one resource or first() throws; any other response gives a default
     * ContentPlayModel.
     */
    suspend fun getNxTitle(titleId: String): ContentPlayModel {
        return when (val response = remoteSource.getNxTitle(titleId)) {
            is Success -> response.data.title.run {
                ContentPlayModel(
                    mediaId = content.resources.first().resourceId,
                    contentId = id,
                    url = content.resources.first().links.resource,
                    type = content.resources.first().contentType,
                    smartlockReportRequired = false,
                    contentTitle = title
                )
            }
            else -> ContentPlayModel()
        }
    }

    suspend fun getResource(url: String) = remoteSource.getResource(url).data(Resource())

    /**
     * Resources follow the same fetch-then-emit pattern as courses, but are mapped straight to
     * items without merging downloads or statuses.
     */
    suspend fun getResourcesFlow(): Flow<List<HomeUiItem>> {
        scope.launch(Dispatchers.IO) {
            resourcesFlow.emit(
                remoteSource.getResources(params())
            )
        }
        return resourcesFlow.map { value -> value.map { it.toResourceItem() } }
    }

    suspend fun getResourceApiItems(
        allCategories: Boolean,
        allSubCategories: Boolean,
        languages: Boolean = true
    ) = remoteSource.getResources(params(allCategories, allSubCategories, languages))

    /**
     * Returns at once while the work runs in the repository scope: it applies the new state
     * locally, sends any contact message, logs the change to the server, and restores the old
     * state when logging fails.
     */
    fun sendRecommendation(
        item: HomeUiItem,
        isLiked: Boolean,
        isDisLiked: Boolean,
        isCourse: Boolean,
        message: String
    ) {
        scope.launch {
            // Totals move by one only when the state changes: with item.isLiked false and
            // totalLikes 10, isLiked true gives 11; with item.isLiked true, isLiked false gives 9;
            // an unchanged state keeps 10. Dislikes follow the same rule.
            val resourceItem = item
            val isDisliked = isDisLiked
            // fix total likes
            val totalLikes = if (isLiked != resourceItem.isLiked) {
                if (isLiked) {
                    resourceItem.totalLikes + 1
                } else {
                    resourceItem.totalLikes - 1
                }
            } else {
                resourceItem.totalLikes
            }

            val totalDislikes = if (isDisliked != resourceItem.isDisLiked) {
                if (isDisliked) {
                    resourceItem.totalDisLikes + 1
                } else {
                    resourceItem.totalDisLikes - 1
                }
            } else {
                resourceItem.totalDisLikes
            }

            // Caches and flows get the new state before any server call, so observers see the
            // change immediately.
            sendRecommendation(resourceItem, isLiked, isDisliked, totalLikes, totalDislikes)

            // The contact request uses the profile's id, name, email and phone and has no effect
            // on the rollback below.
            if (message.isNotEmpty()) {
                with(appProfile.profile) {
                    remoteSource.submitContactRequest(userId, userName, email, phone, message)
                }
            }

            // the thumb-down statement is only logged when the thumb-up one was not
            val logged = logThumbUp(resourceItem, isLiked) || logThumbDown(resourceItem, isDisliked) ||
                (!isLiked && !isDisliked)

            // logged is true when a changed like or dislike was accepted, or when both flags end
            // false, which needs no call. With the item already liked, isLiked true and isDisLiked
            // false, neither log runs and the flags are not both false, so logged is false and the
            // original state is re-sent.
            if (!logged) {
                // restore the item's original recommendation state
                sendRecommendation(resourceItem, resourceItem.isLiked, resourceItem.isDisLiked, resourceItem.totalLikes, resourceItem.totalDisLikes)
            } else if (isCourse) {
                // Only course items have their stored download updated, and only when logged is
                // true.
                downloadRepository.updateDownloadedItem(resourceItem.id, totalLikes, totalDislikes, isLiked, isDisliked, resourceItem.favourite, resourceItem.courseDuration)
            }
        }
    }

    /**
     * True only when the like turns on from off and the matching remote call returns Success;
     * unknown item types map to an Error and give false.
     */
    internal suspend fun logThumbUp(
        item: HomeUiItem,
        isLiked: Boolean
    ): Boolean = if (isLiked != item.isLiked && isLiked) {
        when (item.type()) {
            HomeItemTypes.Course ->
                remoteSource.logLearningThumbsUp(appProfile.profile.userId, item.id)
            HomeItemTypes.Resources ->
                remoteSource.logResourceThumbsUp(appProfile.profile.userId, item.id)
            HomeItemTypes.Podcasts ->
                podcastsSource.logPodcastThumbsUp(appProfile.profile.userId, item.id)
            else -> Error("", 0)
        }.run { this is Success }
    } else {
        false
    }

    /**
     * Mirror of logThumbUp for dislikes, under the same rules.
     */
    internal suspend fun logThumbDown(
        item: HomeUiItem,
        isDisLiked: Boolean
    ): Boolean = if (isDisLiked != item.isDisLiked && isDisLiked) {
        when (item.type()) {
            HomeItemTypes.Course -> {
                remoteSource.logLearningThumbsDown(
                    appProfile.profile.userId,
                    item.id
                )
            }
            HomeItemTypes.Resources -> {
                remoteSource.logResourceThumbsDown(
                    appProfile.profile.userId,
                    item.id
                )
            }
            HomeItemTypes.Podcasts -> {
                podcastsSource.logPodcastThumbsDown(
                    appProfile.profile.userId,
                    item.id
                )
            }
            else -> Error("", 0)
        }.run { this is Success }
    } else {
        false
    }

    /**
     * Applies the favourite locally and to a stored course download first, then calls the server,
     * and returns whether the server accepted it.
     */
    suspend fun addToFavorite(item: HomeUiItem, bookmark: Boolean, isCourse: Boolean): Boolean {
        updateFavorite(item, bookmark)
        // takeIf yields null unless isCourse, so the download record is touched only for courses.
        downloadRepository.takeIf { isCourse }?.updateDownloadedItem(
            item.id,
            item.totalLikes,
            item.totalDisLikes,
            item.isLiked,
            item.isDisLiked,
            bookmark,
            item.courseDuration
        )
        return when (item.type()) {
            HomeItemTypes.Course ->
                remoteSource.saveCourseAsFavorite(appProfile.profile.userId, item.id, bookmark)
            HomeItemTypes.Resources ->
                remoteSource.saveResourceAsFavorite(appProfile.profile.userId, item.id, bookmark)
            // The podcast branch casts the item to CourseItem, so podcast items passed here must
            // be of that type.
            HomeItemTypes.Podcasts ->
                podcastsSource.saveAsFavorite(appProfile.profile.userId, (item as CourseItem).id, bookmark)
            else -> Error("", 0)
        }.run {
            (this is Success).apply {
                // On failure the local favourite is flipped back to !bookmark; the stored download
                // written above is left as it is.
                takeIf { !(this) }?.let { updateFavorite(item, !bookmark) }
            }
        }
    }

    suspend fun logLearnerAssignmentLaunch(assignmentID: String) {
        remoteSource.logLearnerAssignmentsLaunch(listOf(assignmentID), appProfile.profile.userId)
    }

    /**
     * The given ids are first turned into assignment ids through the stored downloads before being
     * logged.
     */
    suspend fun logLearnerAssignmentsLaunch(ids: List<String>) {
        val allAssignments = downloadRepository.getAssignmentIdFromDownloaded(ids)
        remoteSource.logLearnerAssignmentsLaunch(allAssignments, appProfile.profile.userId)
    }

    /**
     * Shared by favourite edits and their rollback: updates the cached list for the item's type
     * and re-emits it so the combined pipelines rebuild.
     */
    private suspend fun updateFavorite(item: HomeUiItem, favorite: Boolean) {
        val cachedItems = when (item.type()) {
            HomeItemTypes.Course -> remoteSource.getCachedCourses()
            HomeItemTypes.Resources -> remoteSource.getCachedResources()
            HomeItemTypes.Podcasts -> podcastsSource.getCachedPodcasts()
            else -> listOf()
        }
        // Sets isFavorite on every cached entry with the item's id; that same list is then emitted
        // below.
        cachedItems.filter { it.id == item.id }.forEach { it.isFavorite = favorite }
        // filterIsInstance narrows the list to the element type of the target flow, dropping
        // entries of other types; unknown item types emit nothing here.
        when (item.type()) {
            HomeItemTypes.Course -> coursesFlow.emit(
                cachedItems.filterIsInstance<CourseApiItem>()
            )
            HomeItemTypes.Resources -> resourcesFlow.emit(
                cachedItems.filterIsInstance<ResourceApiItem>()
            )
            HomeItemTypes.Podcasts -> podcastsFlow.emit(
                cachedItems.filterIsInstance<PodcastApiItem>()
            )
            else -> {}
        }
        // Observers of updateFavouriteFlow are told only after the listing flow was re-emitted.
        updateFavouriteFlow.emit(item.id to favorite)
    }

    /**
     * Like-state counterpart of updateFavorite: writes the four like fields into the matching
     * cached entries, re-emits the list for the item's type, then announces the new state on
     * updateLikeStateFlow.
     */
    internal suspend fun sendRecommendation(
        item: HomeUiItem,
        isLiked: Boolean,
        isDisLiked: Boolean,
        totalLikes: Int,
        totalDisLikes: Int
    ) {
        val cachedItems = when (item.type()) {
            HomeItemTypes.Course -> remoteSource.getCachedCourses()
            HomeItemTypes.Resources -> remoteSource.getCachedResources()
            HomeItemTypes.Podcasts -> podcastsSource.getCachedPodcasts()
            else -> listOf()
        }
        cachedItems.filter { it.id == item.id }.forEach {
            it.likeValue = isLiked
            it.disLikeValue = isDisLiked
            it.totalLikes = totalLikes
            it.totalDisLikes = totalDisLikes
        }
        when (item.type()) {
            HomeItemTypes.Course -> coursesFlow.emit(
                cachedItems.filterIsInstance<CourseApiItem>()
            )
            HomeItemTypes.Resources -> resourcesFlow.emit(
                cachedItems.filterIsInstance<ResourceApiItem>()
            )
            HomeItemTypes.Podcasts -> podcastsFlow.emit(
                cachedItems.filterIsInstance<PodcastApiItem>()
            )
            else -> {}
        }
        updateLikeStateFlow.emit(
            LikeStateObject(
                item.id,
                isLiked,
                isDisLiked,
                totalLikes,
                totalDisLikes
            )
        )
    }

    /**
     * Runs on the IO dispatcher and returns the locally stored map for the resource's xAPI
     * activity id, or null when none is stored.
     */
    suspend fun getLatestScormMap(
        resourceId: String,
        titleId: String,
        isOnline: Boolean
    ): ScormItem? = withContext(Dispatchers.IO) {
        // When online, the latest map is fetched with the TinCan profile JSON and stored under the
        // title's xAPI id before the read; a failed fetch is ignored, so the read returns the
        // previously stored map.
        if (isOnline) {
            val scormActivityId =
                TinCanManagerConstants.getActivityIdXapi(resourceId)
            val result = remoteSource.getLatestScormMap(
                scormActivityId, tinCanManager.profileJson, "https://api.learning.example/lrs/"
            )
            if (result is Success) {
                val stateDataDocument: ScormSyncMaps = result.data
                val scormTitleId = TinCanManagerConstants.getTitleIdXapi(titleId)
                contentDataSource.storeScormMap(stateDataDocument, scormTitleId)
            }
        }
        val scormActivityId2 =
            TinCanManagerConstants.getActivityIdXapi(resourceId)
        contentDataSource.getLatestScormMapPerActivityIdXapi(
            scormActivityId2
        )
    }

    /**
     * Uploads pending SCORM states and returns the title ids whose maps were sent; the list is
     * empty when nothing is pending, the response is an Error or the request throws.
     */
    suspend fun syncScormStates(): List<String> {
        val scormSyncObj = contentDataSource.getScormStatesForSync()
        val ids = arrayListOf<String>()
        if (!scormSyncObj.somethingToSend()) {
            Log.d("SYNC_SCORM_TAG", "nothing to send")
            return ids
        }
        try {
            // Exceptions from the request are caught and logged below, leaving the returned list
            // empty.
            val response = remoteSource.syncScormStates(scormSyncObj).handleUnauthorized(appProfile)
            when (response) {
                is Success -> {
                    val states = response.data
                    contentDataSource.updateScormStates(states)
                    // Ids are the text after the last slash of titleIdXapi: a value ending in
                    // "/titles/abc" gives "abc". A null value or one with no slash gives an empty
                    // string and is filtered out.
                    ids.addAll(scormSyncObj.scormMaps
                            .map { it.titleIdXapi?.substringAfterLast("/", "") ?: "" }
                            .filter { idXapi -> idXapi.isNotEmpty() }
                    )
                }
                is Error -> {}
            }
        } catch (e: Exception) {
            Log.e("SYNC_SCORM_TAG", "error ", e)
        }
        return ids
    }

    /**
     * Uploads pending xAPI states and stores the states returned on success; errors are logged and
     * otherwise ignored.
     */
    suspend fun syncTinCanxApiStates() {
        val tincanSyncObj = contentDataSource.getStatesForSync()
        // This check only logs; the request below is made either way.
        if (!tincanSyncObj.somethingToSend())
            Log.d("SYNC_XAPI_TAG", "nothing to send")
        try {
            val response = remoteSource.syncTincanStates(tincanSyncObj).handleUnauthorized(appProfile)
            Log.d("SYNC_XAPI_TAG", "tincanSyncObj: $response")
            when (response) {
                is Success -> {
                    val states = response.data
                    contentDataSource.updateStates(states)
                }
                is Error -> {}
            }
        } catch (e: Exception) {
            Log.e("SYNC_XAPI_TAG", "Sync States Tincan error ", e)
        }
    }

    /**
     * Sends the cached statements through the connector and returns, per xAPI id, the timestamp
     * and object type of the exit statements among them; it does not suspend and runs on the
     * caller's thread.
     */
    fun sendAllStatements(): Map<String, Pair<String, String>> {
        val statements: List<TCOfflineStructures.LocalStatementsItem> =
            contentDataSource.getCachedStatements()
        Log.d(
            "SYNC_XAPI_TAG",
            "Syncing -  Sending Statements - statements to send : ${statements.size}"
        )

        val localStatementsToUpdate = mutableMapOf<String, Pair<String, String>>()
        if (statements.isNotEmpty()) {
            val gson =
                GsonBuilder().create()
            statements.forEach {
                // Each statement's JSON is parsed into Statement with Gson before any sending.
                val statement = gson.fromJson(it.statementJson, Statement::class.java)
                // Only statements whose verb id ends with "exited" feed the map.
                if (statement.verb.id.endsWith("exited")) {
                    // The key is the text after the last slash of the context extension's xapiId;
                    // when two exit statements share a key, the later one in the list wins.
                    localStatementsToUpdate[statement
                        .context
                        .extensions
                        .xapiId.substringAfterLast("/", "")] =
                        statement.timestamp to statement.`object`.definition.type
                }
            }
            Log.d("SYNC_XAPI_TAG", "ids to update: $localStatementsToUpdate")
            // The map is built before the send and returned whatever the callback later reports.
            // Both outcomes of sending the statements are only logged; nothing is retried here.
            contentDataSource.sendAllStatementsToServerWithCompletionBlock(object : RSTinCanOfflineConnector.sendAllInterface {
                override fun completionBlock() {
                    Log.d("SYNC_XAPI_TAG", "all statements are sent")
                }

                override fun errorBlock(error: String) {
                    Log.e("SYNC_XAPI_TAG", "statements sending error :$error")
                }
            })
        }
        return localStatementsToUpdate
    }

    /**
     * An empty list makes no request.
     */
    suspend fun syncLearnerCoursesStatus(ids: List<String>) {
        Log.d("SYNC_SCORM_TAG", "syncLearnerCoursesStatus")
        if (ids.isNotEmpty())
            remoteSource.updateLearnerCourseStatus(appProfile.profile.userId, ids)
    }

    /**
     * An empty map makes no request.
     */
    suspend fun syncLearnerPodcastsStatus(ids: Map<String, String>) {
        Log.d("SYNC_SCORM_TAG", "syncLearnerPodcastsStatus")
        if (ids.isNotEmpty())
            podcastsSource.updateLearnerPodcastsStatus(appProfile.profile.userId, ids)
    }

    /**
     * Reads the stored video events and uploads them for the current user; with no events nothing
     * is sent.
     */
    suspend fun syncLearnerResourcesStatus() {
        val events = getLearnerResourceEvents()
        if (events.isEmpty()) {
            return
        }
        // The stored events are deleted only when this call succeeds.
        val result = remoteSource.updateLearnerResourceStatus(appProfile.profile.userId, events)
        if (result is Success) {
            contentDataSource.deleteLearnerResourceEvents()
        }
    }

    suspend fun syncCoursesStatuses() {
        val etag = contentDataSource.getCompletionStatusesEtag()
        // The stored ETag goes with the request, and the ETag of a successful response is stored
        // for the next call.
        val response = remoteSource.getUserCompletionStatus(etag).handleUnauthorized(appProfile)
        if (response is Success) {
            contentDataSource.storetCompletionStatusesEtag(response.eTag)
            // Non-empty data is stored with the second argument true only when no ETag was stored
            // before; an empty successful response clears the stored statuses.
            if (response.data.isNotEmpty()) {
                contentDataSource.storeTitleStatus(
                    transformToTitleStatusEntity(response.data),
                    etag.isEmpty()
                )
            } else {
                contentDataSource.cleanTitleStatus()
            }
        } else if (response is Error && response.code == 404) {
            // A 404 also clears the stored statuses; other errors leave them unchanged.
            contentDataSource.cleanTitleStatus()
        }
    }

    /**
     * Podcasts use the same fetch-then-emit pattern as courses, into podcastsFlow.
     */
    private suspend fun getPodcastsFlow(params: Map<String, String>): Flow<List<PodcastApiItem>> {
        scope.launch(Dispatchers.IO) {
            podcastsFlow.emit(
                podcastsSource.getPodcasts(params)
            )
        }
        return podcastsFlow
    }

    /**
     * Fetches podcasts with default params() and merges them with downloads and statuses.
     */
    suspend fun getPodcastsFlow(syncDownloaded: Boolean = true): Flow<List<HomeUiItem>> {
        val cachedItems = getPodcastsFlow(params())
        return getCombinePodcastsWithDownloads(syncDownloaded, cachedItems)
    }

    suspend fun getPodcasts(
        allCategories: Boolean,
        allSubCategories: Boolean,
        languages: Boolean = true
    ) = podcastsSource.getPodcasts(params(allCategories, allSubCategories, languages))

    /**
     * Builds the listing query from the current profile and the last search keyword.
     */
    fun params(
        allCategories: Boolean = false,
        allSubCategories: Boolean = false,
        languages: Boolean = true
    ): Map<String, String> {
        // allCategories or allSubCategories replace the profile's list with an empty one before
        // ids are taken.
        val categories = if (allCategories) listOf() else appProfile.profile.categories
        val subCategories = if (allSubCategories) listOf() else appProfile.profile.subcategories
        val contentLanguage = appProfile.profile.languageCode
        val franchiseId =
            getFranchiseId(appProfile.profile.franchiseID, appProfile.profile.franchises.map {
                it.id
            })
        // With languages false, content and caption languages are passed as empty strings;
        // languageCode comes from the profile either way.
        return createQueryParams(
            languageCode =  contentLanguage,
            franchiseId = franchiseId,
            categories = categories.map { it.id },
            subcategories = subCategories.map { it.id },
            contentLanguage = if (languages) appProfile.profile.contentLanguage else "",
            captionLanguage = if (languages) appProfile.profile.captionLanguage else "",
            searchString = keyword,
            learnerID = appProfile.profile.userId
        )
    }

    /**
     * Maps each stored status to titleId and status, a null status becoming an empty string; for a
     * repeated titleId, associate keeps the last entry.
     */
    suspend fun getUserCompletionStatus(): Flow<Map<String, String>> = contentDataSource
        .getUserCompletionStatus()
        .map { value -> value.associate { it.titleId to (it.status ?: "") } }

    private fun getEventInfo(event: VideoEvent): String {
        return when (event.eventType) {
            3 -> event.info.toString()
            4 -> event.info.toString()
            else -> ""
        }
    }

    /**
     * Converts server statuses to entities; a null or empty launch date becomes 0, and other dates
     * go through Utils.parse.
     */
    private fun transformToTitleStatusEntity(source: List<TitleStatus>): List<TitleStatusEntity> {
        return source.map { status ->
            TitleStatusEntity(
                titleId = status.titleId,
                firstLaunchDate = if (TextUtils.isEmpty(status.firstLaunchDate))
                    0
                else
                    Utils.parse(status.firstLaunchDate),
                lastLaunchDate = if (TextUtils.isEmpty(status.launchDate))
                    0
                else
                    Utils.parse(status.launchDate),
                status = status.status,
                timeSpent = status.timeSpent,
                roundedTimeSpent = status.roundedTimeSpent
            )
        }
    }
}
