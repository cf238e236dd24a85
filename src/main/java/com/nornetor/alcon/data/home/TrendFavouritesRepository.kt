/*
 * Caches the home screen's lists in state flows, one per list (course, resource and podcast
 * favourites, trending courses, collections, collection curricula, and focus-on collections and
 * events), and exposes them as flows of UI models. Unless onlyCached is set, each getter fetches
 * for the current profile user, emits response.data with an empty-list default into its cache, and
 * then returns a flow built from that cache. The three subscribe methods suspend while collecting
 * change streams from the content and events repositories and patch the caches, so each needs its
 * own coroutine. Curricula arrive as flat depth-tagged rows that transformFunNew rebuilds into a
 * tree.
 */
package com.nornetor.alcon.data.home

import com.nornetor.alcon.Mockable
import com.nornetor.alcon.data.Result
import com.nornetor.alcon.data.appprofile.AppProfile
import com.nornetor.alcon.data.content.ContentRepository
import com.nornetor.alcon.data.content.LikeStateObject
import com.nornetor.alcon.data.events.EventsRepository
import com.nornetor.alcon.data.persistent.content.DownloadedItemEntity
import com.nornetor.alcon.data.remote.models.CollectionAccess
import com.nornetor.alcon.data.remote.models.CollectionApiItem
import com.nornetor.alcon.data.remote.models.ContentApiItem
import com.nornetor.alcon.data.remote.models.CourseApiItem
import com.nornetor.alcon.data.remote.models.EventApiItem
import com.nornetor.alcon.data.remote.models.PodcastApiItem
import com.nornetor.alcon.data.remote.models.ResourceApiItem
import com.nornetor.alcon.data.remote.models.TITLE_STATUS
import com.nornetor.alcon.data.data
import com.nornetor.alcon.ui.collections.CollectionModel
import com.nornetor.alcon.ui.collections.details.CollectionCurriculumItem
import com.nornetor.alcon.ui.events.models.EventContentItem
import com.nornetor.alcon.ui.events.models.EventCourseItem
import com.nornetor.alcon.ui.home.models.HomeUiItem
import com.nornetor.alcon.ui.search.models.CourseItem
import com.nornetor.alcon.utils.EventContentTypes
import com.nornetor.alcon.utils.toCollectionModel
import com.nornetor.alcon.utils.toCourseItem
import com.nornetor.alcon.utils.toMarketplaceItem
import com.nornetor.alcon.utils.toResourceItem

import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map


/**
 * Matched case-insensitively against each learner flag name in isPDProgram.
 */
private const val PD_PROGRAM_NAME = "PD Program"

@Mockable
class TrendFavouritesRepository(
    private val remoteData: TrendFavouritesRemoteDataSource,
    val appProfile: AppProfile,
    private val contentRepo: ContentRepository,
    private val eventRepo: EventsRepository,
) {

    /**
     * Every cache is replaced with a new list on each emit and never mutated in place, because a
     * state flow only notifies collectors when the new value is unequal to the current one.
     */
    private val _courseFavourites = MutableStateFlow(emptyList<CourseApiItem>())
    private val _resourcesFavourites = MutableStateFlow(emptyList<ResourceApiItem>())
    private val _podcastsFavourites = MutableStateFlow(emptyList<PodcastApiItem>())
    private val _collections = MutableStateFlow(emptyList<CollectionApiItem>())
    private val _trending = MutableStateFlow(emptyList<CourseApiItem>())
    private val _collectionCurricula = MutableStateFlow(emptyList<CourseApiItem>())
    private val _focusOnCollections = MutableStateFlow(emptyList<CollectionApiItem>())
    private val _focusOnEvents = MutableStateFlow(emptyList<EventApiItem>())

    /**
     * Suspends while the favourite flow keeps emitting, so start it in its own coroutine.
     */
    suspend fun subscribeToUpdateFavourites() {
        // Unfavouriting removes the item from the favourites caches. Trending and the collection's
        // curricula keep the item and only have its favourite flag updated.
        contentRepo.updateFavouriteFlow.collect { (id, favourite) ->
            if (!favourite) removeFromFavourites(id)
            // Favouriting only flips the flag here; an item newly favourited elsewhere enters the
            // favourites caches only on the next remote fetch.
            updateFavourite(id, favourite, _trending)
            updateFavourite(id, favourite, _collectionCurricula)
        }
    }

    /**
     * Collections and the focus-on caches are not patched on a rating change.
     */
    suspend fun subscribeToUpdateRating() {
        contentRepo.updateLikeStateFlow.collect {
            updateLikeState(it, _courseFavourites)
            updateLikeState(it, _trending)
            updateLikeState(it, _resourcesFavourites)
            updateLikeState(it, _podcastsFavourites)
            updateLikeState(it, _collectionCurricula)
        }
    }

    suspend fun subscribeToUpdateEvents() {
        eventRepo.updateRegisteredFlow.collect {
            updateRegistered(it.first, it.second, _focusOnEvents)
        }
    }

    /**
     * With onlyCached the remote call is skipped, so the flow starts from whatever the cache last
     * held, which is the initial empty list if nothing was fetched yet.
     */
    suspend fun getCourseFavourites(onlyCached: Boolean = false): Flow<List<HomeUiItem>> {
        if (!onlyCached) {
            val userId = appProfile.profile.userId
            val response = remoteData.getCourseFavourites(userId)
            val data = response.data(emptyList())
            _courseFavourites.emit(data)
        }
        return contentRepo.getCombineWithDownloads(false, _courseFavourites)
    }

    suspend fun getResourceFavourites(onlyCached: Boolean = false): Flow<List<HomeUiItem>> {
        if (!onlyCached) {
            val userId = appProfile.profile.userId
            val response = remoteData.getResourceFavourites(userId)
            val data = response.data(emptyList())
            _resourcesFavourites.emit(data)
        }
        // Mapped straight from the cache, so removals and like updates re-emit here; unlike
        // courses and podcasts, resources are not combined with downloads.
        return _resourcesFavourites.map { items -> items.map { item -> item.toResourceItem() } }
    }

    suspend fun getPodcastsFavourites(onlyCached: Boolean = false): Flow<List<HomeUiItem>> {
        if (!onlyCached) {
            val userId = appProfile.profile.userId
            val response = remoteData.getPodcastsFavourites(userId)
            val data = response.data(emptyList())
            _podcastsFavourites.emit(data)
        }
        return contentRepo.getCombinePodcastsWithDownloads(false, _podcastsFavourites)
    }

    suspend fun getTrendingCourses(onlyCached: Boolean = false): Flow<List<HomeUiItem>> {
        if (!onlyCached) {
            val userId = appProfile.profile.userId
            val response = remoteData.getTrendingCourses(userId)
            val data = response.data(emptyList())
            _trending.emit(data)
        }
        return contentRepo.getCombineWithDownloads(false, _trending)
    }

    suspend fun getFocusOnItems(onlyCached: Boolean = false): Flow<List<HomeUiItem>> = coroutineScope {
        if (!onlyCached) {
            val userId = appProfile.profile.userId
            // isPDProgram makes its own learner-flags request first, so a non-cached call costs
            // two remote round trips.
            val response = remoteData.getFocusOnItems(userId, appProfile.profile.languageCode, isPDProgram())
            val data = response.data(emptyList())
            // Results are split by runtime type; entries of any other type are discarded.
            _focusOnCollections.emit(data.filterIsInstance<CollectionApiItem>())
            _focusOnEvents.emit(data.filterIsInstance<EventApiItem>())
        }
        val marketplaceItems = _focusOnEvents.map { it.map { item -> item.toMarketplaceItem() } }
        val collectionItems = _focusOnCollections.combine(contentRepo.getUserCompletionStatus()) { items, statusMap ->
            items.map { it.toCollectionModel(statusMap) }
        }
        // Collections always come before events in the merged list. Nothing is emitted until the
        // completion status flow has produced a value, because combine waits for a first value
        // from each source, and the state-flow caches always have one.
        collectionItems.combine(marketplaceItems) { collections, events ->
            val all = mutableListOf<HomeUiItem>()
            all.addAll(collections)
            all.addAll(events)
            all
        }
    }

    val cachedEvents: List<EventApiItem> get() = _focusOnEvents.value

    /**
     * Any response other than Result.Success counts as not in the program; a flag named "pd
     * program" still matches because case is ignored.
     */
    suspend fun isPDProgram(): Boolean {
        val userId = appProfile.profile.userId
        val response = remoteData.getLearnerFlags(userId)
        return if (response is Result.Success) {
            response.data.any { it.learnerFlagName.equals(PD_PROGRAM_NAME, ignoreCase = true) }
        } else {
            false
        }
    }

    /**
     * The collection leaves the local cache before the remote call and stays out whatever the
     * outcome; the Boolean reports only whether the remote removal succeeded. The id is compared
     * with the string form of assignmentID.
     */
    suspend fun removeCollection(collectionId: String): Boolean {
        val collections = _collections.value.toMutableList().filter { it.assignmentID.toString() != collectionId }
        _collections.emit(collections)
        val userId = appProfile.profile.userId
        val response = remoteData.removeCollection(userId, collectionId)
        return response is Result.Success
    }

    /**
     * Leaves _collections unchanged; the added collection shows up after the next non-cached
     * getCollections.
     */
    suspend fun addToCollection(collectionId: String): Boolean {
        val userId = appProfile.profile.userId
        val response = remoteData.addToCollection(userId, collectionId)
        return response is Result.Success
    }

    suspend fun getCollections(onlyCached: Boolean = false): Flow<List<CollectionModel>> {
        if (!onlyCached) {
            val userId = appProfile.profile.userId
            val response = remoteData.getCollections(userId)
            val data = response.data(emptyList())
            _collections.emit(data)
        }
        return _collections.combine(contentRepo.getUserCompletionStatus()) { items, statusMap ->
            items.map {
                it.toCollectionModel(statusMap)
            }
        }
    }

    /**
     * A null result from data() counts as not opted in.
     */
    suspend fun checkCollectionAccess(collectionId: String): Boolean {
        val userId = appProfile.profile.userId
        val response = remoteData.checkCollectionAccess(collectionId, userId)
        val data: CollectionAccess? = response.data()
        return data?.optedIn ?: false
    }

    /**
     * Fetches on every call and keeps no cache; a null collection becomes an empty list, which is
     * still combined with completion status.
     */
    suspend fun getCollection(collectionId: String, onlyCached: Boolean = false): Flow<List<CollectionModel>> {
        val code = appProfile.profile.languageCode
        val response = remoteData.getCollection(collectionId, code)
        val data: CollectionApiItem? = response.data()
        val items = if (data == null) emptyList() else listOf(data)
        return flow { emit(items) }.combine(contentRepo.getUserCompletionStatus()) { collections, statusMap ->
            collections.map {
                it.toCollectionModel(statusMap)
            }
        }
    }

    /**
     * Reads only the cached curricula, so it finds nothing until getCollectionCurricula has
     * fetched remotely; each emission holds zero or one course.
     */
    suspend fun getCollectionCurriculaCourse(courseId: String): Flow<List<HomeUiItem>> =
        getCollectionCurricula(onlyCached = true).map { items ->
            listOfNotNull(findItemById(items, courseId))
        }

    // Searches the curriculum tree depth-first for the course with the given id
    private fun findItemById(items: List<HomeUiItem>, id: String): CourseItem? {
        var found: CourseItem? = null
        items.forEach { courseItem ->
            if (found != null) return@forEach
            // Every element must be an EventContentItem, otherwise the cast throws.
            courseItem as EventContentItem
            when {
                courseItem.itemId == id && courseItem.type == EventContentTypes.Course -> {
                    found = (courseItem as EventCourseItem).model
                }

                // A subtree without a match returns null, leaving found null so later siblings are
                // still searched; once found is set, the guard above skips the remaining elements.
                courseItem.type == EventContentTypes.Curriculum -> {
                    found = findItemById((courseItem as CollectionCurriculumItem).items, id)
                }
            }
        }
        return found
    }

    suspend fun getCollectionCurricula(assignmentId: String = "", onlyCached: Boolean = false): Flow<List<HomeUiItem>> {
        if (!onlyCached) {
            val userId = appProfile.profile.userId
            val code = appProfile.profile.languageCode
            val response = remoteData.getCollectionCurricula(userId, code, assignmentId)
            val items = response.data(emptyList<CourseApiItem>())
            val filterItems = items.filter { it.itemTypeID != 0 }
            _collectionCurricula.emit(filterItems)
        }
        return contentRepo.getCombineWithDownloadsCurriculum(
            false,
            _collectionCurricula,
            this::transformFunNew
        )
    }

    /**
     * Rebuilds the curriculum tree from the flat rows in list order, keeping a running parent;
     * active type 1 rows are curricula and type 2 rows are courses. Trace: A (type 1, depth 0,
     * root), B (type 1 nested, depth 1), C (course, depth 2), D (course, depth 1). A goes to the
     * result and becomes parent, and B is added under A. C sees parent A at depth 0, not 1, so it
     * takes the last curriculum at depth 1, B, and joins it. D sees B, not depth 0, switches back
     * to A and joins it. Result: [A].
     */
    private suspend fun transformFunNew(
        downloads: List<DownloadedItemEntity>,
        items: List<CourseApiItem>,
        statusMap: Map<String, String>,
        sync: Boolean
    ): List<HomeUiItem> {
        val resultList = mutableListOf<HomeUiItem>()
        val rootItems: MutableList<CollectionCurriculumItem> = mutableListOf()

        var parent: CollectionCurriculumItem? = null
        items.filter { it.itemTypeID != 0 }.forEach {
            if (it.itemTypeID == 1 && it.curriculumActiveFlag) {
                // A positive childCurriculumID wins as the node id: curriculumID 10 with
                // childCurriculumID 25 gives "25".
                val curriculumID =
                    if (it.childCurriculumID > 0) it.childCurriculumID else it.curriculumID
                val curriculaItem = CollectionCurriculumItem(
                    it.title,
                    curriculumID.toString(),
                    it.childCurriculumActiveFlag,
                    it.depth
                )
                // Only a row with no active child curriculum and no child id is a root that goes
                // to the top level of the result.
                val isCurriculumItem = !it.childCurriculumActiveFlag && it.childCurriculumID <= 0
                if (isCurriculumItem) {
                    resultList.add(curriculaItem)
                    rootItems.add(curriculaItem)
                    // Only a root becomes the running parent; nested curricula are reached through
                    // the depth lookup.
                    parent = curriculaItem
                } else {
                    // If the running parent is not exactly one level up, the last curriculum seen
                    // at depth - 1 takes over. If none exists, the old parent stays, and with no
                    // parent at all the row is added nowhere.
                    if (parent == null || parent?.depth != it.depth - 1) {
                        val parentCurriculum = rootItems.findLast { p -> p.depth == it.depth - 1 }
                        if (parentCurriculum != null) {
                            parent = parentCurriculum
                        }
                    }
                    // Nested curricula go into rootItems too, so deeper rows can find them by
                    // depth.
                    rootItems.add(curriculaItem)
                    parent?.addItem(curriculaItem)
                }
            }
            if (it.itemTypeID == 2) {
                val downloadInfo = downloads.find { item -> item.id == it.id }
                // Active courses nest under a curriculum; inactive ones are appended at the top
                // level after the roots seen so far.
                if (it.curriculumActiveFlag) {
                    if (parent == null || parent?.depth != it.depth - 1) {
                        val parentCurriculum = rootItems.findLast { p -> p.depth == it.depth - 1 }
                        if (parentCurriculum != null) {
                            parent = parentCurriculum
                        }
                    }
                    parent?.let { p ->
                        val status = statusMap[it.learningIdentifier] ?: ""
                        p.addItem(EventCourseItem(it.toCourseItem(downloadInfo, status)))
                    }
                } else {
                    val status = statusMap[it.learningIdentifier] ?: ""
                    resultList.add(EventCourseItem(it.toCourseItem(downloadInfo, status)))
                }
            }
        }
        return resultList
    }

    /**
     * Returns the percentage of curricula whose status counts as completed, truncated: 2 of 3
     * gives 66. An empty list gives 0.0 / 0 = NaN, and NaN.toInt() is 0.
     */
    private fun calculateLearnerCompletion(curricula: List<String>, statusMap: Map<String, String>): Int {
        val completedCount = curricula.filter {
            val status = statusMap[it]
            TITLE_STATUS.isCompleted(TITLE_STATUS.getTitleStatus(status))
        }.size
        return ((completedCount.toDouble() / curricula.size) * 100).toInt()
    }

    /**
     * Courses and podcasts match on learningIdentifier and resources match on resourceID, whereas
     * the like and favourite patches match on id.
     */
    private suspend fun removeFromFavourites(id: String) {
        val courses = _courseFavourites.value.toMutableList().filter { it.learningIdentifier != id }
        _courseFavourites.emit(courses)
        val resources = _resourcesFavourites.value.toMutableList().filter { it.resourceID != id }
        _resourcesFavourites.emit(resources)
        val podcasts = _podcastsFavourites.value.toMutableList().filter { it.learningIdentifier != id }
        _podcastsFavourites.emit(podcasts)
    }

    /**
     * reified T lets filterIsInstance narrow the mapped list back to List<T>; a copy of another
     * type would be dropped.
     */
    private suspend inline fun <reified T : ContentApiItem> updateLikeState(
        it: LikeStateObject,
        flow: MutableStateFlow<List<T>>
    ) {
        val items = flow.value.map { item ->
            if (item.id == it.id) {
                // The item is copied rather than mutated, so the list the flow currently holds and
                // its objects stay unchanged.
                val updated = item.makeCopy()
                updated.likeValue = it.isLiked
                updated.disLikeValue = it.isDisLiked
                updated.totalLikes = it.totalLikes
                updated.totalDisLikes = it.totalDislikes
                updated
            } else {
                item
            }
        }.filterIsInstance<T>()
        // With no matching id every instance is kept, so the new list equals the old one and the
        // state flow emits nothing.
        flow.emit(items)
    }

    private suspend inline fun <reified T : ContentApiItem> updateFavourite(
        id: String,
        favourite: Boolean,
        flow: MutableStateFlow<List<T>>
    ) {
        val items = flow.value.map { item ->
            if (item.id == id) {
                val updated = item.makeCopy()
                updated.isFavorite = favourite
                updated
            } else {
                item
            }
        }.filterIsInstance<T>()
        flow.emit(items)
    }

    /**
     * Needs no reified type or filtering, because copy() already yields an EventApiItem.
     */
    private suspend inline fun updateRegistered(
        id: String,
        registered: Boolean,
        flow: MutableStateFlow<List<EventApiItem>>,
    ) {
        val items = flow.value.map { item ->
            if (item.id == id) {
                val updated = item.copy()
                updated.isRegistered = registered
                updated
            } else {
                item
            }
        }
        flow.emit(items)
    }
}
