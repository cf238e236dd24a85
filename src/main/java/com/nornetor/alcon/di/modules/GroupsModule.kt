/*
 * Wires the groups feature into Dagger as singletons: GroupsRemoteDataSource is built from the
 * Alcon API service and the shared network-error flow, and GroupsRepository wraps that one data
 * source together with the app profile.
 */
package com.nornetor.alcon.di.modules

import com.nornetor.alcon.data.appprofile.AppProfile
import com.nornetor.alcon.data.groups.GroupsRemoteDataSource
import com.nornetor.alcon.data.groups.GroupsRepository
import com.nornetor.alcon.data.remote.AlconApiService
import com.nornetor.alcon.data.remote.NetworkError

import dagger.Module
import dagger.Provides

import javax.inject.Singleton

import kotlinx.coroutines.flow.MutableSharedFlow

@Module
class GroupsModule {

    @Provides
    @Singleton
    fun provideGroupsRepository(appProfile: AppProfile, dataSource: GroupsRemoteDataSource): GroupsRepository {
        return GroupsRepository(appProfile, dataSource)
    }

    /**
     * Receives the same MutableSharedFlow instance as the other remote data sources, because the
     * flow is a singleton binding.
     */
    @Provides
    @Singleton
    fun provideEventsRemoteDataSource(alconApiService: AlconApiService, networkErrorFlow: MutableSharedFlow<NetworkError>): GroupsRemoteDataSource {
        return GroupsRemoteDataSource(alconApiService, networkErrorFlow)
    }
}
