/*
 * Loads the curricula of one collection for a details screen, built on the shared home view model
 * base. On creation it calls the base class's loadData and starts two long-running coroutines that
 * subscribe to favourite and rating updates from the trend repository. The base class obtains the
 * list by calling load with an id, which returns the repository's flow for that collection.
 */
package com.nornetor.alcon.ui.details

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

class CollectionDetailsViewModel @Inject constructor(
    appProfile: AppProfile,
    downloadScope: CoroutineScope,
    downloadRepository: DownloadRepository,
    contentRepository: ContentRepository,
    private val trendRepo: TrendFavouritesRepository
) : HomeBaseViewModel(appProfile, downloadRepository, contentRepository) {

    init {
        loadData()
        // Each subscription runs in its own coroutine so that one does not wait on the other; both
        // are cancelled when viewModelScope is cleared.
        viewModelScope.launch { trendRepo.subscribeToUpdateFavourites() }
        viewModelScope.launch { trendRepo.subscribeToUpdateRating() }
    }

    /**
     * The id is passed straight to the repository, and the returned flow supplies the list items
     * for that collection.
     */
    override suspend fun load(assignmentId: String): Flow<List<HomeUiItem>> {
        return trendRepo.getCollectionCurricula(assignmentId)
    }

    /** The curricula belong to one collection: only the screen's call with its id loads them. */
    override fun isIdRequired() = true

}
