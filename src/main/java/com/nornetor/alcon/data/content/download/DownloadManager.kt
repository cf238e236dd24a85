/*
 * Describes a download manager: start a download from a Retrofit call for a DownloadItem, publish
 * each id's status as a Flow map, report progress, find the storage File for an id, and remove or
 * cancel downloads.
 */
package com.nornetor.alcon.data.content.download

import com.evtelix.encryption.NxDataBaseProvider
import kotlinx.coroutines.flow.Flow
import okhttp3.ResponseBody
import retrofit2.Call
import java.io.File

interface DownloadManager {

    /**
     * The map is keyed by id string, so the collector sees the status of every tracked download in
     * each emission.
     */
    fun getDownloadStatus(): Flow<Map<String, DownloadStatus>>

    fun getCurrentDownloadProgress(id: String): Int
    fun downloadFile(
        item: DownloadItem,
        request: Call<ResponseBody>,
        nxDataBaseProvider: NxDataBaseProvider,
    )

    fun getStorePath(id: String): File

    /**
     * Removing one file suspends, while removeFiles and removeAll do not, so callers must call
     * this one from a coroutine.
     */
    suspend fun removeFile(id: String)

    fun removeFiles(ids: List<String>)

    fun removeAll()

    fun cancelDownload(id: String)
    fun prepareDownloading(id: String)

    fun isDownloading(resourceId: String): Boolean

}
