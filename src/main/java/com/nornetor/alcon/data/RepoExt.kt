/*
 * Merges a live map of download statuses, keyed by item id, into flows of home list items. Each
 * combined flow emits again whenever either source emits, using the latest list and the latest
 * map. combineDownloads goes through updateDownloadProperties, which swaps matched items for the
 * result of makeCopy(). combineCurriculumDownloads goes through mergeDownloadProgress, which
 * writes progress into the existing objects.
 */
package com.nornetor.alcon.data

import com.nornetor.alcon.data.content.download.DownloadStatus
import com.nornetor.alcon.ui.collections.details.CollectionCurriculumItem
import com.nornetor.alcon.ui.events.models.EventCourseItem
import com.nornetor.alcon.ui.events.models.EventCurriculumItem
import com.nornetor.alcon.ui.home.models.HomeUiItem
import com.nornetor.alcon.ui.search.models.CourseItem
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine

fun Flow<List<HomeUiItem>>.combineDownloads(downloadsFlow: Flow<Map<String, DownloadStatus>>): Flow<List<HomeUiItem>> {
    return combine(this, downloadsFlow) { homeItems, downloadStatus ->
        homeItems.map { homeUiItem ->
            if (homeUiItem is EventCurriculumItem) {
                // Sub-items are updated one by one and then passed back to the same curriculum
                // item through addAll, so the emitted list holds the original container object.
                val mergedDownloads = homeUiItem.getItems().map { subItem ->
                    updateDownloadProperties(subItem, downloadStatus)
                }
                homeUiItem.apply {
                    addAll(mergedDownloads)
                }
            } else {
                updateDownloadProperties(homeUiItem, downloadStatus)
            }
        }
    }
}

fun Flow<List<HomeUiItem>>.combineCurriculumDownloads(downloadsFlow: Flow<Map<String, DownloadStatus>>): Flow<List<HomeUiItem>> {
    return combine(this, downloadsFlow) { homeItems, downloadStatus ->
        homeItems.map {
            mergeDownloadProgress(it, downloadStatus)
        }
    }
}

/** helper fns  **/

private fun mergeDownloadProgress(
    homeItems: HomeUiItem,
    downloadStatus: Map<String, DownloadStatus>
): HomeUiItem {
    // Walks nested containers: children that are collections are handled recursively, and course
    // children have their model updated in place; each child is then added back as the same
    // instance.
    return when (homeItems) {
        is EventCurriculumItem -> {
            homeItems.addAll(homeItems.getItems().map { updateDownloadPropertiesWithoutCopy(it, downloadStatus) })
            homeItems
        }
        is CollectionCurriculumItem -> {
            homeItems.addAll(homeItems.items.map { item ->
                if(item is EventCourseItem) {
                     updateDownloadPropertiesWithoutCopy(item.model, downloadStatus)
                }
                if(item is CollectionCurriculumItem) {
                    mergeDownloadProgress(item, downloadStatus)
                }
                item
            })
            homeItems
        }
        is EventCourseItem-> {
            updateDownloadPropertiesWithoutCopy(homeItems.model, downloadStatus)
            homeItems
        }
        else ->  homeItems
    }
}

/**
 * Mutates a CourseItem in place: with a map entry its progress ends as that status's progress, and
 * without one it is -1. For example, with {"a" → progress 40}, id "a" gets 40 and id "b" gets -1.
 * Other item types come back untouched.
 */
fun updateDownloadPropertiesWithoutCopy(title: HomeUiItem, downloadStatus: Map<String, DownloadStatus>): HomeUiItem {
    return downloadStatus[title.id]?.let { status ->
        if (title is CourseItem) {
            title.apply {
                downloadProgress = -1
                downloadProgress = status.progress
            }
        } else title
    } ?: if (title is CourseItem) {
        title.apply {
            downloadProgress = -1
        }
    } else title
}

/**
 * Only items whose id has an entry are replaced by the result of makeCopy(), and a CourseItem
 * result takes the status progress; items with no entry come back as the same instance.
 */
fun updateDownloadProperties(title: HomeUiItem, downloadStatus: Map<String, DownloadStatus>): HomeUiItem {
    return downloadStatus[title.id]?.let { status ->
        title.makeCopy().apply {
            if (this is CourseItem) {
                downloadProgress = status.progress
            }
        }
    } ?: title
}
