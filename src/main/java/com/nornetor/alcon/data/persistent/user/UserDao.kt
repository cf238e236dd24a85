/*
 * Room access to user_profile: insertUser swaps the stored profile in one transaction, and reads
 * come as a flow or a direct call.
 */
package com.nornetor.alcon.data.persistent.user

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import kotlinx.coroutines.flow.Flow

@Dao
interface UserDao {

    @Query("DELETE FROM user_profile")
    suspend fun delete(): Int

    @Query("SELECT * FROM user_profile")
    fun getUserProfile(): Flow<UserEntity?>

    /**
     * Not suspend, so it blocks the thread that calls it.
     */
    @Query("SELECT * FROM user_profile")
    fun getUserProfileObject(): UserEntity?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(entity: UserEntity)

    @Transaction
    suspend fun insertUser(entity: UserEntity) {
        // Deleting first also clears a profile stored under another key, which REPLACE alone would
        // keep.
        delete()
        insert(entity)
    }

}
