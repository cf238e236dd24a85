/*
 * Wraps the downloaded-items DAO, reached through DataBaseManager.database, for inserting,
 * updating, deleting and querying DownloadedItemEntity rows. The Flow queries emit whenever the
 * DAO emits, and getDownloadedItem skips null results.
 */
package com.nornetor.alcon.data.content.download

import com.nornetor.alcon.data.persistent.DataBaseManager
import com.nornetor.alcon.data.persistent.content.DownloadedItemEntity
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterNotNull

class DownloadDataSource(val db: DataBaseManager) {

    /**
     * Despite its name, this overload inserts the whole entity. It does not suspend, so the DAO
     * call runs on the caller's thread.
     */
    fun updateDownloaded(entity: DownloadedItemEntity) {
        db.database.downloadedDao().insert(entity)
    }

    /**
     * This overload passes only the like and dislike counts and flags, favourite and duration to
     * the DAO update, keyed by id.
     */
    suspend fun updateDownloaded(
        id: String,
        totalLikes: Int,
        totalDisLikes: Int,
        isLiked: Boolean,
        isDisLiked: Boolean,
        favourite: Boolean,
        courseDuration: Int
    ) {
        db.database.downloadedDao()
            .update(id, totalLikes, totalDisLikes, isLiked, isDisLiked, favourite, courseDuration)
    }


    suspend fun delete(titleId: String) {
        db.database.downloadedDao().delete(titleId)
    }

    fun getDownloadedItems(): Flow<List<DownloadedItemEntity>> = db.database.downloadedDao().getDownloadedItems()
    /**
     * Takes a list of ids and returns the strings from the DAO's list overload of
     * getDownloadedItems.
     */
    suspend fun getAssignmentIdFromDownloaded(ids: List<String>): List<String> = db.database.downloadedDao().getDownloadedItems(ids)

    /**
     * Because of filterNotNull, the flow emits nothing while no row matches id, instead of
     * emitting null.
     */
    fun getDownloadedItem(id: String): Flow<DownloadedItemEntity> =
        db.database.downloadedDao().getDownloadedItem(id).filterNotNull()
}
