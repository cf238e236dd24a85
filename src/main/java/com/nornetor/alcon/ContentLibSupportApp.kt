/*
 * Serves as the Hilt application object and implements several content-library callbacks: the
 * database encryption key, the TinCan manager, content helper hooks and the WorkManager
 * configuration. Injected fields supply profile, repository, connectivity and playback state, and
 * they are usable only after super.onCreate() has run injection. On startup it initializes
 * Crashlytics and the app-state handler, then watches connectivity. Whenever a user is logged in
 * and the network reports CONNECTED, it launches a sync on an application-wide coroutine scope.
 * The sync pushes TinCan states and statements, then SCORM, resource and course statuses, all on
 * the IO dispatcher.
 */
package com.nornetor.alcon

import android.app.Application
import android.content.Context
import android.os.Build
import android.text.TextUtils
import android.util.Log
import androidx.work.Configuration
import androidx.work.WorkerFactory
import androidx.work.WorkerParameters
import com.evtelix.content.lrs.tincanmanager.ITinCanManager
import com.evtelix.content.lrs.tincanmanager.TinCanManager
import com.evtelix.content.players.htmlplayer.beans.Student
import com.evtelix.content.players.pdf.ContentHelperInterface
import com.evtelix.content.tincan.TinCanManagerModel
import com.evtelix.encryption.dbencryption.NxDbEncryptionProvider
import com.google.firebase.FirebaseApp
import com.google.firebase.crashlytics.ktx.crashlytics
import com.google.firebase.ktx.Firebase
import com.google.gson.JsonObject
import com.nornetor.alcon.data.appprofile.AppProfile
import com.nornetor.alcon.data.appprofile.AppStateHandler
import com.nornetor.alcon.data.content.ContentPlayManager
import com.nornetor.alcon.data.content.ContentRepository
import com.nornetor.alcon.data.worker.AlconSyncWorker
import com.nornetor.alcon.ui.player.ContentPlayModel
import com.nornetor.alcon.utils.ConnectionStateManager
import com.nornetor.alcon.utils.ConnectivityLiveData
import dagger.hilt.android.HiltAndroidApp
import javax.inject.Inject
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Declared open so that an app-specific application class can extend it; Hilt generates the
 * Hilt_ContentLibSupportApp base that performs field injection.
 */
@HiltAndroidApp
open class ContentLibSupportApp : Hilt_ContentLibSupportApp(),
    NxDbEncryptionProvider, ITinCanManager, ContentHelperInterface, Configuration.Provider {
    /**
     * Platform JSON that getPlatform builds on demand and then reuses.
     */
    private var clientPlatformInfo: String? = null

    @Inject
    lateinit var tinCanManagerModel: TinCanManager

    @Inject
    lateinit var connectionManger: ConnectionStateManager

    @Inject
    lateinit var appProfile: AppProfile

    @Inject
    lateinit var contentRepository: ContentRepository

    @Inject
    lateinit var appStateHandler: AppStateHandler

    @Inject
    lateinit var contentManager: ContentPlayManager

    /**
     * SupervisorJob keeps one failed sync from cancelling the scope, so later connectivity events
     * can still launch syncs; nothing here ever cancels this scope.
     */
    private val applicationScope = CoroutineScope(SupervisorJob() + Dispatchers.Main)

    override fun onCreate() {
        // Must come first: it triggers Hilt injection, and every lateinit field below throws if it
        // is read before then.
        super.onCreate()
        Log.d("ContentLibSupportApp", "onCreate BuildConfig.ENABLE_CRASHLYTICS: true")

        // Firebase is initialized explicitly before Crashlytics is accessed, and collection is
        // switched on unconditionally.
        FirebaseApp.initializeApp(this)
        Firebase.crashlytics.setCrashlyticsCollectionEnabled(true)

        appStateHandler.initAppStateHandler(this)

        Log.d("ContentLibSupportApp", "onCreate ")

        // The observer is registered without a lifecycle owner and is never removed here, so every
        // CONNECTED emission while logged in starts another sync, even if an earlier one is still
        // running.
        connectionManger.observeForever {
            Log.d("ContentLibSupportApp", "connectivityLiveData: $it ")
            if (it == ConnectivityLiveData.NetworkState.CONNECTED && appProfile.isLoggedIn()) {
                syncOnlyContentValues()
            }
        }
    }

    /** WorkManager creates AlconSyncWorker with the app's profile and content repository. */
    override fun getWorkManagerConfiguration(): Configuration = Configuration.Builder()
        .setWorkerFactory(object : WorkerFactory() {
            // Only AlconSyncWorker is built here, with the injected profile and repository that
            // WorkManager cannot supply. Returning null for any other class lets WorkManager fall
            // back to its default reflective creation.
            override fun createWorker(context: Context, workerClassName: String, workerParameters: WorkerParameters) =
                if (workerClassName == AlconSyncWorker::class.java.name)
                    AlconSyncWorker(context, workerParameters, appProfile, contentRepository)
                else null
        }).build()

    override fun getUserAgent(): String = ""

    override fun getFullUserAgent(): String = ""

    override fun getRemoteLrsEndpoint(): String = ""

    override fun enableAppLock(b: Boolean) {}

    override fun syncOnlyContentValues() {
        // The handler logs any exception thrown by the sync block, and the supervisor scope keeps
        // that failure from cancelling other coroutines.
        applicationScope.launch(CoroutineExceptionHandler { _, e ->
            Log.e("ContentLibSupportApp", "syncOnlyContentValues error", e)
        }) {
            // The steps run one after another in this order; a throw in any step skips the rest
            // and goes to the handler.
            withContext(Dispatchers.IO) {
                contentRepository.syncTinCanxApiStates()
                val allStatements = contentRepository.sendAllStatements()
                // Keeps entries whose pair's second element ends with "audio" and reduces each to
                // its first element. For example, k to (x, "type/audio") becomes k to x, while k
                // to (y, "video") is dropped.
                val audioSyncData =
                    allStatements.filter { it.value.second.endsWith("audio") }
                        .mapValues { it.value.first }
                contentRepository.syncLearnerPodcastsStatus(audioSyncData)
                // Every key from the statement map is passed on, audio or not.
                contentRepository.logLearnerAssignmentsLaunch(allStatements.keys.toList())

                // The result feeds straight into the course status sync, so these two calls must
                // stay in this order.
                val coursesStatus = contentRepository.syncScormStates()
                contentRepository.syncLearnerCoursesStatus(coursesStatus)

                contentRepository.syncLearnerResourcesStatus()
                contentRepository.syncCoursesStatuses()
            }
        }
    }

    override fun stopPlayingContent() {
        // Clears both the current content id and the content object held by the play manager.
        contentManager.setCurrentContentId(null)
        contentManager.setCurrentContent(null)
    }

    override fun getWebViewErrorMsg(): String {
        return ""
    }

    override fun audioInBackground(inBackground: Boolean) {
    }

    override fun provideEncryptionDbKey(): String {
        // The key is the stored user profile id read from private preferences.
        return getSharedPreferences("sp_user_profile", MODE_PRIVATE).getString("pref_user_profile_id", "") ?: ""
    }

    override fun encryptDb(): Boolean = false

    override fun getTinCanManagerModel(): TinCanManagerModel {
        // The cast throws ClassCastException if the injected instance is not a TinCanManagerModel.
        return tinCanManagerModel as TinCanManagerModel
    }

    override fun getBrandName(): String {
        return resources.getString(R.string.app_name)
    }

    override fun getContentImageUrl(width: String?, height: String?): String? {
        return null
    }

    override fun getUserId_2(): String {
        // A null user id is returned as an empty string.
        return appProfile.getUserId() ?: ""
    }

    override fun getAuthToken(): String {
        return appProfile.profile.token
    }

    override fun prepareContentToView() {
        contentManager.startLocalServer()
    }

    open fun prepareContentToView(title: ContentPlayModel) {
        // This overload starts the local server and then records the content to play.
        contentManager.startLocalServer()
        contentManager.setCurrentContent(title)
    }

    override fun getStudent(): Student {
        // Fields are passed positionally, with the last name ahead of the first name.
        return Student(
            appProfile.profile.userId,
            appProfile.profile.userName,
            appProfile.profile.lastName,
            appProfile.profile.firstName,
            appProfile.profile.email
        )
    }

    override fun getCompletionPercentages(): Int {
        return 95
    }

    override fun getPlatform(): String? {
        // TextUtils.isEmpty treats null and empty alike, so the JSON is built on the first call
        // and reused afterwards.
        if (TextUtils.isEmpty(clientPlatformInfo)) {
            // The result has the shape
            // {"client":{type,flavour,version},"operatingSystem":{platform,version},"device":{model}},
            // serialized by Gson.
            val platformJsonObject = JsonObject()
            val clientTypeJsonObject = JsonObject()
            clientTypeJsonObject.addProperty("type", "native")
            clientTypeJsonObject.addProperty("flavour", "alcon")
            clientTypeJsonObject.addProperty(
                "version",
                "2.2".replace(
                    ".debug",
                    " "
                ) + "(133)"
            )
            platformJsonObject.add("client", clientTypeJsonObject)
            val osJsonObject = JsonObject()
            osJsonObject.addProperty("platform", "android")
            osJsonObject.addProperty("version", getAndroidVersion())
            platformJsonObject.add("operatingSystem", osJsonObject)
            val deviceJsonObject = JsonObject()
            // Joins manufacturer and model with a space, so manufacturer X and model Y give "X Y".
            deviceJsonObject.addProperty("model", Build.MANUFACTURER + " " + Build.MODEL)
            platformJsonObject.add("device", deviceJsonObject)
            clientPlatformInfo = platformJsonObject.toString()
        }
        return clientPlatformInfo
    }

    /**
     * Open so subclasses can change the text; with SDK_INT 34 and release 14 it returns "Android
     * SDK: 34 (14)".
     */
    open fun getAndroidVersion(): String {
        val release = Build.VERSION.RELEASE
        val sdkVersion = Build.VERSION.SDK_INT
        return "Android SDK: $sdkVersion ($release)"
    }

    override fun getAuthHeader(): String {
        // Uses the same token as getAuthToken, prefixed with the Bearer scheme for an
        // Authorization header.
        return "Bearer " + appProfile.profile.token
    }
}
