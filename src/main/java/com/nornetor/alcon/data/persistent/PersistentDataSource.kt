package com.nornetor.alcon.data.persistent

/**
 * Reads dbManager.database on each call, so it acts on the current user's database.
 */
class PersistentDataSource(private val dbManager: DataBaseManager) {

    suspend fun deleteUserProfile() {
        dbManager.database.userDao().delete()
    }
}
