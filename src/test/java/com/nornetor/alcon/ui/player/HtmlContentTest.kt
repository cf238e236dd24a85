package com.nornetor.alcon.ui.player

import android.Manifest
import android.app.DownloadManager
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.database.DatabaseUtils
import android.database.sqlite.SQLiteDatabase
import android.net.http.SslCertificate
import android.net.http.SslError
import android.os.Looper
import android.view.View
import android.webkit.SslErrorHandler
import android.webkit.WebView
import android.widget.SeekBar
import com.evtelix.content.players.htmlplayer.pdfview.EmbeddedPdfView
import com.evtelix.content.players.htmlplayer.views.HtmlContentView
import com.evtelix.content.players.media.video.NxVideoView
import com.google.gson.JsonObject
import com.nornetor.alcon.AppRun
import com.nornetor.alcon.AppRun.all
import com.nornetor.alcon.AppRun.eventually
import com.nornetor.alcon.AppRun.stored
import com.nornetor.alcon.Players
import com.nornetor.alcon.Players.play
import com.nornetor.alcon.R
import com.nornetor.alcon.data.content.WebVideoAppInterface
import com.seldavex.plugpdf.core.viewer.ReaderView
import org.junit.AfterClass
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowAlertDialog
import java.time.Duration
import java.util.Date
import kotlin.concurrent.thread

/**
 * What HTML content does inside the players (links, downloads, PDFs, certificate errors, the web video's events)
 * and a video's kept position, from the program's start; the WebView's part is played by calling its clients as it would.
 */
@RunWith(RobolectricTestRunner::class)
class HtmlContentTest {
    companion object {
        @BeforeClass @JvmStatic fun start() = AppRun.startServer()
        @AfterClass @JvmStatic fun stop() = AppRun.stopServer()
    }

    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun device() = Players.device()

    /** A SCORM course of the server, launched from Home: its player and the WebView that plays the package. */
    private fun scorm(): Pair<PlayerActivity, WebView> {
        val (player, fragment) = play(AppRun.home(), "Cataract Surgery Basics")
        return player.get() to all(fragment.requireView(), WebView::class.java).first()
    }

    @Test
    fun aScormCoursePausedAndResumedHoldsOnlyItsNewPlayer() {
        val (player, fragment) = play(AppRun.home(), "Cataract Surgery Basics")
        player.pause().resume()
        assertEquals(1, all(fragment.requireView(), HtmlContentView::class.java).size)
    }

    @Test
    fun mailAndPhoneLinksOpenTheirAppsAndADeviceWithoutAPhoneSaysSo() {
        val (player, web) = scorm()
        val client = shadowOf(web).webViewClient
        fun opened(action: String) = generateSequence { shadowOf(player).nextStartedActivity }.filter { it.action == action }.toList()
        assertTrue(client.shouldOverrideUrlLoading(web, "mailto:tutor@example.com?subject=Lesson%202&body=Hello"))
        val mail = opened(Intent.ACTION_SEND).single()
        assertArrayEquals(arrayOf("tutor@example.com"), mail.getStringArrayExtra(Intent.EXTRA_EMAIL))
        assertEquals("Lesson 2" to "Hello", mail.getStringExtra(Intent.EXTRA_SUBJECT) to mail.getStringExtra(Intent.EXTRA_TEXT))
        shadowOf(app.packageManager).setSystemFeature(PackageManager.FEATURE_TELEPHONY, true)
        assertTrue(client.shouldOverrideUrlLoading(web, "tel:+15550100"))
        assertEquals("tel:+15550100", opened(Intent.ACTION_DIAL).single().dataString)
        // a tablet without a phone: no dialer, a note instead
        shadowOf(app.packageManager).setSystemFeature(PackageManager.FEATURE_TELEPHONY, false)
        assertTrue(client.shouldOverrideUrlLoading(web, "tel:+15550100"))
        assertEquals(emptyList<Intent>(), opened(Intent.ACTION_DIAL))
        eventually { AppRun.says(player, app.getString(com.evtelix.content.R.string.function_not_available_device)) }
    }

    @Test
    fun aFileDownloadAsksForStorageThenGoesToTheDownloadManagerAndAPdfOpensInTheEmbeddedViewer() {
        val (player, web) = scorm()
        val base = AppRun.server.baseUrl()
        shadowOf(web).downloadListener.onDownloadStart("$base/files/notes.zip", "Mozilla/5.0",
            "attachment; filename=notes.zip", "application/zip", 100)
        // the app asks for storage; the user allows it
        eventually { shadowOf(player).lastRequestedPermission != null }
        val ask = shadowOf(player).lastRequestedPermission
        assertArrayEquals(arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE), ask.requestedPermissions)
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        player.onRequestPermissionsResult(ask.requestCode, ask.requestedPermissions, intArrayOf(PackageManager.PERMISSION_GRANTED))
        val downloads = shadowOf(app.getSystemService(DownloadManager::class.java))
        eventually { downloads.requestCount == 1 }
        val request = shadowOf((0L..1L).firstNotNullOf { downloads.getRequest(it) })
        assertEquals("$base/files/notes.zip", request.uri.toString())
        assertEquals("application/zip", request.mimeType)
        assertTrue(request.destination.toString().endsWith("/Download/notes.zip"))
        // a link to a PDF opens it in the embedded viewer, which has a download button
        assertTrue(shadowOf(web).webViewClient.shouldOverrideUrlLoading(web, "$base/files/handout.pdf"))
        eventually {
            val pdf = all(player.window.decorView, EmbeddedPdfView::class.java).first()
            pdf.findViewById<View>(com.evtelix.content.R.id.fab_download).isShown &&
                all(pdf, ReaderView::class.java).first().document!!.pageCount > 0
        }
    }

    @Test
    fun aCertificateErrorIsToldAndTheLoadIsCancelled() {
        val (_, web) = scorm()
        fun answer(kind: Int, button: Int, message: String): SslErrorHandler {
            val handler = Shadow.newInstanceOf(SslErrorHandler::class.java)
            val certificate = SslCertificate("content.example", "Example CA", Date(0), Date(0))
            shadowOf(web).webViewClient.onReceivedSslError(web, handler, SslError(kind, certificate, "https://content.example/"))
            val dialog = ShadowAlertDialog.getLatestAlertDialog()
            assertEquals("$message The page cannot be loaded.", shadowOf(dialog).message.toString())
            dialog.getButton(button).performClick()
            AppRun.idle()
            return handler
        }
        assertTrue(shadowOf(answer(SslError.SSL_UNTRUSTED, DialogInterface.BUTTON_POSITIVE, "The certificate authority is not trusted.")).wasCancelCalled())
        assertTrue(shadowOf(answer(SslError.SSL_EXPIRED, DialogInterface.BUTTON_NEGATIVE, "The certificate has expired.")).wasCancelCalled())
    }

    /** The web video events that the device holds (Room's video_events). */
    private fun storedEvents() = SQLiteDatabase.openDatabase(app.getDatabasePath("data_" + app.getSharedPreferences("sp_user_profile", 0)
        .getString("pref_user_profile_id", "") + ".db").path, null, SQLiteDatabase.OPEN_READONLY)
        .use { DatabaseUtils.longForQuery(it, "SELECT COUNT(*) FROM video_events WHERE resourceId = '303'", null) }

    @Test
    fun aWebVideosEventsAreStoredAndSentAsTheResourceStatusWhenTheConnectionReturns() {
        // the web video on Home's resources tab
        val web = all(play(AppRun.home(), "Wet Lab Walkthrough", 3).second.requireView(), WebView::class.java).first()
        val bridge = shadowOf(web).getJavascriptInterface("AppInterface") as WebVideoAppInterface
        // the page calls the bridge on the WebView's JavaScript thread
        thread { bridge.logLearnerResourceEvent(bridge.getId(), "VideoPlay", 0); bridge.logLearnerResourceEvent(bridge.getId(), "VideoEnd", 3000) }.join()
        // stored on the device first, then sent at the next sync, which runs when the connection returns
        eventually { storedEvents() == 2L }
        AppRun.reconnect()
        eventually {
            stored<List<JsonObject>>("resourceEvents").filter { it["resourceId"].asString == "303" && it["learner"].asInt == 1001 }
                .map { it["eventType"].asInt to it["info"].asLong }.toSet() == setOf(1 to 0L, 2 to 3000L)
        }
        eventually { storedEvents() == 0L }
    }

    /**
     * The player's own thread reaches "ready" (where the fragment seeks to the kept position and plays) on the clock
     * that Robolectric holds still, so the test lets it run in short steps.
     */
    private fun playing(view: NxVideoView): Boolean {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
        return view.isPlaying
    }

    @Test
    fun aVideoLeftAtAPositionResumesThereWhenLaunchedAgain() {
        // the video is on the Home of carla, whose franchise has it
        val main = AppRun.home("carla", "carla-pass")
        val (player, video) = play(main, "Kontaktlinsenanpassung")
        val view = video.requireView().findViewById<NxVideoView>(com.evtelix.content.R.id.videoView)
        eventually { playing(view) }
        // the user pauses, drags the bar to 1.5 s and leaves
        view.findViewById<View>(com.evtelix.content.R.id.playBtn).performClick()
        val bar = view.findViewById<SeekBar>(com.evtelix.content.R.id.mediacontroller_progress)
        bar.progress = 1500
        shadowOf(bar).onSeekBarChangeListener.onStopTrackingTouch(bar)
        player.get().onBackPressed()
        player.pause().stop().destroy()
        val again = play(main, "Kontaktlinsenanpassung").second.requireView().findViewById<NxVideoView>(com.evtelix.content.R.id.videoView)
        eventually { playing(again) }
        assertTrue("${again.currentPosition}", again.currentPosition in 1400..1900)
    }
}
