/*
 * Room access to the filters table: insertFilters replaces the whole set in one transaction, and
 * getFilters emits the table sorted by name on every change.
 */
package com.nornetor.alcon.data.persistent.search

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import kotlinx.coroutines.flow.Flow

@Dao
interface FiltersDao {

    @Query("DELETE FROM filters")
    suspend fun delete(): Int

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(entities: List<FilterEntity>)

    @Transaction
    suspend fun insertFilters(entities: List<FilterEntity>) {
        // Clearing first drops rows missing from the new list, and the transaction lets observers
        // see only the finished set.
        delete()
        insert(entities)
    }

    @Query("SELECT * FROM filters ORDER BY name ASC")
    fun getFilters() : Flow<List<FilterEntity>>
}
