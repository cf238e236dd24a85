/*
 * Gives the home-style base view model the downloaded items as its data source.
 */
package com.nornetor.alcon.ui.downloads

import com.nornetor.alcon.data.appprofile.AppProfile
import com.nornetor.alcon.data.content.ContentRepository
import com.nornetor.alcon.data.content.download.DownloadRepository
import com.nornetor.alcon.ui.home.HomeBaseViewModel
import com.nornetor.alcon.ui.home.models.HomeUiItem
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow

class DownloadsViewModel @Inject constructor(
    appProfile: AppProfile,
    downloadScope: CoroutineScope,
    downloadRepository: DownloadRepository,
    contentRepository: ContentRepository,
) : HomeBaseViewModel(appProfile, downloadRepository, contentRepository) {

    init {
        // Loading starts as soon as the view model is built.
        loadData()
    }

    /**
     * The id is ignored, so the same flow of downloaded items is returned for any id.
     */
    override suspend fun load(id: String): Flow<List<HomeUiItem>> {
        return downloadRepository.getDownloadedItems()
    }
}
