package com.nornetor.alcon

import android.app.NotificationManager
import android.content.ComponentName
import android.content.Intent
import android.os.Looper
import com.evtelix.content.players.media.audio.AudioService
import com.nornetor.alcon.ui.search.models.CourseItem
import com.nornetor.alcon.utils.HomeItemTypes
import java.io.File
import java.time.Duration
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowMediaPlayer

/** What starts with the app beside its screens. */
@RunWith(RobolectricTestRunner::class)
class AppServicesTest {
    /**
     * All tests share one server per class, and its URL is published as a system property until
     * stop() clears it.
     */
    companion object {
        @BeforeClass @JvmStatic fun start() = AppRun.startServer()
        @AfterClass @JvmStatic fun stop() = AppRun.stopServer()
    }

    /** A podcast that plays keeps the audio service in the foreground with its notification, under the title. */
    @Test
    fun audioServiceShowsItsNotificationWhileAPodcastPlays() {
        // the device: its media player knows every stream as 60 s long, and the service binds as the system binds it
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(60_000, 0) }
        val app = RuntimeEnvironment.getApplication()
        val audio = Robolectric.buildService(AudioService::class.java).create().get()
        // Any bind to the AudioService component gets this instance's binder, so the service the
        // app talks to is the one that shadowOf(audio) inspects.
        shadowOf(app).setComponentNameAndServiceForBindService(ComponentName(app, AudioService::class.java), audio.onBind(Intent()))
        val main = AppRun.home()
        // Built directly rather than tapped from a card, with the same ID given as assignmentID.
        val podcast = CourseItem("T200", "Cataract Talk", "", 0, 0, 10, "", "", "", "", "", 10, false, "AUDIO", "", 0, false,
            assignmentID = "T200", type = HomeItemTypes.Podcasts, isLiked = false, isDisLiked = false)
        main.launchPoscast(podcast, true)
        // Each check first advances the looper one second so that delayed posts can run, and
        // eventually gives up after 60 s.
        AppRun.eventually { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); shadowOf(audio).isLastForegroundNotificationAttached }
        val notification = shadowOf(audio).lastForegroundNotification
        val notifications = app.getSystemService(NotificationManager::class.java)
        assertNotNull(notifications.getNotificationChannel(notification.channelId))
        assertTrue(shadowOf(notifications).allNotifications.isNotEmpty())
    }

    /** The app starts crash reporting; an uncaught crash is then recorded. */
    @Test
    fun crashReportingStartsWithTheApp() {
        val app = RuntimeEnvironment.getApplication() as AlconApplication
        val handler = Thread.getDefaultUncaughtExceptionHandler()!!
        try {
            Thread.setDefaultUncaughtExceptionHandler(null)
            // The crash is handed straight to the handler, so nothing is thrown into the test
            // thread.
            handler.uncaughtException(Thread.currentThread(), IllegalStateException("crash in a test"))
        } finally {
            // Restored even if the handler throws, so later tests see the same handler.
            Thread.setDefaultUncaughtExceptionHandler(handler)
        }
        // listFiles gives null when the directory is missing, and the !! then fails the test.
        // Exactly one report is expected.
        val reports = File(app.filesDir, "crashlytics").listFiles()!!
        assertEquals(1, reports.size)
        assertTrue(reports[0].readText().contains("IllegalStateException: crash in a test"))
    }
}
