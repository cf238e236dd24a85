/*
 * Opens each kind of content from the signed-in Home screen and checks which player fragment
 * appears and what the server's store records. Covered are PDF, video, EPUB, SCORM, xAPI and
 * podcast. Titles are played either from their Home card through play(), or downloaded first and
 * then tapped on the Downloads screen through playDownloaded. The server is started once for the
 * class. Before each test Players.device() runs and an AudioService instance is kept for the
 * podcast test, which drives it directly through its binder and start command. The last test takes
 * a title out of the server store under the store's lock, then hands the failing player's result
 * back to the main activity by hand.
 */
package com.nornetor.alcon.ui.player

import android.content.Intent
import android.net.Uri
import android.view.View
import android.webkit.WebView
import com.evtelix.content.players.fragments.ContentEPUBFragment
import com.evtelix.content.players.fragments.ContentScormFragment
import com.evtelix.content.players.fragments.ContentVideoFragment
import com.evtelix.content.players.fragments.PDFContentFragment
import com.evtelix.content.players.htmlplayer.streaming.scorm.ScormJavaScriptInterface
import com.evtelix.content.players.media.audio.AudioService
import com.evtelix.content.players.pdf.ContentXapiFragment
import com.google.gson.JsonObject
import com.nornetor.alcon.AppRun
import com.nornetor.alcon.AppRun.all
import com.nornetor.alcon.AppRun.current
import com.nornetor.alcon.AppRun.eventually
import com.nornetor.alcon.AppRun.next
import com.nornetor.alcon.AppRun.stored
import com.nornetor.alcon.AppRun.texts
import com.nornetor.alcon.Players
import com.nornetor.alcon.Players.leave
import com.nornetor.alcon.Players.passTime
import com.nornetor.alcon.Players.play
import com.nornetor.alcon.Players.recorded
import com.nornetor.alcon.Players.shown
import com.nornetor.alcon.Players.verbs
import com.nornetor.alcon.R
import com.nornetor.alcon.ui.MainActivity
import com.nornetor.alcon.ui.home.HomeFragment
import com.nornetor.alcon.ui.rating.RecommendDialog
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.net.HttpURLConnection
import java.net.URL

/**
 * Playing content from the program's start: each content type opens its player in PlayerActivity and records the
 * learning (xAPI statements, positions) at the stand-in server; podcasts play in the main screen through AudioService.
 */
@RunWith(RobolectricTestRunner::class)
class PlayerTest {
    /**
     * Every test in the class shares one server; it is stopped only after the last test.
     */
    companion object {
        @BeforeClass @JvmStatic fun start() = AppRun.startServer()
        @AfterClass @JvmStatic fun stop() = AppRun.stopServer()
    }

    /**
     * Used for string resources and to build the intent sent to AudioService.
     */
    private val app = RuntimeEnvironment.getApplication()
    /**
     * Set anew in device() before each test.
     */
    private lateinit var audio: AudioService

    @Before
    fun device() {
        Players.device()
        audio = Players.audioService().get()
    }

    /** Downloads the title from its card, then taps it on the Downloads screen: the player it opens. */
    private fun playDownloaded(main: MainActivity, title: String): PlayerActivity {
        // downloaded returns the title's row on the Downloads screen; tapping its click_view
        // starts PlayerActivity, which player(main) then yields.
        Players.downloaded(main, title).findViewById<View>(R.id.click_view).performClick()
        return Players.player(main).get()
    }

    @Test
    fun aPdfCourseLaunchIsLoggedAndItsLaunchAndExitAreRecorded() {
        val main = AppRun.home()
        // The size is taken before playing so that drop(logged) looks only at launches logged by
        // this test.
        val logged = stored<List<JsonObject>>("launches").size
        // the learner taps the course's card on Home
        val (player, pdf) = play(main, "Surgical Checklist")
        assertTrue(pdf is PDFContentFragment)
        eventually { stored<List<JsonObject>>("launches").drop(logged).any { it["learner"].asInt == 1001 } }
        // "launched" is checked before leaving the player, and "exited" only after it.
        recorded("T103", "launched")
        leave(player)
        recorded("T103", "exited")
    }

    @Test
    fun aVideoCoursePlaysTheStreamOfItsPlayInfoAndRecordsLaunchAndExit() {
        val (player, video) = play(AppRun.home(), "Phaco Technique Video")
        assertTrue(video is ContentVideoFragment)
        // The start URL is the server's base URL plus the stream path of T104-1.
        assertEquals("${AppRun.server.baseUrl()}/content/stream/T104-1/clip.mp4", video.requireArguments().getString("startUrl"))
        assertTrue("Phaco Technique Video" in texts(video.requireView()))
        recorded("T104", "launched")
        leave(player)
        recorded("T104", "exited")
    }

    @Test
    fun aDownloadedEpubOpensFromDownloadsInTheReader() {
        // the book is on the Home of carla, whose franchise has it
        val epub = shown(playDownloaded(AppRun.home("carla", "carla-pass"), "Dry Eye Handbook"))
        assertTrue(epub is ContentEPUBFragment)
        recorded("T102", "launched")
    }

    @Test
    fun aScormCourseStoresItsMapOnCommit() {
        val main = AppRun.home()
        val (player, scorm) = play(main, "Cataract Surgery Basics")
        assertTrue(scorm is ContentScormFragment)
        val web = all(scorm.requireView(), WebView::class.java).first()
        assertEquals("${AppRun.server.baseUrl()}/content/stream/T100-1/index.html", shadowOf(web).lastLoadedUrl)
        // The SCORM 1.2 calls follow the standard order: initialize, set a value, then commit,
        // which returns the string "true".
        val api = shadowOf(web).getJavascriptInterface("API") as ScormJavaScriptInterface
        api.LMSInitialize("")
        api.LMSSetValue("cmi.core.lesson_location", "page-2")
        assertEquals("true", api.LMSCommit(""))
        // After the commit, the activity holds the map as JSON that contains the location just
        // set.
        assertTrue((scorm.requireActivity() as PlayerActivity).scormJsonString!!.contains("page-2"))
        leave(player)
        // the sync that closing the player starts sends the map; relaunched, the course resumes from it
        eventually { stored<Map<String, List<JsonObject>>>("scormMaps").values.flatten().any { "page-2" in it.toString() } }
        val again = all(play(main, "Cataract Surgery Basics").second.requireView(), WebView::class.java).first()
        val resumed = shadowOf(again).getJavascriptInterface("API") as ScormJavaScriptInterface
        // The reopened player needs its own LMSInitialize before LMSGetValue can return the
        // resumed location.
        resumed.LMSInitialize("")
        assertEquals("page-2", resumed.LMSGetValue("cmi.core.lesson_location"))
    }

    @Test
    fun anXapiCourseSendsItsStatementsThroughTheLocalLrs() {
        val xapi = shown(playDownloaded(AppRun.home(), "Toric IOL Planning"))
        assertTrue(xapi is ContentXapiFragment)
        val launch = shadowOf(all(xapi.requireView(), WebView::class.java).first()).lastLoadedUrl
        // The launch URL doubles as the failure message; the content must be launched against the
        // local address, not the remote server.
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
        // The grouping id contains titleid/T101, which is the title that recorded then checks for
        // the "answered" verb.
        assertEquals(204, put.responseCode)
        recorded("T101", "answered")
    }

    @Test
    fun aPodcastPlaysPausesFromTheNotificationReopensFromTheMiniPlayerAndClosesFromItsMenu() {
        val main = AppRun.home()
        Players.tap(main, "Practice Talk 2: Premium Lenses", 2)
        eventually { main.current() is PodcastDetailsFragment }
        recorded("T201", "launched")
        // the notification's play button pauses it
        val playback = audio.onBind(Intent()) as AudioService.AudioPlayback
        // passTime runs on every retry until playback has started.
        eventually { passTime(); playback.isPlaying }
        // Sent while the podcast is playing, the notification's "Play" action pauses it, as the
        // next wait expects.
        audio.onStartCommand(Intent(app, AudioService::class.java).putExtra("NotificationACTION", "Play"), 0, 1)
        eventually { playback.isPaused }
        (main.supportFragmentManager.findFragmentById(R.id.main_nav_host) as androidx.navigation.fragment.NavHostFragment)
            .navController.popBackStack()
        eventually { main.current() is HomeFragment }
        // The mini-player widget on Home reopens the podcast's details screen.
        main.findViewById<View>(R.id.podcast_widget).performClick()
        eventually { main.current() is PodcastDetailsFragment }
        shadowOf(main).clickMenuItem(R.id.closePodcast)
        eventually { main.current() is HomeFragment }
        // Closing the podcast from its menu also hides the widget on Home.
        assertFalse(main.findViewById<View>(R.id.podcast_widget).isShown)
    }

    @Test
    fun aTitleTheServerDoesNotHaveClosesThePlayerAndTheErrorComesBack() {
        val main = AppRun.home()
        val card = AppRun.card(main, "Phaco Technique Video")
        // the server no longer has the title that Home listed
        val titles = stored<MutableMap<String, JsonObject>>("titles")
        // The removal and the restore both lock AppRun.store; `!!` fails the test if T104 is not
        // in the store.
        val title = synchronized(AppRun.store) { titles.remove("T104")!! }
        // The finally block puts the title back even if the wait fails, so later tests in the
        // class still find T104.
        val player = try {
            card.findViewById<View>(R.id.click_view).performClick()
            // next returns the PlayerActivity that the tap started; the player has to finish on
            // its own.
            next(main, PlayerActivity::class.java).also { player -> eventually { player.isFinishing } }
        } finally {
            synchronized(AppRun.store) { titles["T104"] = title }
        }
        assertEquals(app.getString(R.string.error_unknown), ShadowToast.getTextOfLatestToast())
        // The player's result code and intent are delivered to the main activity by hand, using
        // the peeked for-result intent if there is one and the player's own intent otherwise.
        shadowOf(main).receiveResult(shadowOf(main).peekNextStartedActivityForResult()?.intent ?: player.intent,
            shadowOf(player).resultCode, shadowOf(player).resultIntent)
        // Idling lets the main activity process the result before the dialog is looked up.
        AppRun.idle()
        assertTrue(main.supportFragmentManager.findFragmentByTag("RatingFragment") is RecommendDialog)
    }
}
