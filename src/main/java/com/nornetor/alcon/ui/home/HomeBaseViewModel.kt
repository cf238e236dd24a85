/*
 * Drives a home screen's item list and loading flag from the app profile. loadData watches the
 * profile flow and waits for a non-empty user id. The first such profile starts collecting the
 * subclass's load flow into homeData, and each later one runs reload instead. Subclasses supply
 * load and may override reload and isIdRequired.
 */
package com.nornetor.alcon.ui.home

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.nornetor.alcon.data.appprofile.AppProfile
import com.nornetor.alcon.data.content.ContentRepository
import com.nornetor.alcon.data.content.download.DownloadRepository
import com.nornetor.alcon.ui.home.models.HomeUiItem
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch

abstract class HomeBaseViewModel(
    protected val appProfile: AppProfile,
    val downloadRepository: DownloadRepository,
    private val contentRepository: ContentRepository
) : ViewModel() {
    protected var job: Job? = null
    private var locationUpdatesJob: Job? = null
    private var profileJob: Job? = null

    protected val _isLoading = MutableLiveData(true)
    val isLoading: LiveData<Boolean> = _isLoading

    protected val _homeData = MutableLiveData<List<HomeUiItem>>()
    val homeData: LiveData<List<HomeUiItem>> = _homeData


    fun loadData(id: String = "") {
        // When isIdRequired is true, a call without an id returns before any profile subscription
        // starts.
        if (id.isEmpty() && isIdRequired()) return
        // Cancelling the previous collector stops repeated calls from stacking profile
        // subscriptions, but job itself is kept, so a later call goes to reload.
        profileJob?.cancel()
        profileJob = viewModelScope.launch {
            // Starts loading on the first profile with a user id, reloads on later ones
            appProfile.profileFlow.collect {
                if (appProfile.profile.userId.isNotEmpty()) {
                    // Job stays set after the first load, so only the first qualifying profile
                    // takes this branch.
                    if (job == null) {
                        job = viewModelScope.launch {
                            _isLoading.value = true
                            load(id).collect { fileInfo ->
                                _homeData.value = fileInfo
                                // Each emitted list clears the loading flag that was set at the
                                // start.
                                _isLoading.value = false
                            }
                        }
                    } else {
                        viewModelScope.launch {
                            _isLoading.value = true
                            reload(id)
                            // An unchanged list emits nothing, so the flag is cleared here too.
                            _isLoading.value = false
                        }
                    }
                }
            }
        }
    }

    override fun onCleared() {
        super.onCleared()
        locationUpdatesJob?.cancel()
        locationUpdatesJob = null
    }

    abstract suspend fun load(assignmentId: String = ""): Flow<List<HomeUiItem>>

    open suspend fun reload(id: String) {
        load(id)
    }

    open fun isIdRequired(): Boolean = false
}
