package com.evtelix.content.localserver

import com.evtelix.content.lrs.LRS
import com.evtelix.content.lrs.Logger
import fi.iki.elonen.NanoHTTPD
import java.io.File

/**
 * The local content server, on 127.0.0.2 (unless hostname names another address) and a free port.
 *
 * - The files of the downloaded titles, `contentFolder/<title>/<path>`, are served at
 *   `dataLocation/<title>/<path>` (dataLocation is `http://127.0.0.2:<port>/<xapiCommand>`), read
 *   through the data provider of rsProviderFactory, so a file stored encrypted is served decrypted.
 *   A `Range: bytes=…` request gets that part of the file (206).
 * - The content's xAPI calls to the endpoint [getTinCanEndPointUrl] (`http://127.0.0.2:<port>/tincan/`)
 *   are answered by [lrs].
 *
 * The server speaks plain http (the app passes secure = false); request bodies are kept in
 * sharedPreferenceRootPath (the app's cache folder) while a request is read.
 */
class EvteLixLocalServer(
    hostname: String?,
    secure: Boolean,
    private val contentFolder: File,
    private val rsProviderFactory: IProviderFactory,
    private val lrs: LRS,
    private val xapiCommand: String,
    sharedPreferenceRootPath: String,
    port: Int = 0
) : NanoHTTPD(hostname ?: LOCAL_HOST, port) {

    init {
        val folder = File(sharedPreferenceRootPath)
        setTempFileManagerFactory {
            object : TempFileManager {
                private val files = mutableListOf<TempFile>()
                override fun clear() {
                    files.forEach { it.delete() }
                    files.clear()
                }

                override fun createTempFile(filenameHint: String?): TempFile =
                    DefaultTempFile(folder).also { files += it }
            }
        }
    }

    val dataLocation: String
        get() = "http://$hostname:$listeningPort/$xapiCommand"

    override fun start(timeout: Int, daemon: Boolean) {
        super.start(timeout, daemon)
        tinCanEndPointUrl = "http://$hostname:$listeningPort$TINCAN_PATH"
    }

    override fun serve(session: IHTTPSession): Response {
        val uri = session.uri
        val filesPath = "/$xapiCommand/"
        return when {
            uri.startsWith(TINCAN_PATH) -> lrs.serve(session, uri.substring(TINCAN_PATH.length))
            uri.startsWith(filesPath) -> serveFile(File(contentFolder, uri.substring(filesPath.length)), session)
            else -> newFixedLengthResponse(Response.Status.NOT_FOUND, MIME_PLAINTEXT, "Not found")
        }
    }

    private fun serveFile(file: File, session: IHTTPSession): Response {
        if (!file.isFile || !file.canonicalPath.startsWith(contentFolder.canonicalPath + File.separator)) {
            Logger.d(LOG_TAG, "no file ${file.path}")
            return newFixedLengthResponse(Response.Status.NOT_FOUND, MIME_PLAINTEXT, "Not found")
        }
        val reader = rsProviderFactory.getProvider(true).getChunkedFileReader(file)
        val size = reader.fileSize
        val mime = getMimeTypeForFile(file.name)
        val range = session.headers["range"]?.let { RANGE.matchEntire(it.trim()) }?.takeIf { it.value != "bytes=-" }
        val response = if (range == null) {
            newFixedLengthResponse(Response.Status.OK, mime, reader.inputStream, size)
        } else {
            // "bytes=a-b", "bytes=a-" (to the end) or "bytes=-n" (the last n bytes)
            val (first, last) = range.destructured
            val start = if (first.isEmpty()) maxOf(0, size - last.toLong()) else first.toLong()
            val end = if (first.isEmpty() || last.isEmpty()) size - 1 else minOf(last.toLong(), size - 1)
            if (start > end) {
                newFixedLengthResponse(Response.Status.RANGE_NOT_SATISFIABLE, MIME_PLAINTEXT, "")
                    .apply { addHeader("Content-Range", "bytes */$size") }
            } else {
                newFixedLengthResponse(Response.Status.PARTIAL_CONTENT, mime,
                    reader.getInputStream(start, end + 1), end - start + 1)
                    .apply { addHeader("Content-Range", "bytes $start-$end/$size") }
            }
        }
        response.addHeader("Accept-Ranges", "bytes")
        return response
    }

    companion object {
        private const val LOG_TAG = "EvteLixLocalServer"
        private const val LOCAL_HOST = "127.0.0.2"
        private const val TINCAN_PATH = "/tincan/"
        private val RANGE = Regex("bytes=(\\d*)-(\\d*)")

        private var tinCanEndPointUrl: String? = null

        /**
         * The xAPI endpoint of the server started last; null before one starts.
         */
        @JvmStatic
        fun getTinCanEndPointUrl(): String? = tinCanEndPointUrl
    }
}
