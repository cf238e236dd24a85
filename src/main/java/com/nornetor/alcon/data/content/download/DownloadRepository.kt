/*
 * Turns stored download records into UI course items that carry each title's completion status,
 * and runs the steps that start a title's content download. downloadContent marks the title as
 * downloading and then fetches the title. It fills the DownloadItem's URL, type and resource id
 * from the title's first resource, syncs SCORM state when needed, and swaps in the resource's
 * binary link before it streams the file to the DownloadManager. The same DownloadItem instance is
 * changed at each of these steps, so later steps read what earlier ones wrote. Each step that
 * fails calls cancelDownload to undo the earlier prepareDownloading.
 */
package com.nornetor.alcon.data.content.download

import android.content.Context
import android.util.Log

import com.evtelix.content.lrs.tincanmanager.TinCanManagerConstants
import com.evtelix.content.tincan.TinCanManagerModel
import com.evtelix.content.utils.Utils
import com.evtelix.encryption.NxEncryptionHelper
import com.nornetor.alcon.Mockable
import com.nornetor.alcon.R
import com.nornetor.alcon.data.Result
import com.nornetor.alcon.data.appprofile.AppProfile
import com.nornetor.alcon.data.content.ContentDataSource
import com.nornetor.alcon.data.content.ContentRemoteDataSource
import com.nornetor.alcon.data.content.getProgressByStatus
import com.nornetor.alcon.data.content.getStatusColorIdByStatus
import com.nornetor.alcon.data.content.getStatusLabelIdByStatus
import com.nornetor.alcon.data.persistent.content.DownloadedItemEntity
import com.nornetor.alcon.data.remote.models.Resource
import com.nornetor.alcon.data.remote.models.TITLE_STATUS
import com.nornetor.alcon.data.remote.models.Title
import com.nornetor.alcon.ui.home.models.HomeUiItem
import com.nornetor.alcon.ui.search.models.CourseItem
import com.nornetor.alcon.utils.CustomDispatcher
import com.nornetor.alcon.utils.HomeItemTypes

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.withContext

@Mockable
open class DownloadRepository(
    private val context: Context,
    private val downloadManager: DownloadManager,
    private val remote: DownloadRemoteDataSource,
    private val contentRemote: ContentRemoteDataSource,
    private val appProfile: AppProfile,
    private val customDispatcher: CustomDispatcher,
    private val tinCanManager: TinCanManagerModel,
    private val contentDataSource: ContentDataSource,
    private val dataSource: DownloadDataSource,
) {

    open fun isDownloading(id: String): Boolean {
        return downloadManager.isDownloading(id)
    }

    /**
     * The combined flow re-emits the whole list whenever the stored items or the completion
     * statuses change. Statuses are keyed by titleId with null mapped to "", so a title listed
     * twice keeps its last status.
     */
    open suspend fun getDownloadedItems(): Flow<List<HomeUiItem>> {
        return dataSource.getDownloadedItems().combine(
            contentDataSource.getUserCompletionStatus().map { status -> status.associate { it.titleId to (it.status ?: "") } },
        ) { items, statuses ->
            items.map { entity ->
                transformToCourseItem(entity, statuses)
            }
        }
    }

    open suspend fun getAssignmentIdFromDownloaded(ids: List<String>): List<String> {
        return dataSource.getAssignmentIdFromDownloaded(ids)
    }

    /**
     * Works like getDownloadedItems but for one record, so one HomeUiItem is emitted per change in
     * the record or in the statuses.
     */
    open suspend fun getDownloadedItem(id: String): Flow<HomeUiItem> {
        return dataSource.getDownloadedItem(id).combine(
            contentDataSource.getUserCompletionStatus().map { status -> status.associate { it.titleId to (it.status ?: "") } },
        ) { item, statuses ->
            transformToCourseItem(item, statuses)
        }
    }

    open suspend fun updateDownloadedItem(
        courseId: String,
        totalLikes: Int,
        totalDislikes: Int,
        isLiked: Boolean,
        isDisliked: Boolean,
        isFavorite: Boolean,
        courseDuration: Int,
    ) {
        dataSource.updateDownloaded(courseId, totalLikes, totalDislikes, isLiked, isDisliked, isFavorite, courseDuration)
    }

    open suspend fun deleteItem(id: String) {
        downloadManager.removeFile(id)
    }

    open fun cancelDownload(id: String) {
        downloadManager.cancelDownload(id)
    }

    /**
     * Prepare to make a request to download the file.
     * This function gets the title, binds its first resource to the item,
     * syncs the SCORM state when the content type needs it,
     * then gets the resource object behind title.resource.links.resource
     * and uses its resource.links.binary as the download URL.
     * The download is cancelled when any of these steps fails.
     */
    open suspend fun downloadContent(item: DownloadItem) {
        // Returns before prepareDownloading, so an empty id leaves no download state that would
        // need cancelling.
        if (item.titleId.isEmpty()) {
            Log.e("DownloadManagerImpl", "downloadContent  item.titleId")
            return
        }
        // Stops a second request for a title that is already in progress from starting a parallel
        // download.
        if (downloadManager.isDownloading(item.titleId)) {
            return
        }
        // Must run before the network work below, because every failure path after it undoes this
        // through cancelDownload.
        downloadManager.prepareDownloading(item.titleId)
        withContext(customDispatcher.dispatcher) {
            // getNxTitle has already cancelled the download when it returns null, so this only
            // exits.
            val title = getNxTitle(item.titleId) ?: return@withContext
            bindDownloadItem(title, item)
            // The resourceId and type read here were written into the item by bindDownloadItem one
            // line earlier.
            val callScorm = getDownloadScormMap(item.resourceId, item.titleId, item.type)
            if (!callScorm) {
                Log.e("DownloadManagerImpl", "The state object is not received or not valid")
                downloadManager.cancelDownload(item.titleId)
                return@withContext
            }
            // At this point downloadUrl holds links.resource, or "" when the resource can't be
            // downloaded. In the "" case getResource returns null and the download is cancelled.
            val resource = getResource(item.downloadUrl)
            if (resource == null || resource.links.binary.isEmpty()) {
                downloadManager.cancelDownload(item.titleId)
                return@withContext
            }
            // The item's URL changes from the resource link to the binary link, so later code that
            // reads item.downloadUrl sees the file location.
            item.downloadUrl = resource.links.binary
            val source =
                remote.downloadFile(item.downloadUrl!!)
            // The provider is built from the title id, the device id and the package name, and it
            // is handed to the DownloadManager together with the remote stream.
            val dataProvider = NxEncryptionHelper.getDataProvider(
                false,
                item.titleId,
                Utils.findDeviceId(context),
                Utils.getPackageName(context),
            )
            downloadManager.downloadFile(item, source, dataProvider!!)
        }
    }

    /**
     * Only the first resource is used. With no resources, downloadUrl, type and resourceId all
     * become "". A null title leaves the item unchanged.
     */
    private fun bindDownloadItem(title: Title?, downloadItem: DownloadItem) {
        if (title != null) {
            val resource = title.content.resources.firstOrNull()
            downloadItem.downloadUrl = if (resource != null && resource.canDownload && resource.links.resource.isNotEmpty()) {
                resource.links.resource
            } else {
                ""
            }
            downloadItem.type = resource?.contentType ?: ""
            downloadItem.resourceId = resource?.resourceId ?: ""
        }
    }

    /**
     * Get the title object by calling the title API using the given title id.
     * Cancels the download when the request fails.
     *
     * @param titleId of the title.
     */
    private suspend fun getNxTitle(titleId: String): Title? {
        // The string resource id is passed through to the remote call as is.
        val response = remote.getNxTitle(titleId, R.string.player_activity_content_streaming_issue)
        // Any result that is not Result.Error is cast to Result.Success, so a third result type
        // would throw here.
        return if (response is Result.Error) {
            downloadManager.cancelDownload(titleId)
            null
        } else {
            (response as Result.Success).data.title
        }
    }

    /**
     * Get the resource object by calling the specified URI.
     *
     * @param downUrl of the resource.
     */
    private suspend fun getResource(downUrl: String?): Resource? {
        // A null or empty link returns null without any request, and the caller treats that as a
        // failure and cancels.
        if (downUrl.isNullOrEmpty()) {
            return null
        }
        val responseResource = remote.getResource(downUrl)
        return if (responseResource is Result.Success) {
            responseResource.data
        } else {
            null
        }
    }

    /**
     * Returns true for types without state sync, so the download goes on. For SCORM it fetches the
     * latest state map under the xAPI activity id built from resourceId, using the profile JSON as
     * auth. On success it stores the map under the xAPI title id, and any other result returns
     * false.
     */
    private suspend fun getDownloadScormMap(resourceId: String, titleId: String, type: String?): Boolean {
        if (!isTypeSupportStateSync(type)) {
            return true
        }

        val activityIdXapi = TinCanManagerConstants.getActivityIdXapi(resourceId)
        val auth = tinCanManager.getProfileJson()

        return when (
            val response = contentRemote.getLatestScormMap(
                activityIdXapi,
                auth,
                "https://api.learning.example/lrs/",
            )
        ) {
            is Result.Success -> {
                val titleIdXapi = TinCanManagerConstants.getTitleIdXapi(titleId)
                contentDataSource.storeScormMap(response.data, titleIdXapi)
                true
            }
            else -> false
        }
    }

    /**
     * This is an exact, case-sensitive match. A type of "scorm" skips the sync, unlike the
     * case-insensitive AUDIO check below.
     */
    private fun isTypeSupportStateSync(contentType: String?) = contentType == "SCORM"

    /**
     * Each record maps to a downloaded item whose downloadProgress is -1. The status of 0 set here
     * is overwritten below by the status label id.
     */
    fun transformToCourseItem(it: DownloadedItemEntity, statuses: Map<String, String>): CourseItem {
        val courseItem = CourseItem(
            id = it.id,
            title = it.title,
            assignmentTitle = it.assignmentTitle,
            totalLikes = it.totalLikes,
            totalDisLikes = it.totalDisLikes,
            courseDuration = it.courseDuration,
            duration = it.courseDuration,
            thumbPath = it.courseThumbnail,
            description = it.description,
            categories = it.categories,
            franchises = it.franchises,
            url = it.launchUrl,
            status = 0,
            downloaded = true,
            contentType = it.type,
            resId = it.resourceId,
            downloadProgress = -1,
            favourite = it.favourite,
            isLiked = it.isLiked,
            isDisLiked = it.isDisLiked,
            assignmentID = it.assignmentID,
            type = if (it.type.equals("AUDIO", true)) {
                // For example "AUDIO", "audio" and "Audio" all give Podcasts. Any other content
                // type gives Course.
                HomeItemTypes.Podcasts
            } else {
                HomeItemTypes.Course
            },
        )
        // A title with no entry in the statuses map is looked up with "". Its progress, label and
        // colour then come from whatever getTitleStatus returns for that value.
        val titleStatus = TITLE_STATUS.getTitleStatus(statuses[courseItem.id] ?: "")
        // Progress, label and colour are all derived from the same titleStatus, so they always
        // match each other.
        courseItem.progress = getProgressByStatus(titleStatus)
        courseItem.status = getStatusLabelIdByStatus(titleStatus)
        courseItem.statusColor = getStatusColorIdByStatus(titleStatus)
        return courseItem
    }
}
