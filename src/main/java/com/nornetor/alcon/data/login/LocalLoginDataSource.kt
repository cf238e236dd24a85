/*
 * Keeps the signed-in user on the device. Profile and filter rows live in the database reached
 * through db, and the user id is kept in userSp under one preference key. storeProfile sets up the
 * database before writing, the getters read it back, and logout wipes both stores.
 */
package com.nornetor.alcon.data.login

import android.content.SharedPreferences
import com.nornetor.alcon.data.persistent.DataBaseManager
import com.nornetor.alcon.data.persistent.search.FilterEntity
import com.nornetor.alcon.data.persistent.user.UserEntity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch

class LocalLoginDataSource(
    val db: DataBaseManager,
    private val userSp: SharedPreferences,
    private val scope: CoroutineScope,
) {
    /**
     * Runs on scope and returns at once, so the data may still exist when this call returns; the
     * user rows are deleted before the preferences are cleared.
     */
    fun logout() {
        scope.launch {
            db.database.userDao().delete()
            userSp.edit().clear().apply()
        }
    }

    /**
     * The database is created for nxUserId first, and only then is the id saved and the entity
     * inserted.
     */
    suspend fun storeProfile(entity: UserEntity, nxUserId: String) {
        db.createDB(nxUserId)
        userSp.edit().putString("pref_user_profile_id", nxUserId).apply()
        db.database.userDao().insertUser(entity)
    }

    suspend fun updateProfile(entity: UserEntity) {
        db.database.userDao().insert(entity)
    }

    fun getUserProfile(): Flow<UserEntity?> {
        return db.database.userDao().getUserProfile()
    }
    fun  getFilters (): Flow<List<FilterEntity>> {
        return db.database.filtersDao().getFilters()
    }

    fun getUserProfileObject (): UserEntity? {
        return db.database.userDao().getUserProfileObject()
    }


    fun getUserId(): String? {
        return userSp.getString("pref_user_profile_id", "")
    }
}
