/*
 * Feeds the focus tab's home list from the trend repository and, while the ViewModel lives, keeps
 * that repository subscribed to favourite, rating and event updates.
 */
package com.nornetor.alcon.ui.focus

import androidx.lifecycle.viewModelScope
import com.nornetor.alcon.data.appprofile.AppProfile
import com.nornetor.alcon.data.content.ContentRepository
import com.nornetor.alcon.data.content.download.DownloadRepository
import com.nornetor.alcon.data.home.TrendFavouritesRepository
import com.nornetor.alcon.ui.home.HomeBaseViewModel
import com.nornetor.alcon.ui.home.models.HomeUiItem
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch
import javax.inject.Inject

class FocusOnViewModel @Inject constructor(
    appProfile: AppProfile,
    downloadScope: CoroutineScope,
    downloadRepository: DownloadRepository,
    contentRepository: ContentRepository,
    private val trendRepo: TrendFavouritesRepository
) : HomeBaseViewModel(appProfile, downloadRepository, contentRepository) {

    init {
        loadData()

        // Separate coroutines let the three subscriptions run side by side, so one that suspends
        // for a long time cannot hold back the others; all end when viewModelScope is cancelled.
        viewModelScope.launch {
            trendRepo.subscribeToUpdateFavourites()
        }
        viewModelScope.launch {
            trendRepo.subscribeToUpdateRating()
        }
        viewModelScope.launch {
            trendRepo.subscribeToUpdateEvents()
        }
    }
    /**
     * The assignmentId argument is ignored, and the items always come from getFocusOnItems().
     */
    override suspend fun load(assignmentId: String): Flow<List<HomeUiItem>> = trendRepo.getFocusOnItems()
}
