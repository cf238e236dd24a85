/*
 * Base for writing a downloaded stream to storage while reporting progress to a listener.
 * Subclasses implement processInputStream and the close methods, and call copyStreams to move the
 * bytes. copyStreams copies in 8192-byte chunks. When zipped is true it also buffers the bytes in
 * memory, parses them as an IMS manifest and returns the start page; otherwise it returns "". The
 * companion factory picks the plain or zip subclass.
 */
package com.nornetor.alcon.data.content.download

import android.util.Log
import com.evtelix.content.utils.xml.IMSManifestParser
import com.evtelix.encryption.NxDataBaseProvider
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import org.xml.sax.SAXException

abstract class DownloadSProcessor(private val progressListener: UpdateDownloadProgressListener) {
    interface UpdateDownloadProgressListener {
        fun updateStatus(id: String, progress: Int, downloadedBytes: Long)
    }

    /**
     * Bytes copied by this instance across every copyStreams call. It is never reset, so progress
     * for several zip entries is measured against the single fileSize.
     */
    private var total: Long = 0

    @Throws(IOException::class)
    fun copyStreams(
        `is`: InputStream,
        os: OutputStream,
        fileSize: Long,
        id: String,
        zipped: Boolean
    ): String {
        if (!zipped) {
            copyStreams(`is`, os, null, fileSize, id)
        } else {
            // The manifest is captured in the same pass as the disk write and parsed only after
            // the entry has been fully read. Parse and read errors are logged, not rethrown.
            var copyStreams = ByteArrayOutputStream()
            copyStreams(`is`, os, copyStreams, fileSize, id)
            val parser = IMSManifestParser()
            try {
                parser.parse(ByteArrayInputStream(copyStreams.toByteArray()))
            } catch (e: SAXException) {
                Log.e("DownloadManagerImpl", "Can't parse title manifest (badly formatted)", e)
            } catch (e: IOException) {
                Log.e("DownloadManagerImpl", "Can't read course manifest", e)
            }
            return parser.imsManifest.startPage
        }
        return ""
    }

    @Throws(IOException::class)
    private fun copyStreams(
        `is`: InputStream,
        os: OutputStream,
        duplicateOS: OutputStream?,
        fileSize: Long,
        id: String
    ) {
        val buff = ByteArray(8192)
        var progress = 0
        var lastProgress = -1
        var res = `is`.read(buff)
        while (res != -1) {
            total += res.toLong()
            // fileSize must be nonzero, or this Long division throws. Example: with fileSize
            // 50000, the first 8192-byte chunk gives 16.
            progress = (total * 100 / fileSize).toInt()
            os.write(buff, 0, res)

            duplicateOS?.write(buff, 0, res);
            // A report is sent only when progress has risen at least 2 points. Because
            // lastProgress starts at -1, a first chunk below 1% is not reported; in the example,
            // 16 is reported, then 32.
            if (lastProgress + 2 <= progress) {
                progressListener.updateStatus(id, progress, getDownloadedBytes(progress, fileSize, total))
                lastProgress = progress
            }
            res = `is`.read(buff)
        }
    }

    /**
     * Reports 0 at 0%, fileSize at exactly 100%, and the running total otherwise, including when
     * total exceeds fileSize.
     */
    private fun getDownloadedBytes(progress: Int, fileSize: Long, total: Long): Long {
        return when (progress) {
            0 -> {
                0
            }
            100 -> {
                fileSize
            }
            else -> {
                total
            }
        }
    }

    protected abstract fun getContentPath(): String?

    @Throws(IOException::class)
    abstract fun processInputStream(
        nxDataBaseProvider: NxDataBaseProvider,
        inputStream: InputStream,
        fileSize: Long,
        path: String,
        id: String
    )

    abstract fun getContentPathValue(): String?

    @Throws(IOException::class)
    abstract fun closeInputStream()

    @Throws(IOException::class)
    abstract fun closeOutputStream()

    companion object {
        fun createDownloadSProcessor(
            listener: UpdateDownloadProgressListener,
            zip: Boolean
        ): DownloadSProcessor {
            // zip=false writes one file; zip=true unpacks entries.
            return if (!zip) {
                DownloadSProcessorImpl(listener)
            } else {
                DownloadSZipProcessorImpl(listener)
            }
        }
    }
}
