/*
 * Robolectric test that writes a two-chapter EPUB into the activity's files dir and opens it with
 * NxReflowableControl in an EpubReaderViewBinding. It checks the title shown, the chapter count,
 * the starting position and the read ratios the control reports through its callback. Files are
 * read plainly through the ContentListener, with no data provider involved.
 */
package com.evtelix.content.players.epub

import android.app.Activity
import android.app.Application
import android.os.Looper
import android.view.LayoutInflater
import com.evtelix.content.databinding.EpubReaderViewBinding
import com.skytree.epub.ContentListener
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.io.File
import java.io.InputStream
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class NxReflowableControlTest {

    /** Reads the book's files as they lie, as ContentEPUBFragment does through the plain data provider. */
    private val files: ContentListener = object : ContentListener {
        // Every call resolves path against base and reads the file as it lies on disk.
        override fun getLength(base: String, path: String): Long = File(base, path).length()
        override fun getInputStream(base: String, path: String): InputStream = File(base, path).inputStream()
        override fun isExists(base: String, path: String): Boolean = File(base, path).exists()
        override fun getLastModified(base: String, path: String): Long = File(base, path).lastModified()
    }

    private fun book(dir: File): File {
        // 150 repeats of the sentence give each chapter enough text to fill several pages.
        val chapter = { n: Int -> "<html><head><title>Part $n</title></head><body><p>" + "Lens and capsule. ".repeat(150) + "</p></body></html>" }
        // container.xml points to OEBPS/content.opf, which sets the title and puts c1 before c2 in
        // the spine. That spine is where the count of 2 chapters comes from.
        val entries = mapOf(
            "META-INF/container.xml" to """<?xml version="1.0"?><container xmlns="urn:oasis:names:tc:opendocument:xmlns:container" version="1.0">
                <rootfiles><rootfile full-path="OEBPS/content.opf" media-type="application/oebps-package+xml"/></rootfiles></container>""",
            "OEBPS/content.opf" to """<?xml version="1.0"?><package xmlns="http://www.idpf.org/2007/opf" version="3.0">
                <metadata xmlns:dc="http://purl.org/dc/elements/1.1/"><dc:title>Cataract basics</dc:title></metadata>
                <manifest><item id="c1" href="c1.xhtml" media-type="application/xhtml+xml"/><item id="c2" href="c2.xhtml" media-type="application/xhtml+xml"/></manifest>
                <spine><itemref idref="c1"/><itemref idref="c2"/></spine></package>""",
            "OEBPS/c1.xhtml" to chapter(1),
            "OEBPS/c2.xhtml" to chapter(2)
        )
        val file = File(dir, "book.epub")
        // mapOf keeps insertion order, so the zip entries are written in the order listed.
        ZipOutputStream(file.outputStream()).use { zip ->
            entries.forEach { (name, text) -> zip.putNextEntry(ZipEntry(name)); zip.write(text.toByteArray()) }
        }
        return file
    }

    @Test
    fun aBookOpensInTheReaderAtItsPositionAndReportsHowFarItIsRead() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        activity.setTheme(com.google.android.material.R.style.Theme_MaterialComponents_Light_NoActionBar)
        val binding = EpubReaderViewBinding.inflate(LayoutInflater.from(activity))
        activity.setContentView(binding.root)
        val control = NxReflowableControl(activity, binding, "", "res-1")
        val read = mutableListOf<Double>()
        val dir = File(activity.filesDir, "books").apply { mkdirs() }
        book(dir)

        // Opens at position 0.5. The callback appends each reported ratio to read, so read.last()
        // is the latest one.
        control.init(dir.path, "book.epub", files, 0.5, "res-1", activity.window) { _, ratio -> read += ratio }
        // Runs the work that init posted to the main looper, so the control is set up before the
        // asserts.
        shadowOf(Looper.getMainLooper()).idle()

        assertTrue(control.initialised)
        assertEquals(2, control.numberOfChapters)
        assertEquals("Cataract basics", binding.titleLabelBook.text.toString())
        // chapter 2 of 2 starts half way through the book; its first of 3 pages ends at 4/6 of it
        assertEquals(0.5, control.pagePosition, 1e-9)
        // Each chapter is 1/2 of the book, so each of its 3 pages is 1/6. The first page of
        // chapter 2 ends at 0.5 + 1/6 = 4/6.
        assertEquals(4 / 6.0, read.last(), 1e-9)

        // 0.99 falls on the final page, whose end is reported as 1.0.
        control.goPage(0.99)
        assertEquals(1.0, read.last(), 1e-9)
    }
}
