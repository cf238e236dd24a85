package com.nornetor.alcon.data.content.download

import android.app.Application

import com.evtelix.encryption.NxEncryptionHelper
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.File
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DownloadProcessorsTest {
    @get:Rule
    val folder = TemporaryFolder()

    private val progress = mutableListOf<Int>()
    private val listener = object : DownloadSProcessor.UpdateDownloadProgressListener {
        override fun updateStatus(id: String, progress: Int, downloadedBytes: Long) {
            this@DownloadProcessorsTest.progress += progress
        }
    }

    @Test
    fun downloadedFileIsStoredEncryptedAndReadBackDecrypted() {
        val data = ByteArray(100_000) { (it * 31 % 251).toByte() }
        val file = File(folder.root, "title.pdf")
        val provider = NxEncryptionHelper.getDataProvider(true, "title-1", "device", "com.nornetor.alcon")
        val processor = DownloadSProcessorImpl(listener)
        processor.processInputStream(provider, ByteArrayInputStream(data), data.size.toLong(), file.path, "title-1")
        processor.closeOutputStream()

        assertEquals(file.path, processor.getContentPathValue())
        assertEquals(100, progress.last())
        assertFalse(file.readBytes().copyOf(data.size).contentEquals(data))

        val reader = provider.getChunkedFileReader(file)
        assertEquals(data.size.toLong(), reader.fileSize)
        assertArrayEquals(data, reader.inputStream.readBytes())
        assertArrayEquals(data.copyOfRange(70_000, 70_100), provider.getChunkedFileReader(file).getInputStream(70_000, 70_100).readBytes())

        // the plain provider stores and serves the bytes as they came
        val plain = NxEncryptionHelper.getDataProvider(false)
        val plainFile = File(folder.root, "plain.pdf")
        DownloadSProcessorImpl(listener).apply {
            processInputStream(plain, ByteArrayInputStream(data), data.size.toLong(), plainFile.path, "title-2")
            closeOutputStream()
        }
        assertArrayEquals(data, plain.getChunkedFileReader(plainFile).inputStream.readBytes())
    }

    @Test
    fun scormPackageIsUnzippedWithTheStartPageOfItsManifest() {
        val manifest = """<?xml version="1.0"?>
            <manifest identifier="m1">
              <organizations default="org1">
                <organization identifier="org1"><title>Course</title>
                  <item identifier="i1" identifierref="r1"><title>Lesson</title></item>
                </organization>
              </organizations>
              <resources>
                <resource identifier="r0" href="other.html"/>
                <resource identifier="r1" href="lesson/index.html"/>
              </resources>
            </manifest>""".trimIndent()
        val zip = ByteArrayOutputStream().also { bytes ->
            ZipOutputStream(bytes).use { out ->
                out.putNextEntry(ZipEntry("course/imsmanifest.xml")); out.write(manifest.toByteArray())
                out.putNextEntry(ZipEntry("course/lesson/index.html")); out.write("<html>lesson</html>".toByteArray())
            }
        }.toByteArray()
        val dir = folder.newFolder("scorm")
        val processor = DownloadSZipProcessorImpl(listener)
        processor.processInputStream(NxEncryptionHelper.getDataProvider(false), ByteArrayInputStream(zip),
            zip.size.toLong(), dir.path, "scorm-1")

        assertEquals("${dir.path}/course/lesson/index.html", processor.getContentPathValue())
        assertEquals("<html>lesson</html>", File(dir, "course/lesson/index.html").readText())
    }
}
