/*
 * Wires search and filtering: one SearchRemoteDataSource over the Alcon API service and the shared
 * network-error flow, and one SearchLocalDataSource over DataBaseManager. SearchRepository and
 * FiltersRepository are both built from these same two singletons plus the app profile, so they
 * work on the same data source instances.
 */
package com.nornetor.alcon.di.modules

import com.nornetor.alcon.data.appprofile.AppProfile
import com.nornetor.alcon.data.content.ContentRemoteDataSource
import com.nornetor.alcon.data.content.download.DownloadManager
import com.nornetor.alcon.data.persistent.DataBaseManager
import com.nornetor.alcon.data.remote.AlconApiService
import com.nornetor.alcon.data.remote.NetworkError
import com.nornetor.alcon.data.search.FiltersRepository
import com.nornetor.alcon.data.search.SearchLocalDataSource
import com.nornetor.alcon.data.search.SearchRemoteDataSource
import com.nornetor.alcon.data.search.SearchRepository

import dagger.Module
import dagger.Provides

import javax.inject.Singleton

import kotlinx.coroutines.flow.MutableSharedFlow

@Module
class SearchModule {

    @Provides
    @Singleton
    fun provideSearchRepository(dataSource: SearchRemoteDataSource,
                                appProfile: AppProfile, localSource: SearchLocalDataSource,
                                downloadManager: DownloadManager,
                                remote: ContentRemoteDataSource
    ): SearchRepository {
        return SearchRepository(dataSource, appProfile, localSource)
    }

    @Provides
    @Singleton
    fun provideFiltersRepository(dataSource: SearchRemoteDataSource,
                                appProfile: AppProfile, localSource: SearchLocalDataSource
    ): FiltersRepository {
        return FiltersRepository(dataSource, appProfile, localSource)
    }

    @Provides
    @Singleton
    fun provideSearchRemoteDataSource(alconApiService: AlconApiService, networkErrorFlow: MutableSharedFlow<NetworkError>): SearchRemoteDataSource {
        // Shares the one network-error flow instance with the groups, podcast and tracking remote
        // data sources.
        return SearchRemoteDataSource(alconApiService, networkErrorFlow)
    }

    @Provides
    @Singleton
    fun provideSearchLocalDataSource(db: DataBaseManager): SearchLocalDataSource {
        // Uses the singleton DataBaseManager, which is created once for the profile ID read at its
        // first injection.
        return SearchLocalDataSource(db)
    }
}
