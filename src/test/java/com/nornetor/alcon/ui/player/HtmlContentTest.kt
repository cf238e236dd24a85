package com.nornetor.alcon.ui.player

import android.Manifest
import android.app.DownloadManager
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.database.DatabaseUtils
import android.database.sqlite.SQLiteDatabase
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.net.http.SslCertificate
import android.net.http.SslError
import android.os.Looper
import android.view.View
import android.webkit.SslErrorHandler
import android.webkit.WebView
import android.widget.SeekBar
import androidx.fragment.app.Fragment
import com.evtelix.content.players.htmlplayer.pdfview.EmbeddedPdfView
import com.evtelix.content.players.media.video.NxVideoView
import com.evtelix.content.tincan.DocumentContentProvider
import com.google.gson.JsonObject
import com.nornetor.alcon.AppRun
import com.nornetor.alcon.AppRun.eventually
import com.nornetor.alcon.AppRun.next
import com.nornetor.alcon.R
import com.nornetor.alcon.data.content.WebVideoAppInterface
import com.nornetor.alcon.ui.MainActivity
import com.nornetor.alcon.ui.search.models.CourseItem
import com.nornetor.alcon.ui.search.models.ResourceItem
import com.nornetor.alcon.utils.HomeItemTypes
import com.nornetor.alcon.utils.ResourceTypes
import com.seldavex.plugpdf.core.viewer.ReaderView
import org.junit.AfterClass
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowNetwork
import org.robolectric.shadows.ShadowNetworkInfo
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

    /** The manifest's content provider (the local xAPI store), installed as the system installs it. */
    @Before
    fun device() {
        Robolectric.setupContentProvider(DocumentContentProvider::class.java, "com.nornetor.alcon.contentprovider")
    }

    private fun course(id: String, type: String) = CourseItem(
        id, id, "", 0, 0, 10, "", "", "", "", "", 10, false, type, "", 0, false, assignmentID = id,
        type = HomeItemTypes.Course, isLiked = false, isDisLiked = false
    )

    private fun shown(player: PlayerActivity): Fragment {
        var fragment: Fragment? = null
        eventually { fragment = player.supportFragmentManager.findFragmentById(R.id.fragment_container); fragment?.view != null }
        return fragment!!
    }

    /** Launches the title as its card does: the player it opens, run as the system runs it. */
    private fun play(main: MainActivity, item: CourseItem): Pair<ActivityController<PlayerActivity>, Fragment> {
        main.launchContent(item)
        var intent: Intent? = null
        eventually { intent = shadowOf(main).nextStartedActivity; intent?.component?.className == PlayerActivity::class.java.name }
        val player = Robolectric.buildActivity(PlayerActivity::class.java, intent).setup()
        return player to shown(player.get())
    }

    private fun <T : View> all(view: View, type: Class<T>): List<T> = when {
        type.isInstance(view) -> listOf(type.cast(view)!!)
        view is android.view.ViewGroup -> (0 until view.childCount).flatMap { all(view.getChildAt(it), type) }
        else -> emptyList()
    }

    /** What the stand-in server holds under the store's field [name]. */
    @Suppress("UNCHECKED_CAST")
    private fun <T> stored(name: String): T {
        val store = AppRun.server.javaClass.getDeclaredField("store").apply { isAccessible = true }.get(AppRun.server)
        return store.javaClass.getDeclaredField(name).apply { isAccessible = true }.get(store) as T
    }

    /** A SCORM course of the server, launched from Home: its player and the WebView that plays the package. */
    private fun scorm(): Pair<PlayerActivity, WebView> {
        val (player, fragment) = play(AppRun.home(), course("T100", "SCORM"))
        return player.get() to all(fragment.requireView(), WebView::class.java).first()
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
    fun aCertificateErrorAsksTheUserWhoProceedsOrCancels() {
        val (_, web) = scorm()
        fun answer(kind: Int, button: Int, message: String): SslErrorHandler {
            val handler = Shadow.newInstanceOf(SslErrorHandler::class.java)
            val certificate = SslCertificate("content.example", "Example CA", Date(0), Date(0))
            shadowOf(web).webViewClient.onReceivedSslError(web, handler, SslError(kind, certificate, "https://content.example/"))
            val dialog = ShadowAlertDialog.getLatestAlertDialog()
            assertEquals("$message Would you like to continue?", shadowOf(dialog).message.toString())
            dialog.getButton(button).performClick()
            AppRun.idle()
            return handler
        }
        assertTrue(shadowOf(answer(SslError.SSL_UNTRUSTED, DialogInterface.BUTTON_POSITIVE, "The certificate authority is not trusted.")).wasProceedCalled())
        assertTrue(shadowOf(answer(SslError.SSL_EXPIRED, DialogInterface.BUTTON_NEGATIVE, "The certificate has expired.")).wasCancelCalled())
    }

    /** The web video events that the device holds (Room's video_events). */
    private fun storedEvents() = SQLiteDatabase.openDatabase(app.getDatabasePath("data_" + app.getSharedPreferences("sp_user_profile", 0)
        .getString("pref_user_profile_id", "") + ".db").path, null, SQLiteDatabase.OPEN_READONLY)
        .use { DatabaseUtils.longForQuery(it, "SELECT COUNT(*) FROM video_events WHERE resourceId = '301'", null) }

    /** The connection drops and comes back, as Android tells the app. */
    private fun reconnect() {
        val manager = shadowOf(app.getSystemService(ConnectivityManager::class.java))
        val network = ShadowNetwork.newInstance(1)
        manager.setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
            ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.DISCONNECTED))
        manager.networkCallbacks.forEach { it.onLost(network) }
        AppRun.idle()
        manager.setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
            ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED))
        manager.networkCallbacks.forEach { it.onAvailable(network) }
    }

    @Test
    fun aWebVideosEventsAreStoredAndSentAsTheResourceStatusWhenTheConnectionReturns() {
        val main = AppRun.home()
        main.launchContent(ResourceItem("301", "Pre-op Checklist", "", 0, 0, 0, "", "", "", "", ResourceTypes.EMBEDDED_VIDEO,
            "<video src=\"${AppRun.server.baseUrl()}/files/a.mp4\"></video>", false, false, false))
        val web = all(shown(next(main, PlayerActivity::class.java)).requireView(), WebView::class.java).first()
        val bridge = shadowOf(web).getJavascriptInterface("AppInterface") as WebVideoAppInterface
        // the page calls the bridge on the WebView's JavaScript thread
        thread { bridge.logLearnerResourceEvent(bridge.getId(), "VideoPlay", 0); bridge.logLearnerResourceEvent(bridge.getId(), "VideoEnd", 3000) }.join()
        // stored on the device first, then sent at the next sync, which runs when the connection returns
        eventually { storedEvents() == 2L }
        reconnect()
        eventually {
            stored<List<JsonObject>>("resourceEvents").filter { it["resourceId"].asString == "301" && it["learner"].asInt == 1001 }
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
        val main = AppRun.home()
        val (player, video) = play(main, course("T106", "VIDEO"))
        val view = video.requireView().findViewById<NxVideoView>(com.evtelix.content.R.id.videoView)
        eventually { playing(view) }
        // the user pauses, drags the bar to 1.5 s and leaves
        view.findViewById<View>(com.evtelix.content.R.id.playBtn).performClick()
        val bar = view.findViewById<SeekBar>(com.evtelix.content.R.id.mediacontroller_progress)
        bar.progress = 1500
        shadowOf(bar).onSeekBarChangeListener.onStopTrackingTouch(bar)
        player.get().onBackPressed()
        player.pause().stop().destroy()
        val again = play(main, course("T106", "VIDEO")).second.requireView().findViewById<NxVideoView>(com.evtelix.content.R.id.videoView)
        eventually { playing(again) }
        assertTrue("${again.currentPosition}", again.currentPosition in 1400..1900)
    }
}
