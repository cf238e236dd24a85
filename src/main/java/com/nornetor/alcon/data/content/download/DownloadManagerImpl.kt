/*
 * Downloads one content item through a caller-supplied Retrofit call and streams its body through
 * a DownloadSProcessor into a per-user, per-item folder under the app's files directory. Finished
 * items are stored in the download data source. Progress for each id lives in a synchronized map,
 * and each change is copied and emitted on a replaying shared flow, so collectors always get the
 * whole current map. Active calls are kept by id so that cancelDownload can abort them, which
 * makes the blocking download fail into the canceled path. On success and on failure alike, the id
 * leaves both maps and a fresh snapshot is emitted.
 */
package com.nornetor.alcon.data.content.download

import android.content.Context
import android.net.Uri
import android.text.TextUtils
import android.util.Log
import com.evtelix.encryption.NxDataBaseProvider
import com.nornetor.alcon.data.appprofile.AppProfile
import com.nornetor.alcon.data.content.ContentType
import com.nornetor.alcon.data.persistent.content.DownloadedItemEntity
import com.nornetor.alcon.data.remote.NetworkError
import java.io.File
import java.io.IOException
import java.util.Collections
import java.util.HashMap
import java.util.LinkedHashMap
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import okhttp3.Headers
import okhttp3.ResponseBody
import okhttp3.internal.http2.StreamResetException
import retrofit2.Call

class DownloadManagerImpl(
    context: Context,
    private val mDatabase: DownloadDataSource,
    private val appProfile: AppProfile,
    private val downloadScope: CoroutineScope,
    private val networkErrorFlow: MutableSharedFlow<NetworkError>,
) : DownloadManager, DownloadSProcessor.UpdateDownloadProgressListener {

    private val mFilesDir: File = context.filesDir

    /**
     * With replay 1 a new collector gets the latest snapshot at once, and with DROP_OLDEST emit
     * never suspends: older snapshots are dropped when collectors lag.
     */
    private val _downloadStatusFlow = MutableSharedFlow<Map<String, DownloadStatus>>(
        replay = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )

    init {
        // Emit an initial empty status map so collectors get a value right away
        downloadScope.launch {
            _downloadStatusFlow.emit(LinkedHashMap())
        }
    }

    override fun getDownloadStatus(): Flow<Map<String, DownloadStatus>> {
        return _downloadStatusFlow
    }

    /**
     * Time of the last throttled emission; only the throttling branch of updateStatus moves it
     * forward.
     */
    private var mLastUpdateTime: Long = 0
    /**
     * Statuses keyed by titleId. Single calls are synchronized, but copying the whole map still
     * needs an explicit lock on it, as setValue does.
     */
    private val mStatusesList: MutableMap<String, DownloadStatus> = Collections.synchronizedMap( HashMap())
    /**
     * Holds the call from the start of downloadFile until the item finishes or is canceled;
     * isDownloading and cancelDownload rely on it.
     */
    private val mActiveDownloads: MutableMap<String, Call<ResponseBody>> = Collections.synchronizedMap(HashMap())

    /**
     * Resolves to filesDir/.content/userId/id and creates it if missing, so even the delete paths
     * recreate the folder before removing it.
     */
    override fun getStorePath(id: String): File {
        val storePath = File(getUserContentDir(mFilesDir, appProfile.profile.userId), id)
        if (!storePath.exists()) {
            storePath.mkdirs()
        }
        return storePath
    }

    /**
     * Progress 0, 1 and 100 are emitted at once; other values at most once per 2000 ms. For
     * example, with the last emission at 10,000 ms, progress 40 at 11,500 is stored but not
     * emitted, and progress 45 at 12,000 is emitted. The stored status is always updated, so a
     * skipped value still appears in the next snapshot.
     */
    override fun updateStatus(id: String, progress: Int, downloadedBytes: Long) {
        val newStatus = DownloadStatus(
            id,
            progress,
            null,
            downloadedBytes,
            true
        )
        mStatusesList[id] = newStatus

        if (progress == 0 || progress == 1 || progress == 100) {
            setValue()
        } else {
            // Throttle intermediate progress updates; errors (negative progress) are always emitted
            val currentTime = System.currentTimeMillis()
            if (currentTime - mLastUpdateTime >= FLOW_DELAY_MS || progress < 0) {
                setValue()
                mLastUpdateTime = currentTime
            }
        }
    }

    /**
     * Removing the id from the status map means completion shows up as the id vanishing from the
     * flow, with the persisted entity carrying the launchUrl and fileSize set by downloadFile.
     */
    private fun onDownloadFinished(metaCourseContent: DownloadItem) {
        val id = metaCourseContent.titleId
        mStatusesList.remove(id)
        mActiveDownloads.remove(id)
        mDatabase.updateDownloaded(
            DownloadedItemEntity(
                metaCourseContent.titleId,
                metaCourseContent.type,
                metaCourseContent.launchUrl,
                metaCourseContent.resourceId,
                metaCourseContent.title,
                metaCourseContent.courseThumbnail,
                metaCourseContent.totalLikes,
                metaCourseContent.totalDisLikes,
                metaCourseContent.favourite,
                metaCourseContent.courseDuration,
                metaCourseContent.assignmentTitle,
                metaCourseContent.description,
                metaCourseContent.categories,
                metaCourseContent.franchises,
                metaCourseContent.assignmentId,
                metaCourseContent.isLiked,
                metaCourseContent.isDisLiked
            )
        )
        setValue()
    }


    /**
     * Used for both user cancels and any failure; no status is kept, so the id simply disappears
     * from the next snapshot.
     */
    private fun onDownloadCanceled(id: String) {
        mStatusesList.remove(id)
        mActiveDownloads.remove(id)
        setValue()
    }

    /**
     * With no active call the id is marked with progress -1. Negative progress bypasses the
     * throttle, and that entry stays in the map until something removes the id.
     */
    override fun cancelDownload(id: String) {
        val call = mActiveDownloads[id]
        Log.d("DownloadManagerImpl", "cancelDownloading id: $id" + "call: $call")
        if (call != null) {
            call.cancel()
        } else {
            updateStatus(id, -1, 0)
        }
    }

    override fun downloadFile(
        item: DownloadItem,
        request: Call<ResponseBody>,
        nxDataBaseProvider: NxDataBaseProvider
    ) {
        Log.d("DownloadManagerImpl", "downloadFile id: ${item.titleId}")
        Log.d("DownloadManagerImpl", "downloadFile downloadUrl: ${item.downloadUrl}")
        val id = item.titleId
        val downloadUrl = item.downloadUrl
        var contentPath: String? = null
        var isCompleted = false
        // Registered before execute so that a cancel during the request or while the stream is
        // being read can find the call.
        mActiveDownloads[id] = request
        val isZipped = isZippedContent(item.type)
        val downloadSzipProcessor =
            DownloadSProcessor.createDownloadSProcessor(this, isZipped)
        var fileSize = 0L
        var responseBody: ResponseBody? = null
        try {
            val response = request.execute()
            val h = response.headers()
            // Retrofit gives a null body for unsuccessful responses, so an error status throws
            // here and ends in the canceled path.
            val body = response.body()!!
            responseBody = body
            fileSize = body.contentLength()
            // contentLength is -1 when unknown; the header fallback can also yield -1.
            if (fileSize <= 0) {
                fileSize = getFileSize(h)
            }
            val downloadFilePath = getDownloadFilePath(
                id,
                downloadUrl,
                isZippedContent(item.type),
                item.type == "EPUB"
            )
            val fileInputStream = body.byteStream()
            downloadSzipProcessor.processInputStream(nxDataBaseProvider,fileInputStream, fileSize, downloadFilePath.absolutePath, id)
            contentPath = downloadSzipProcessor.getContentPathValue()
            // For EPUB the folder path gets the extension back: a URL ending in book.epub gives
            // folder storePath/book and launch path storePath/book.epub.
            if(!TextUtils.isEmpty(contentPath) && item.type == "EPUB"){
                contentPath = "${downloadFilePath.absolutePath}$EPUB_EXT"
            }
            isCompleted = true
        } catch (e: Exception) {
            Log.e("DownloadManagerImpl", "download error ", e)
            // Stream resets and user-canceled requests are not reported as network errors; every
            // other exception emits NetworkError(0).
            if(e !is StreamResetException && !request.isCanceled) networkErrorFlow.tryEmit(NetworkError(0))
            e.printStackTrace()
        } finally {
            // IOExceptions from closing are ignored so that the finished or canceled bookkeeping
            // below still runs.
            try {
                downloadSzipProcessor.closeOutputStream()
                downloadSzipProcessor.closeInputStream()
                responseBody?.close()
            } catch (ignored: IOException) {
            }
            if (isCompleted) {
                val launchPath = contentPath!!
                Log.d("DownloadManagerImpl", "contentPath: $launchPath")
                Log.d("DownloadManagerImpl", "contentPath fileSize: $fileSize")
                item.launchUrl = launchPath
                item.fileSize = fileSize
                onDownloadFinished(item)
            } else {
                onDownloadCanceled(id)
            }
        }
    }

    /**
     * A missing header gives -1; a non-numeric value throws NumberFormatException, which
     * downloadFile catches and treats as a failed download.
     */
    private fun getFileSize(headers: Headers): Long {
        val contentLengthHeader = headers["Content-Length"] ?: ""
        return if (TextUtils.isEmpty(contentLengthHeader)) "-1".toLong() else contentLengthHeader.toLong()
    }

    /**
     * Deletes the database record first, then the item's folder tree.
     */
    override suspend fun removeFile(id: String) {
        mDatabase.delete(id)
        val storePath = getStorePath(id)
        removeDir(storePath)
    }

    /**
     * Only removes folders; database records are left as they are.
     */
    override fun removeFiles(ids: List<String>) {
        for (id in ids) {
            val storePath = getStorePath(id)
            removeDir(storePath)
        }
    }

    /**
     * Depth-first, because File.delete removes only empty directories; failed deletes are ignored.
     */
    private fun removeDir(dir: File) {
        if (dir.isDirectory) {
            for (child in dir.listFiles() ?: emptyArray<File>()) {
                removeDir(child)
            }
        }
        dir.delete()
    }

    override fun removeAll() {
    }

    /**
     * EPUB items get a folder named after the last URL segment without .epub, created here. Zipped
     * items get an empty name, so the path is the store folder itself. Other items keep the last
     * URL segment as the file name. A URL without a path segment throws, which downloadFile treats
     * as a failure.
     */
    private fun getDownloadFilePath(
        id: String,
        downloadUrl: String?,
        isZipped: Boolean,
        isEpub: Boolean
    ): File {
        val fileName = if (isEpub) {
            Uri.parse(downloadUrl).lastPathSegment!!.replace(EPUB_EXT, "")
        } else if (!isZipped) {
            Uri.parse(downloadUrl).lastPathSegment!!
        } else {
            ""
        }
        val downloadFile = File(getStorePath(id), fileName)
        if (isEpub) {
            DownloadSZipProcessorImpl.createDir(downloadFile)
        }
        return downloadFile
    }

    private fun setValue() {
        Log.i("DownloadManagerImpl", "updateStatus: status: $mStatusesList")
        // The copy is taken under the map's lock, so later changes can't alter a map that has
        // already been emitted.
        val snapshot: Map<String, DownloadStatus> = synchronized(mStatusesList) { HashMap(mStatusesList) }
        downloadScope.launch {
            _downloadStatusFlow.emit(snapshot)
        }
    }

    /**
     * Matches the type name case-insensitively; unknown names become NONE and count as zipped, so
     * only AUDIO, VIDEO and PDF are saved as single files.
     */
    private fun isZippedContent(contentType: String): Boolean {
        val filteredContentType = try {
            ContentType.valueOf(contentType.uppercase(Locale.ENGLISH))
        } catch (e: IllegalArgumentException) {
            ContentType.NONE
        }
        return when (filteredContentType) {

            ContentType.AUDIO, ContentType.VIDEO,  ContentType.PDF -> {
                false
            }

            else -> true
        }
    }

    /**
     * Checks by titleId, the key downloadFile uses.
     */
    override fun isDownloading(resourceId: String): Boolean {
        return mActiveDownloads.containsKey(resourceId)
    }

    override fun prepareDownloading(id: String) {
        updateStatus(id, 1, 0)
    }

    /**
     * Unknown and finished ids both report 0.
     */
    override fun getCurrentDownloadProgress(id: String): Int {
        return if (mStatusesList.containsKey(id)) {
            val status = mStatusesList[id]
            status?.progress ?: 0
        } else {
            0
        }
    }

    companion object {
        const val CONTENT_FOLDER = ".content"
        private const val FLOW_DELAY_MS = 2000L
        private const val EPUB_EXT = ".epub"

        /**
         * A null userId places content directly in the .content folder.
         */
        fun getUserContentDir(filesDir: File, userId: String?): File {
            val contentDir = File(filesDir, CONTENT_FOLDER)
            return File(contentDir, userId ?: "")
        }
    }
}
