/*
 * Hands out three private SharedPreferences files, one each for the user profile, sync state and
 * ETags, opened from the held Context by fixed names.
 */
package com.nornetor.alcon.data.persistent.sp

import android.content.Context
import android.content.SharedPreferences

/**
 * Public, unlike the sync and ETags names, so code outside this file can open the profile file and
 * use its id key.
 */
const val SP_USER_PROFILE: String = "sp_user_profile"
const val PREF_USER_PROFILE_KEY: String = "pref_user_profile_id"
private const val SYNC_PREFS = "ecosystem_sync_preferences"
private const val ETAGS_PREFS = "ecosystem_etags_preferences"

class SharedPreferenceUtils(private val context: Context) {

    /**
     * Each call asks the Context again, and Android returns the same cached instance for a given
     * name within a process.
     */
    fun getUserProfileSharedPreferences(): SharedPreferences {
        return context.getSharedPreferences(
            SP_USER_PROFILE,
            Context.MODE_PRIVATE
        )
    }

    fun getSyncSharedPreferences(): SharedPreferences {
        return context.getSharedPreferences(
            SYNC_PREFS,
            Context.MODE_PRIVATE
        )
    }

    fun getEtagsSharedPreferences(): SharedPreferences {
        return context.getSharedPreferences(
            ETAGS_PREFS,
            Context.MODE_PRIVATE
        )
    }

}
