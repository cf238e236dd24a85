/*
 * Runs the app's download jobs from MainActivity's cards and the Downloads screen, then checks the
 * results directly in the app's Room databases and under its files directory. A Hold handler is
 * attached to OkHttp's logger and blocks the app's request thread at a chosen GET, so a test can
 * look at a download while it is still running and then let it go on. releaseHold runs after every
 * test to free that thread and detach the handler. recorded() and files() read state straight from
 * disk, so a test does not depend on what a screen shows.
 */
package com.nornetor.alcon.ui.downloads

import android.app.Application
import android.database.sqlite.SQLiteDatabase
import android.net.ConnectivityManager
import android.view.View
import com.nornetor.alcon.AppRun
import com.nornetor.alcon.AppRun.current
import com.nornetor.alcon.AppRun.eventually
import com.nornetor.alcon.AppRun.texts
import com.nornetor.alcon.R
import com.nornetor.alcon.ui.MainActivity
import com.nornetor.alcon.ui.player.PlayerActivity
import java.io.File
import java.net.URL
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import java.util.logging.Handler
import java.util.logging.LogRecord
import java.util.logging.Logger
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** Downloads and offline use, from the app's start against the stand-in server. */
@RunWith(RobolectricTestRunner::class)
class DownloadsTest {
    companion object {
        /**
         * The server is started once for the whole class and stopped after the last test; each
         * test starts the app again itself through AppRun.home.
         */
        @BeforeClass @JvmStatic fun start() = AppRun.startServer()
        @AfterClass @JvmStatic fun stop() = AppRun.stopServer()
    }

    /**
     * A getter, so the application is read on every access rather than captured once.
     */
    private val app: Application get() = RuntimeEnvironment.getApplication()
    /**
     * java.util.logging calls its handlers on the thread that logs, so a handler on this logger
     * that waits inside publish also stalls the request being logged.
     */
    private val okHttpLog = Logger.getLogger("okhttp3.OkHttpClient")
    /**
     * Each latch counts down only once, so a single test can hold at most one request.
     */
    private val hold = Hold()

    /** Holds the app's request whose log line (OkHttp's logger) has [part] until released. */
    private class Hold : Handler() {
        // Matched with a substring test against the request line; holdAt sets it before the
        // handler is attached.
        var part = "\u0000"
        // Reaches zero at the first matching request line; awaitHold polls it to know that the
        // request is now blocked.
        val reached = CountDownLatch(1)
        val release = CountDownLatch(1)
        // Only lines starting with "--> GET" that contain part are blocked. Once release is at
        // zero, await returns at once and later matches pass through. The 15-second limit frees
        // the thread even if a test never releases it.
        override fun publish(record: LogRecord) {
            if (record.message.startsWith("--> GET") && part in record.message) {
                reached.countDown()
                release.await(15, TimeUnit.SECONDS)
            }
        }
        override fun flush() {}
        override fun close() {}
    }

    /**
     * Sets the path fragment on the shared Hold first, so no request slips through with the old
     * value once the handler is live.
     */
    private fun holdAt(part: String) = okHttpLog.addHandler(hold.also { it.part = part })

    /**
     * Runs after a failed test too, so a request thread still waiting in publish is freed.
     * Counting down a latch that is already at zero does nothing.
     */
    @After
    fun releaseHold() {
        hold.release.countDown()
        okHttpLog.removeHandler(hold)
    }

    /**
     * Polled because the click only queues the download; the blocking GET is logged later on
     * another thread.
     */
    private fun awaitHold() = eventually { hold.reached.count == 0L }

    private fun downloadButton(main: MainActivity, title: String): View = AppRun.card(main, title).findViewById(R.id.download_btn)

    /**
     * isShown is false when the view or any of its ancestors is hidden, so this tracks whether the
     * progress part of the button is on screen.
     */
    private fun progressShown(main: MainActivity, title: String) =
        downloadButton(main, title).findViewById<View>(R.id.progress_container).isShown

    /** The downloaded items that the app's Room database holds: id to launch path. */
    private fun recorded(): Map<String, String> = app.databaseList().filter { it.matches(Regex("data_.*\\.db")) }.flatMap { name ->
        SQLiteDatabase.openDatabase(app.getDatabasePath(name).path, null, SQLiteDatabase.OPEN_READONLY).use { db ->
            db.rawQuery("SELECT id, launchUrl FROM downloaded", null).use { c ->
                List(c.count) { c.moveToNext(); c.getString(0) to c.getString(1) }
            }
        }
    }.toMap()

    /**
     * Walks .content top-down and keeps files that sit in a folder named by the id at any depth.
     * An empty list means nothing of that title is on disk.
     */
    private fun files(titleId: String) = File(app.filesDir, ".content").walk().filter { it.isFile && "/$titleId/" in it.path }.toList()

    /**
     * Through Robolectric's shadow, a null active network makes the app see no connection.
     */
    private fun offline() = shadowOf(app.getSystemService(ConnectivityManager::class.java)).setActiveNetworkInfo(null)

    /**
     * Clicks download, waits until the id appears in the downloaded table, then reads the table
     * again to return that title's launch path.
     */
    private fun downloaded(main: MainActivity, title: String, titleId: String): String {
        downloadButton(main, title).performClick()
        eventually { titleId in recorded() }
        return recorded().getValue(titleId)
    }

    /** A SCORM course downloaded from its card, its progress on the card, unzipped, its start page recorded. */
    @Test
    fun downloadingACourseFromItsCardStoresItUnzippedAndRecordsIt() {
        val main = AppRun.home()
        // Blocks the binary fetch so the card's progress can be seen mid-download; without the
        // hold, the download could finish before the check.
        holdAt("/content/binary/")
        downloadButton(main, "Cataract Surgery Basics").performClick()
        awaitHold()
        eventually { progressShown(main, "Cataract Surgery Basics") }
        // Lets the archive come in; the record is written only after unzipping, which the next
        // wait covers.
        hold.release.countDown()

        eventually { "T100" in recorded() }
        val start = File(recorded().getValue("T100"))
        // The launch path must lie under filesDir/.content and end in the title's own folder's
        // index.html; the message shows the actual path on failure.
        assertTrue(start.path, start.startsWith(File(app.filesDir, ".content")) && start.path.endsWith("/T100/index.html"))
        assertTrue(start.readText().contains("<html", ignoreCase = true))
        // The manifest beside the start page shows the archive was unpacked in place, not stored
        // whole.
        assertTrue(File(start.parentFile, "imsmanifest.xml").isFile)
        eventually { !progressShown(main, "Cataract Surgery Basics") }
    }

    /** Tapping the card again while the file comes in cancels the download; nothing is kept. */
    @Test
    fun tappingARunningDownloadCancelsIt() {
        val main = AppRun.home()
        holdAt("/content/binary/")
        downloadButton(main, "Cataract Surgery Basics").performClick()
        awaitHold()
        // The second tap comes while the binary request is still blocked, so it falls on a running
        // download.
        downloadButton(main, "Cataract Surgery Basics").performClick()
        // Released only after the cancel, so data arrives for a download already cancelled; the
        // checks below show none of it is kept.
        hold.release.countDown()

        // Both must hold at once: the progress is gone and no file of T100 is left on disk.
        eventually { !progressShown(main, "Cataract Surgery Basics") && files("T100").isEmpty() }
        assertEquals(emptyMap<String, String>(), recorded())
        // a cancel is no failure: no error is shown
        assertFalse(AppRun.says(main, main.getString(R.string.error_unknown)))
    }

    /** More › Downloads lists the downloaded course; its remove action, confirmed, deletes it. */
    @Test
    fun downloadsScreenListsTheDownloadAndRemovesItWhenConfirmed() {
        val main = AppRun.home()
        val path = downloaded(main, "Surgical Checklist", "T103")
        // A PDF title is stored as the server's file byte for byte, not unpacked.
        val expected = javaClass.getResourceAsStream("/stubs/server/content/sample.pdf")!!.readBytes()
        assertArrayEquals(expected, File(path).readBytes())

        val screen = AppRun.openDownloads(main)
        eventually { "Surgical Checklist" in texts(screen) }
        // The first remove_btn in the screen's view tree, which belongs to the one download
        // listed.
        screen.findViewById<View>(R.id.remove_btn).performClick()
        eventually { ShadowDialog.getLatestDialog()?.isShowing == true }
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(texts(dialog.window!!.decorView).contains("Remove the downloaded \"Surgical Checklist\"?"))
        // The dialog's confirm button uses the same id as the row's remove action.
        dialog.findViewById<View>(R.id.remove_btn).performClick()

        // Removal is checked in three places: the database row, the title on the current fragment,
        // and the file.
        eventually { recorded().isEmpty() && "Surgical Checklist" !in texts(main.current().requireView()) && !File(path).exists() }
    }

    /** Offline, the downloaded xAPI course opens from the Downloads screen through the local content server. */
    @Test
    fun downloadedCourseOpensOfflineFromTheLocalContentServer() {
        val main = AppRun.home()
        // Downloaded while still online; the connection is dropped only afterwards.
        val start = File(downloaded(main, "Toric IOL Planning", "T101"))
        assertEquals("index.html", start.name)
        offline()

        val screen = AppRun.openDownloads(main)
        eventually { "Toric IOL Planning" in texts(screen) }
        screen.findViewById<View>(R.id.click_view).performClick()
        val player = AppRun.next(main, PlayerActivity::class.java)
        eventually { player.supportFragmentManager.findFragmentByTag("contentBaseFragment") != null }
        // The player passes its content fragment the start address as the "startUrl" argument.
        val url = player.supportFragmentManager.findFragmentByTag("contentBaseFragment")!!.requireArguments().getString("startUrl")!!
        try {
            // An http address on the local content server with the title's folder path, not the
            // file path itself.
            assertTrue(url, url.startsWith("http://127.0.0.2:") && url.endsWith("/T101/index.html"))
            // The local server must serve exactly the file on disk.
            assertEquals(start.readText(), URL(url).readText())
        } finally {
            // In finally, so the local server is stopped even when an assertion fails.
            player.contentManger.stopLocalServer()
        }
    }

    /** Offline, downloading a course says that it needs a connection and starts nothing. */
    @Test
    fun downloadOfflineSaysItNeedsAConnection() {
        val main = AppRun.home()
        // Dropped before the click, so the download meets no connection from the start.
        offline()
        downloadButton(main, "Cataract Surgery Basics").performClick()
        eventually { AppRun.says(main, app.getString(R.string.action_not_available)) }
        assertFalse(progressShown(main, "Cataract Surgery Basics"))
        assertEquals(emptyMap<String, String>(), recorded())
    }

    /**
     * A title whose resource document has no binary link: the prepared download is cancelled (its error status, -1,
     * takes the progress off the card, which offers the download again) and nothing is recorded.
     */
    @Test
    fun titleWithoutABinaryLinkIsNotDownloaded() {
        // Signed in as carla, whose home shows the stream-only title.
        val main = AppRun.home("carla", "carla-pass")
        // Holds the resource document's request, the step before any binary link would be read.
        holdAt("/content/resources/")
        downloadButton(main, "Lens Fitting Live (stream only)").performClick()
        awaitHold()
        eventually { progressShown(main, "Lens Fitting Live (stream only)") }
        hold.release.countDown()

        eventually { !progressShown(main, "Lens Fitting Live (stream only)") && files("T107").isEmpty() }
        assertEquals(emptyMap<String, String>(), recorded())
    }
}
