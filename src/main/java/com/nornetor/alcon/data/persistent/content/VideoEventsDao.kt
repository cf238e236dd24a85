/*
 * Reads and writes video events. With REPLACE, inserting again with the same resourceId and
 * eventType overwrites the earlier row's info and date.
 */
package com.nornetor.alcon.data.persistent.content

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

@Dao
interface VideoEventsDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(entity: VideoEventEntity)

    @Query("select * from video_events")
    suspend fun getEvents(): List<VideoEventEntity>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertEvents(entities: List<VideoEventEntity>)

    /**
     * Returns how many rows were removed.
     */
    @Query("delete from video_events")
    suspend fun deleteEvents(): Int
}
