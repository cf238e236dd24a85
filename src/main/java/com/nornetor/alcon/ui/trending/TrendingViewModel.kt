/*
 * Supplies trending courses to the shared home view model logic. On creation it starts a load and
 * launches two viewModelScope coroutines that subscribe to favourite and rating updates; they run
 * until the view model is cleared.
 */
package com.nornetor.alcon.ui.trending

import androidx.lifecycle.viewModelScope
import com.nornetor.alcon.data.appprofile.AppProfile
import com.nornetor.alcon.data.content.ContentRepository
import com.nornetor.alcon.data.content.download.DownloadRepository
import com.nornetor.alcon.data.home.TrendFavouritesRepository
import com.nornetor.alcon.ui.home.HomeBaseViewModel
import com.nornetor.alcon.ui.home.models.HomeUiItem
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch

class TrendingViewModel @Inject constructor(
    appProfile: AppProfile,
    downloadScope: CoroutineScope,
    downloadRepository: DownloadRepository,
    contentRepository: ContentRepository,
    private val trendRepo: TrendFavouritesRepository,

) : HomeBaseViewModel(appProfile, downloadRepository, contentRepository) {
    init {
        loadData()
        viewModelScope.launch {
            trendRepo.subscribeToUpdateFavourites()
        }
        viewModelScope.launch {
            trendRepo.subscribeToUpdateRating()
        }
    }

    /**
     * Ignores assignmentId, so every call returns the repository's trending flow.
     */
    override suspend fun load(assignmentId: String): Flow<List<HomeUiItem>> {
        return trendRepo.getTrendingCourses()
    }
}
