package com.nornetor.alcon.ui.player

import android.content.ComponentName
import android.content.Intent
import android.os.Looper
import android.view.View
import android.webkit.WebView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.evtelix.content.players.fragments.ContentEPUBFragment
import com.evtelix.content.players.fragments.ContentScormFragment
import com.evtelix.content.players.fragments.ContentVideoFragment
import com.evtelix.content.players.fragments.PDFContentFragment
import com.evtelix.content.players.htmlplayer.streaming.scorm.ScormJavaScriptInterface
import com.evtelix.content.players.media.audio.AudioService
import com.evtelix.content.players.pdf.ContentXapiFragment
import com.evtelix.content.tincan.DocumentContentProvider
import com.google.gson.JsonObject
import com.nornetor.alcon.AppRun
import com.nornetor.alcon.AppRun.current
import com.nornetor.alcon.AppRun.eventually
import com.nornetor.alcon.AppRun.next
import com.nornetor.alcon.AppRun.texts
import com.nornetor.alcon.R
import com.nornetor.alcon.ui.MainActivity
import com.nornetor.alcon.ui.downloads.DownloadsFragment
import com.nornetor.alcon.ui.home.HomeFragment
import com.nornetor.alcon.ui.rating.RecommendDialog
import com.nornetor.alcon.ui.search.models.CourseItem
import com.nornetor.alcon.utils.HomeItemTypes
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.ShadowToast
import org.robolectric.android.controller.ActivityController
import java.net.HttpURLConnection
import java.net.URL
import android.net.Uri
import java.time.Duration

/**
 * Playing content from the program's start: each content type opens its player in PlayerActivity and records the
 * learning (xAPI statements, positions) at the stand-in server; podcasts play in the main screen through AudioService.
 */
@RunWith(RobolectricTestRunner::class)
class PlayerTest {
    companion object {
        @BeforeClass @JvmStatic fun start() = AppRun.startServer()
        @AfterClass @JvmStatic fun stop() = AppRun.stopServer()
    }

    private val VERB = Regex("\"verb\":\\{\"id\":\"[^\"]*/([^\"/]+)\"")
    private val app = RuntimeEnvironment.getApplication()
    private lateinit var audio: AudioService

    /**
     * The device: its media player knows every stream as 60 s long, AudioService binds as the system binds it, and the
     * manifest's content provider (the local xAPI store) is installed as the system installs it.
     */
    @Before
    fun device() {
        Robolectric.setupContentProvider(DocumentContentProvider::class.java, "com.nornetor.alcon.contentprovider")
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(60_000, 0) }
        audio = Robolectric.buildService(AudioService::class.java).create().get()
        shadowOf(app).setComponentNameAndServiceForBindService(ComponentName(app, AudioService::class.java), audio.onBind(Intent()))
    }

    /** Lets the main looper's clock run (the players send their statements after a delay). */
    private fun passTime(seconds: Long = 1) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds))

    /** What the stand-in server holds under the store's field [name]. */
    @Suppress("UNCHECKED_CAST")
    private fun <T> stored(name: String): T {
        val store = AppRun.server.javaClass.getDeclaredField("store").apply { isAccessible = true }.get(AppRun.server)
        return store.javaClass.getDeclaredField(name).apply { isAccessible = true }.get(store) as T
    }

    /** The verbs (last part of the id) of the statements about the title that the server holds. */
    private fun verbs(titleId: String): List<String> = stored<Map<String, JsonObject>>("statements").values.toList()
        .map { it.toString() }.filter { "titleid/$titleId\"" in it }.mapNotNull { VERB.find(it)?.groupValues?.get(1) }

    private fun recorded(titleId: String, vararg verbs: String) = eventually { passTime(); verbs(titleId).containsAll(verbs.toList()) }

    private fun course(id: String, type: String) = CourseItem(
        id, id, "", 0, 0, 10, "", "", "", "", "", 10, false, type, "", 0, false, assignmentID = id,
        type = if (id.startsWith("T2")) HomeItemTypes.Podcasts else HomeItemTypes.Course, isLiked = false, isDisLiked = false
    )

    private fun shown(player: PlayerActivity): Fragment {
        var fragment: Fragment? = null
        eventually { fragment = player.supportFragmentManager.findFragmentById(R.id.fragment_container); fragment?.view != null }
        return fragment!!
    }

    /** Launches the title as its card does (MainActivity.launchContent): the player it opens, run as the system runs it. */
    private fun play(main: MainActivity, item: CourseItem): Pair<ActivityController<PlayerActivity>, Fragment> {
        main.launchContent(item)
        var intent: Intent? = null
        eventually { intent = shadowOf(main).nextStartedActivity; intent != null }
        assertEquals(PlayerActivity::class.java.name, intent!!.component!!.className)
        val player = Robolectric.buildActivity(PlayerActivity::class.java, intent).setup()
        return player to shown(player.get())
    }

    /** Back closes the player: it finishes, and the system pauses, stops and destroys it. */
    private fun leave(player: ActivityController<PlayerActivity>) {
        player.get().onBackPressed()
        assertTrue(player.get().isFinishing)
        player.pause().stop().destroy()
    }

    /** Downloads the title (its card's download button), then launches it from the Downloads screen. */
    private fun playDownloaded(main: MainActivity, item: CourseItem): PlayerActivity {
        main.downloadCourse(item)
        AppRun.idle()
        (main.supportFragmentManager.findFragmentById(R.id.main_nav_host) as androidx.navigation.fragment.NavHostFragment)
            .navController.navigate(R.id.offlineFragment)
        eventually { main.current() is DownloadsFragment }
        val list = all(main.current().requireView(), RecyclerView::class.java).first()
        eventually { list.adapter!!.itemCount > 0 }
        list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.click_view).performClick()
        return next(main, PlayerActivity::class.java)
    }

    private fun <T : View> all(view: View, type: Class<T>): List<T> = when {
        type.isInstance(view) -> listOf(type.cast(view)!!)
        view is android.view.ViewGroup -> (0 until view.childCount).flatMap { all(view.getChildAt(it), type) }
        else -> emptyList()
    }

    @Test
    fun aPdfCourseLaunchIsLoggedAndItsLaunchAndExitAreRecorded() {
        val main = AppRun.home()
        val (player, pdf) = play(main, course("T103", "PDF"))
        assertTrue(pdf is PDFContentFragment)
        eventually { stored<List<JsonObject>>("launches").any { it["id"].asString == "T103" && it["learner"].asInt == 1001 } }
        recorded("T103", "launched")
        leave(player)
        recorded("T103", "exited")
    }

    @Test
    fun aVideoCoursePlaysTheStreamOfItsPlayInfoAndRecordsLaunchAndExit() {
        val (player, video) = play(AppRun.home(), course("T104", "VIDEO"))
        assertTrue(video is ContentVideoFragment)
        assertEquals("${AppRun.server.baseUrl()}/content/stream/T104-1/clip.mp4", video.requireArguments().getString("startUrl"))
        assertTrue("Phaco Technique Video" in texts(video.requireView()))
        recorded("T104", "launched")
        leave(player)
        recorded("T104", "exited")
    }

    @Test
    fun aDownloadedEpubOpensFromDownloadsInTheReader() {
        val main = AppRun.home()
        val epub = shown(playDownloaded(main, course("T102", "EPUB")))
        assertTrue(epub is ContentEPUBFragment)
        recorded("T102", "launched")
    }

    @Test
    fun aScormCourseStoresItsMapOnCommit() {
        val main = AppRun.home()
        val (player, scorm) = play(main, course("T100", "SCORM"))
        assertTrue(scorm is ContentScormFragment)
        val web = all(scorm.requireView(), WebView::class.java).first()
        assertEquals("${AppRun.server.baseUrl()}/content/stream/T100-1/index.html", shadowOf(web).lastLoadedUrl)
        val api = shadowOf(web).getJavascriptInterface("API") as ScormJavaScriptInterface
        api.LMSInitialize("")
        api.LMSSetValue("cmi.core.lesson_location", "page-2")
        api.LMSCommit("")
        assertTrue((scorm.requireActivity() as PlayerActivity).scormJsonString!!.contains("page-2"))
        leave(player)
        // the sync that closing the player starts sends the map; relaunched, the course resumes from it (P6)
        eventually { stored<Map<String, List<JsonObject>>>("scormMaps").values.flatten().any { "page-2" in it.toString() } }
        val again = all(play(main, course("T100", "SCORM")).second.requireView(), WebView::class.java).first()
        val resumed = shadowOf(again).getJavascriptInterface("API") as ScormJavaScriptInterface
        resumed.LMSInitialize("")
        assertEquals("page-2", resumed.LMSGetValue("cmi.core.lesson_location"))
    }

    @Test
    fun anXapiCourseSendsItsStatementsThroughTheLocalLrs() {
        val xapi = shown(playDownloaded(AppRun.home(), course("T101", "TINCAN")))
        assertTrue(xapi is ContentXapiFragment)
        val launch = shadowOf(all(xapi.requireView(), WebView::class.java).first()).lastLoadedUrl
        assertTrue(launch, launch.startsWith("http://127.0.0.2:"))
        recorded("T101", "launched")
        // the content saves its statement at the LRS endpoint it was given, with the token it was given
        val put = URL(Uri.parse(launch).getQueryParameter("endpoint") + "statements?statementId=" + java.util.UUID.randomUUID())
            .openConnection() as HttpURLConnection
        put.requestMethod = "PUT"; put.doOutput = true
        put.setRequestProperty("Content-Type", "application/json")
        put.setRequestProperty("Authorization", "Bearer " + Uri.parse(launch).getQueryParameter("auth"))
        put.outputStream.write(("""{"actor":{"objectType":"Agent","account":{"homePage":"https://www.learning-portal.example","name":"501"}},
            "verb":{"id":"http://adlnet.gov/expapi/verbs/answered"},"object":{"id":"http://xapi.nornetor.com/activity/T101-1"},
            "context":{"contextActivities":{"grouping":[{"id":"http://xapi.nornetor.com/context/titleid/T101"}]}}}""").toByteArray())
        assertEquals(204, put.responseCode)
        recorded("T101", "answered")
    }

    @Test
    fun aPodcastPlaysPausesFromTheNotificationReopensFromTheMiniPlayerAndClosesFromItsMenu() {
        val main = AppRun.home()
        main.launchPoscast(course("T200", "AUDIO"), true)
        eventually { main.current() is PodcastDetailsFragment }
        eventually { passTime(); verbs("T200").contains("launched") }
        // the notification's play button pauses it (A4)
        val playback = audio.onBind(Intent()) as AudioService.AudioPlayback
        eventually { passTime(); playback.isPlaying }
        audio.onStartCommand(Intent(app, AudioService::class.java).putExtra("NotificationACTION", "Play"), 0, 1)
        eventually { playback.isPaused }
        (main.supportFragmentManager.findFragmentById(R.id.main_nav_host) as androidx.navigation.fragment.NavHostFragment)
            .navController.popBackStack()
        eventually { main.current() is HomeFragment }
        main.findViewById<View>(R.id.podcast_widget).performClick()
        eventually { main.current() is PodcastDetailsFragment }
        shadowOf(main).clickMenuItem(R.id.closePodcast)
        eventually { main.current() is HomeFragment }
        assertFalse(main.findViewById<View>(R.id.podcast_widget).isShown)
    }

    @Test
    fun aTitleTheServerDoesNotHaveClosesThePlayerAndTheErrorComesBack() {
        val main = AppRun.home()
        main.launchContent(course("T999", "VIDEO"))
        val player = next(main, PlayerActivity::class.java)
        eventually { player.isFinishing }
        assertEquals(app.getString(R.string.error_unknown), ShadowToast.getTextOfLatestToast())
        shadowOf(main).receiveResult(shadowOf(main).peekNextStartedActivityForResult()?.intent ?: player.intent,
            shadowOf(player).resultCode, shadowOf(player).resultIntent)
        AppRun.idle()
        assertTrue(main.supportFragmentManager.findFragmentByTag("RatingFragment") is RecommendDialog)
    }
}
