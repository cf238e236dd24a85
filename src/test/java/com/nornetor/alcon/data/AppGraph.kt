package com.nornetor.alcon.data

import android.app.Application
import android.os.Looper
import com.evtelix.content.lrs.tincanmanager.ITinCanManager
import com.evtelix.content.lrs.tincanmanager.TinCanManager
import com.evtelix.content.players.htmlplayer.beans.Student
import com.evtelix.content.tincan.DocumentContentProvider
import com.nornetor.alcon.R
import com.nornetor.alcon.data.appprofile.AppProfile
import com.nornetor.alcon.data.content.ContentDataSource
import com.nornetor.alcon.data.content.ContentRemoteDataSource
import com.nornetor.alcon.data.content.ContentRepository
import com.nornetor.alcon.data.content.sync.SyncScormStateHelper
import com.nornetor.alcon.data.content.sync.SyncStateHelper
import com.nornetor.alcon.data.podcasts.PodcastsRemoteDataSource
import com.nornetor.alcon.di.modules.DownloadModule
import com.nornetor.alcon.di.modules.EventsModule
import com.nornetor.alcon.di.modules.LoginModule
import com.nornetor.alcon.di.modules.PersistentDataModule
import com.nornetor.alcon.di.modules.RemotePersistentModule
import com.nornetor.alcon.utils.AppExecutors
import java.util.concurrent.atomic.AtomicReference
import kotlin.concurrent.thread
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import stubs.server.StubServer

/**
 * The data layer wired as the app's Dagger component wires it, against the stand-in server: the modules' own
 * functions where the module is in the build. ContentModule, AppProfileModule and PodcastPlayerModule stay out
 * of the build while the app class and the UI classes they name do; their functions are mirrored here by the
 * same constructor calls. The TinCan host, which the app's Application is, is a plain one.
 */
class AppGraph(val app: Application, val server: StubServer) {
    private val lrsUrl = "https://api.learning-platform.example/lrs/"
    private val remoteModule = RemotePersistentModule()
    private val persistentModule = PersistentDataModule()
    private val loginModule = LoginModule()
    private val downloadModule = DownloadModule()

    val sharedPreferenceUtils = persistentModule.profileSharedPreferenceUtils(app)
    private val userSp = persistentModule.profileUserSharedPreference(sharedPreferenceUtils)
    val db = persistentModule.provideDataBaseManager(app, persistentModule.provideUserProfileID(userSp))
    private val appProfileScope = MainScope()
    val executors = AppExecutors()
    val localLogin = loginModule.provideLoginDataSource(db, userSp, appProfileScope)
    private val errorFlow = remoteModule.provideNetworkErrorFlow()
    private val nxApi = remoteModule.provideNxRetrofitService(remoteModule.provideOkHttpClient(localLogin))
    private val alconApi = remoteModule.provideAlconRetrofitService(remoteModule.provideOkHttpClientWithBasicAuth(localLogin))

    private val host = object : ITinCanManager {
        override fun getBrandName() = "Alcon"
        override fun getStudent() = Student(appProfile.profile.userId, "", "", "", "")
        override fun getUserId_2() = appProfile.profile.userId
        override fun getPlatform() = "android"
        override fun getUserAgent() = ""
        override fun getFullUserAgent() = ""
        override fun prepareContentToView() {}
        override fun getAuthHeader() = "Bearer " + appProfile.profile.token
        override fun getAuthToken() = appProfile.profile.token
        override fun getRemoteLrsEndpoint() = ""
    }
    private val tinCan = TinCanManager(app, host, lrsUrl, app.resources.getString(R.string.intuition_home_page))

    val contentDataSource = ContentDataSource(
        db, app, sharedPreferenceUtils,
        SyncScormStateHelper(tinCan, app, sharedPreferenceUtils.getSyncSharedPreferences(), lrsUrl),
        SyncStateHelper(tinCan, app, sharedPreferenceUtils.getSyncSharedPreferences(), lrsUrl),
        tinCan
    )
    val loginRepository = loginModule.provideLoginRepository(
        localLogin, loginModule.provideRemoteLoginDataSource(nxApi, alconApi), contentDataSource
    )
    val appProfile: AppProfile = AppProfile(loginRepository, appProfileScope, executors)
    private val contentRemote = ContentRemoteDataSource(nxApi, alconApi, errorFlow)
    private val downloadDataSource = downloadModule.provideDownloadDataSource(db)
    private val downloadManager = downloadModule.provideDownloadManager(
        app, downloadDataSource, appProfile, downloadModule.provideCoroutineScope(), errorFlow
    )
    val downloadRepository = downloadModule.provideDownloadRepository(
        app, downloadManager,
        downloadModule.provideDownloadRemoteDataSource(
            nxApi,
            remoteModule.provideDownloadRetrofitServiceLocal(remoteModule.provideOkDownloadHttpClient(localLogin)),
            remoteModule.provideDownloadRetrofitServiceExternal(remoteModule.provideOkHttpClientExternal()),
            errorFlow
        ),
        appProfile, contentRemote, contentDataSource, tinCan, executors, downloadDataSource
    )
    val contentRepository = ContentRepository(
        contentDataSource, contentRemote, appProfile, tinCan, downloadManager, MainScope(),
        downloadDataSource, downloadRepository, PodcastsRemoteDataSource(alconApi, errorFlow)
    )
    val eventsRepository = EventsModule().let {
        it.provideEventsRepository(appProfile, it.provideEventsRemoteDataSource(alconApi), contentRepository)
    }

    /** Signs in as the login screen does: LoginRepository.login, then AppProfile.loggedIn; waits for the profile. */
    suspend fun signIn(user: String, password: String) {
        check(loginRepository.login(user, password)) { "sign-in of $user failed" }
        appProfile.loggedIn()
        eventually { appProfile.profile.userId.isNotEmpty() }
    }

    companion object {
        /**
         * Runs [block] on a worker thread while the test's (main) thread runs the main looper, where the app's
         * MainScope coroutines run, with the stand-in server started and the app pointed at it.
         */
        fun <T> run(app: Application, block: suspend AppGraph.() -> T): T {
            Robolectric.setupContentProvider(DocumentContentProvider::class.java, "com.nornetor.alcon.contentprovider")
            val server = StubServer.start(0)
            System.setProperty(StubServer.PROPERTY, server.baseUrl())
            try {
                val graph = AppGraph(app, server)
                val result = AtomicReference<kotlin.Result<T>>()
                val worker = thread { result.set(runCatching { runBlocking { graph.block() } }) }
                while (worker.isAlive) {
                    shadowOf(Looper.getMainLooper()).idle()
                    Thread.sleep(5)
                }
                return result.get().getOrThrow()
            } finally {
                System.clearProperty(StubServer.PROPERTY)
                server.stop()
            }
        }

        /** Waits (at most 10 s) until [condition] holds. */
        suspend fun eventually(condition: () -> Boolean) = withTimeout(10_000) {
            while (!condition()) delay(10)
        }
    }
}
