package com.nornetor.alcon.data.content.download

import android.text.TextUtils
import android.util.Log
import com.evtelix.encryption.NxDataBaseProvider
import java.io.BufferedInputStream
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import java.util.zip.ZipEntry
import java.util.zip.ZipInputStream

/**
 * Unpacks a zip under path, one file per entry, and records the start page from an imsmanifest.xml
 * or tincan.xml entry as the content path.
 */
class DownloadSZipProcessorImpl(progressListener: DownloadSProcessor.UpdateDownloadProgressListener) :
    DownloadSProcessor(progressListener) {

    private var contentPath: String? = null
    private var zis: ZipInputStream? = null
    private var outputStream: OutputStream? = null

    override fun getContentPath(): String? {
        return contentPath
    }

    fun setContentPath(contentPath: String?) {
        this.contentPath = contentPath
    }

    companion object {

        fun createDir(dir: File) {
            if (dir.exists()) {
                return
            }
            Log.v("DownloadManagerImpl", "Creating dir " + dir.name)
            if (!dir.mkdirs()) {
                throw RuntimeException("Can not create dir $dir")
            }
        }
    }

    /**
     * move input stream to output , at this time need to notify
     * update the downloading status to caller
     */
    @Throws(IOException::class)
    override fun processInputStream(
        nxDataBaseProvider: NxDataBaseProvider,
        inputStream: InputStream,
        fileSize: Long,
        path: String,
        id: String
    ) {
        zis = ZipInputStream(
            BufferedInputStream(inputStream, 8192)
        )
        var ze: ZipEntry?
        var filename : String
        // now iterate through each item in the zip file
        while (zis!!.nextEntry.also { ze = it } != null) {
            filename = ze!!.name
            // skip entries that would be written outside the target directory
            if (!File(path, filename).canonicalPath.startsWith(File(path).canonicalPath + File.separator)) continue
            // Need to create required directories for unzipping to work
            createDirIfNeeded(path, filename)
            if (ze!!.isDirectory) {
                val fmd = File(path, filename)
                createDir(fmd)
                continue
            }
            outputStream =
                nxDataBaseProvider.getOutputStream(FileOutputStream(File(path, filename)))
            val zippedScormOrTincan = checkifScormOrTincan(filename)
            // Copies only the current entry, since the zip stream returns -1 at each entry's end.
            var contentpath: String? =
                copyStreams(zis!!, outputStream!!, fileSize, id, zippedScormOrTincan);
            if (contentpath!!.isNotEmpty()) {
                // The start page is relative to the manifest's top folder. For example,
                // "course/imsmanifest.xml" with start page "index.html" gives "course/index.html".
                val index = filename.indexOf("/");
                if (index > 0) contentpath =
                    filename.substring(0, index + 1) + contentpath; // add the directory name
            }
            // An entry without a start page keeps the previous value, so the last manifest found
            // wins.
            if(TextUtils.isEmpty(contentpath))
                contentpath = getContentPath();
            setContentPath(contentpath)
            outputStream!!.close()
        }
        // Turns the relative page into a full path under the target directory; with no start
        // page, the target directory itself.
        setContentPath(if (TextUtils.isEmpty(getContentPath())) path else "$path/${getContentPath()}")
    }

    override fun getContentPathValue(): String {
        return getContentPath()!!
    }

    @Throws(IOException::class)
    override fun closeInputStream() {
        zis?.close()
    }

    @Throws(IOException::class)
    override fun closeOutputStream() {
        outputStream?.let {
            it.flush()
            it.close()
        }
    }

    /**
     * check if current filename is Scorm or Tincan , if yes , needs to parse the contentpath
     * for the home page to be stored.
     */
    private fun checkifScormOrTincan(filename: String): Boolean {
        // Compares only the base name, so "a/b/tincan.xml" matches.
        var newfilename = filename
        if (newfilename.contains("/")) {
            val index = newfilename.lastIndexOf('/')
            newfilename = filename.substring(index + 1)
        }
        return (newfilename == "imsmanifest.xml" ||
                newfilename == "tincan.xml")
    }

    // create directory if needed for unzipping of each filename
    private fun createDirIfNeeded(contentDir: String, filename: String) {
        val index = filename.lastIndexOf('/')
        if (index != -1) {
            val destDirName = filename.substring(0, index)
            val newDir = File(contentDir, destDirName)
            if (!newDir.exists()) newDir.mkdirs()
        }
    }
}
