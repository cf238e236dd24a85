/*
 * Feeds the UI two LiveData streams from coroutines in viewModelScope: the user profile, whose
 * collection restarts on each getProfile call, and grouped tracking items, loaded as courses or
 * learner events by getTrackingItems. The loading flag starts true and is set false only after a
 * tracking load finishes, so it stays false during later reloads.
 */
package com.nornetor.alcon.ui.transcript

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.nornetor.alcon.data.login.LoginRepository
import com.nornetor.alcon.data.userprofile.TrackingRepo
import com.nornetor.alcon.data.userprofile.UserProfile
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class TranscriptViewModel @Inject constructor(
    private val loginRepository: LoginRepository,
    private val repo: TrackingRepo,
) : ViewModel() {

    private val _userName = MutableLiveData<UserProfile>()

    private val _isLoading = MutableLiveData<Boolean>()
    val isLoading: LiveData<Boolean> = _isLoading

    private val _trackingItems = MutableLiveData<List<GroupTrackingItem>>()
    val trackingItems: LiveData<List<GroupTrackingItem>> = _trackingItems

    private var job: Job? = null

    private var profileJob: Job? = null

    init {
        _isLoading.value = true
    }

    fun getProfile(): LiveData<UserProfile> {
        profileJob?.cancel()
        profileJob = viewModelScope.launch {
            // Each call replaces the previous collector; the current one lives until the ViewModel is cleared.
            loginRepository.getUserProfile().collect {
                _userName.value = it
            }
        }
        return _userName
    }

    fun getTrackingItems(loadEvents: Boolean) {
        // Cancelling the earlier load keeps a slower, stale request from overwriting the list
        // picked by a later call.
        job?.cancel()
        job = viewModelScope.launch {
            // loadEvents false selects course tracking; true selects learner event tracking.
            val newItems = if (!loadEvents) repo.getTrackingCourses() else repo.getLearnerEventTracking()
            _trackingItems.value = newItems
            _isLoading.value = false
        }
    }
}
