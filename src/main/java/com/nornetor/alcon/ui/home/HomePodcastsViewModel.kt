/*
 * Supplies the podcast items for the home screen: the shared HomeBaseViewModel behaviour is
 * reused, and this subclass overrides load to return the podcasts stream from ContentRepository.
 */
package com.nornetor.alcon.ui.home

import com.nornetor.alcon.data.appprofile.AppProfile
import com.nornetor.alcon.data.content.ContentRepository
import com.nornetor.alcon.data.content.download.DownloadRepository
import com.nornetor.alcon.data.search.SearchRepository
import com.nornetor.alcon.ui.home.models.HomeUiItem
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow

class HomePodcastsViewModel @Inject constructor(
    private val repo: SearchRepository,
    appProfile: AppProfile,
    downloadScope: CoroutineScope,
    downloadRepository: DownloadRepository,
    private val contentRepository: ContentRepository
) : HomeBaseViewModel(appProfile, downloadRepository, contentRepository) {

    /**
     * Loading starts when the view model is built, and this block runs after contentRepository is
     * assigned, so load can use it.
     */
    init {
        loadData()
    }

    /**
     * The id argument is ignored, so every call returns the same podcasts flow.
     */
    override suspend fun load(id: String): Flow<List<HomeUiItem>> {
        return contentRepository.getPodcastsFlow()
    }

}
