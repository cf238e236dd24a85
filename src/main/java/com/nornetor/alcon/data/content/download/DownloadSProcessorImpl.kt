/*
 * Plain, non-zip processor. It writes the whole stream to the single file at path, through the
 * output stream that nxDataBaseProvider wraps around it. It keeps both streams in fields so the
 * close methods can release them later.
 */
package com.nornetor.alcon.data.content.download

import android.text.TextUtils
import com.evtelix.encryption.NxDataBaseProvider
import java.io.BufferedInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream

class DownloadSProcessorImpl(progressListener: DownloadSProcessor.UpdateDownloadProgressListener) :
    DownloadSProcessor(progressListener) {

    private var contentPath: String? = null
    private var input: InputStream? = null
    private var outputStream: OutputStream? = null

    override fun getContentPath(): String? {
        return contentPath
    }

    @Throws(IOException::class)
    override fun processInputStream(
        nxDataBaseProvider: NxDataBaseProvider,
        inputStream: InputStream,
        fileSize: Long,
        path: String,
        id: String
    ) {
        // Kept in a field so closeOutputStream can flush and close it.
        outputStream = nxDataBaseProvider.getOutputStream(FileOutputStream(path))
        input = BufferedInputStream(inputStream, 8192)
        // With zipped=false, copyStreams always returns "", so the check below sets contentPath to
        // path.
        input?.let {
            contentPath =
                copyStreams(it, outputStream!!, fileSize, id, false);
        }
        if(TextUtils.isEmpty(contentPath))
           contentPath = path;
    }

    override fun getContentPathValue(): String? {
        return contentPath
    }

    @Throws(IOException::class)
    override fun closeInputStream() {
        input?.close()
    }

    @Throws(IOException::class)
    override fun closeOutputStream() {
        // Nothing happens if processInputStream never ran. Flushing comes before closing.
        outputStream?.let {
            it.flush()
            it.close()
        }
    }
}
