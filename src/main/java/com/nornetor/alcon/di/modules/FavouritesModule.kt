/*
 * Dagger module for trending and favourites. It builds a remote source on AlconApiService that
 * reports to the shared network error flow. It then builds a singleton repository that combines
 * that source with the profile and the content and events repositories.
 */
package com.nornetor.alcon.di.modules

import com.nornetor.alcon.data.appprofile.AppProfile
import com.nornetor.alcon.data.content.ContentRepository
import com.nornetor.alcon.data.events.EventsRepository
import com.nornetor.alcon.data.home.TrendFavouritesRemoteDataSource
import com.nornetor.alcon.data.home.TrendFavouritesRepository
import com.nornetor.alcon.data.remote.AlconApiService
import com.nornetor.alcon.data.remote.NetworkError
import dagger.Module
import dagger.Provides
import javax.inject.Singleton
import kotlinx.coroutines.flow.MutableSharedFlow

@Module
internal class FavouritesModule{

    @Provides
    @Singleton
    fun provideFavouritesRemoteDataSource(
        alconApiService: AlconApiService,
        networkErrorFlow: MutableSharedFlow<NetworkError>
    ) =
        TrendFavouritesRemoteDataSource(alconApiService, networkErrorFlow)

    /**
     * Arguments are positional and reordered: the remote source goes first, then the profile. Keep
     * them aligned with the TrendFavouritesRepository constructor.
     */
    @Provides
    @Singleton
    fun provideFavouritesRepository(
        appProfile: AppProfile,
        favouritesRemote: TrendFavouritesRemoteDataSource,
        contentRepository: ContentRepository,
        eventsRepository: EventsRepository
    ): TrendFavouritesRepository =
        TrendFavouritesRepository(favouritesRemote, appProfile, contentRepository, eventsRepository)

}
