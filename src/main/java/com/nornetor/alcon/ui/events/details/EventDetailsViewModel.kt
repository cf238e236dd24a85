/*
 * Loads the details of one event and exposes each part as LiveData for a details screen.
 * loadEventDetails fetches the details first, then starts parallel requests keyed by their
 * scheduleID. Assessments, dates, files and webinars are awaited once, while courses and resources
 * are flows collected for as long as the load job lives. Each non-empty course, resource or
 * assessment list adds its tab type to pages through addPage.
 */
package com.nornetor.alcon.ui.events.details

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.nornetor.alcon.data.appprofile.AppProfile
import com.nornetor.alcon.data.content.ContentRepository
import com.nornetor.alcon.data.content.download.DownloadRepository
import com.nornetor.alcon.data.events.EventsRepository
import com.nornetor.alcon.ui.events.details.EventDetailsPageAdapter.TYPES
import com.nornetor.alcon.ui.events.models.EventFileModel
import com.nornetor.alcon.ui.events.models.EventModel
import com.nornetor.alcon.ui.events.models.EventWebinarItem
import com.nornetor.alcon.ui.home.models.HomeUiItem
import com.nornetor.alcon.utils.getEventFilePath

import javax.inject.Inject

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

class EventDetailsViewModel @Inject constructor(
    val appProfile: AppProfile,
    downloadScope: CoroutineScope,
    downloadRepository: DownloadRepository,
    contentRepository: ContentRepository,
    private val repo: EventsRepository,
) : ViewModel() {
    /**
     * The running load; cancelling it also cancels the courses and resources collectors launched
     * inside it.
     */
    private var job: Job? = null

    private val _dates = MutableLiveData<List<String>>()
    val dates: LiveData<List<String>> = _dates

    private val _files = MutableLiveData<List<EventFileModel>>()
    val files: LiveData<List<EventFileModel>> = _files

    private val _resources = MutableLiveData<List<HomeUiItem>>()
    val resources: LiveData<List<HomeUiItem>> = _resources

    private val _assessments = MutableLiveData<List<HomeUiItem>>()
    val assessments: LiveData<List<HomeUiItem>> = _assessments

    private val _webinars = MutableLiveData<List<EventWebinarItem>>()
    val webinars: LiveData<List<EventWebinarItem>> = _webinars

    private val _contents = MutableLiveData<List<HomeUiItem>>()
    val contents: LiveData<List<HomeUiItem>> = _contents

    /**
     * Starts true so the screen shows loading before the first loadEventDetails call.
     */
    private val _isLoading = MutableLiveData(true)
    val isLoading: LiveData<Boolean> = _isLoading

    /**
     * addPage replaces this set with a newly sorted one, so observers get a fresh value.
     */
    private val _pages = MutableLiveData<MutableSet<TYPES>>(mutableSetOf())
    val pages: LiveData<MutableSet<TYPES>> = _pages

    init {
        viewModelScope.launch {
            repo.subscribeToUpdateFavourites()
        }
        viewModelScope.launch {
            repo.subscribeToUpdateRating()
        }
    }

    fun loadEventDetails(event: EventModel) {
        // Pages are cleared and the previous job cancelled first, so tabs and results from an
        // earlier event don't mix into this one.
        _pages.value = mutableSetOf()
        job?.cancel()
        job = viewModelScope.launch {
            _isLoading.value = true
            // With no details the load stops here and isLoading is set back to false.
            val details = repo.getEventDetails(event.id) ?: run {
                _isLoading.value = false
                return@launch
            }

            val datesDiffer = async { repo.getEventDates(details) }
            val filesDiffer = async { repo.getEventFiles(details.scheduleID) }
            val resourcesDiffer = async { repo.getEventResources(details.scheduleID, false) }
            val assessmentsDiffer = async { repo.getEventAssessments(details.scheduleID, false) }
            val coursesDiffer = async { repo.getEventContents(details.scheduleID, false) }
            // Each course emission replaces contents and may add the Courses tab, even after
            // isLoading has turned false.
            launch {
                coursesDiffer.await().collect { courses ->
                    _contents.value = courses
                    addPage(_contents.value!!, TYPES.Courses)
                }
            }
            // A missing time zone name is passed as an empty string.
            val webinarsDiffer = async { repo.getEventWebinars(details.timeZoneName ?: "", details.scheduleID, false) }

            _assessments.value = assessmentsDiffer.await()
            addPage(_assessments.value!!, TYPES.Assessments)

            val resourcesValue = resourcesDiffer.await()
            launch {
                resourcesValue.collect { resources ->
                    _resources.value = resources
                    addPage(_resources.value!!, TYPES.Resources)
                }
            }

            _dates.value = datesDiffer.await()
            // Files without a title are dropped; the rest pair their title with a path built from
            // filePath and fileName.
            _files.value = filesDiffer.await()
                .filter { it.fileTitle.isNullOrEmpty() == false }
                .map { EventFileModel(it.fileTitle!!, getEventFilePath(it.filePath, it.fileName)) }

            _webinars.value = webinarsDiffer.await()
            // Set only after webinars arrive; courses and resources may still emit later.
            _isLoading.value = false
        }
    }

    fun logWebinarCLick(scheduleID: String, externalLinkID: String) {
        viewModelScope.launch {
            repo.logWebinarCLick(scheduleID, externalLinkID)
        }
    }

    // Adds the page for a non-empty list and keeps pages ordered: Courses, Resources, Assessments
    private fun addPage(items: List<Any>, type: TYPES) {
        // Example: if Resources arrives first, the set is [Resources]; a later Courses gives
        // [Resources, Courses], sorted to [Courses, Resources]. Empty lists add nothing, and a
        // type already present leaves the set unchanged.
        if (items.isNotEmpty()) {
            _pages.value?.add(type)
            _pages.value = (_pages.value ?: mutableSetOf()).sortedBy {
                when (it) {
                    TYPES.Courses -> 1
                    TYPES.Resources -> 2
                    TYPES.Assessments -> 3
                }
            }.toMutableSet()
        }
    }

    fun getAssessmentUrl(assessmentId: String): String {
        // An empty id yields an empty string; otherwise the URL carries the assessment id and the
        // current profile's userId as query parameters.
        if (assessmentId.isEmpty()) return ""
        return "https://www.learning-portal.example/LaunchAssessment.aspx?aid=$assessmentId&lid=${appProfile.profile.userId}"
    }
}
