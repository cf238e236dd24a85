/*
 * Wraps the network calls used for downloads. Resource and title lookups go through nxApiService,
 * and each result is passed to handleErrors together with the shared networkErrorFlow. File
 * downloads return a raw Retrofit Call from one of two DownloadApiService instances, chosen by
 * comparing the URL's authority with a fixed API host.
 */
package com.nornetor.alcon.data.content.download

import android.text.TextUtils
import androidx.annotation.StringRes
import com.evtelix.content.utils.Utils
import com.nornetor.alcon.data.Result
import com.nornetor.alcon.data.remote.DownloadApiService
import com.nornetor.alcon.data.remote.NetworkError
import com.nornetor.alcon.data.remote.NxApiService
import com.nornetor.alcon.data.remote.handleErrors
import com.nornetor.alcon.data.remote.models.NxTitle
import com.nornetor.alcon.data.remote.models.Resource
import java.net.URL
import kotlinx.coroutines.flow.MutableSharedFlow
import okhttp3.ResponseBody
import retrofit2.Call

class DownloadRemoteDataSource(
    private val nxApiService: NxApiService,
    private val downloadLocal: DownloadApiService,
    private val downloadExternal: DownloadApiService,
    private val networkErrorFlow: MutableSharedFlow<NetworkError>
) {

    suspend fun getResource(url: String?): Result<Resource> {
        val parsedUrl = Utils.parseUrl(url)
        val base = parsedUrl.protocol + "://" + parsedUrl.authority + parsedUrl.path
        val map = Utils.splitQuery(parsedUrl.query)
        // map!! throws if splitQuery yields null for this URL's query.
        return nxApiService.getResource(base, map!!).handleErrors(
            errorFlow = networkErrorFlow,
            forceEmit = true
        )
    }

    fun downloadFile(url: String): Call<ResponseBody> {
        return if (!isExternalUrl(url)) {
            downloadLocal.downloadFile(url)
        } else {
            downloadExternal.downloadFile(url)
        }
    }

    private fun isExternalUrl(fullUrl: String): Boolean {
        return try {
            val mURL = URL(fullUrl)
            val apiHostUrl = URL("https://api.learning.example")
            !TextUtils.equals(mURL.authority, apiHostUrl.authority)
        } catch (e: Exception) {
            e.printStackTrace()
            false
        }
    }

    /**
     * errorRes defaults to 0 and is forwarded unchanged to handleErrors.
     */
    suspend fun getNxTitle(titleId: String?, @StringRes errorRes: Int = 0): Result<NxTitle> {
        return nxApiService.getNxTitle(titleId).handleErrors(
            errorFlow = networkErrorFlow,
            forceEmit = true,
            errorRes = errorRes
        )
    }
}
