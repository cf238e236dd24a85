/*
 * Provides podcast playback as singletons: one AppAudioPlayer built from the application, the app
 * profile and TinCanManagerModel, a PodcastControlsHolder wrapping that same player, and a
 * PodcastsRemoteDataSource over the Alcon API service and the shared network-error flow.
 */
package com.nornetor.alcon.di.modules

import android.app.Application

import com.evtelix.content.tincan.TinCanManagerModel
import com.nornetor.alcon.data.appprofile.AppProfile
import com.nornetor.alcon.data.podcasts.PodcastsRemoteDataSource
import com.nornetor.alcon.data.remote.AlconApiService
import com.nornetor.alcon.data.remote.NetworkError
import com.nornetor.alcon.ui.player.AppAudioPlayer
import com.nornetor.alcon.ui.player.PodcastControlsHolder

import dagger.Module
import dagger.Provides

import javax.inject.Singleton

import kotlinx.coroutines.flow.MutableSharedFlow

@Module
class PodcastPlayerModule {
    @Provides
    @Singleton
    fun providePodcastPlayer(app: Application, appProfile: AppProfile, tinCan: TinCanManagerModel): AppAudioPlayer {
        return AppAudioPlayer(app, appProfile, tinCan)
    }

    @Provides
    @Singleton
    fun provideControlsHolder(player: AppAudioPlayer): PodcastControlsHolder {
        return PodcastControlsHolder(player)
    }

    @Provides
    @Singleton
    fun providePodcastRemoteDataSource(alconApiService: AlconApiService, networkErrorFlow: MutableSharedFlow<NetworkError>): PodcastsRemoteDataSource {
        return PodcastsRemoteDataSource(alconApiService, networkErrorFlow)
    }
}
