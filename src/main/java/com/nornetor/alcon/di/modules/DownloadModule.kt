/*
 * Dagger module that wires downloads. A database-backed DownloadDataSource is shared by the
 * download manager and the repository. The manager runs in a DownloadScope and reports to the
 * shared network error flow. A remote source chooses between "localDownload" and
 * "externalDownload" API services. The repository combines the manager, both remote sources, the
 * profile, executors, the TinCan model and the content data source.
 */
package com.nornetor.alcon.di.modules

import android.app.Application
import com.evtelix.content.tincan.TinCanManagerModel
import com.nornetor.alcon.data.appprofile.AppProfile
import com.nornetor.alcon.data.content.ContentDataSource
import com.nornetor.alcon.data.content.ContentRemoteDataSource
import com.nornetor.alcon.data.content.download.DownloadDataSource
import com.nornetor.alcon.data.content.download.DownloadManager
import com.nornetor.alcon.data.content.download.DownloadManagerImpl
import com.nornetor.alcon.data.content.download.DownloadRemoteDataSource
import com.nornetor.alcon.data.content.download.DownloadRepository
import com.nornetor.alcon.data.content.download.DownloadScope
import com.nornetor.alcon.data.persistent.DataBaseManager
import com.nornetor.alcon.data.remote.DownloadApiService
import com.nornetor.alcon.data.remote.NetworkError
import com.nornetor.alcon.data.remote.NxApiService
import com.nornetor.alcon.utils.AppExecutors
import dagger.Module
import dagger.Provides
import javax.inject.Named
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableSharedFlow

@Module
class DownloadModule {
    @Provides
    @Singleton
    fun provideDownloadRepository(
        app: Application,
        downloadManager: DownloadManager,
        source: DownloadRemoteDataSource,
        appProfile: AppProfile,
        contentRemoteDataSource: ContentRemoteDataSource,
        contentDataSource: ContentDataSource,
        tinCanManagerModel: TinCanManagerModel,
        appExecutors: AppExecutors,
        dataSource: DownloadDataSource
    ): DownloadRepository {
        // Arguments are positional and do not follow the parameter list: contentRemoteDataSource
        // comes before appProfile. Keep this order aligned with the DownloadRepository
        // constructor, not with the method signature.
        return DownloadRepository(
            app,
            downloadManager,
            source,
            contentRemoteDataSource,
            appProfile,
            appExecutors,
            tinCanManagerModel,
            contentDataSource,
            dataSource
        )
    }

    @Provides
    @Singleton
    fun provideDownloadManager(
        application: Application,
        dataSource: DownloadDataSource,
        appProfile: AppProfile,
        scope: CoroutineScope,
        networkErrorFlow: MutableSharedFlow<NetworkError>
    ): DownloadManager {
        return DownloadManagerImpl(
            application,
            dataSource,
            appProfile,
            scope,
            networkErrorFlow
        )
    }

    /**
     * In these modules this is the only CoroutineScope binding without a qualifier. Any
     * unqualified CoroutineScope injection in the graph receives this DownloadScope, and adding
     * another one would conflict.
     */
    @Provides
    @Singleton
    fun provideCoroutineScope(): CoroutineScope {
        return DownloadScope()
    }

    @Provides
    @Singleton
    fun provideDownloadDataSource(
        db: DataBaseManager
    ): DownloadDataSource {
        return DownloadDataSource(db)
    }

    @Provides
    @Singleton
    fun provideDownloadRemoteDataSource(
        nxApiService: NxApiService,
        @Named("localDownload") downloadLocal: DownloadApiService,
        @Named("externalDownload") downloadExternal: DownloadApiService,
        networkErrorFlow: MutableSharedFlow<NetworkError>
    ): DownloadRemoteDataSource {
        return DownloadRemoteDataSource(nxApiService, downloadLocal, downloadExternal, networkErrorFlow)
    }

}
