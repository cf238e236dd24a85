/*
 * Dagger module that wires the content layer. It builds an xAPI/TinCan manager from the
 * Application and two state-sync helpers sharing one sync preference store and LRS base URL. It
 * feeds those, the database and the remote services into a content data source and then into the
 * content repository. The repository also takes download singletons and its own main-thread scope.
 * A separate xAPI client, built on the "xapiRetrofitService" NxApiService and the profile, backs
 * the content play manager.
 */
package com.nornetor.alcon.di.modules

import android.app.Application
import com.evtelix.content.lrs.tincanmanager.TinCanManager
import com.evtelix.content.tincan.TinCanManagerModel
import com.nornetor.alcon.AlconApplication
import com.nornetor.alcon.R
import com.nornetor.alcon.data.appprofile.AppProfile
import com.nornetor.alcon.data.content.ContentDataSource
import com.nornetor.alcon.data.content.ContentPlayManager
import com.nornetor.alcon.data.content.ContentRemoteDataSource
import com.nornetor.alcon.data.content.ContentRepository
import com.nornetor.alcon.data.content.download.DownloadDataSource
import com.nornetor.alcon.data.content.download.DownloadManager
import com.nornetor.alcon.data.content.download.DownloadRepository
import com.nornetor.alcon.data.content.sync.SyncScormStateHelper
import com.nornetor.alcon.data.content.sync.SyncStateHelper
import com.nornetor.alcon.data.persistent.DataBaseManager
import com.nornetor.alcon.data.persistent.sp.SharedPreferenceUtils
import com.nornetor.alcon.data.podcasts.PodcastsRemoteDataSource
import com.nornetor.alcon.data.remote.AlconApiService
import com.nornetor.alcon.data.remote.NetworkError
import com.nornetor.alcon.data.remote.NxApiService
import com.nornetor.alcon.data.remote.xapi.XapiClientModel
import dagger.Module
import dagger.Provides
import javax.inject.Named
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.flow.MutableSharedFlow

@Module
internal class ContentModule {

    /**
     * Only the content repository injects this "SearchRepoScope" MainScope. It is a different
     * instance from the "AppProfileScope" one, even though both are MainScope.
     */
    @Provides
    @Named("SearchRepoScope")
    @Singleton
    fun provideContentRepoScope(): CoroutineScope {
        return MainScope()
    }

    @Provides
    @Singleton
    fun provideContentRepository(
        dataSource: ContentDataSource,
        remote: ContentRemoteDataSource,
        appProfile: AppProfile,
        tinCan: TinCanManagerModel,
        downloadManager: DownloadManager,
        @Named("SearchRepoScope") scope: CoroutineScope,
        source: DownloadDataSource,
        downloadRepository: DownloadRepository,
        podcastSource: PodcastsRemoteDataSource
    ): ContentRepository {
        // Arguments are positional, so their order must match the ContentRepository constructor;
        // the parameter list above happens to follow it.
        return ContentRepository(
            dataSource,
            remote,
            appProfile,
            tinCan,
            downloadManager,
            scope,
            source,
            downloadRepository,
            podcastSource
        )
    }

    @Provides
    @Singleton
    fun provideContentDataSource(
        db: DataBaseManager,
        app: Application,
        sharedPreferenceUtils: SharedPreferenceUtils,
        helper: SyncScormStateHelper,
        stateSyncHelper: SyncStateHelper,
        tinCan: TinCanManagerModel
    ): ContentDataSource {
        return ContentDataSource(
            db,
            app,
            sharedPreferenceUtils,
            helper,
            stateSyncHelper,
            tinCan
        )
    }

    /**
     * Both sync helpers get the same preference store from getSyncSharedPreferences and the same
     * LRS base URL literal. Changing the endpoint therefore means editing both providers, plus the
     * two TinCanManager ones below.
     */
    @Provides
    @Singleton
    fun provideScormStateHelper(
        app: Application,
        sharedPreferenceUtils: SharedPreferenceUtils,
        tinCan: TinCanManagerModel
    ): SyncScormStateHelper {
        return SyncScormStateHelper(
            tinCan,
            app,
            sharedPreferenceUtils.getSyncSharedPreferences(),
            "https://api.learning-platform.example/lrs/"
        )
    }

    @Provides
    @Singleton
    fun provideXapiStateHelper(
        app: Application,
        sharedPreferenceUtils: SharedPreferenceUtils,
        tinCan: TinCanManagerModel
    ): SyncStateHelper {
        return SyncStateHelper(
            tinCan,
            app,
            sharedPreferenceUtils.getSyncSharedPreferences(),
            "https://api.learning-platform.example/lrs/"
        )
    }

    /**
     * The unqualified NxApiService injected here is a different binding from the
     * "xapiRetrofitService" one used by the xAPI client below. The network error flow is shared
     * with the other remote sources that inject it.
     */
    @Provides
    @Singleton
    fun provideRemoteDataSource(
        nxApiService: NxApiService,
        alconApiService: AlconApiService,
        networkErrorFlow: MutableSharedFlow<NetworkError>
    ): ContentRemoteDataSource {
        return ContentRemoteDataSource(nxApiService, alconApiService, networkErrorFlow)
    }

    /**
     * The cast throws ClassCastException if the running Application is not an AlconApplication.
     * The same object is therefore passed twice: once as a context and once as the
     * AlconApplication-typed argument.
     */
    @Provides
    @Singleton
    fun provideTinCanModel(
        application: Application
    ): TinCanManagerModel {
        return TinCanManager(
            application,
            application as AlconApplication,
            serverUrl("https://api.learning-platform.example/lrs/"),
            application.resources.getString(R.string.intuition_home_page)
        )
    }

    /**
     * The client uses the qualified "xapiRetrofitService" NxApiService, so the xAPI calls can be
     * set up separately from the general content API.
     */
    @Provides
    @Singleton
    fun provideXapiClient(@Named("xapiRetrofitService") nxApiService: NxApiService, appProfile: AppProfile): XapiClientModel {
        return XapiClientModel(appProfile, nxApiService)
    }

    @Provides
    @Singleton
    fun providePlayManger(app: Application, tincan: TinCanManagerModel, appProfile: AppProfile, xapiClient: XapiClientModel): ContentPlayManager{
        return ContentPlayManager(app, tincan, appProfile, xapiClient)
    }


    /**
     * This binds the concrete TinCanManager type and constructs it separately. Code injecting
     * TinCanManager gets a different singleton from code injecting TinCanManagerModel, even though
     * both are built with identical arguments.
     */
    @Provides
    @Singleton
    fun provideTinCanManger(
        application: Application
    ): TinCanManager {
        return TinCanManager(
            application,
            application as AlconApplication,
            serverUrl("https://api.learning-platform.example/lrs/"),
            application.resources.getString(R.string.intuition_home_page)
        )
    }

}
