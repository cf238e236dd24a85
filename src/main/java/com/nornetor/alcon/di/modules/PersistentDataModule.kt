/*
 * Supplies the storage objects. SharedPreferenceUtils yields the user-profile SharedPreferences, a
 * profile ID is read from them, and DataBaseManager is created for that ID. All are singletons, so
 * the ID is read once per component, and a later change to the stored preference does not reach
 * the existing DataBaseManager.
 */
package com.nornetor.alcon.di.modules

import android.app.Application
import android.content.SharedPreferences

import com.nornetor.alcon.data.persistent.DataBaseManager
import com.nornetor.alcon.data.persistent.sp.SharedPreferenceUtils

import dagger.Module
import dagger.Provides

import javax.inject.Singleton

@Module
class PersistentDataModule {

    @Provides
    @Singleton
    fun provideDataBaseManager(application: Application, profileID: String): DataBaseManager {
        return DataBaseManager(application, profileID)
    }

    @Provides
    @Singleton
    fun provideUserProfileID(userPreferences: SharedPreferences): String {
        return userPreferences.getString("pref_user_profile_id", "dummyId") ?: "dummyId"
    }

    @Provides
    @Singleton
    fun profileSharedPreferenceUtils(application: Application): SharedPreferenceUtils = SharedPreferenceUtils(application)

    @Provides
    @Singleton
    fun profileUserSharedPreference(sharedPreferenceUtils: SharedPreferenceUtils): SharedPreferences {
        return sharedPreferenceUtils.getUserProfileSharedPreferences()
    }
}
