/*
 * Provides tracking as singletons: TrackingRemoteDataSource over the Alcon API service and the
 * shared network-error flow, and TrackingRepo, which combines it with the app profile.
 */
package com.nornetor.alcon.di.modules

import com.nornetor.alcon.data.appprofile.AppProfile
import com.nornetor.alcon.data.remote.AlconApiService
import com.nornetor.alcon.data.remote.NetworkError
import com.nornetor.alcon.data.userprofile.TrackingRemoteDataSource
import com.nornetor.alcon.data.userprofile.TrackingRepo

import dagger.Module
import dagger.Provides

import javax.inject.Singleton

import kotlinx.coroutines.flow.MutableSharedFlow

@Module
class TranscriptModule {
    @Provides
    @Singleton
    fun provideTrackingRemoteDataSource(alconApiService: AlconApiService, networkErrorFlow: MutableSharedFlow<NetworkError>): TrackingRemoteDataSource {
        return TrackingRemoteDataSource(alconApiService, networkErrorFlow)
    }

    @Provides
    @Singleton
    fun provideTrackingRepository(appProfile: AppProfile, remote: TrackingRemoteDataSource): TrackingRepo {
        return TrackingRepo(appProfile, remote)
    }
}
