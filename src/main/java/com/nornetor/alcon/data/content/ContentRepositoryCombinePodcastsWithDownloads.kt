package com.nornetor.alcon.data.content

import com.nornetor.alcon.data.persistent.content.DownloadedItemEntity
import com.nornetor.alcon.data.remote.models.PodcastApiItem
import com.nornetor.alcon.ui.search.models.CourseItem
import com.nornetor.alcon.utils.toPodcastItem

/**
 * Returns one item per podcast, in the same order; podcasts with no matching download are still
 * included.
 */
suspend fun ContentRepository.combinePodcastsWithDownloads(
    podcasts: List<PodcastApiItem>,
    downloads: List<DownloadedItemEntity>,
    todaysProgress: Map<String, String>,
    syncDownloaded: Boolean
): List<CourseItem> = podcasts.map {
    // Uses the first download whose id matches; null when none does.
    val downloaded = downloads.find { download -> download.id == it.learningIdentifier }
    // Missing progress becomes an empty string rather than null.
    val todaysProgressPositionSeconds =
        todaysProgress[it.learningIdentifier] ?: ""
    it.toPodcastItem(downloaded, todaysProgressPositionSeconds)
        .also { courseItem ->
            if (downloaded != null && syncDownloaded) {
                // Runs once per matched podcast, one after another, and only when syncing is
                // requested.
                downloadRepository.updateDownloadedItem(
                    courseId = courseItem.id,
                    totalLikes = courseItem.totalLikes,
                    totalDislikes = courseItem.totalDisLikes,
                    isLiked = courseItem.isLiked,
                    isDisliked = courseItem.isDisLiked,
                    isFavorite = courseItem.favourite,
                    courseDuration = courseItem.courseDuration
                )
            }
        }
}
