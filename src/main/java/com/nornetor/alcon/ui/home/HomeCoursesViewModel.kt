/*
 * Supplies the courses tab of the home screen by handing the profile and repositories to
 * HomeBaseViewModel and answering its load and reload calls from the content repository; neither
 * method uses its id argument.
 */
package com.nornetor.alcon.ui.home

import com.nornetor.alcon.data.appprofile.AppProfile
import com.nornetor.alcon.data.content.ContentRepository
import com.nornetor.alcon.data.content.download.DownloadRepository
import com.nornetor.alcon.ui.home.models.HomeUiItem
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow

class HomeCoursesViewModel @Inject constructor(
    appProfile: AppProfile,
    downloadScope: CoroutineScope,
    downloadRepository: DownloadRepository,
    private val contentRepository: ContentRepository,
) : HomeBaseViewModel(
    appProfile,
    downloadRepository,
    contentRepository,
) {

    init {
        // Loading starts as soon as the view model is built, through loadData from
        // HomeBaseViewModel.
        loadData()
    }

    override suspend fun load(id: String): Flow<List<HomeUiItem>> {
        return contentRepository.getCourses()
    }

    /**
     * Builds the courses request from the repository's current params; the result is not returned
     * to the caller.
     */
    override suspend fun reload(id: String) {
        contentRepository.getCoursesFlow(contentRepository.params())
    }
}
