package com.nornetor.alcon.ui.player

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import com.nornetor.alcon.data.appprofile.AppProfile
import com.nornetor.alcon.data.content.ContentRepository
import com.nornetor.alcon.data.content.VideoEvent
import com.nornetor.alcon.data.content.WebVideoAppInterface
import com.nornetor.alcon.utils.ResourceEventTypes
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.launch

/**
 * Backs ContentResourceFragment: the page bridge of an embedded video carries the learner's
 * profile and stores each play, pause, end and progress event the page reports, which the app
 * sends with the next sync.
 */
@HiltViewModel
class ContentResourceViewModel @Inject constructor(
    context: Application,
    private val appProfile: AppProfile,
    private val contentRepository: ContentRepository
) : AndroidViewModel(context) {

    fun createVideoInterface(resourceId: String) = with(appProfile.profile) {
        WebVideoAppInterface(resourceId, firstName, lastName, email, countryName, ::storeEvent)
    }

    private fun storeEvent(resourceId: String, eventType: String, timeStamp: Long) {
        viewModelScope.launch {
            contentRepository.storeLearnerResourceEvents(
                listOf(VideoEvent(resourceId, ResourceEventTypes.getTypeByJsValue(eventType), timeStamp))
            )
        }
    }
}
