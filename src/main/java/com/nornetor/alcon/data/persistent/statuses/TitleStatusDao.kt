/*
 * Room access to the statuses table offers a flow of completed titles, a bulk upsert that may
 * first wipe the table, and deletion by title id.
 */
package com.nornetor.alcon.data.persistent.statuses

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import kotlinx.coroutines.flow.Flow

@Dao
abstract class TitleStatusDao {

    @Transaction
    @Query("SELECT * FROM statuses WHERE status = 'completed'")
    abstract fun getCompletedTitleStatusFlow(): Flow<List<TitleStatusEntity>>

    @Transaction
    open fun insertTitleStatus(titlesStatuses: List<TitleStatusEntity>, fullUpdate: Boolean) {
        // With a full update every old row goes; otherwise rows are upserted by titleId and absent
        // ones stay.
        if (fullUpdate) deleteAll()
        // Resolves to the one-argument generated REPLACE insert, not back to this method.
        insertTitleStatus(titlesStatuses)
    }

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract fun insertTitleStatus(status: List<TitleStatusEntity>)

    @Query("DELETE FROM statuses")
    abstract fun deleteAll()

    @Transaction
    @Query("DELETE FROM statuses WHERE titleId IN (:ids)")
    abstract fun delete(ids: List<String>)
}
