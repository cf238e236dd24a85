/*
 * Gives the favourites screen one list of course, resource and podcast favourites, built on
 * HomeBaseViewModel. Creation calls loadData and launches two repository subscriptions on
 * viewModelScope, so they end when the view model is cleared. load returns a flow that emits a
 * fresh merged list whenever any of the three favourite flows emits.
 */
package com.nornetor.alcon.ui.favourites

import androidx.lifecycle.viewModelScope
import com.nornetor.alcon.data.appprofile.AppProfile
import com.nornetor.alcon.data.content.ContentRepository
import com.nornetor.alcon.data.content.download.DownloadRepository
import com.nornetor.alcon.data.home.TrendFavouritesRepository
import com.nornetor.alcon.ui.home.HomeBaseViewModel
import com.nornetor.alcon.ui.home.models.HomeUiItem
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch

class FavouritesViewModel @Inject constructor(
    appProfile: AppProfile,
    downloadScope: CoroutineScope,
    downloadRepository: DownloadRepository,
    contentRepository: ContentRepository,
    private val repo: TrendFavouritesRepository
) : HomeBaseViewModel(
    appProfile = appProfile,
    downloadRepository = downloadRepository,
    contentRepository = contentRepository,
) {
    init {
        loadData()
        viewModelScope.launch {
            repo.subscribeToUpdateFavourites()
        }
        viewModelScope.launch {
            repo.subscribeToUpdateRating()
        }
    }

    /**
     * The id argument is ignored, so every call returns the same favourites flow.
     */
    override suspend fun load(id: String) = getFavourites()

    // Loads the three favourite lists concurrently and merges them into one list.
    private suspend fun getFavourites(): Flow<List<HomeUiItem>> {
        // All three requests start before any await, so they run concurrently.
        val courses = viewModelScope.async { repo.getCourseFavourites() }
        val resources = viewModelScope.async { repo.getResourceFavourites() }
        val podcasts = viewModelScope.async { repo.getPodcastsFavourites() }
        // The first list appears only after each flow has emitted once, with courses first, then
        // resources, then podcasts.
        return combine(courses.await(), resources.await(), podcasts.await()) { a, b, c ->
            ArrayList<HomeUiItem>().apply { addAll(a); addAll(b); addAll(c) }
        }
    }
}
