/*
 * Dagger module for events. It builds a remote data source over AlconApiService, then a singleton
 * repository that combines that source with the app profile and the content repository.
 */
package com.nornetor.alcon.di.modules

import com.nornetor.alcon.data.appprofile.AppProfile
import com.nornetor.alcon.data.content.ContentRepository
import com.nornetor.alcon.data.events.EventsRemoteDataSource
import com.nornetor.alcon.data.events.EventsRepository
import com.nornetor.alcon.data.remote.AlconApiService
import dagger.Module
import dagger.Provides
import javax.inject.Singleton

@Module
internal class EventsModule {

    /**
     * The return type is inferred from the expression, so Dagger binds EventsRemoteDataSource.
     */
    @Provides
    @Singleton
    fun provideEventsRemoteDataSource(alconApiService: AlconApiService) =
        EventsRemoteDataSource(alconApiService)

    @Provides
    @Singleton
    fun provideEventsRepository(
        appProfile: AppProfile,
        eventsRemoteDataSource: EventsRemoteDataSource,
        contentRepository: ContentRepository
    ): EventsRepository = EventsRepository(appProfile, eventsRemoteDataSource, contentRepository)

}
