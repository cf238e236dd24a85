/*
 * Opens one Room database file per user, named data_ followed by the user id, with both migrations
 * registered. Calling createDB again closes the open instance before replacing it, so DAOs taken
 * from the old one should not be kept.
 */
package com.nornetor.alcon.data.persistent

import android.app.Application
import android.util.Log
import androidx.room.Room

class DataBaseManager(val context: Application, userId: String) {
    lateinit var database: AppDataBase

    init {
        createDB(userId)
    }

    fun createDB(userId: String) {
        Log.d("DataBaseManager", "createDataBase userId: $userId")
        if (this::database.isInitialized) database.close()
        database = Room.databaseBuilder(
            context,
            AppDataBase::class.java,
            "data_$userId.db"
        )
            .addMigrations(MIGRATION_1_2)
            .addMigrations(MIGRATION_2_3)
            .build()
    }
}
