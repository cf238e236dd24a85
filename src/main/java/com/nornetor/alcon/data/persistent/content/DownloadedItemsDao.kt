/*
 * Room queries over the downloaded table: insert, observe all items or one item as Flows, check
 * which ids are stored, delete one item, and update its counters and flags.
 */
package com.nornetor.alcon.data.persistent.content

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import kotlinx.coroutines.flow.Flow

@Dao
interface DownloadedItemsDao {

    /**
     * IGNORE leaves an existing row with the same id untouched, so changed counters must go
     * through update.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    fun insert(entity: DownloadedItemEntity)

    @Query("select * from downloaded")
    fun getDownloadedItems(): Flow<List<DownloadedItemEntity>>

    /**
     * The Flow emits null while no row has this id.
     */
    @Query("select * from downloaded where id = :id")
    fun getDownloadedItem(id: String): Flow<DownloadedItemEntity?>

    /**
     * Returns only the ids that are stored: asking for a, b and c when only b is stored gives [b].
     */
    @Query("select id from downloaded where id in (:ids)")
    suspend fun getDownloadedItems(ids: List<String>): List<String>

    /**
     * Returns the number of rows removed, 0 when the id is absent.
     */
    @Query("DELETE FROM downloaded WHERE id = :titleId")
    suspend fun delete(titleId: String): Int

    /**
     * Title, description and the other text columns are left unchanged.
     */
    @Query("UPDATE downloaded SET totalLikes = :totalLikes,totalDisLikes = :totalDisLikes, isLiked = :isLiked, isDisLiked= :isDisLiked, favourite = :favourite, courseDuration = :courseDuration WHERE id = :id")
    suspend fun update(id: String, totalLikes: Int, totalDisLikes: Int, isLiked: Boolean, isDisLiked: Boolean, favourite: Boolean, courseDuration: Int)
}
