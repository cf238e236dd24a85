package com.nornetor.alcon

import android.database.DatabaseUtils
import android.database.sqlite.SQLiteDatabase
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkInfo
import androidx.work.WorkManager
import com.nornetor.alcon.data.content.VideoEvent
import com.nornetor.alcon.data.worker.AlconSyncWorker
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** What the app syncs with the servers and when. */
@RunWith(RobolectricTestRunner::class)
class SyncJobsTest {
    companion object {
        @BeforeClass @JvmStatic fun start() = AppRun.startServer()
        @AfterClass @JvmStatic fun stop() = AppRun.stopServer()
    }

    private fun ContentLibSupportApp.statuses() = runBlocking { contentRepository.getUserCompletionStatus().first() }

    private fun ContentLibSupportApp.etag() =
        getSharedPreferences("ecosystem_etags_preferences", 0).getString("USER_COMPLETION_STATUS", "")

    private fun ContentLibSupportApp.storedResourceEvents() =
        SQLiteDatabase.openDatabase(getDatabasePath("data_" + getSharedPreferences("sp_user_profile", 0).getString("pref_user_profile_id", "") + ".db").path, null, SQLiteDatabase.OPEN_READONLY)
            .use { DatabaseUtils.longForQuery(it, "SELECT COUNT(*) FROM video_events", null) }

    @Test
    fun fullSyncRunsWhenTheConnectionReturns() {
        val app = AppRun.home().application as ContentLibSupportApp
        assertEquals(emptyMap<String, String>(), app.statuses())
        // a web video's events, stored as the resource player stores them
        runBlocking { app.contentRepository.storeLearnerResourceEvents(listOf(VideoEvent("302", 1, 0))) }
        AppRun.reconnect()
        AppRun.eventually { app.statuses().isNotEmpty() }
        // the resource events were sent and dropped; the completion report's statuses and its ETag are kept
        assertEquals(0L, app.storedResourceEvents())
        assertEquals(mapOf("T103" to "completed", "T105" to "completed"), app.statuses())
        assertTrue(app.etag()!!.isNotEmpty())
    }

    /** The statuses the sync stores show on Home's course cards (a tall screen lays out every card). */
    @Test @Config(qualifiers = "w400dp-h3000dp")
    fun storedStatusesShowOnTheCards() {
        val main = AppRun.home()
        fun card(title: String) = AppRun.texts(main.window.decorView).let { it.subList(it.indexOf(title), it.indexOf(title) + 2) }
        AppRun.eventually { "Surgical Checklist" in AppRun.texts(main.window.decorView) }
        assertEquals(listOf("Surgical Checklist", "Not started"), card("Surgical Checklist"))
        AppRun.reconnect()
        AppRun.eventually { card("Surgical Checklist") == listOf("Surgical Checklist", "Completed") }
        assertEquals(listOf("Cataract Surgery Basics", "Not started"), card("Cataract Surgery Basics"))
    }

    @Test
    fun unchangedCompletionReportKeepsTheStatuses() {
        val app = AppRun.home().application as ContentLibSupportApp
        runBlocking(Dispatchers.IO) { app.contentRepository.syncCoursesStatuses() }
        val etag = app.etag()
        val statuses = app.statuses()
        // the next report is asked for with the ETag: nothing changed, the server answers 304
        runBlocking(Dispatchers.IO) { app.contentRepository.syncCoursesStatuses() }
        assertEquals(statuses, app.statuses())
        assertEquals(etag, app.etag())
    }

    /** WorkManager creates the sync worker through the app's configuration; it sends the resource events. */
    @Test
    fun syncWorkerRunsWhenWorkManagerStartsIt() {
        val app = AppRun.home().application as ContentLibSupportApp
        runBlocking { app.contentRepository.storeLearnerResourceEvents(listOf(VideoEvent("302", 1, 0))) }
        val work = OneTimeWorkRequest.from(AlconSyncWorker::class.java)
        WorkManager.getInstance(app).enqueue(work)
        AppRun.eventually { WorkManager.getInstance(app).getWorkInfoById(work.id).get().state == WorkInfo.State.SUCCEEDED }
        assertEquals(0L, app.storedResourceEvents())
    }
}
