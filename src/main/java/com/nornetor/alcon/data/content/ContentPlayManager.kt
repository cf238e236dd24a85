/*
 * Prepares content for playback by running a local server and turning launch URLs into addresses
 * that server can serve. getContentUrl records the title id and play model, makes sure the server
 * is running, and rewrites downloaded non-EPUB URLs to point at it. The server decrypts through a
 * provider factory that reads mCurrentContentId each time it is invoked, so setting the id before
 * playback selects the keys for later requests. The server is built lazily, and a failed start
 * leaves mLocalServer null so the next call retries.
 */
package com.nornetor.alcon.data.content

import android.app.Application
import android.net.Uri
import android.util.Log

import com.evtelix.content.localserver.EvteLixLocalServer
import com.evtelix.content.localserver.IProviderFactory
import com.evtelix.content.lrs.LRS
import com.evtelix.content.lrs.Logger
import com.evtelix.content.tincan.TinCanManagerModel
import com.evtelix.content.utils.Utils
import com.evtelix.encryption.NxDataProvider
import com.evtelix.encryption.NxEncryptionHelper
import com.nornetor.alcon.data.appprofile.AppProfile
import com.nornetor.alcon.data.content.download.DownloadManagerImpl
import com.nornetor.alcon.data.remote.xapi.XapiClientModel
import com.nornetor.alcon.ui.isOnline
import com.nornetor.alcon.ui.player.ContentPlayModel

import java.io.IOException

class ContentPlayManager(
    private val mApplication: Application,
    private val mTinCanManager: TinCanManagerModel,
    private val appProfile: AppProfile,
    private val xapiClient: XapiClientModel
) {

    /**
     * Read by the provider factory on every invocation, not captured when the server is built;
     * null makes the factory fall back to NxDataProvider.
     */
    private var mCurrentContentId: String? = null

    /**
     * Non-null only while a started (or starting) server exists; getStreamableUri leaves URIs
     * unchanged when it is null.
     */
    private var mLocalServer: EvteLixLocalServer? = null

    init {
        Log.d(LOG_TAG, "this: $this")
    }

    fun startLocalServer() {
        if (mLocalServer == null) startDataServer()
    }

    /**
     * Setting the field to null after stopping lets startLocalServer build a fresh server next
     * time.
     */
    fun stopLocalServer() {
        mLocalServer?.let {
            it.stop()
            mLocalServer = null
        }
    }

    private fun startDataServer() {
        if (mLocalServer != null) return
        // The field is copied into a local first, so one consistent value decides between the
        // encrypted and the plain provider.
        val providerFactory =
            IProviderFactory { validate->
                val currentContentId = mCurrentContentId
                val dataProvider = if (currentContentId != null) {

                    NxEncryptionHelper.getDataProvider(
                        false,
                        currentContentId,
                        Utils.findDeviceId(mApplication),
                        Utils.getPackageName(mApplication)
                    )

                }
                else {
                    // no content selected yet: fall back to the plain provider
                    NxDataProvider()
                }

                dataProvider

            }

        // The content folder and xapiCommand both depend on the current profile's userId, so a
        // server built for one user keeps serving that user's folder until it is stopped.
        mLocalServer = EvteLixLocalServer(
            null, false, contentFolder = DownloadManagerImpl.getUserContentDir(
                mApplication.filesDir, appProfile.profile.userId
            ),
            rsProviderFactory = providerFactory,
            lrs = LRS(xapiClient, mTinCanManager) { mApplication.isOnline() },
            xapiCommand = ".content/${appProfile.profile.userId}",
            sharedPreferenceRootPath = mApplication.cacheDir.absolutePath
        )


        // A start failure is logged and mLocalServer is cleared, so a later startLocalServer
        // tries again.
        try {
            mLocalServer?.start()
        } catch (e: IOException) {
            Logger.e(LOG_TAG, "The app cannot start local server", e)
            e.printStackTrace()
            mLocalServer = null
        }
    }

    /**
     * A URI whose authority starts with the checked prefix is returned as is. Otherwise the path
     * is cut from the first occurrence of id and appended to the server's dataLocation: path
     * "/x/user/T1/index.html" with id "T1" becomes dataLocation + "/T1/index.html".
     */
    private fun getStreamableUri(uri: Uri, id: String): Uri {
        if (uri.authority!= null && uri.authority!!.startsWith("127.0.0.2")) return uri

        var destinationUrl = uri

        mLocalServer?.let {
            val path = uri.path!!
            destinationUrl =
                Uri.parse(it.dataLocation + "/" + path.substring(path.indexOf(id), path.length))
        }

        return destinationUrl
    }


    /**
     * The id is set before the server starts, so the provider factory sees it on the first
     * request.
     */
    fun getContentUrl(contentPlayModel: ContentPlayModel): String {
        var destination = contentPlayModel.launchUrl
        setCurrentContentId(contentPlayModel.titleId)

        startLocalServer()

        setCurrentContent(contentPlayModel)


        // Rewriting applies only to downloaded content whose type is not EPUB (case-insensitive);
        // everything else keeps its launchUrl.
        if (!contentPlayModel.contentType.equals("EPUB",true) &&  contentPlayModel.isDownloaded ) {

            val sourceAddress = Uri.parse( destination)
            val processedUri = getStreamableUri(sourceAddress, contentPlayModel.titleId)

            destination = processedUri.toString()

        }

        // A null launchUrl yields an empty string.
        return  destination ?: ""

    }

    fun setCurrentContentId(currenTitle: String?) {
        mCurrentContentId = currenTitle

    }

    /**
     * Kept only so getCurrentContent can hand back the model last passed to getContentUrl or
     * setCurrentContent.
     */
    private var currentTitle: ContentPlayModel? = null
    fun setCurrentContent(currenTitle: ContentPlayModel?) {
        currentTitle = currenTitle

    }

    fun getCurrentContent(): ContentPlayModel? {
        return currentTitle

    }


    companion object {
        private const val LOG_TAG = "ContentPlayManager"

    }
}
