/*
 * Declares the Room database at schema version 3, with schema export on, over five tables: the
 * user, saved filters, downloaded items, title statuses and video events. Room's generated code
 * implements each abstract DAO getter, so callers reach every table through one built instance.
 */
package com.nornetor.alcon.data.persistent

import androidx.room.Database
import androidx.room.RoomDatabase
import com.nornetor.alcon.data.persistent.content.DownloadedItemEntity
import com.nornetor.alcon.data.persistent.content.DownloadedItemsDao
import com.nornetor.alcon.data.persistent.content.VideoEventEntity
import com.nornetor.alcon.data.persistent.content.VideoEventsDao
import com.nornetor.alcon.data.persistent.search.FiltersDao
import com.nornetor.alcon.data.persistent.search.FilterEntity
import com.nornetor.alcon.data.persistent.statuses.TitleStatusDao
import com.nornetor.alcon.data.persistent.statuses.TitleStatusEntity
import com.nornetor.alcon.data.persistent.user.UserDao
import com.nornetor.alcon.data.persistent.user.UserEntity

/**
 * Raising version needs a matching Migration registered in DataBaseManager, as 1 to 2 and 2 to 3
 * are.
 */
@Database(entities = [UserEntity::class, FilterEntity::class, DownloadedItemEntity::class, TitleStatusEntity::class, VideoEventEntity::class], exportSchema = true, version = 3)
abstract class AppDataBase : RoomDatabase() {
    abstract fun userDao(): UserDao

    abstract fun filtersDao(): FiltersDao

    abstract fun downloadedDao(): DownloadedItemsDao

    abstract fun titleStatusDao(): TitleStatusDao

    abstract fun videoEventsDao(): VideoEventsDao
}
