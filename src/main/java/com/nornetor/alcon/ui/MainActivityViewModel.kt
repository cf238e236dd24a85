/*
 * Keeps one home-screen item up to date by choosing a repository flow from its source type,
 * finding the item again in each list the flow emits, and publishing the match with its source
 * type through bindView. Only one load runs at a time: `job` holds it, and every call to
 * loadHomeItem cancels the one before it. User actions such as downloads, favourites, event
 * registration, collection membership, groups and topics are passed on to the repositories. Adding
 * to or removing from a collection reloads the item through loadHomeItem, so the view is
 * refreshed. Network errors come from a shared flow and are exposed as LiveData.
 */
package com.nornetor.alcon.ui

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import com.nornetor.alcon.data.content.ContentRepository
import com.nornetor.alcon.data.content.download.DownloadItem
import com.nornetor.alcon.data.content.download.DownloadRepository
import com.nornetor.alcon.data.events.EventsRepository
import com.nornetor.alcon.data.groups.GroupsRepository
import com.nornetor.alcon.data.home.TrendFavouritesRepository
import com.nornetor.alcon.data.remote.NetworkError
import com.nornetor.alcon.data.search.FiltersRepository
import com.nornetor.alcon.data.search.SearchRepository
import com.nornetor.alcon.di.modules.serverUrl
import com.nornetor.alcon.ui.collections.CollectionModel
import com.nornetor.alcon.ui.events.models.EventCourseItem
import com.nornetor.alcon.ui.events.models.EventModel
import com.nornetor.alcon.ui.home.models.HomeUiItem
import com.nornetor.alcon.ui.search.models.CourseItem
import com.nornetor.alcon.utils.SingleLiveEvent
import com.nornetor.alcon.utils.SourceTypes
import java.util.Formatter
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

/**
 * `downloadScope` is separate from viewModelScope, so work launched on it is not cancelled when
 * viewModelScope is cancelled.
 */
class MainActivityViewModel @Inject constructor(
    repo: SearchRepository,
    private val downloadScope: CoroutineScope,
    private val downloadRepository: DownloadRepository,
    private val contentRepository: ContentRepository,
    filtersRepo: FiltersRepository,
    private val networkErrorFlow: MutableSharedFlow<NetworkError>,
    private val eventsRepo: EventsRepository,
    private val trendRepo: TrendFavouritesRepository,
    private val groupsRepository: GroupsRepository
) : ViewModel() {
    /**
     * The coroutine started by loadHomeItem. It is replaced, not added to, so there is never more
     * than one collector.
     */
    private var job: Job? = null

    /**
     * Stops updates to bindView until loadHomeItem is called again.
     */
    fun cancelJob() {
        job?.cancel()
    }

    private val _bindView = MutableLiveData<Pair<HomeUiItem, SourceTypes>>()
    val bindView: LiveData<Pair<HomeUiItem,SourceTypes>> = _bindView


    /**
     * Set only by downloadCourse, when the course is already downloaded. That call does not delete
     * anything itself.
     */
    private val _removeView = SingleLiveEvent<CourseItem>()
    val removeView: LiveData<CourseItem> = _removeView


    /**
     * Remembered so that removeFromDownloads can reload with the same source as the last load.
     */
    private var sourceType = SourceTypes.Courses
    /**
     * Starts as true, so the view shows loading until the first emission is collected.
     */
    private val _isLoading = MutableLiveData<Boolean>().apply { value = true }
    val isLoading: LiveData<Boolean> = _isLoading


    fun loadHomeItem(item: HomeUiItem, sourceType: SourceTypes) {
        this.sourceType = sourceType
        job?.cancel()
        job = viewModelScope.launch {
            // A course marked as downloaded is always read from the download store, whatever the
            // source type.
            val flow : Flow<Any> = if (item is CourseItem && item.downloaded) {
                downloadRepository.getDownloadedItems()
            } else when(sourceType){
                SourceTypes.Courses -> contentRepository.getCourses(false)
                SourceTypes.Resources -> contentRepository.getResourcesFlow()
                SourceTypes.Threads -> groupsRepository.getTopicThreads(cached = true)
                SourceTypes.PODCAST -> contentRepository.getPodcastsFlow(true)
                SourceTypes.Events -> eventsRepo.getEvents(cached = true, showPrivateEvents = true, searchTerm = "")
                SourceTypes.Collections -> getCollection(item)
                SourceTypes.CollectionDetails -> trendRepo.getCollectionCurriculaCourse(item.id)
                SourceTypes.FOCUS_ON -> trendRepo.getFocusOnItems(true)
                SourceTypes.Trending -> trendRepo.getTrendingCourses(true)
                SourceTypes.ResourcesFavourite -> trendRepo.getResourceFavourites(true)
                SourceTypes.CoursesFavourite -> trendRepo.getCourseFavourites(true)
                SourceTypes.EventContent -> eventsRepo.getEventContents(onlyCached = true)
                SourceTypes.Event_Resources -> eventsRepo.getEventResources(onlyCached = true)
                SourceTypes.Topic -> groupsRepository.getTopics(true)
                // The groups flow emits pairs, and only the second element is the list that is
                // searched.
                SourceTypes.Group -> groupsRepository.getGroups(true).map { it.second }
                else -> flow {}
            }

            // Each emission is cast to a list of HomeUiItem. The match needs both id and
            // assignmentTitle. For example, the same course id under assignments "A" and "B" gives
            // two different entries.
            flow.collect {
                val item2 = (it as List<HomeUiItem>).firstOrNull{ it.id == item.id && it.assignmentTitle == item.assignmentTitle}.let {
                    // An EventCourseItem is swapped for its model. If that model is not an
                    // EventModel, item2 is null and the item that was passed in is used.
                    if(it is EventCourseItem){
                        (it.model as? EventModel)
                    }else it
                }
                // A downloaded course missing from the download list is marked as not downloaded.
                // This changes the caller's object.
                if (item2 == null && item is CourseItem) item.downloaded = false
                _isLoading.value = false
                _bindView.value = (item2 ?: item) to sourceType
            }
        }
    }

    /**
     * If the item has a title, all collections are loaded. If it has no title, the collection's
     * contents and the access check are fetched in parallel.
     */
    private suspend fun getCollection(item: HomeUiItem) = coroutineScope {

        if (item.title.isNotEmpty()) {
            trendRepo.getCollections(true)
        } else {
            _isLoading.value = true
            val collectionDiff = async {
                trendRepo.getCollection(item.id)
            }
            val checkDiff = async { trendRepo.checkCollectionAccess(item.id) }
            // Marks every item with the user's access to this collection
            collectionDiff.await().map {
                // The access check is awaited inside each emission, but it finishes only once, so
                // every later emission gets the same result.
                val accsssCollct = checkDiff.await()
                it.map {
                    it.apply {
                        myCollection = accsssCollct
                    }
                }
            }
        }
    }


    /**
     * Clears the errors replayed so far, so a new observer gets only later errors. Each call
     * builds a new LiveData.
     */
    fun errorLiveData(): LiveData<NetworkError> = networkErrorFlow.run {
        resetReplayCache()
        asLiveData(viewModelScope.coroutineContext)
    }

    /**
     * The copy has downloaded set to false, so the reload skips the download-store branch and uses
     * the current sourceType. The reload starts before deleteItem, and the original item is not
     * changed.
     */
    fun removeFromDownloads(item: CourseItem) {
        downloadScope.launch {
            val copy = item.makeCopy()
            copy.downloaded = false

            loadHomeItem(copy, sourceType)
            downloadRepository.deleteItem(item.id)
        }
    }

    fun downloadCourse(item: CourseItem) {
        // Pressing it again while the course is still downloading cancels the download.
        if (downloadRepository.isDownloading(item.id)) {
            downloadRepository.cancelDownload(item.id)
        } else {
            if (item.downloaded) {
                _removeView.value = item
            } else
                downloadScope.launch {
                    // Copies the course's display fields into a DownloadItem keyed by the course
                    // id, so the stored download can show them.
                    val downloadItem = DownloadItem(item.id)
                    downloadItem.apply {
                        courseThumbnail = item.thumbPath
                        title = item.title
                        totalLikes = item.totalLikes
                        totalDisLikes = item.totalDisLikes
                        favourite = item.favourite
                        courseDuration = item.courseDuration
                        description = item.description
                        assignmentTitle = item.assignmentTitle
                        franchises = item.franchises
                        categories = item.categories
                        assignmentId = item.assignmentID
                        isLiked = item.isLiked
                        isDisLiked = item.isDisLiked
                    }

                    downloadRepository.downloadContent(downloadItem)
                }
        }
    }

    fun addToFavorite(item: HomeUiItem, bookmark: Boolean, isCourse: Boolean) {
        // Items with an empty id are ignored.
        if (item.id.isNotEmpty()) {
            viewModelScope.launch {
                contentRepository.addToFavorite(
                    item,
                    bookmark,
                    isCourse = isCourse
                )
            }
        }
    }

    fun registerEvent(item: EventModel) {
        if (item.id.isNotEmpty()) viewModelScope.launch {
            // Sends the opposite of the current registration, so each call toggles it. The numeric
            // eventId is sent as a string.
            eventsRepo.registerEvent(item.eventId.toString(), !item.registered)
        }
    }

    fun removeFromCollections(item: CollectionModel) {
        if (item.id.isNotEmpty()) {
            viewModelScope.launch {
                _isLoading.value = true
                // On success, reloading turns isLoading off when the first emission arrives. On
                // failure, it is turned off here.
                if (trendRepo.removeCollection(item.id)) {
                    loadHomeItem(item, SourceTypes.Collections)
                } else {
                    _isLoading.value = false
                }
            }
        }
    }

    fun addToCollections(item: CollectionModel) {
        if (item.id.isNotEmpty()) {
            viewModelScope.launch {
                _isLoading.value = true
                // Uses the same loading sequence as removeFromCollections.
                if (trendRepo.addToCollection(item.id)) {
                    loadHomeItem(item, SourceTypes.Collections)
                } else {
                    _isLoading.value = false
                }
            }
        }
    }

    fun logLearnerAssignmentLaunch(assignmentID: String) {
        // An empty assignment id is not logged.
        if (assignmentID.isNotEmpty())
            viewModelScope.launch {
                contentRepository.logLearnerAssignmentLaunch(assignmentID)
            }
    }

    fun leaveGroup(groupId: String) {
        // isLoading is set to true here and is not reset by this method.
        viewModelScope.launch {
            _isLoading.value = true
            // Leaving a group is a join request with join set to false.
            groupsRepository.joinToGroup(join = false, groupId = groupId)
        }
    }

    /**
     * Fills the legal page template with the id and a redirect of "privacy" or "terms", then
     * passes the result through serverUrl.
     */
    fun getPrivacyUrl(markedId : Int, isPrivacy: Boolean = true): String {
return serverUrl(Formatter().format("https://www.learning-portal.example/legal.aspx?mkid=%1\$s&redirect_url=%2\$s", markedId.toString(), if(isPrivacy) "privacy" else "terms").toString())
    }

    /**
     * follow defaults to true. Pass false to unfollow.
     */
    fun followTopic(topicId: String, follow : Boolean = true) {
        viewModelScope.launch {
            groupsRepository.followTopic(topicId, follow)
        }
    }
}
